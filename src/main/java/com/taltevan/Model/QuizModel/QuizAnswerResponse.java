/*
 * Read-only status code and message of a quiz-answer reply.
 */
package com.taltevan.Model.QuizModel;

/**
 * Reply of user/answerquiz.
 */
public class QuizAnswerResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
