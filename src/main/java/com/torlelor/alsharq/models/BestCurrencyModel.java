/*
 * Parses the currency choices. data is a plain array in which each Datum holds a display name, a
 * currency code and a country code. All three are kept as text and are null when their key is
 * absent.
 */
package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The currencies offered for the best-currency comparison.
 */
public class BestCurrencyModel {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    /**
     * Returns null, not an empty list, when the response has no "data" key.
     */
    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("displayName")
        @Expose
        private String displayName;
        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("countryCode")
        @Expose
        private String countryCode;

        public String getDisplayName() {
            return displayName;
        }

        public String getCode() {
            return code;
        }

        public String getCountryCode() {
            return countryCode;
        }
    }
}
