package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A related article: id, title and image. Built by hand from "related" body blocks, and parsed
 * from an article's relatedArticles list (which carries only id and title).
 */
public class NewsRelatedGenralModel {

    /**
     * Kept as text; a JSON number is stored as its literal text.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("imagesUrls")
    @Expose
    private ImagesUrls imagesUrls;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ImagesUrls getImagesUrls() {
        return imagesUrls;
    }

    public void setImagesUrls(ImagesUrls imagesUrls) {
        this.imagesUrls = imagesUrls;
    }

}
