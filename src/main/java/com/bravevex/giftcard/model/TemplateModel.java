package com.bravevex.giftcard.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;


/**
 * Reply of the gift card template request: the template images.
 */
public class TemplateModel implements Serializable {

    @SerializedName("imageList")
    private java.util.ArrayList<ImageList> imageList;

    public java.util.ArrayList<ImageList> getImageList() {
        return imageList;
    }

    public void setImageList(java.util.ArrayList<ImageList> imageList) {
        this.imageList = imageList;
    }
}
