/*
 * Holds the image URLs parsed from JSON. full and thumb also have setters, so an instance can be
 * built by hand, but lowOriginal can only come from parsing.
 */
package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The imagesUrls object of a mainImage: one URL per rendition.
 */
public class ImagesUrls {

    @SerializedName("full")
    @Expose
    private String full;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    /**
     * Has no setter, so it stays null on an instance built by hand.
     */
    @SerializedName("lowOriginal")
    @Expose
    private String lowOriginal;

    public String getFull() {
        return full;
    }

    public void setFull(String full) {
        this.full = full;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getLowOriginal() {
        return lowOriginal;
    }

}
