/*
 * Parsed payment reply whose data holds a single url string for the caller to open.
 */
package com.taltevan.Model.InstaMozoResponse;

/**
 * Reply of user/instaMojoPayment: the payment page to open.
 */
public class InstaMozoResponse {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays null unless the reply carries it, so check it before opening a page.
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
