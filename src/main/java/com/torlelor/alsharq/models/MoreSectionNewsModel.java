package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One article with its full body, as shown on the article screen.
 */
public class MoreSectionNewsModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data extends NewsFullWidthModel.Article {

        /**
         * Left untyped, so Gson parses the object into a LinkedTreeMap that callers read by key.
         */
        @SerializedName("writer")
        @Expose
        private Object writer;
        @SerializedName("newsSource")
        @Expose
        private Section newsSource;
        /**
         * Null when the article has no bullet points.
         */
        @SerializedName("bullets")
        @Expose
        private List<String> bullets;
        @SerializedName("content")
        @Expose
        private List<Content> content;

        public Object getWriter() {
            return writer;
        }

        public Section getNewsSource() {
            return newsSource;
        }

        public List<String> getBullets() {
            return bullets;
        }

        public List<Content> getContent() {
            return content;
        }

    }

    /**
     * A {name} object: an article section, or the news source.
     */
    public static class Section {

        @SerializedName("name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }

    }

    /**
     * One body block. content is left untyped: Gson gives a String for text blocks, a
     * LinkedTreeMap for object blocks and an ArrayList for "related".
     */
    public static class Content {

        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("content")
        @Expose
        private Object content;

        public String getType() {
            return type;
        }

        public Object getContent() {
            return content;
        }

    }

}
