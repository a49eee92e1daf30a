/*
 * Read-only status code and message of a story-deletion reply.
 */
package com.taltevan.Model.StoryModel;

/**
 * Reply of user/deleteStory.
 */
public class DeleteStory {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
