/*
 * Status code and message, with no data, returned after a story's like is toggled.
 */
package com.taltevan.Model.CustomerStoryModel;

/**
 * Reply of user/likeUnlikeStory.
 */
public class CustomerLikeUnlike {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
