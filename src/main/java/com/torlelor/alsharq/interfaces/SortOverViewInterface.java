/*
 * Sort callback that receives a column name and position, a header position and the
 * OverViewAdapter row holder.
 */
package com.torlelor.alsharq.interfaces;

import com.torlelor.alsharq.adapters.OverViewAdapter;

public interface SortOverViewInterface {
    void sortId(String columnName, int columnPosition,int headerPosition, OverViewAdapter.ViewHolder holder);
}
