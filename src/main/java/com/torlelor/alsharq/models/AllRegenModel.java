/*
 * Holds the parsed region list. Gson fills data from the JSON key "data", and data.items gives one
 * Item per region, holding its id and display name as text.
 */
package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The list of regions.
 */
public class AllRegenModel {

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Returns null when the response has no "data" key, because Gson leaves absent fields unset.
     */
    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("items")
        @Expose
        private List<Item> items;

        public List<Item> getItems() {
            return items;
        }
    }

    public static class Item {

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
