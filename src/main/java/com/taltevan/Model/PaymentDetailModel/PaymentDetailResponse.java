/*
 * Read-only carrier of a reply's numeric status and text message; nothing here assigns either
 * field.
 */
package com.taltevan.Model.PaymentDetailModel;

/**
 * Reply of user/paymentDetail.
 */
public class PaymentDetailResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
