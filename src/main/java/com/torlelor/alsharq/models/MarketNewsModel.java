/*
 * Parses a market news response with Gson. Datum inherits the general news item fields and adds
 * securities, and each Security inherits the search-result security fields and adds an apiData
 * quote block.
 */
package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The newest articles that have securities attached: data is a plain array.
 */
public class MarketNewsModel {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum extends GeneralNewsModel.GeneralNewItemObject {

        /**
         * Null when the key is absent, including for an article sent without this list.
         */
        @SerializedName("securities")
        @Expose
        private List<Security> securities;

        public List<Security> getSecurities() {
            return securities;
        }

    }

    public static class Security extends SearchItemsModel.Security {

        @SerializedName("apiData")
        @Expose
        private SearchItemsModel.ApiData apiData;

        public SearchItemsModel.ApiData getApiData() {
            return apiData;
        }

    }

}
