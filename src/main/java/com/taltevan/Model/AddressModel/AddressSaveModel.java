/*
 * Status code and message returned after an address is added or edited. Both are read-only.
 */
package com.taltevan.Model.AddressModel;

/**
 * Reply of user/addAddress and user/editAddress.
 */
public class AddressSaveModel {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
