/*
 * Holds a quiz's questions as a list of beans, each with id, question text, four option strings, a
 * point total and any answer records. Two mutable fields track the choice made on screen, kept
 * separate from the read-only reply data, so a list can be re-shown with selections intact. Answer
 * records nest as AnswerDataBean rows.
 */
package com.taltevan.Model.QuizModel;

import java.util.List;

/**
 * Reply of user/quizListForUser. selectedAnswer ("option1".."option4", "" while unanswered)
 * and selectedAnswers (the option text) hold the choice made on the screen.
 */
public class QuizListResponse {
    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String _id;
        private String question;
        private String option1;
        private String option2;
        private String option3;
        private String option4;
        /**
         * Point total carried as an int; it reads 0 when absent.
         */
        private int totalQuizPoint;
        /**
         * May be null when no answer records are present; check before iterating.
         */
        private List<AnswerDataBean> answerData;
        /**
         * The initializer makes a bean built with new return "" rather than null, so comparisons
         * such as equals("option2") need no null check.
         */
        private String selectedAnswer = "";
        /**
         * No initializer, so getSelectedAnswers() returns null until setSelectedAnswers() is
         * called.
         */
        private String selectedAnswers;

        public String get_id() {
            return _id;
        }

        public String getQuestion() {
            return question;
        }

        public String getOption1() {
            return option1;
        }

        public String getOption2() {
            return option2;
        }

        public String getOption3() {
            return option3;
        }

        public String getOption4() {
            return option4;
        }

        public int getTotalQuizPoint() {
            return totalQuizPoint;
        }

        public List<AnswerDataBean> getAnswerData() {
            return answerData;
        }

        public String getSelectedAnswer() {
            return selectedAnswer;
        }

        /**
         * The two selection setters are independent; choosing the third option should set both,
         * e.g. setSelectedAnswer("option3") and setSelectedAnswers(getOption3()), or the key and
         * text drift apart.
         */
        public void setSelectedAnswer(String selectedAnswer) {
            this.selectedAnswer = selectedAnswer;
        }

        public String getSelectedAnswers() {
            return selectedAnswers;
        }

        public void setSelectedAnswers(String selectedAnswers) {
            this.selectedAnswers = selectedAnswers;
        }

        /**
         * Three read-only strings per answer record: the option key, the given answer and the
         * actual answer.
         */
        public static class AnswerDataBean {
            private String answerOption;
            private String answer;
            private String actualAnswer;

            public String getAnswerOption() {
                return answerOption;
            }

            public String getAnswer() {
                return answer;
            }

            public String getActualAnswer() {
                return actualAnswer;
            }
        }
    }
}
