/*
 * Read-only status code and message of a mobile-number change reply; unset here.
 */
package com.taltevan.Model.UpdateProfileModel;

/**
 * Reply of user/changeMobileNumber.
 */
public class ChangeMobileNumberResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
