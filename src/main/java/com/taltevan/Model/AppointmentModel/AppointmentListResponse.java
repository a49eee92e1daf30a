/*
 * Parsed list of appointments for the user. Each row carries the card data plus a seller summary,
 * and only its favorite flag can be changed after parsing.
 */
package com.taltevan.Model.AppointmentModel;

import java.util.List;

/**
 * Reply of user/getAppointmentListForUser.
 */
public class AppointmentListResponse {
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

    /**
     * One appointment card in the list.
     */
    public static class DataBean {
        private String _id;
        private String appointmentTitle;
        /**
         * Held as an int, so a fee missing from the reply reads as 0.
         */
        private int appointmentFee;
        private String petType;
        private String image;
        private SellerDataBean sellerData;
        /**
         * The element type has no fields, so only the list's size can be read.
         */
        private List<LikeByArrayBean> likeByArray;
        /**
         * Defaults to false when absent. setIsFavorite changes it in place without a new request.
         */
        private boolean isFavorite;

        public String get_id() {
            return _id;
        }

        public String getAppointmentTitle() {
            return appointmentTitle;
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

        public SellerDataBean getSellerData() {
            return sellerData;
        }

        public List<LikeByArrayBean> getLikeByArray() {
            return likeByArray;
        }

        public boolean isIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(boolean isFavorite) {
            this.isFavorite = isFavorite;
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

        public static class LikeByArrayBean {
        }
    }
}
