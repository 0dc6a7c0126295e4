/*
 * Renders industry groups as a list of header rows and post rows, chosen by each model's type
 * field. Each post row embeds a nested list of securities driven by
 * IndusrtyHeaderRecyclerViewAdapter. Lists come in through submitList and are diffed with
 * ModelDiffUtilCallback. As a KmStickyListener it reports the nearest header above any item,
 * inflates item_header for the pinned copy and fills its title from that header item.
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
import com.torlelor.alsharq.models.IndusrtyGroupsHeadersModel;
import com.kodmap.library.kmrecyclerviewstickyheader.KmStickyListener;

import org.jetbrains.annotations.NotNull;

public class IndustryGroupsRecyclerViewAdapter extends ListAdapter<IndusrtyGroupsHeadersModel, RecyclerView.ViewHolder> implements KmStickyListener {

    public IndustryGroupsRecyclerViewAdapter() {
        super(ModelDiffUtilCallback);
    }

    public static final DiffUtil.ItemCallback<IndusrtyGroupsHeadersModel> ModelDiffUtilCallback = new DiffUtil.ItemCallback<IndusrtyGroupsHeadersModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull IndusrtyGroupsHeadersModel oldItem, @NonNull IndusrtyGroupsHeadersModel newItem) {
            // Every old item matches every new item, so only areContentsTheSame decides whether a
            // matched row is rebound.
            return true;
        }

        @Override
        public boolean areContentsTheSame(@NonNull IndusrtyGroupsHeadersModel oldItem, @NonNull IndusrtyGroupsHeadersModel newItem) {
            return oldItem.equals(newItem);
        }
    };


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // In-list header rows use item_header_parent, while the pinned header uses item_header
        // from getHeaderLayout; both must contain title_header for the title lookups.
        if ((viewType == ItemType.Header.intValue())) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_parent, parent, false);
            return new IndustryGroupsRecyclerViewAdapter.HeaderViewHolder((view));


        } else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.industry_post, parent, false);
            return new IndustryGroupsRecyclerViewAdapter.PostViewHolder(view);

        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == ItemType.Header.intValue())
            ((IndustryGroupsRecyclerViewAdapter.HeaderViewHolder) holder).bind(getItem(position));

        else
            ((IndustryGroupsRecyclerViewAdapter.PostViewHolder) holder).bind(getItem(position));


    }

    @Override
    public int getItemViewType(int position) {

        return getItem(position).type;
    }

    @Override
    public Integer getHeaderPositionForItem(@NotNull Integer itemPosition) {
        // Falls back to position 0 when no header is found. For types [post, header, post], item 0
        // checks only 0 and returns the fallback 0, while item 2 checks 2, then 1 and returns 1.
        Integer headerPosition = 0;
        Integer i = itemPosition;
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
        return R.layout.item_header;
    }

    @Override
    public void bindHeaderData(@NotNull View header, @NotNull Integer headerPosition) {
        TextView title = header.findViewById(R.id.title_header);
        // headerPosition comes from getHeaderPositionForItem, so with the position-0 fallback this
        // shows item 0's title even when item 0 isn't a header.
        title.setText(getItem(headerPosition)
                .title);

    }

    @Override
    public Boolean isHeader(@NotNull Integer itemPosition) {

        // Called once per step of the backward walk in getHeaderPositionForItem, so a long run of
        // post rows costs one call per row.
        return getItem(itemPosition).type.equals(ItemType.Header);
    }


    class PostViewHolder extends RecyclerView.ViewHolder {

        RecyclerView header;

        public PostViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.header);

        }


        /**
         * Each bind sets a new layout manager and a new adapter built from the item's securities
         * and details type, replacing whatever the recycled row showed before.
         */
        public void bind(IndusrtyGroupsHeadersModel post) {
            header.setLayoutManager(new LinearLayoutManager(MainActivity.mainActivity));

            header.setAdapter(new IndusrtyHeaderRecyclerViewAdapter(MainActivity.mainActivity, post.getSecuritiesS(),post.getDetailsType()

            ));

        }

    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_header);

        }

        public void bind(IndusrtyGroupsHeadersModel post) {
            // Same title binding as the pinned header, applied to the header row inside the list.
            title.setText(post.title);
        }
    }


}
