/*
 * Parses one page of an article list. data.items is read into generalNewItemObjects, each a
 * summary with an id, title, type, video flag, dates, links, image, video and sections. The nested
 * blocks reuse classes from VideoSectionModel and MoreSectionNewsModel. GeneralNewsListModel
 * reuses GeneralNewItemObject for pages whose data is a plain array.
 */
package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of an article list: data.items.
 */
public class GeneralNewsModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * The field name differs from the JSON key "items"; only the SerializedName links them. If
         * the key changes, update the annotation, not the field.
         */
        @SerializedName("items")
        @Expose
        private List<GeneralNewItemObject> generalNewItemObjects;

        public List<GeneralNewItemObject> getGeneralNewItemObjects() {
            return generalNewItemObjects;
        }

    }

    /**
     * An article in a list. Unlike NewsFullWidthModel.Article, mainVideo is left untyped, so Gson
     * parses it into a LinkedTreeMap that callers read by key.
     */
    public static class GeneralNewItemObject {

        /**
         * This id is a boxed Integer, unlike the String ids of the market models, and it is null
         * when absent.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("typeName")
        @Expose
        private String typeName;
        /**
         * Boxed, so a missing key gives null, and unboxing it in a condition throws.
         */
        @SerializedName("isVideoType")
        @Expose
        private Boolean isVideoType;
        /**
         * The timestamps stay raw strings. publishedAtFormatted is a separate text ready for
         * display, and no date parsing happens in this class.
         */
        @SerializedName("createdAt")
        @Expose
        private String createdAt;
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
        @SerializedName("mainImage")
        @Expose
        private VideoSectionModel.MainImage mainImage;
        /**
         * This stays null when the JSON has no mainVideo or holds null. A string or a number would
         * arrive as a String or a Double rather than a map.
         */
        @SerializedName("mainVideo")
        @Expose
        private Object mainVideo;
        @SerializedName("sections")
        @Expose
        private List<MoreSectionNewsModel.Section> sections;

        public Integer getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTypeName() {
            return typeName;
        }

        public Boolean getIsVideoType() {
            return isVideoType;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getPublishedAtFormatted() {
            return publishedAtFormatted;
        }

        public String getShortUrl() {
            return shortUrl;
        }

        public VideoSectionModel.ArticleSluggableUrl getArticleSluggableUrl() {
            return articleSluggableUrl;
        }

        public VideoSectionModel.MainImage getMainImage() {
            return mainImage;
        }

        public Object getMainVideo() {
            return mainVideo;
        }

        public List<MoreSectionNewsModel.Section> getSections() {
            return sections;
        }

    }

}
