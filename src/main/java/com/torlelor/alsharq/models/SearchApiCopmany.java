package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A company's details.
 */
public class SearchApiCopmany {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The ApiDataStocks keys plus code, description and address, so the whole object can be
     * written out and read back as ApiDataStocks.
     */
    public static class Data extends ApiDataStocks {

        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("address")
        @Expose
        private String[] address;

        public String getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        public String[] getAddress() {
            return address;
        }
    }
}
