/*
 * Status code and message, with no data, returned when a checksum is checked.
 */
package com.taltevan.Model.CheckSumGenerate;

/**
 * Reply of user/verifyChecksum.
 */
public class CheckSumVerifyResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
