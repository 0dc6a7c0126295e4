/*
 * Parses the securities tied to one article. data is a plain array of Datum, each with an id, a
 * name, a type and a slim ApiData block holding the currency, last price, one-day change and last
 * update. Unlike ApiDataStocks.ApiData, these quote holders keep only display text and status,
 * with no plain number. None of these classes implements Serializable, so they cannot be put into
 * a Bundle as they are.
 */
package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The securities linked to one article.
 */
public class AtThisArticleModel {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("displayName")
        @Expose
        private String displayName;
        @SerializedName("typeName")
        @Expose
        private String typeName;
        /**
         * This is null when the row has no quote block.
         */
        @SerializedName("apiData")
        @Expose
        private ApiData apiData;

        public String getId() {
            return id;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getTypeName() {
            return typeName;
        }

        public ApiData getApiData() {
            return apiData;
        }
    }

    public static class ApiData {

        @SerializedName("currency")
        @Expose
        private String currency;
        /**
         * The last price has the same shape as the net change.
         */
        @SerializedName("lastPrice")
        @Expose
        private NetChangeOneDay lastPrice;
        @SerializedName("netChangeOneDay")
        @Expose
        private NetChangeOneDay netChangeOneDay;
        /**
         * Reuses ApiDataStocks.LastUpdated, so the text is read from the key "formattedMob".
         */
        @SerializedName("lastUpdated")
        @Expose
        private ApiDataStocks.LastUpdated lastUpdated;

        public String getCurrency() {
            return currency;
        }

        public NetChangeOneDay getLastPrice() {
            return lastPrice;
        }

        public NetChangeOneDay getNetChangeOneDay() {
            return netChangeOneDay;
        }

        public ApiDataStocks.LastUpdated getLastUpdated() {
            return lastUpdated;
        }
    }

    /**
     * Only formatted is read. Any "value" key in the JSON is dropped, so these rows give no number
     * to compute with.
     */
    public static class NetChangeOneDay {

        @SerializedName("formatted")
        @Expose
        private Formatted_ formatted;

        public Formatted_ getFormatted() {
            return formatted;
        }
    }

    /**
     * min is the display text and status is "up", "down" or "fixed".
     */
    public static class Formatted_ {

        /**
         * Like ApiDataStocks.Formatted but without max, so only the display text and the direction
         * survive parsing.
         */
        @SerializedName("min")
        @Expose
        private String min;
        @SerializedName("status")
        @Expose
        private String status;

        public String getMin() {
            return min;
        }

        public String getStatus() {
            return status;
        }
    }
}
