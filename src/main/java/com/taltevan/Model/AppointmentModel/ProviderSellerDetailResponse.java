/*
 * Parsed profile of one seller, all read-only: name, pet type, picture, address and opening hours,
 * held in a single data object.
 */
package com.taltevan.Model.AppointmentModel;

/**
 * Reply of user/getSellerDetails.
 */
public class ProviderSellerDetailResponse {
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
        private String providerName;
        private String petType;
        private String profilePic;
        private String address;
        /**
         * Opening and closing times stay the strings sent and are not parsed into times.
         */
        private String openingTime;
        private String closingTime;

        public String getProviderName() {
            return providerName;
        }

        public String getPetType() {
            return petType;
        }

        public String getProfilePic() {
            return profilePic;
        }

        public String getAddress() {
            return address;
        }

        public String getOpeningTime() {
            return openingTime;
        }

        public String getClosingTime() {
            return closingTime;
        }
    }
}
