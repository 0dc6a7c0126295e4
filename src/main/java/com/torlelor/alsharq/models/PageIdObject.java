package com.torlelor.alsharq.models;

/**
 * The page-style response of a page looked up by its slug, read only for its page id and name.
 */
public class PageIdObject extends HomeStyleModel {
}
