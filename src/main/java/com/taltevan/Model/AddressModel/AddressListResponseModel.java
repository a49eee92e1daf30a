/*
 * Holds the parsed reply: a status code, a message and a list of saved addresses. Status and
 * message are read-only. Each address row has setters, so callers can edit a row after parsing
 * without sending a new request.
 */
package com.taltevan.Model.AddressModel;

import java.util.List;

/**
 * Reply of user/getUserAddressList and user/deleteAddress.
 */
public class AddressListResponseModel {
    private int status;
    private String message;
    /**
     * Stays null unless the reply sets it, so check for null before iterating.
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
     * One saved address as the reply describes it, plus a checked flag that only the local code
     * sets.
     */
    public static class DataBean {
        /**
         * The server's key for this address. It has no setter, unlike the other address fields.
         */
        private String _id;
        /**
         * Held as an int, so a pincode missing from the reply reads as 0.
         */
        private int pincode;
        private String houseNumber;
        private String roadNameCalony;
        private String city;
        private String state;
        private String addressType;
        private String mobileNumber;
        /**
         * Defaults to false. setChecked lets a screen mark an address in place.
         */
        private boolean checked;

        public String get_id() {
            return _id;
        }

        public int getPincode() {
            return pincode;
        }

        public void setPincode(int pincode) {
            this.pincode = pincode;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public void setHouseNumber(String houseNumber) {
            this.houseNumber = houseNumber;
        }

        public String getRoadNameCalony() {
            return roadNameCalony;
        }

        public void setRoadNameCalony(String roadNameCalony) {
            this.roadNameCalony = roadNameCalony;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getAddressType() {
            return addressType;
        }

        public void setAddressType(String addressType) {
            this.addressType = addressType;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
