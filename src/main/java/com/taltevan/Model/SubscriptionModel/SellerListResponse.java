/*
 * Holds sellers as a list of beans, each with an id and provider name, both read-only.
 */
package com.taltevan.Model.SubscriptionModel;

import java.util.List;

/**
 * Reply of appointment/getSellerList.
 */
public class SellerListResponse {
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
        private String _id;
        private String providerName;

        public String get_id() {
            return _id;
        }

        public String getProviderName() {
            return providerName;
        }
    }
}
