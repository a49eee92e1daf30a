/*
 * Status code and message, with no data, returned after a donation is sent.
 */
package com.taltevan.Model.DonationModel;

/**
 * Reply of user/donateAmount.
 */
public class DonationAmountResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
