/*
 * Displays a list of StocksStickyModel items given to the ListAdapter. Items whose type equals
 * ItemType.Header get a header row; all other items get a row that holds a nested RecyclerView of
 * that item's stocks, filled by MostViewsDetailsRecyclerViewAdapter. Through KmStickyListener the
 * sticky-header library asks which position heads a given item and which layout to draw for the
 * pinned header. List changes are diffed by title to match items and by equals to decide whether a
 * matched item must be rebound.
 */
package com.torlelor.alsharq.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.helpers.ItemType;
import com.torlelor.alsharq.models.StocksStickyModel;
import com.kodmap.library.kmrecyclerviewstickyheader.KmStickyListener;

public class MostViewStickyRecyclerViewAdapter extends ListAdapter<StocksStickyModel, RecyclerView.ViewHolder> implements KmStickyListener {

    public MostViewStickyRecyclerViewAdapter() {
        // The shared static callback drives the diffing when a new list is submitted.
        super(ModelGroubsDiffUtilCallback);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the item's own type field, so a type equal to ItemType.Header picks the
        // header layout and any other value picks the detail row.
        if (viewType == ItemType.Header.intValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stocks_item_header, parent, false);
            return new HeaderViewHolder(view);

        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_indusrty_all_data, parent, false);
        return new MostViewStickyRecyclerViewAdapter.PostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Repeats the view-type test from onCreateViewHolder, so each cast meets the holder class
        // built for that type.
        if (getItemViewType(position) == ItemType.Header.intValue()) {
            ((HeaderViewHolder) holder).bind(getItem(position));

        } else {
            ((PostViewHolder) holder).bind(getItem(position));
        }

    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type;
    }

    /**
     * Walks back from the position to the nearest header: for items [header, row, row] and
     * position 2 it checks 2, then 1, then 0 and returns 0; with no header before it, the position
     * itself is returned.
     */
    @Override
    public Integer getHeaderPositionForItem(Integer position) {
        // Falls back to the item's own position when no header precedes it
        Integer headerPosition = position;
        Integer i = position;
        while (i >= 0) {
            if (isHeader(i)) {
                headerPosition = i;
                break;
            }
            i -= 1;
        }
        return headerPosition;
    }

    @Override
    public Integer getHeaderLayout(Integer position) {
        // Every item gets the same pinned-header layout.
        return R.layout.stocks_item_header;
    }

    @Override
    public void bindHeaderData(View header, Integer position) {
        TextView headerTextView = header.findViewById(R.id.title_header);
    }

    @Override
    public Boolean isHeader(Integer itemPosition) {
        return getItem(itemPosition).type.equals(ItemType.Header);
    }

    /**
     * Items with equal titles count as the same item, so duplicate titles make the diff pair them
     * up; the old item's title must not be null, since equals is called on it.
     */
    public static final DiffUtil.ItemCallback<StocksStickyModel> ModelGroubsDiffUtilCallback = new DiffUtil.ItemCallback<StocksStickyModel>() {
        @Override
        public boolean areItemsTheSame(StocksStickyModel oldItem, StocksStickyModel newItem) {
            return oldItem.title.equals(newItem.title);
        }

        @Override
        public boolean areContentsTheSame(StocksStickyModel oldItem, StocksStickyModel newItem) {
            return oldItem.equals(newItem);
        }
    };

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_header);
        }

        public void bind(StocksStickyModel model) {
        }
    }

    /**
     * Hosts one nested list per non-header item.
     */
    class PostViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recycelerDetails;

        public PostViewHolder(View itemView) {
            super(itemView);
            recycelerDetails = itemView.findViewById(R.id.recycelerDetails);

        }


        public void bind(StocksStickyModel model) {

            // Each bind builds a new layout manager and a new adapter, using the static
            // MainActivity.mainActivity as context, so that field must be set before any row is
            // bound.
            recycelerDetails.setLayoutManager(new LinearLayoutManager(MainActivity.mainActivity));
            recycelerDetails.setAdapter(new MostViewsDetailsRecyclerViewAdapter(MainActivity.mainActivity,model.getApiDataStocks()));
            recycelerDetails.hasNestedScrollingParent();
            recycelerDetails.setHasFixedSize(true);
            // Turning off nested scrolling lets the outer list handle all scrolling, so the inner
            // list lays out its rows without a scroll of its own.
            recycelerDetails.setNestedScrollingEnabled(false);
        }
    }

}
