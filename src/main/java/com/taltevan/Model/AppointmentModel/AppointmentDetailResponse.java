/*
 * Parsed detail of one appointment. data holds the appointment, with its seller and its like list
 * nested inside it, next to the list of reviews. Every field is read-only except each review's
 * isLike flag, which its setter lets a caller change in place.
 */
package com.taltevan.Model.AppointmentModel;

import java.util.List;

/**
 * Reply of user/getAppointmentDetailForUser: the appointment and its reviews.
 */
public class AppointmentDetailResponse {
    private int status;
    private String message;
    /**
     * Stays null unless the reply carries a data object.
     */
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
        private AppointmentDataBean appointmentData;
        private List<ReviewListBean> reviewList;

        public AppointmentDataBean getAppointmentData() {
            return appointmentData;
        }

        public List<ReviewListBean> getReviewList() {
            return reviewList;
        }

        /**
         * The appointment itself. sellerId and sellerData both describe the seller: one as a key,
         * the other as the embedded name and hours.
         */
        public static class AppointmentDataBean {
            private String _id;
            private String appointmentTitle;
            private String appointmentCategory;
            /**
             * Held as an int, so a fee missing from the reply reads as 0.
             */
            private int appointmentFee;
            private String petType;
            private String image;
            private String visitingAddress;
            private String sellerId;
            private SellerDataBean sellerData;
            private String subscriptionId;
            /**
             * A boolean, so it defaults to false when the reply omits it.
             */
            private boolean purchaseSubscriptionStatus;
            /**
             * The element type has no fields, so only the list's size can be read, for example as
             * a like count.
             */
            private List<LikeByArrayBean> likeByArray;

            public String get_id() {
                return _id;
            }

            public String getAppointmentTitle() {
                return appointmentTitle;
            }

            public String getAppointmentCategory() {
                return appointmentCategory;
            }

            public int getAppointmentFee() {
                return appointmentFee;
            }

            public String getPetType() {
                return petType;
            }

            public String getImage() {
                return image;
            }

            public String getVisitingAddress() {
                return visitingAddress;
            }

            public String getSellerId() {
                return sellerId;
            }

            public SellerDataBean getSellerData() {
                return sellerData;
            }

            public String getSubscriptionId() {
                return subscriptionId;
            }

            public boolean isPurchaseSubscriptionStatus() {
                return purchaseSubscriptionStatus;
            }

            public List<LikeByArrayBean> getLikeByArray() {
                return likeByArray;
            }

            public static class SellerDataBean {
                private String providerName;
                private String openingTime;
                private String closingTime;

                public String getProviderName() {
                    return providerName;
                }

                public String getOpeningTime() {
                    return openingTime;
                }

                public String getClosingTime() {
                    return closingTime;
                }
            }

            /**
             * Empty, so each element keeps nothing but its place in likeByArray.
             */
            public static class LikeByArrayBean {
            }
        }

        /**
         * One review with its author, its likes and a like flag.
         */
        public static class ReviewListBean {
            private String _id;
            private String review;
            private ReviewByBean reviewBy;
            /**
             * Its element type is empty, so a review's likes can only be counted.
             */
            private List<LikeByArrayBeanX> likeByArray;
            /**
             * The only mutable field in the whole reply. setIsLike changes it in place, and it
             * defaults to false when absent.
             */
            private boolean isLike;

            public String get_id() {
                return _id;
            }

            public String getReview() {
                return review;
            }

            public ReviewByBean getReviewBy() {
                return reviewBy;
            }

            public List<LikeByArrayBeanX> getLikeByArray() {
                return likeByArray;
            }

            public boolean isIsLike() {
                return isLike;
            }

            public void setIsLike(boolean isLike) {
                this.isLike = isLike;
            }

            /**
             * The reviewer's display name and picture, as strings from the reply.
             */
            public static class ReviewByBean {
                private String fullName;
                private String profilePic;

                public String getFullName() {
                    return fullName;
                }

                public String getProfilePic() {
                    return profilePic;
                }
            }

            public static class LikeByArrayBeanX {
            }
        }
    }
}
