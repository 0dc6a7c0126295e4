/*
 * Parses the latest-video response with Gson. Item adds nothing to Article, so each entry gets the
 * full article card fields.
 */
package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The newest published video: data.items, of which only the first is read.
 */
public class LatestPublishedVideoModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Null when the key is absent and possibly empty, so reading the first item needs both
         * checks.
         */
        @SerializedName("items")
        @Expose
        private List<Item> items;

        public List<Item> getItems() {
            return items;
        }

    }

    public static class Item extends NewsFullWidthModel.Article {
    }

}
