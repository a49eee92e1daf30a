/*
 * Status code and message returned after a like is toggled on an appointment or on one of its
 * reviews.
 */
package com.taltevan.Model.AppointmentModel;

/**
 * Reply of user/likeUnlikeAppointment and user/likeUnlikeAppointmentReview.
 */
public class AppointmentLikeUnlikeResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
