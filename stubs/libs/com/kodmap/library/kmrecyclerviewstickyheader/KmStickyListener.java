package com.kodmap.library.kmrecyclerviewstickyheader;

import android.view.View;

/**
 * Stand-in for KmRecyclerViewStickyHeader's KmStickyListener: what an adapter tells
 * KmHeaderItemDecoration about its section headers.
 */
public interface KmStickyListener {
    /** Adapter position of the header of the section holding itemPosition. */
    Integer getHeaderPositionForItem(Integer itemPosition);

    /** Layout resource inflated for the pinned header. */
    Integer getHeaderLayout(Integer headerPosition);

    /** Fills the inflated header view for the header at headerPosition. */
    void bindHeaderData(View header, Integer headerPosition);

    Boolean isHeader(Integer itemPosition);
}
