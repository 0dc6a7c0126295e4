/*
 * Two row-type codes, Post 1 and Header 2, as boxed Integers.
 */
package com.torlelor.alsharq.helpers;

public class ItemType {
    public static final Integer Post = 1;
    public static final Integer Header = 2;
}
