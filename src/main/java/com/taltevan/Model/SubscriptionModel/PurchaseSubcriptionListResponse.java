package com.taltevan.Model.SubscriptionModel;

import java.util.List;

/**
 * Reply of user/getPurchaseSubscription: the user's purchased plans.
 */
public class PurchaseSubcriptionListResponse {
    private int status;
    private String message;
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

    public static class DataBean {
        private String appointmentId;
        private SellerDataBean sellerData;

        public String getAppointmentId() {
            return appointmentId;
        }

        public SellerDataBean getSellerData() {
            return sellerData;
        }

        public static class SellerDataBean {
            private String serviceCategory;
            private String petType;
            private String profilePic;
            private String address;

            public String getServiceCategory() {
                return serviceCategory;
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
        }
    }
}
