package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The currency securities of one country.
 */
public class BestCurrencyDetailsModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("securities")
        @Expose
        private List<Security> securities;

        public List<Security> getSecurities() {
            return securities;
        }
    }

    /**
     * A flat row: the quote keys of ApiDataStocks.ApiData at the top level, plus id and
     * displayName.
     */
    public static class Security extends ApiDataStocks.ApiData {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("displayName")
        @Expose
        private String displayName;

        public String getId() {
            return id;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
}
