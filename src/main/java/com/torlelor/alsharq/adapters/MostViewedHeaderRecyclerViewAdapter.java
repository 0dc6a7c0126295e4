/*
 * Lists StocksStickyModel items given to the ListAdapter. Header-type items become title rows, and
 * other items become rows holding a nested RecyclerView filled by StocksHeaderRecyclerViewAdapter.
 * As a KmStickyListener it tells the sticky-header library which earlier header heads each item
 * and fills the pinned header with that header item's title. In-list and pinned headers both set
 * the title at size 13, so the two look the same.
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

public class MostViewedHeaderRecyclerViewAdapter extends ListAdapter<StocksStickyModel, RecyclerView.ViewHolder> implements KmStickyListener {
    public MostViewedHeaderRecyclerViewAdapter() {
        // Items are matched by title and rebound only when equals reports a difference.
        super(ModelDiffUtilCallback);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item's type field is the view type, and only a value equal to ItemType.Header gets
        // the header layout.
        if (viewType == ItemType.Header.intValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stocks_item_header, parent, false);
            return new MostViewedHeaderRecyclerViewAdapter.HeaderViewHolder(view);

        }
        // Every non-header item uses industry_post, which must contain the nested RecyclerView
        // with id header.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.industry_post, parent, false);
        return new MostViewedHeaderRecyclerViewAdapter.PostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Mirrors the view-type check in onCreateViewHolder, so each cast meets the holder built
        // for that type.
        if (getItemViewType(position) == ItemType.Header.intValue()) {
            ((MostViewedHeaderRecyclerViewAdapter.HeaderViewHolder) holder).bind(getItem(position));

        } else {
            ((MostViewedHeaderRecyclerViewAdapter.PostViewHolder) holder).bind(getItem(position));
        }

    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type;
    }

    @Override
    public Integer getHeaderPositionForItem(Integer position) {
        // With no header at or before the position, 0 is returned: for items [row, header] and
        // position 0 only index 0 is checked, and it is not a header, so the result is 0.
        Integer headerPosition = 0;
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
        // The same layout serves every pinned header.
        return R.layout.stocks_item_header;
    }

    @Override
    public void bindHeaderData(View header, Integer position) {
        TextView headerTextView = header.findViewById(R.id.title_header);
        // The library passes the header's position here, so the title comes from the header item
        // itself, not from the item scrolled under it.
        headerTextView.setText(getItem(position).title);
        // TextView.setTextSize(float) takes sp units, the same call and value used in
        // HeaderViewHolder.bind.
        headerTextView.setTextSize(13);
    }

    @Override
    public Boolean isHeader(Integer itemPosition) {
        return getItem(itemPosition).type.equals(ItemType.Header);
    }

    /**
     * Matching by title treats two items with equal titles as one; the old item's title must not
     * be null.
     */
    public static final DiffUtil.ItemCallback<StocksStickyModel> ModelDiffUtilCallback = new DiffUtil.ItemCallback<StocksStickyModel>() {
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


            // Header rows show the model's title at the same size as the pinned header.
            title.setText(model.title);
            title.setTextSize(13);
        }
    }

    class PostViewHolder extends RecyclerView.ViewHolder {
        RecyclerView header;

        public PostViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.header);

        }


        public void bind(StocksStickyModel model) {
            header.setLayoutManager(new LinearLayoutManager(MainActivity.mainActivity));
            // Each bind makes a new layout manager and adapter with MainActivity.mainActivity as
            // context, so that static field must be set first; the third argument is passed as
            // true.
            header.setAdapter(new StocksHeaderRecyclerViewAdapter(MainActivity.mainActivity, model.getApiDataStocks(), true));
        }
    }


}
