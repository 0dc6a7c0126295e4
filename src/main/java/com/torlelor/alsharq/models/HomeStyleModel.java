/*
 * Parses a page-style response with Gson: data carries the page id, the page name and a list of
 * Style entries, and each Style pairs a row layout name with the component whose content fills
 * that row. No setters exist, so every value comes only from parsing, and a key missing from the
 * JSON leaves its field null.
 */
package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page's style: its id and name, and the ordered component styles to render on it.
 */
public class HomeStyleModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("pageId")
        @Expose
        private Integer pageId;
        @SerializedName("pageName")
        @Expose
        private String pageName;
        /**
         * Null when the key is absent, so callers must check it before iterating.
         */
        @SerializedName("styles")
        @Expose
        private List<Style> styles;

        public Integer getPageId() {
            return pageId;
        }

        public String getPageName() {
            return pageName;
        }

        public List<Style> getStyles() {
            return styles;
        }

    }

    /**
     * name picks the row layout; componentId selects the component's content.
     */
    public static class Style {

        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Boxed, so it is null when the key is absent, and unboxing it then throws.
         */
        @SerializedName("componentId")
        @Expose
        private Integer componentId;
        @SerializedName("componentName")
        @Expose
        private String componentName;

        public String getName() {
            return name;
        }

        public Integer getComponentId() {
            return componentId;
        }

        public String getComponentName() {
            return componentName;
        }

    }

}
