/*
 * Callback that hands over a whole list of quiz items at once.
 */
package com.taltevan.Interface;

import com.taltevan.Model.QuizModel.QuizModel;

import java.util.List;

public interface QuizInterface {
    void onQuizListener(List<QuizModel> quizModelList);
}
