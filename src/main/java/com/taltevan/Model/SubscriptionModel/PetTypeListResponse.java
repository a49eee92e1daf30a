/*
 * Holds pet types as a list of beans with id, name and a selection flag. Id and name are
 * read-only; the flag has a setter so a screen can mark choices locally.
 */
package com.taltevan.Model.SubscriptionModel;

import java.util.List;

/**
 * Reply of appointment/getPetTypeList. selected is kept by the filter lists only.
 */
public class PetTypeListResponse {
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
        private String petName;
        /**
         * Starts false by Java default, and is read through getSelected() rather than an
         * is-prefixed getter.
         */
        private boolean selected;

        public String get_id() {
            return _id;
        }

        public String getPetName() {
            return petName;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
