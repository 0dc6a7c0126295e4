/*
 * Parses one home component with Gson: data holds the component name and its Article list. Article
 * pulls in nested types from other models: the route and main image from VideoSectionModel, the
 * video from MainVideo, the sections from MoreSectionNewsModel and the related items from
 * NewsRelatedGenralModel. Getters return the stored references, so a caller that changes a
 * returned list changes the model. Setters exist only for id, title, updatedAt,
 * publishedAtFormatted, articleSluggableUrl, mainImage and mainVideo. An instance built by hand
 * can therefore carry just those fields, and the rest stay null.
 */
package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A home page component: a titled list of article cards. Article is also the type the bookmark
 * store keeps, and the card shape that the other article models extend.
 */
public class NewsFullWidthModel {

    /**
     * Null when the response has no data key.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Kept in the JSON array's order. Null when the key is absent, so check it before
         * iterating.
         */
        @SerializedName("articles")
        @Expose
        private List<Article> articles;

        public String getName() {
            return name;
        }

        public List<Article> getArticles() {
            return articles;
        }

    }

    /**
     * An article card. Other models are turned into this type by a Gson round trip, so only the
     * fields whose JSON names match carry over.
     */
    public static class Article {

        /**
         * Boxed Integer, null when absent. NewsRelatedGenralModel keeps its id as a String, so
         * comparing the two needs a conversion.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("subtitle")
        @Expose
        private String subtitle;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * Stored exactly as received; nothing here maps it to a type.
         */
        @SerializedName("typeName")
        @Expose
        private String typeName;
        /**
         * Boxed, so it is null when the key is absent and unboxing it then throws.
         */
        @SerializedName("isVideoType")
        @Expose
        private Boolean isVideoType;
        /**
         * A raw string; no date parsing or validation happens in this model.
         */
        @SerializedName("updatedAt")
        @Expose
        private String updatedAt;
        @SerializedName("publishedAtFormatted")
        @Expose
        private String publishedAtFormatted;
        @SerializedName("shortUrl")
        @Expose
        private String shortUrl;
        @SerializedName("articleSluggableUrl")
        @Expose
        private VideoSectionModel.ArticleSluggableUrl articleSluggableUrl;
        /**
         * Reaching a thumb URL means walking mainImage, then imagesUrls, then thumb. Each level is
         * null when its key is absent, so every step needs a check.
         */
        @SerializedName("mainImage")
        @Expose
        private VideoSectionModel.MainImage mainImage;
        /**
         * Null for articles that are not videos.
         */
        @SerializedName("mainVideo")
        @Expose
        private MainVideo mainVideo;
        /**
         * Reuses the {name} Section type of MoreSectionNewsModel, so each entry carries only a
         * name.
         */
        @SerializedName("sections")
        @Expose
        private List<MoreSectionNewsModel.Section> sections;
        /**
         * Each entry carries a String id, unlike this card's Integer id.
         */
        @SerializedName("relatedArticles")
        @Expose
        private List<NewsRelatedGenralModel> relatedArticles;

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

        public String getSubtitle() {
            return subtitle;
        }

        public String getDescription() {
            return description;
        }

        public String getTypeName() {
            return typeName;
        }

        /**
         * Returns the boxed value unchanged, so null passes through to the caller.
         */
        public Boolean getIsVideoType() {
            return isVideoType;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public String getPublishedAtFormatted() {
            return publishedAtFormatted;
        }

        public void setPublishedAtFormatted(String publishedAtFormatted) {
            this.publishedAtFormatted = publishedAtFormatted;
        }

        public String getShortUrl() {
            return shortUrl;
        }

        public VideoSectionModel.ArticleSluggableUrl getArticleSluggableUrl() {
            return articleSluggableUrl;
        }

        public void setArticleSluggableUrl(VideoSectionModel.ArticleSluggableUrl articleSluggableUrl) {
            this.articleSluggableUrl = articleSluggableUrl;
        }

        public VideoSectionModel.MainImage getMainImage() {
            return mainImage;
        }

        public void setMainImage(VideoSectionModel.MainImage mainImage) {
            this.mainImage = mainImage;
        }

        public MainVideo getMainVideo() {
            return mainVideo;
        }

        public void setMainVideo(MainVideo mainVideo) {
            this.mainVideo = mainVideo;
        }

        public List<MoreSectionNewsModel.Section> getSections() {
            return sections;
        }

        public List<NewsRelatedGenralModel> getRelatedArticles() {
            return relatedArticles;
        }

    }

}
