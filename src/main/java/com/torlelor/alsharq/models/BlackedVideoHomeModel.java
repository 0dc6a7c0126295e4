/*
 * Wraps the article list of the home video strip. Article extends NewsFullWidthModel.Article and
 * adds nothing, so each entry parses with that class's fields.
 */
package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The home page video strip component: data.articles, each a video article card.
 */
public class BlackedVideoHomeModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("articles")
        @Expose
        private List<Article> articles;

        public List<Article> getArticles() {
            return articles;
        }

    }

    /**
     * Having its own type gives this list a distinct element class while every field stays shared.
     */
    public static class Article extends NewsFullWidthModel.Article {
    }

}
