package com.torlelor.alsharq.models;

import java.util.List;

/**
 * A row of a sticky stocks list: a header (title) or a post holding one group's securities.
 * type is ItemType.Header or ItemType.Post.
 */
public class StocksStickyModel {
    public String title;
    public Integer type;
    List<ApiDataStocks> apiDataStocks;

    public StocksStickyModel(String title, Integer type, List<ApiDataStocks> apiDataStocks) {
        this.title = title;
        this.type = type;
        this.apiDataStocks = apiDataStocks;
    }

    public List<ApiDataStocks> getApiDataStocks() {
        return apiDataStocks;
    }
}
