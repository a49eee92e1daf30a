/*
 * Parsed customer stories. Each row carries its text, image and likes, and only its isLike flag
 * can change after parsing.
 */
package com.taltevan.Model.CustomerStoryModel;

import java.util.List;

/**
 * Reply of user/customerStoryList.
 */
public class CustomerStoryListResponse {
    private int status;
    private String message;
    /**
     * Stays null unless the reply sets it.
     */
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
        private String name;
        private String content;
        private String image;
        /**
         * The element type has no fields, so only the list's size can be read, for example as a
         * like count.
         */
        private List<LikeByArrayBean> likeByArray;
        /**
         * Defaults to false when absent. setIsLike flips it in place without a new request.
         */
        private boolean isLike;

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public List<LikeByArrayBean> getLikeByArray() {
            return likeByArray;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public static class LikeByArrayBean {
        }
    }
}
