/*
 * Parsed detail of one organisation: name, description, address and image, held in a single
 * read-only data object.
 */
package com.taltevan.Model.DonationModel;

/**
 * Reply of user/organisationDetail.
 */
public class DonationDetailResponse {
    private int status;
    private String message;
    /**
     * Stays null unless the reply carries a data object, so check it before reading any field.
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
        private String organizationName;
        private String description;
        private String address;
        private String image;

        public String getOrganizationName() {
            return organizationName;
        }

        public String getDescription() {
            return description;
        }

        public String getAddress() {
            return address;
        }

        public String getImage() {
            return image;
        }
    }
}
