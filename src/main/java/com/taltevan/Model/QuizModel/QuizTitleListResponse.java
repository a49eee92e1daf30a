/*
 * Holds quiz titles as a list of beans with id, title, image, an answer count and an open flag,
 * all read-only.
 */
package com.taltevan.Model.QuizModel;

import java.util.List;

/**
 * Reply of user/quizTitleList.
 */
public class QuizTitleListResponse {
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
        private String quizTitle;
        private String image;
        /**
         * Count kept as an int, so a missing value reads 0.
         */
        private int totalQuizAnswer;
        /**
         * Read through isIsOpen(); no setter exists, so it changes only with a new reply.
         */
        private boolean isOpen;

        public String get_id() {
            return _id;
        }

        public String getQuizTitle() {
            return quizTitle;
        }

        public String getImage() {
            return image;
        }

        public int getTotalQuizAnswer() {
            return totalQuizAnswer;
        }

        public boolean isIsOpen() {
            return isOpen;
        }
    }
}
