/*
 * Status code and message, with no data, returned after a logout request.
 */
package com.taltevan.Model.LogOutModel;

/**
 * Reply of user/userLogout.
 */
public class LogOutModel {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
