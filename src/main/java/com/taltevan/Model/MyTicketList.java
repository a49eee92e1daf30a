package com.taltevan.Model;

/**
 * A sample ticket row: its title and image resource.
 */
public class MyTicketList {
    private String title;
    private int imgId;

    public MyTicketList(String title, int imgId) {
        this.title = title;
        this.imgId = imgId;
    }
}
