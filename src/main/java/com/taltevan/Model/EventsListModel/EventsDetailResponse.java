package com.taltevan.Model.EventsListModel;

/**
 * Reply of user/getEventDetail: one event.
 */
public class EventsDetailResponse {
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
        private String _id;
        private String eventName;
        private int ticketPrice;
        private String venueAddress;
        private String eventDescription;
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
