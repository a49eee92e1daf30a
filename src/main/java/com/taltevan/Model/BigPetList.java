package com.taltevan.Model;

/**
 * A large home card: image resource, title, subtitle and count label.
 */
public class BigPetList {
    private int imgId;
    private String title;
    private String subTitle;
    private String countLabel;

    public BigPetList(int imgId, String title, String subTitle, String countLabel) {
        this.imgId = imgId;
        this.title = title;
        this.subTitle = subTitle;
        this.countLabel = countLabel;
    }
}
