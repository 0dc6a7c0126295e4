package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Videos grouped by section: data is a plain array of sections, each with its videos. The
 * nested link and image types are shared with the other article models.
 */
public class VideoSectionModel {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("videos")
        @Expose
        private List<Video> videos;

        public String getName() {
            return name;
        }

        public List<Video> getVideos() {
            return videos;
        }

    }

    /**
     * A video article card. The app also builds these by hand from other article types before
     * opening the video screen.
     */
    public static class Video extends NewsFullWidthModel.Article {

        /**
         * An image URL that, when set, is shown instead of mainImage's thumb.
         */
        @SerializedName("customImage")
        @Expose
        private String customImage;
        @SerializedName("createdAt")
        @Expose
        private String createdAt;
        @SerializedName("stage")
        @Expose
        private Stage stage;

        public String getCustomImage() {
            return customImage;
        }

        public void setCustomImage(String customImage) {
            this.customImage = customImage;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setStage(Stage stage) {
            this.stage = stage;
        }

    }

    public static class Stage {

        @SerializedName("createdAt")
        @Expose
        private String createdAt;

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

    }

    /**
     * The route of an article's page; name and params feed the share link.
     */
    public static class ArticleSluggableUrl {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("params")
        @Expose
        private Params params;

        public String getName() {
            return name;
        }

        public Params getParams() {
            return params;
        }

        public void setParams(Params params) {
            this.params = params;
        }

    }

    public static class Params {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("title")
        @Expose
        private String title;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * An article's mainImage. photographerName and description are shown as the image credit on
     * the article screen.
     */
    public static class MainImage {

        @SerializedName("imagesUrls")
        @Expose
        private ImagesUrls imagesUrls;
        @SerializedName("photographerName")
        @Expose
        private String photographerName;
        @SerializedName("description")
        @Expose
        private String description;

        public ImagesUrls getImagesUrls() {
            return imagesUrls;
        }

        public void setImagesUrls(ImagesUrls imagesUrls) {
            this.imagesUrls = imagesUrls;
        }

        public String getPhotographerName() {
            return photographerName;
        }

        public String getDescription() {
            return description;
        }

    }

}
