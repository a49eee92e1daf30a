/*
 * Status code and message, both read-only, returned after a password change request.
 */
package com.taltevan.Model.ChangePasswordModel;

/**
 * Reply of user/changePassword.
 */
public class ChangePasswordResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
