package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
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
     * Serializable because the details screens read it back from their arguments Bundle. Every
     * price field has the same Quote shape.
     */
    public static class ApiData implements Serializable {

        @SerializedName("currency")
        @Expose
        private String currency;
        @SerializedName("lastUpdatedAtFormatted")
        @Expose
        private String lastUpdatedAtFormatted;
        @SerializedName("lastPrice")
        @Expose
        private Quote lastPrice;
        @SerializedName("openPrice")
        @Expose
        private Quote openPrice;
        @SerializedName("lastDayClosePrice")
        @Expose
        private Quote lastDayClosePrice;
        @SerializedName("netChangeOneDay")
        @Expose
        private Quote netChangeOneDay;
        @SerializedName("percentChangeOneDay")
        @Expose
        private Quote percentChangeOneDay;
        @SerializedName("percentageChangeYearToDate")
        @Expose
        private Quote percentageChangeYearToDate;
        @SerializedName("highPriceToday")
        @Expose
        private Quote highPriceToday;
        @SerializedName("lowPriceToday")
        @Expose
        private Quote lowPriceToday;
        @SerializedName("highPriceFiftyTwoWeeks")
        @Expose
        private Quote highPriceFiftyTwoWeeks;
        @SerializedName("lowPriceFiftyTwoWeeks")
        @Expose
        private Quote lowPriceFiftyTwoWeeks;

        public String getCurrency() {
            return currency;
        }

        public String getLastUpdatedAtFormatted() {
            return lastUpdatedAtFormatted;
        }

        public Quote getLastPrice() {
            return lastPrice;
        }

        public Quote getOpenPrice() {
            return openPrice;
        }

        public Quote getLastDayClosePrice() {
            return lastDayClosePrice;
        }

        public Quote getNetChangeOneDay() {
            return netChangeOneDay;
        }

        public Quote getPercentChangeOneDay() {
            return percentChangeOneDay;
        }

        public Quote getPercentageChangeYearToDate() {
            return percentageChangeYearToDate;
        }

        public Quote getHighPriceToday() {
            return highPriceToday;
        }

        public Quote getLowPriceToday() {
            return lowPriceToday;
        }

        public Quote getHighPriceFiftyTwoWeeks() {
            return highPriceFiftyTwoWeeks;
        }

        public Quote getLowPriceFiftyTwoWeeks() {
            return lowPriceFiftyTwoWeeks;
        }

    }

    /**
     * A price or change: display texts in formatted, the raw number as text in value.
     */
    public static class Quote implements Serializable {

        @SerializedName("formatted")
        @Expose
        private Formatted formatted;
        @SerializedName("value")
        @Expose
        private String value;

        public Formatted getFormatted() {
            return formatted;
        }

        public String getValue() {
            return value;
        }

    }

    /**
     * status is "up" or "down" for changes.
     */
    public static class Formatted implements Serializable {

        @SerializedName("max")
        @Expose
        private String max;
        @SerializedName("min")
        @Expose
        private String min;
        @SerializedName("status")
        @Expose
        private String status;

        public String getMax() {
            return max;
        }

        public String getMin() {
            return min;
        }

        public String getStatus() {
            return status;
        }

    }

}
