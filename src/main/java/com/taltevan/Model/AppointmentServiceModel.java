package com.taltevan.Model;

/**
 * One tile of the service strip: its image resource and its label.
 */
public class AppointmentServiceModel {
    private int img_pic;
    private String txt_pic;

    public AppointmentServiceModel(int img_pic, String txt_pic) {
        this.img_pic = img_pic;
        this.txt_pic = txt_pic;
    }

    public int getImg_pic() {
        return img_pic;
    }

    public String getTxt_pic() {
        return txt_pic;
    }
}
