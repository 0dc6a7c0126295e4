/*
 * Sort callback that receives a header's text and that header's position.
 */
package com.torlelor.alsharq.interfaces;

public interface SortIndusrtyData {
    void sortId(String header,int headerPosition);
}
