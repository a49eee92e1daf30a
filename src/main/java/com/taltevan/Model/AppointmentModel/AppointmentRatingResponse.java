/*
 * Status code and message returned after a rating is sent for an appointment.
 */
package com.taltevan.Model.AppointmentModel;

/**
 * Reply of user/appointmentRating.
 */
public class AppointmentRatingResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
