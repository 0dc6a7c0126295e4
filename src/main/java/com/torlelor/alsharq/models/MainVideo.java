package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The mainVideo object of a video article. videoEmbeddedUrl points at the embed page that holds
 * the stream link.
 */
public class MainVideo {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("videoEmbeddedUrl")
    @Expose
    private String videoEmbeddedUrl;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoEmbeddedUrl() {
        return videoEmbeddedUrl;
    }

    public void setVideoEmbeddedUrl(String videoEmbeddedUrl) {
        this.videoEmbeddedUrl = videoEmbeddedUrl;
    }

}
