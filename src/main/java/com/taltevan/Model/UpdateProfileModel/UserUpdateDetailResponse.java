/*
 * Read-only status code and message of a profile update reply; unset here.
 */
package com.taltevan.Model.UpdateProfileModel;

/**
 * Reply of user/userUpdateDetails.
 */
public class UserUpdateDetailResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
