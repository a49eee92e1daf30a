/*
 * Parsed list of events. EventsDetailResponse reuses DataBean for a single event, so any field
 * change here changes both replies.
 */
package com.taltevan.Model.EventsListModel;

import java.util.List;

/**
 * Reply of user/eventsList.
 */
public class EventListResponse {
    private int status;
    private String message;
    /**
     * Stays null unless the reply sets it.
     */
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
        private String eventName;
        /**
         * Held as an int, so a price missing from the reply reads as 0.
         */
        private int ticketPrice;
        private String venueAddress;
        private String eventDescription;
        /**
         * Date and time arrive as separate strings and are not parsed here.
         */
        private String eventDate;
        private String eventTime;
        private String eventImage;

        public String get_id() {
            return _id;
        }

        public String getEventName() {
            return eventName;
        }

        public int getTicketPrice() {
            return ticketPrice;
        }

        public String getVenueAddress() {
            return venueAddress;
        }

        public String getEventDescription() {
            return eventDescription;
        }

        public String getEventDate() {
            return eventDate;
        }

        public String getEventTime() {
            return eventTime;
        }

        public String getEventImage() {
            return eventImage;
        }
    }
}
