/*
 * Holds the user's stories as a list of beans, each with an id and a story image string. Both
 * fields are read-only, and the list may be null.
 */
package com.taltevan.Model.StoryModel;

import java.util.List;

/**
 * Reply of user/getStory: the user's stories.
 */
public class GetStory {
    private int status;
    private String message;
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

    public static class DataBean {
        private String _id;
        private String storyImage;

        public String get_id() {
            return _id;
        }

        public String getStoryImage() {
            return storyImage;
        }
    }
}
