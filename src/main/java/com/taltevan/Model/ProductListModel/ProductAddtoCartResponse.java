/*
 * Read-only status code and message of an add-to-cart reply; neither field is assigned here.
 */
package com.taltevan.Model.ProductListModel;

/**
 * Reply of order/addToCart.
 */
public class ProductAddtoCartResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
