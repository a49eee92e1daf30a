package com.taltevan.Model;

/**
 * A sample quiz row, named by its question number.
 */
public class QuizList {
    private String question;

    public QuizList(String question) {
        this.question = question;
    }
}
