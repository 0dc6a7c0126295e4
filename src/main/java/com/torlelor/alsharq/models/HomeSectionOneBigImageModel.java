package com.torlelor.alsharq.models;

/**
 * The hero component of the home page. It has the same {name, articles} shape as the other
 * components.
 */
public class HomeSectionOneBigImageModel extends NewsFullWidthModel {
}
