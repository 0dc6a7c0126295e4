/*
 * Models the app menu as a tree: data holds the top-level FullMenuChild entries, and each entry
 * holds an id, a name, flags and its own children, nested to any depth. An entry points either to
 * a fixed link through CustomUrl or to an in-app target through GeneratedMobUrl's type, module
 * name and id. The setters let code build or edit entries after parsing, such as replacing an
 * entry's children.
 */
package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The menu tree: data is a plain array of top-level entries, each holding its children.
 */
public class FullMenuModel {

    @SerializedName("data")
    @Expose
    private List<FullMenuChild> data;

    public List<FullMenuChild> getData() {
        return data;
    }

    /**
     * Replaces the whole top level and stores the list as it is passed in, without copying it.
     */
    public void setData(List<FullMenuChild> data) {
        this.data = data;
    }

    /**
     * A menu entry at any level. The boxed Booleans are null when their key is absent.
     */
    public static class FullMenuChild {

        /**
         * The id is a boxed Integer, so a missing id stays null, and unboxing it into an int
         * throws a NullPointerException.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Compare these flags with Boolean.TRUE, or check them for null first, because unboxing a
         * null inside an if throws.
         */
        @SerializedName("isClickable")
        @Expose
        private Boolean isClickable;
        @SerializedName("mainHeader")
        @Expose
        private Boolean mainHeader;
        /**
         * Null unless the entry links to a fixed address.
         */
        @SerializedName("customUrl")
        @Expose
        private CustomUrl customUrl;
        @SerializedName("generatedMobUrl")
        @Expose
        private GeneratedMobUrl generatedMobUrl;
        /**
         * This is null for a leaf whose JSON has no children key, and an empty list when the key
         * holds [].
         */
        @SerializedName("children")
        @Expose
        private List<FullMenuChild> children;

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

        public Boolean getIsClickable() {
            return isClickable;
        }

        public Boolean getMainHeader() {
            return mainHeader;
        }

        public void setMainHeader(Boolean mainHeader) {
            this.mainHeader = mainHeader;
        }

        public CustomUrl getCustomUrl() {
            return customUrl;
        }

        public void setCustomUrl(CustomUrl customUrl) {
            this.customUrl = customUrl;
        }

        public GeneratedMobUrl getGeneratedMobUrl() {
            return generatedMobUrl;
        }

        public void setGeneratedMobUrl(GeneratedMobUrl generatedMobUrl) {
            this.generatedMobUrl = generatedMobUrl;
        }

        public List<FullMenuChild> getChildren() {
            return children;
        }

        /**
         * Stores the given list itself, so later changes to that list show up in this entry.
         */
        public void setChildren(List<FullMenuChild> children) {
            this.children = children;
        }

    }

    public static class CustomUrl {

        @SerializedName("link")
        @Expose
        private String link;

        public String getLink() {
            return link;
        }

    }

    /**
     * Where the entry leads in the app: type and customModuleName pick the screen, id the item.
     */
    public static class GeneratedMobUrl {

        /**
         * Boxed like FullMenuChild.id, so an absent id is null rather than 0.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("customModuleName")
        @Expose
        private String customModuleName;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCustomModuleName() {
            return customModuleName;
        }

    }

}
