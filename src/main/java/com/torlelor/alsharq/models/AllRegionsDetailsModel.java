package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The markets of one region.
 */
public class AllRegionsDetailsModel {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    /**
     * A market row, parsed with the same keys as ApiDataStocks.
     */
    public static class Datum extends ApiDataStocks {
    }
}
