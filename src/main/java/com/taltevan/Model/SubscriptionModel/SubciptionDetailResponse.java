/*
 * Holds one plan's detail: title, price, pet type, validity, like data and a list of provider
 * beans with id, name, category, pet type and picture. Unlike the list reply, getData() returns a
 * single bean, and its like flag has no setter, so it reflects only what was received.
 */
package com.taltevan.Model.SubscriptionModel;

import java.util.List;

/**
 * Reply of user/subscriptionDetail: one plan and the providers that offer it.
 */
public class SubciptionDetailResponse {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String subscriptionTitle;
        private int subscriptionPrice;
        private String petType;
        /**
         * Validity is a whole number of months held as an int; a missing value reads 0.
         */
        private int validityInMonths;
        /**
         * LikeByArrayBean has no fields, so this list tells only how many entries exist, or null.
         */
        private List<LikeByArrayBean> likeByArray;
        /**
         * Read through isIsLike(); there is no setIsLike() in this bean.
         */
        private boolean isLike;
        /**
         * Providers for the plan; may be null, so check before iterating.
         */
        private List<UserDataBean> userData;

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

        public List<UserDataBean> getUserData() {
            return userData;
        }

        /**
         * Empty bean; entries carry no readable data.
         */
        public static class LikeByArrayBean {
        }

        public static class UserDataBean {
            private String _id;
            private String providerName;
            private String serviceCategory;
            private String petType;
            private String profilePic;

            public String get_id() {
                return _id;
            }

            public String getProviderName() {
                return providerName;
            }

            public String getServiceCategory() {
                return serviceCategory;
            }

            public String getPetType() {
                return petType;
            }

            public String getProfilePic() {
                return profilePic;
            }
        }
    }
}
