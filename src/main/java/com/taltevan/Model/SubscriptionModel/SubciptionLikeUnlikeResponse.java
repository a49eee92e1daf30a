/*
 * Read-only status code and message of a subscription like/unlike reply.
 */
package com.taltevan.Model.SubscriptionModel;

/**
 * Reply of user/likeUnlikeSubscription.
 */
public class SubciptionLikeUnlikeResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
