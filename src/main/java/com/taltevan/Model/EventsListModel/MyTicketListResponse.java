/*
 * Parsed list of the user's tickets. data wraps a docs list, and each doc pairs a ticket quantity
 * with the booked event's details under eventId.
 */
package com.taltevan.Model.EventsListModel;

import java.util.List;

/**
 * Reply of user/bookTicketList: the user's tickets, each with its event.
 */
public class MyTicketListResponse {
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
        /**
         * Reach the rows as getData().getDocs(). Either step is null if the reply omits it.
         */
        private List<DocsBean> docs;

        public List<DocsBean> getDocs() {
            return docs;
        }

        /**
         * Only the quantity and the unit price are stored, with no total. For example, quantity 3
         * at ticketPrice 200 would come to 600.
         */
        public static class DocsBean {
            private EventIdBean eventId;
            private int ticketQuantity;

            public EventIdBean getEventId() {
                return eventId;
            }

            public int getTicketQuantity() {
                return ticketQuantity;
            }

            /**
             * eventId holds the embedded event rather than a key string, and this class has no _id
             * field of its own.
             */
            public static class EventIdBean {
                private String eventName;
                private int ticketPrice;
                private String venueAddress;
                /**
                 * Date and time stay the strings sent and are not parsed.
                 */
                private String eventDate;
                private String eventTime;
                private String eventImage;

                public String getEventName() {
                    return eventName;
                }

                public int getTicketPrice() {
                    return ticketPrice;
                }

                public String getVenueAddress() {
                    return venueAddress;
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
    }
}
