/*
 * Parses a price chart series: data.price is a list of points, each a list of numbers read as
 * Floats.
 */
package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChartDataModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Each point is [epochMillis, price]; the chart plots index 1.
         */
        @SerializedName("price")
        @Expose
        private List<List<Float>> price;

        /**
         * Points are not checked for length here, so reading index 1 of a shorter point throws an
         * exception.
         */
        public List<List<Float>> getPrice() {
            return price;
        }
    }
}
