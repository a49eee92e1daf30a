/*
 * Status code and message, with no data, returned when a checksum is requested.
 */
package com.taltevan.Model.CheckSumGenerate;

/**
 * Reply of user/generateChecksum.
 */
public class CheckSumResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
