/*
 * Preference key names; fullWIDTH keys the bookmark list SharedPreferencesHelper stores as JSON.
 */
package com.torlelor.alsharq.helpers;

public class SharedPrefConstants {
    public static String Language = "Language";
    public static String Locale = "locale_override";
    public static String video = "video";
    public static String fullWIDTH = "fullWIDTH";
}
