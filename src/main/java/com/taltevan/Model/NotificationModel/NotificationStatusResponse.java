/*
 * Status code and message, with no data, returned after the notification status is changed.
 */
package com.taltevan.Model.NotificationModel;

/**
 * Reply of user/changeNotificationStatus.
 */
public class NotificationStatusResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
