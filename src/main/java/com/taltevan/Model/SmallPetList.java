package com.taltevan.Model;

/**
 * A home service tile; only its image resource is kept.
 */
public class SmallPetList {
    private int imgId;

    public SmallPetList(int imgId) {
        this.imgId = imgId;
    }

    public int getImgId() {
        return imgId;
    }
}
