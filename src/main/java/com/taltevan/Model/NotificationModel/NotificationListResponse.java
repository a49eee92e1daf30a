/*
 * Parsed notifications. Each row has a title, a message and its creation time.
 */
package com.taltevan.Model.NotificationModel;

import java.util.List;

/**
 * Reply of user/getNotificationList.
 */
public class NotificationListResponse {
    private int status;
    private String message;
    /**
     * Stays null unless the reply sets it.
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

    public static class DataBean {
        private String notiTitle;
        private String notiMessage;
        /**
         * Stays the string the server sends. Any formatting for display is left to callers.
         */
        private String createdAt;

        public String getNotiTitle() {
            return notiTitle;
        }

        public String getNotiMessage() {
            return notiMessage;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
