/*
 * Parses a person entry with Gson into name, title and position strings, with no setters. It
 * implements Serializable, so an instance can be stored with Bundle.putSerializable.
 */
package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One board member or executive officer of a company.
 */
public class StocksBoardModel implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("position")
    @Expose
    private String position;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getPosition() {
        return position;
    }
}
