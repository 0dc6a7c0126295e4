/*
 * Feeds a sticky-header list of stock groups: each StocksStickyModel is either a header row or a
 * group row, chosen by its type field, and that one check drives view creation, binding and the
 * sticky-header queries. Submitted lists are diffed with the callback below, which matches rows by
 * title. A group row hosts its own vertical RecyclerView, filled by
 * StocksDetailsRecyclerViewAdapter with the model's stock list. The sticky-header library calls
 * getHeaderPositionForItem, isHeader, getHeaderLayout and bindHeaderData to draw the pinned header
 * over the list.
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

public class StocksGroupsStickyRecyclerViewAdapter extends ListAdapter<StocksStickyModel, RecyclerView.ViewHolder> implements KmStickyListener {
    public StocksGroupsStickyRecyclerViewAdapter() {
        // ListAdapter uses this callback to work out row changes when a new list is submitted, so
        // a row whose title is unchanged is updated in place rather than removed and added again.
        super(ModelGroubsDiffUtilCallback);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the model's type as an int (see getItemViewType); only the Header type
        // gets the header layout, and every other type gets the group layout.
        if (viewType == ItemType.Header.intValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stocks_item_header, parent, false);
            return new StocksGroupsStickyRecyclerViewAdapter.HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_indusrty_all_data, parent, false);
            return new StocksGroupsStickyRecyclerViewAdapter.PostViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast matches the holder that onCreateViewHolder made, since both branch on the same
        // view type.
        if (getItemViewType(position) == ItemType.Header.intValue()) {
            ((StocksGroupsStickyRecyclerViewAdapter.HeaderViewHolder) holder).bind(getItem(position));
        } else {
            ((StocksGroupsStickyRecyclerViewAdapter.PostViewHolder) holder).bind(getItem(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type.intValue();
    }

    // Nearest header at or above the item; the item itself when none is found.
    @Override
    public Integer getHeaderPositionForItem(Integer itemPosition) {
        Integer headerPosition = itemPosition;
        // Walks upward one row at a time; e.g. for rows H0, P1, P2, H3, P4, position 2 checks 2,
        // 1, 0 and returns 0, and position 4 checks 4, 3 and returns 3.
        while (headerPosition >= 0) {
            if (this.isHeader(headerPosition)) return headerPosition;
            headerPosition = headerPosition - 1;
        }
        return itemPosition;
    }

    @Override
    public Integer getHeaderLayout(Integer headerPosition) {
        // The pinned header always uses the header row layout, whatever position is asked for.
        return R.layout.stocks_item_header;
    }

    //bind the header data
    @Override
    public void bindHeaderData(View header, Integer headerPosition) {
        TextView txt = header.findViewById(R.id.title_header);
    }

    @Override
    public Boolean isHeader(Integer itemPosition) {
        return getItem(itemPosition).type.equals(ItemType.Header);
    }

    public static final DiffUtil.ItemCallback<StocksStickyModel> ModelGroubsDiffUtilCallback = new DiffUtil.ItemCallback<StocksStickyModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull StocksStickyModel oldItem, @NonNull StocksStickyModel newItem) {
            // Two rows with the same title count as the same item, even if their types differ.
            return oldItem.title.equals(newItem.title);
        }

        @Override
        public boolean areContentsTheSame(@NonNull StocksStickyModel oldItem, @NonNull StocksStickyModel newItem) {
            // Content equality is whatever StocksStickyModel.equals defines; when it is false the
            // row is bound again.
            return oldItem.equals(newItem);
        }
    };

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_header);
        }

        public void bind(StocksStickyModel item) {

        }
    }
    class PostViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recycelerDetails;
        public PostViewHolder(@NonNull View itemView) {
            super(itemView);
            recycelerDetails = itemView.findViewById(R.id.recycelerDetails);

        }

        /**
         * Each bind sets a fresh layout manager and adapter, so a recycled holder shows only the
         * new item's stocks.
         */
        public void bind(StocksStickyModel item) {
            recycelerDetails.setLayoutManager(new LinearLayoutManager(MainActivity.mainActivity));
            recycelerDetails.setAdapter(new StocksDetailsRecyclerViewAdapter(MainActivity.mainActivity, item.getApiDataStocks()));
            recycelerDetails.hasNestedScrollingParent();
            recycelerDetails.setHasFixedSize(true);
            // With nested scrolling off, the inner list does not scroll on its own and the outer
            // list takes the gestures.
            recycelerDetails.setNestedScrollingEnabled(false);

        }
    }
}
