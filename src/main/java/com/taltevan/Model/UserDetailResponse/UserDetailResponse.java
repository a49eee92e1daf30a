/*
 * Holds the user's profile as status, message and one data bean with id, JWT string, name, email,
 * country code, mobile number, address, picture, a notification flag and a verification status,
 * all read-only. Unlike the login reply it carries countryCode and has no userType.
 */
package com.taltevan.Model.UserDetailResponse;

/**
 * Reply of user/getUserDetails.
 */
public class UserDetailResponse {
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
        private String _id;
        private String jwtToken;
        private String fullName;
        private String email;
        /**
         * Country code is kept apart from mobileNumber; join them yourself if a full number is
         * needed.
         */
        private String countryCode;
        private String mobileNumber;
        private String address;
        private String profilePic;
        /**
         * Boolean, so it reads false when absent, not null.
         */
        private boolean notificationStatus;
        /**
         * Verification status is a free string, not a flag.
         */
        private String dmcVerificationStatus;

        public String get_id() {
            return _id;
        }

        public String getJwtToken() {
            return jwtToken;
        }

        public String getFullName() {
            return fullName;
        }

        public String getEmail() {
            return email;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getAddress() {
            return address;
        }

        public String getProfilePic() {
            return profilePic;
        }

        public boolean isNotificationStatus() {
            return notificationStatus;
        }

        public String getDmcVerificationStatus() {
            return dmcVerificationStatus;
        }
    }
}
