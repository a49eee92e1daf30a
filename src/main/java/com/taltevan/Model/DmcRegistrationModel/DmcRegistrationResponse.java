/*
 * Status code and message, with no data, returned after a registration request.
 */
package com.taltevan.Model.DmcRegistrationModel;

/**
 * Reply of user/dmcRegistration.
 */
public class DmcRegistrationResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
