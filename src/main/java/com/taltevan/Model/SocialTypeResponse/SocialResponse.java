/*
 * Holds a social-login reply: status, message and one data bean with the account id and a JWT
 * string, all read-only.
 */
package com.taltevan.Model.SocialTypeResponse;

/**
 * Reply of user/socialLogin.
 */
public class SocialResponse {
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
        /**
         * Token kept as a raw string; this class does not parse or validate it.
         */
        private String jwtToken;

        public String get_id() {
            return _id;
        }

        public String getJwtToken() {
            return jwtToken;
        }
    }
}
