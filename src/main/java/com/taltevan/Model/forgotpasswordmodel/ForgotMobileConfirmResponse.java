package com.taltevan.Model.forgotpasswordmodel;

/**
 * Reply of user/checkMobileForForgotPassword: the id of the account with that number.
 */
public class ForgotMobileConfirmResponse {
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

        public String get_id() {
            return _id;
        }
    }
}
