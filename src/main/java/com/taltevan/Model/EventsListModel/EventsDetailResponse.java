package com.taltevan.Model.EventsListModel;

/**
 * Reply of user/getEventDetail: one event, in the form of a row of the events list.
 */
public class EventsDetailResponse {
    private int status;
    private String message;
    private EventListResponse.DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public EventListResponse.DataBean getData() {
        return data;
    }
}
