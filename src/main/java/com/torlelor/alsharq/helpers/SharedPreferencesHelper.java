/*
 * Wraps the default SharedPreferences with string, Gson-object and bookmark-list storage.
 * Bookmarks are one JSON array per key. add and remove each load the whole array, change it in
 * memory and write it back through saveBookmarkListfullWidth. getWidgetNewsfullWidth returns null
 * when the key was never written. Every write here uses commit, so it finishes before the method
 * returns.
 */
package com.torlelor.alsharq.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torlelor.alsharq.models.NewsFullWidthModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPreferencesHelper {

    public static void putSharedPreferencesObject(Context context, String key, Object myObject) {
        //Obtain an instance of SharedPreferences
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Removes the key in its own commit first, then writes the new JSON through the editor
        // opened above.
        remove(context, key);
        //Serialize the object to JSON for saving
        Gson gson = new Gson();
        String json = gson.toJson(myObject);
        editor.putString(key, json);
        editor.commit();

    }

    public static Object getSharedPreferencesObject(Context context, String key, Class myClass) {
        //Obtain an instance of Shared Preferences.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        Gson gson = new Gson();
        // A missing key yields "", which Gson parses to null, so callers get null rather than an
        // exception.
        String json = sharedPreferences.getString(key, "");
        return gson.fromJson(json, myClass);

    }

    public static void putSharedPreferencesString(Context context, String key, String value) {
        //Obtain an instance of SharedPreferences
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getSharedPreferencesString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static boolean clear(Context context) {
        // Clears every key in the default preferences file, bookmarks included, and returns
        // commit's result.
        return PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
    }

    public static void remove(Context context, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).commit();
    }

    public static void saveBookmarkListfullWidth(Context context, String key, List<NewsFullWidthModel.Article> bookmarkArticleList) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        Gson gson = new Gson();
        String json = gson.toJson(bookmarkArticleList);
        editor.putString(key, json);
        editor.commit();
    }

    public static ArrayList<NewsFullWidthModel.Article> getWidgetNewsfullWidth(Context context, String key)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // contains separates a list that was never saved from a saved one; an empty list saved
        // earlier comes back as an empty ArrayList, not null.
        if (sharedPreferences.contains(key)) {
            String json = sharedPreferences.getString(key, null);
            Gson gson = new Gson();
            NewsFullWidthModel.Article[] articleItems = gson.fromJson(json, NewsFullWidthModel.Article[].class);
            // Arrays.asList is fixed-size, so it is copied into an ArrayList that add and remove
            // can change; the copy also makes the cast below hold.
            List<NewsFullWidthModel.Article> articleList = Arrays.asList(articleItems);
            articleList = new ArrayList<NewsFullWidthModel.Article>(articleList);
            return (ArrayList<NewsFullWidthModel.Article>) articleList;
        } else {
            return null;
        }
    }

    public static void addfullWidth(Context context, NewsFullWidthModel.Article bookmarkArticle, String prefsName) {
        List<NewsFullWidthModel.Article> bookmarkArticleList = getWidgetNewsfullWidth(context, prefsName);
        if (bookmarkArticleList == null)
            bookmarkArticleList = new ArrayList<NewsFullWidthModel.Article>();
        // There is no duplicate check here; the fragment checks the id before it calls add.
        bookmarkArticleList.add(bookmarkArticle);
        saveBookmarkListfullWidth(context, prefsName, bookmarkArticleList);
    }

    public static void removefullWidth(Context context, NewsFullWidthModel.Article bookmarkArticle, String prefsName) {
        ArrayList<NewsFullWidthModel.Article> newsList;
        newsList =getWidgetNewsfullWidth(context,prefsName);
        if (newsList != null) {
            for (int i = 0; i < newsList.size(); i++) {
                NewsFullWidthModel.Article data = newsList.get(i);
                // Ids are compared as strings and only the first match is removed, so a duplicate
                // entry needs a second call; a null id throws.
                if (bookmarkArticle.getId().toString().equals(data.getId().toString())) {

                    newsList.remove(i);
                    break;
                }
            }
            // The list is written back even when nothing matched; when no list was saved, nothing
            // is written.
            saveBookmarkListfullWidth(context, prefsName,newsList);
        }
    }

}
