/*
 * Read-only status code and message of a story-upload reply.
 */
package com.taltevan.Model.StoryModel;

/**
 * Reply of user/uploadStory.
 */
public class UploadStory {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
