/*
 * Read-only status code and message of a cart-update reply.
 */
package com.taltevan.Model.ShoppingCartModel;

/**
 * Reply of order/updateCart.
 */
public class UpdateCartResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
