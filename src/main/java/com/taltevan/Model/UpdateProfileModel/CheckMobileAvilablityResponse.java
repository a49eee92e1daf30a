/*
 * Read-only status code and message of a mobile availability reply; unset here.
 */
package com.taltevan.Model.UpdateProfileModel;

/**
 * Reply of user/checkMobileAvailability.
 */
public class CheckMobileAvilablityResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
