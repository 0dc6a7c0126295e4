/*
 * Relative endpoint paths as string constants; some carry fixed query strings, and a few hold an
 * {id} segment. Callers are expected to join them to a base URL.
 */
package com.torlelor.alsharq.interfaces;

public interface ApiConstants {

    String components = "components";
    String articles = "articles";
    /**
     * This path holds an {id} segment, so it is a template rather than a complete path;
     * sectionArticles below works the same way.
     */
    String pagesArticles = "pages/{id}/articles";
    String sections = "sections";
    String sectionArticles = "sections/{id}/articles";
    String search = "search";
    String latestArticlesWithSecurities = "articles/latestArticlesWithSecurities";
    String regions = "stocks/regions";
    String listCurrenciesSecuritiesByCountries = "stocks/securities/listCurrenciesSecuritiesByCountries";
    String listCurrenciesSecuritiesNonCrossed = "stocks/securities/listCurrenciesSecuritiesNonCrossed";
    String ticker = "stocks/securities/ticker/mobile";
    /**
     * The query string is part of the constant and asks for one unpaginated page of up to 200
     * entries.
     */
    String config = "config?pagination=false&page=1&limit=200";
    String fullMenu = "menuItems?tree=1&active=1";
    String home_page_style = "pages/Home-Mobile-V2?getPageStyle";
    String industryGroups = "stocks/industryGroups";
    String tagsArticles = "tags";
    String latestVideos = "videos";
}
