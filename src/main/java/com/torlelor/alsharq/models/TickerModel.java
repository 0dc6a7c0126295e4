package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The home ticker rows.
 */
public class TickerModel {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    /**
     * A flat row: the quote keys of ApiDataStocks.ApiData at the top level, plus id, displayName
     * and type.
     */
    public static class Datum extends ApiDataStocks.ApiData {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("displayName")
        @Expose
        private String displayName;
        @SerializedName("type")
        @Expose
        private String type;

        public String getId() {
            return id;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getType() {
            return type;
        }
    }
}
