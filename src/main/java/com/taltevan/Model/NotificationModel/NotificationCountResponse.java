/*
 * Status code and message, plus an int count in data.
 */
package com.taltevan.Model.NotificationModel;

/**
 * Reply of user/getNotificationCount: the number of notifications.
 */
public class NotificationCountResponse {
    private int status;
    private String message;
    /**
     * A plain int, so a count missing from the reply reads as 0.
     */
    private int data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getData() {
        return data;
    }
}
