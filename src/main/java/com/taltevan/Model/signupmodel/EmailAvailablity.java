/*
 * Read-only status code and message of an email and mobile availability check.
 */
package com.taltevan.Model.signupmodel;

/**
 * Reply of user/checkEmailAndMobileAvailability.
 */
public class EmailAvailablity {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
