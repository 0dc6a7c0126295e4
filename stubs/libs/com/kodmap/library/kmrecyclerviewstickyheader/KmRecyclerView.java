package com.kodmap.library.kmrecyclerviewstickyheader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for KmRecyclerViewStickyHeader's KmRecyclerView: a plain RecyclerView; pinned headers
 * come from KmHeaderItemDecoration.
 */
public class KmRecyclerView extends RecyclerView {
    public KmRecyclerView(Context context) {
        super(context);
    }

    public KmRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
