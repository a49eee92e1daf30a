/*
 * Parsed list of organisations, wrapped one level deeper than a plain list: data is an object
 * whose docs field holds the rows.
 */
package com.taltevan.Model.DonationModel;

import java.util.List;

/**
 * Reply of user/organisationList.
 */
public class DonationListResponse {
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
        /**
         * Reach the rows as getData().getDocs(). Either step is null if the reply omits it.
         */
        private List<DocsBean> docs;

        public List<DocsBean> getDocs() {
            return docs;
        }

        /**
         * One organisation. Its social links are kept as the raw strings sent, with no check.
         */
        public static class DocsBean {
            private String _id;
            private String organizationName;
            private String description;
            private String image;
            private String instagramLink;
            private String facebookLink;

            public String get_id() {
                return _id;
            }

            public String getOrganizationName() {
                return organizationName;
            }

            public String getDescription() {
                return description;
            }

            public String getImage() {
                return image;
            }

            public String getInstagramLink() {
                return instagramLink;
            }

            public String getFacebookLink() {
                return facebookLink;
            }
        }
    }
}
