/*
 * Status code and message, with no data, returned after tickets are booked.
 */
package com.taltevan.Model.EventsListModel;

/**
 * Reply of user/ticketBooking.
 */
public class TicketBookingResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
