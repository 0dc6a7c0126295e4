/*
 * Parses the sections list with Gson into read-only objects. There are no setters, and any missing
 * key leaves its field null.
 */
package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The news sections list: data.items, each with an id and a name.
 */
public class MoreNewsSectionsModel {

    @SerializedName("data")
    @Expose
    private Data data;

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

        /**
         * Boxed, so it is null when the key is absent, and unboxing it then throws.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

    }

}
