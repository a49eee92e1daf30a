/*
 * Parsed list of the user's bookings. Each row pairs a booking id with the appointment it books
 * and the seller offering it, and these are held in separate nested objects.
 */
package com.taltevan.Model.AppointmentModel;

import java.util.List;

/**
 * Reply of user/getOwnAppointmentList: the user's bookings.
 */
public class AppointmentBookingListResponse {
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
     * One booking. Its _id and appointmentData's _id are separate fields, so pick the one that
     * matches what you act on.
     */
    public static class DataBean {
        private String _id;
        private AppointmentDataBean appointmentData;
        private SellerDataBean sellerData;

        public String get_id() {
            return _id;
        }

        public AppointmentDataBean getAppointmentData() {
            return appointmentData;
        }

        public SellerDataBean getSellerData() {
            return sellerData;
        }

        public static class AppointmentDataBean {
            private String _id;
            private String appointmentCategory;
            /**
             * Held as an int, so a fee missing from the reply reads as 0.
             */
            private int appointmentFee;
            private String petType;
            private String image;
            private String visitingAddress;

            public String get_id() {
                return _id;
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
        }

        /**
         * Holds only the seller's name and hours. The times stay the strings the server sends and
         * are not parsed.
         */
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
    }
}
