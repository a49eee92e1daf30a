/*
 * Holds plans as a list of beans with id, title, price, pet type, validity, like data and a like
 * flag. Every field is read-only except isLike, which a screen can flip after a like or unlike
 * without fetching the list again.
 */
package com.taltevan.Model.SubscriptionModel;

import java.util.List;

/**
 * Reply of user/getSubscriptionList: the plans.
 */
public class SubciptionlistResponse {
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
        private String subscriptionTitle;
        private int subscriptionPrice;
        private String petType;
        /**
         * Validity in whole months as an int.
         */
        private int validityInMonths;
        /**
         * Entries are empty beans, so only the count and presence of this list matter.
         */
        private List<LikeByArrayBean> likeByArray;
        private boolean isLike;

        public String get_id() {
            return _id;
        }

        public String getSubscriptionTitle() {
            return subscriptionTitle;
        }

        public int getSubscriptionPrice() {
            return subscriptionPrice;
        }

        public String getPetType() {
            return petType;
        }

        public int getValidityInMonths() {
            return validityInMonths;
        }

        public List<LikeByArrayBean> getLikeByArray() {
            return likeByArray;
        }

        public boolean isIsLike() {
            return isLike;
        }

        /**
         * The only setter in the bean; the getter for it is isIsLike().
         */
        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        /**
         * Empty bean; entries carry no readable data.
         */
        public static class LikeByArrayBean {
        }
    }
}
