/*
 * Read-only status code and message of a forgot-password reply.
 */
package com.taltevan.Model.forgotpasswordmodel;

/**
 * Reply of user/forgotPassword.
 */
public class ForgotPassword {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
