package com.taltevan.Model.QuizModel;

/**
 * One quiz item as handed to a QuizInterface listener.
 */
public class QuizModel {
}
