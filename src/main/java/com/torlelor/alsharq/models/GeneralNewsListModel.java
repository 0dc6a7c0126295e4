package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of an article list whose data is a plain array rather than {items}.
 */
public class GeneralNewsListModel {

    @SerializedName("data")
    @Expose
    private List<GeneralNewsModel.GeneralNewItemObject> data;

    public List<GeneralNewsModel.GeneralNewItemObject> getData() {
        return data;
    }

}
