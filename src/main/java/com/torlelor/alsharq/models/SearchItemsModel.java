package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Quick search results: matching news and matching securities. ApiData is the quote block of a
 * security, also used by MarketNewsModel.
 */
public class SearchItemsModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("news")
        @Expose
        private List<News> news;
        @SerializedName("securities")
        @Expose
        private List<Security> securities;

        public List<News> getNews() {
            return news;
        }

        public List<Security> getSecurities() {
            return securities;
        }

    }

    public static class News extends NewsFullWidthModel.Article {
    }

    public static class Security {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("displayName")
        @Expose
        private String displayName;
        /**
         * Callers lower-case it to pick the screen, so it must be present.
         */
        @SerializedName("typeName")
        @Expose
        private String typeName;

        public Integer getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getTypeName() {
            return typeName;
        }

    }

    /**
     * The quote block of a security, read back from the details screens' arguments Bundle.
     */
    public static class ApiData extends ApiDataStocks.ApiData {
    }

}
