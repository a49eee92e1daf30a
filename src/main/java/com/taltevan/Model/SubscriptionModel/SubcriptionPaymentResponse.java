/*
 * Read-only status code and message of a subscription purchase reply.
 */
package com.taltevan.Model.SubscriptionModel;

/**
 * Reply of user/purchaseSubscription.
 */
public class SubcriptionPaymentResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
