/*
 * Shows a flat list of StocksStickyModel items in which each item is either a title header or a
 * row holding its own nested list of stocks. ListAdapter diffs each submitted list with
 * ModelDiffUtilCallback, and the item's type field picks both the layout and the holder. Through
 * KmStickyListener, the sticky-header library asks which header owns a scrolled position and is
 * given the header layout and its title to draw over the list.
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

import org.jetbrains.annotations.NotNull;

public class StocksDataRecyclerViewAdapter extends ListAdapter<StocksStickyModel, RecyclerView.ViewHolder> implements KmStickyListener {

    /**
     * Items are matched by title, so two items with the same title count as one item moved or
     * changed; matched items are compared with the model's equals to decide whether to rebind.
     */
    public static final DiffUtil.ItemCallback<StocksStickyModel> ModelDiffUtilCallback = new DiffUtil.ItemCallback<StocksStickyModel>() {

        @Override
        public boolean areItemsTheSame(@NonNull StocksStickyModel oldItem, @NonNull StocksStickyModel newItem) {
            return oldItem.title.equals(newItem.title);
        }

        @Override
        public boolean areContentsTheSame(@NonNull StocksStickyModel oldItem, @NonNull StocksStickyModel newItem) {
            return oldItem.equals(newItem);
        }
    };

    public StocksDataRecyclerViewAdapter() {
        super(ModelDiffUtilCallback);
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Any view type other than the header's value gets the post layout, so an unknown type is
        // still shown as a post.
        if (viewType == ItemType.Header.intValue()) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.stocks_item_header, parent, false);
            return new HeaderViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.industry_post, parent, false);
        return new PostViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // The casts hold because getItemViewType and onCreateViewHolder both decide from the same
        // type value.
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
     * Walks back from itemPosition toward 0 and returns the first position where isHeader is true,
     * or 0 if there is none. Example: with headers reported at 0 and 4, item 6 checks 6, 5, 4 and
     * returns 4, while item 3 checks 3 down to 0 and returns 0.
     */
    @Override
    public Integer getHeaderPositionForItem(Integer itemPosition) {
        Integer headerPosition = 0;
        Integer i = itemPosition;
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
    public Integer getHeaderLayout(Integer headerPosition) {
        // The floating header reuses the in-list header layout, and bindHeaderData fills the same
        // title_header view.
        return R.layout.stocks_item_header;
    }

    @Override
    public void bindHeaderData(View header, Integer headerPosition) {
        TextView title = header.findViewById(R.id.title_header);
        title.setText(getItem(headerPosition).title);
    }

    @Override
    public Boolean isHeader(Integer itemPosition) {
        return getItem(itemPosition).type.equals(ItemType.Header);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title_header);
        }

        public void bind(StocksStickyModel post) {
            title.setText(post.title);
        }
    }

    class PostViewHolder extends RecyclerView.ViewHolder {

        RecyclerView header;

        public PostViewHolder(View itemView) {
            super(itemView);

            header = itemView.findViewById(R.id.header);
        }

        /**
         * Every bind builds a new LinearLayoutManager and StocksHeaderRecyclerViewAdapter for the
         * nested list, taking the static MainActivity.mainActivity as context rather than the
         * row's own.
         */
        public void bind(StocksStickyModel post) {
            header.setLayoutManager(new LinearLayoutManager(MainActivity.mainActivity));
            header.setAdapter(new StocksHeaderRecyclerViewAdapter(MainActivity.mainActivity, post.getApiDataStocks(), false));
        }
    }
}
