/*
 * The outer class only groups the nested Content type, a Serializable holder for one description
 * string parsed by Gson.
 */
package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TypeImageModel {

    /**
     * A text block such as a security's disclaimer.
     */
    public static class Content implements Serializable {

        /**
         * Null when the key is absent; there is no setter.
         */
        @SerializedName("description")
        @Expose
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
