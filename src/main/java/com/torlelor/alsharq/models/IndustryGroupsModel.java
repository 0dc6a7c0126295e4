package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The groups of a market list. Each item's securities are fetched separately and kept in
 * subItemObject.
 */
public class IndustryGroupsModel {

    /**
     * A boxed Boolean, null when the key is absent.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        @SerializedName("items")
        @Expose
        private List<Item> items;

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }
    }

    public static class Item {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("type")
        @Expose
        private Integer type;
        /**
         * Set by the app after the group's securities load; not part of the response.
         */
        private IndustryGroupAllDataModel subItemObject;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getType() {
            return type;
        }

        public IndustryGroupAllDataModel getSubItemObject() {
            return subItemObject;
        }

        public void setSubItemObject(IndustryGroupAllDataModel subItemObject) {
            this.subItemObject = subItemObject;
        }
    }
}
