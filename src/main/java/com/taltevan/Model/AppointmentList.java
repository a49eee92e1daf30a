package com.taltevan.Model;

/**
 * One fixed row of the filter screens' sample list.
 */
public class AppointmentList {
    private String question;

    public AppointmentList(String question) {
        this.question = question;
    }

    public String getQuestion() {
        return question;
    }
}
