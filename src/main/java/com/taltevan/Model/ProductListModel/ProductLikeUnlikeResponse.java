/*
 * Read-only status code and message of a like/unlike reply; nothing here sets them.
 */
package com.taltevan.Model.ProductListModel;

/**
 * Reply of user/likeUnlikeProduct.
 */
public class ProductLikeUnlikeResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
