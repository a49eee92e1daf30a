/*
 * Read-only status code and message of a custom-subscription reply; no setters here.
 */
package com.taltevan.Model.SubscriptionModel;

/**
 * Reply of user/customSubscription.
 */
public class CustomSubcriptionModel {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
