/*
 * Parsed list of static pages, each a title with its description text.
 */
package com.taltevan.Model;

import java.util.List;

/**
 * Reply of static/getStaticContent: every static page, each by its title.
 */
public class ContentResponse {
    private int status;
    private String message;
    /**
     * Stays null unless the reply sets it. An empty list means no pages were sent.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Pages carry no id, so a caller can tell them apart only by matching the title.
     */
    public static class DataBean {
        private String title;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
