package com.kodmap.library.kmrecyclerviewstickyheader;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for KmRecyclerViewStickyHeader's KmHeaderItemDecoration: draws the header of the
 * section at the top of the list over the rows, pushed up as the next section's header arrives.
 */
public class KmHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final KmStickyListener listener;
    private View header;
    private int headerPosition = RecyclerView.NO_POSITION;

    public KmHeaderItemDecoration(KmStickyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        View top = parent.getChildAt(0);
        int topPosition = top == null ? RecyclerView.NO_POSITION : parent.getChildAdapterPosition(top);
        if (topPosition == RecyclerView.NO_POSITION) return;
        int position = listener.getHeaderPositionForItem(topPosition);
        // Inflate and bind again only when another section reaches the top, or the width changed.
        if (header == null || position != headerPosition || header.getWidth() != parent.getWidth()) {
            header = LayoutInflater.from(parent.getContext())
                    .inflate(listener.getHeaderLayout(position), parent, false);
            listener.bindHeaderData(header, position);
            // The header keeps the height its layout gives it, as the same row in the list has.
            int height = header.getLayoutParams().height;
            header.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                            : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, parent.getWidth(), header.getMeasuredHeight());
            headerPosition = position;
        }
        // The next header under the pinned one pushes it up.
        float offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (child.getTop() > 0 && child.getTop() < header.getHeight()
                    && childPosition != RecyclerView.NO_POSITION && listener.isHeader(childPosition)) {
                offset = child.getTop() - header.getHeight();
                break;
            }
        }
        c.save();
        c.translate(0, offset);
        header.draw(c);
        c.restore();
    }
}
