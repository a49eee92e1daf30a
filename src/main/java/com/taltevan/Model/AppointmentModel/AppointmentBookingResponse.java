/*
 * Bare status code and message, with no data, returned after a booking or order request.
 */
package com.taltevan.Model.AppointmentModel;

/**
 * Reply of user/apointmentBooking and order/orderProduct.
 */
public class AppointmentBookingResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
