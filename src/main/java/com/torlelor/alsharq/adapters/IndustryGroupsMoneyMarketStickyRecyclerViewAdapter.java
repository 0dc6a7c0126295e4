/*
 * Shows industry group detail sections as one list in which each model's type field makes it a
 * header row or a post row. Each post row holds a nested list of that item's securities. Items
 * arrive through ListAdapter's submitList and are diffed with ModelGroubsDiffUtilCallback. The
 * KmStickyListener methods let the sticky-header library find the nearest header above any item
 * and inflate item_header for the pinned copy.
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
import com.torlelor.alsharq.models.IndusrtyGroupsDetailsModel;
import com.kodmap.library.kmrecyclerviewstickyheader.KmStickyListener;

import org.jetbrains.annotations.NotNull;

public class IndustryGroupsMoneyMarketStickyRecyclerViewAdapter extends ListAdapter<IndusrtyGroupsDetailsModel, RecyclerView.ViewHolder> implements KmStickyListener {

    public IndustryGroupsMoneyMarketStickyRecyclerViewAdapter() {
        // ListAdapter uses this callback to diff each list given to submitList on a background
        // thread and then dispatches the resulting change notifications.
        super(ModelGroubsDiffUtilCallback);
    }

    public static final DiffUtil.ItemCallback<IndusrtyGroupsDetailsModel> ModelGroubsDiffUtilCallback = new DiffUtil.ItemCallback<IndusrtyGroupsDetailsModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull IndusrtyGroupsDetailsModel oldItem, @NonNull IndusrtyGroupsDetailsModel newItem) {
            // Rows with equal titles count as the same item, so a title change reads as a removal
            // plus an insertion; a null title on the old item throws.
            return oldItem.title.equals(newItem.title);
        }

        @Override
        public boolean areContentsTheSame(@NonNull IndusrtyGroupsDetailsModel oldItem, @NonNull IndusrtyGroupsDetailsModel newItem) {
            // Decided entirely by the model's equals method.
            return oldItem.equals(newItem);
        }
    };


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The view type is the item's type field: the header value inflates item_header, and every
        // other value inflates adapter_indusrty_all_data.
        if (viewType == ItemType.Header.intValue()) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
             return new IndustryGroupsMoneyMarketStickyRecyclerViewAdapter.HeaderViewHolder((view));


        }
        else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_indusrty_all_data, parent, false);
             return new IndustryGroupsMoneyMarketStickyRecyclerViewAdapter.PostViewHolder(view);

        }

     }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // The cast follows the same type test as onCreateViewHolder, so each holder matches
            // the layout created for its row.
            if (getItemViewType(position) == ItemType.Header.intValue())
                ((IndustryGroupsMoneyMarketStickyRecyclerViewAdapter.HeaderViewHolder) holder).bind(getItem(position));

            else
                ((IndustryGroupsMoneyMarketStickyRecyclerViewAdapter.PostViewHolder) holder).bind(getItem(position));


    }

    @Override
    public int getItemViewType(int position) {
         return getItem(position).type;
    }

    @Override
    public Integer getHeaderPositionForItem(@NotNull Integer itemPosition) {
        // Falls back to the item itself when no header precedes it
        Integer headerPosition = itemPosition;
        Integer i = itemPosition;
        // Walks back from itemPosition to the nearest header row. For types [header, post, post,
        // header, post], item 2 checks 2, then 1, then 0 and returns 0, while item 4 returns 3.
        while (i >= 0) {
            if (this.isHeader(i)) {
                headerPosition = i;
                break;
            } else {
                --i;
            }
        }
        return headerPosition;
    }

    @Override
    public Integer getHeaderLayout(@NotNull Integer headerPosition) {
        // The pinned header uses the same layout as the in-list header rows.
        return R.layout.item_header;
    }

    @Override
    public void bindHeaderData(@NotNull View header, @NotNull Integer headerPosition) {
     TextView title =  header.findViewById(R.id.title_header);

    }

    @Override
    public Boolean isHeader(@NotNull Integer itemPosition) {
        return getItem(itemPosition).type.equals(ItemType.Header);
    }




    class PostViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recycelerDetails;

        public PostViewHolder(View itemView) {
            super(itemView);
            recycelerDetails = itemView.findViewById(R.id.recycelerDetails);

        }


        /**
         * Each bind creates a new layout manager and a new adapter, so the nested list is rebuilt
         * from post.getSecurities() whenever the row is rebound.
         */
        public void bind(IndusrtyGroupsDetailsModel post) {
            recycelerDetails.setLayoutManager(new LinearLayoutManager(MainActivity.mainActivity));
            recycelerDetails.setAdapter(new IndusrtyGroupsMoneyMarketDetailsRecyclerViewAdapter(MainActivity.mainActivity, post.getSecurities()));

            recycelerDetails.hasNestedScrollingParent();
            // Fixed size tells the nested RecyclerView its size doesn't depend on adapter
            // contents, and with nested scrolling disabled it doesn't dispatch nested scroll
            // events to its parent.
            recycelerDetails.setHasFixedSize(true);
            recycelerDetails.setNestedScrollingEnabled(false);


        }

    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_header);

        }

        public void bind(IndusrtyGroupsDetailsModel post) {
            // Header rows show only the model's title.
            title.setText(post.title);
        }
    }


}
