/*
 * Read-only status code and message of a cart-removal reply; nothing assigns them.
 */
package com.taltevan.Model.ShoppingCartModel;

/**
 * Reply of order/deleteCartItem.
 */
public class RemoveCartResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
