/*
 * Holds a signup reply as status, message and one data bean with id, JWT string, user type,
 * notification flag, name, email, mobile number and address, all read-only. Compared with
 * LoginResponse it has no profile picture and no verification status.
 */
package com.taltevan.Model.signupmodel;

/**
 * Reply of user/userSignup.
 */
public class SignUpResponse {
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
        private String userType;
        /**
         * Primitive boolean, so it reads false when absent.
         */
        private boolean notificationStatus;
        private String fullName;
        private String email;
        private String mobileNumber;
        private String address;

        public String get_id() {
            return _id;
        }

        public String getJwtToken() {
            return jwtToken;
        }

        public String getUserType() {
            return userType;
        }

        public boolean isNotificationStatus() {
            return notificationStatus;
        }

        public String getFullName() {
            return fullName;
        }

        public String getEmail() {
            return email;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getAddress() {
            return address;
        }
    }
}
