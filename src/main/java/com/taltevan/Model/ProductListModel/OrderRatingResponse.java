/*
 * Read-only status code and message of a rating reply; no setters exist here.
 */
package com.taltevan.Model.ProductListModel;

/**
 * Reply of order/productRating.
 */
public class OrderRatingResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
