package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The children of a market: sector rows, each with its companies in children.
 */
public class MoneyMarketsStocksModel {

    @SerializedName("data")
    @Expose
    private List<ApiDataStocks> data;

    public List<ApiDataStocks> getData() {
        return data;
    }

    public void setData(List<ApiDataStocks> data) {
        this.data = data;
    }
}
