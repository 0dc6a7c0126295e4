/*
 * Feeds a sticky-header list of industry groups from a ListAdapter, which diffs submitted lists
 * with the callback below. Each model is either a header that shows its title or a section item
 * that hosts a nested RecyclerView of BondsDetailsRecyclerViewAdapter for its securities. The
 * KmStickyListener methods tell the sticky-header library which position is a header, which header
 * governs an item, and which layout to draw. Section items use the static
 * MainActivity.mainActivity as context, so it must be set before any bind.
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

public class BondsStickyRecyclerViewAdapter extends ListAdapter<IndusrtyGroupsDetailsModel, RecyclerView.ViewHolder>
        implements KmStickyListener {


    /**
     * Items count as the same when their titles are equal, so an old item's title must be
     * non-null; contents are compared with the model's equals.
     */
    public static final DiffUtil.ItemCallback<IndusrtyGroupsDetailsModel> ModelGroubsDiffUtilCallback =
            new DiffUtil.ItemCallback<IndusrtyGroupsDetailsModel>() {
                @Override
                public boolean areItemsTheSame(
                        @NonNull IndusrtyGroupsDetailsModel oldItem, @NonNull IndusrtyGroupsDetailsModel newItem) {
                    return oldItem.title.equals( newItem.title);
                }

                @Override
                public boolean areContentsTheSame(
                        @NonNull IndusrtyGroupsDetailsModel oldItem, @NonNull IndusrtyGroupsDetailsModel newItem) {
                    return oldItem.equals(newItem);
                }


            };


    /**
     * Starts empty; rows arrive through ListAdapter's submitList.
     */
    public BondsStickyRecyclerViewAdapter() {

        super(ModelGroubsDiffUtilCallback);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than the header value inflates the section layout.
        if (viewType ==  ItemType.Header.intValue()) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_header, parent, false);
            return new HeaderViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_indusrty_all_data, parent, false);
        return new PostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder having built the matching holder for the same type
        // value.
        if (getItemViewType(position) == ItemType.Header.intValue()) {
            ((HeaderViewHolder) holder).bind(getItem(position));
        } else {
            ((PostViewHolder) holder).bind(getItem(position));
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The model's type field is used as the view type as it stands.
        return getItem(position).type;
    }

    @Override
    public Integer getHeaderPositionForItem(Integer itemPosition) {
        // Walk back to the nearest header; fall back to the item itself
        Integer headerPosition = itemPosition;
        // E.g. with isHeader true at 3 only, item 5 checks 5, 4, 3 and returns 3; if no position
        // down to 0 is a header, item 5 returns 5.
        int sectionPosition = itemPosition;
        while (sectionPosition >= 0) {
            if (this.isHeader(sectionPosition)) {
                headerPosition = sectionPosition;
                break;
            }
            sectionPosition--;
        }
        return headerPosition;
    }


    @Override
    public Integer getHeaderLayout(Integer headerPosition) {
        // Every header uses the same layout, whatever its position.
        return R.layout.item_header;
    }


    @Override
    public Boolean isHeader(Integer itemPosition) {

        // Compares the model's type field with ItemType.Header by equals.
        return getItem(itemPosition).type
                .equals(com.torlelor.alsharq.helpers.ItemType.Header);
    }

    @Override
    public void bindHeaderData(View header, Integer headerPosition) {

    }


    /**
     * Holder for a header row, showing only the model's title.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_header);

        }

        public void bind(IndusrtyGroupsDetailsModel model) {
            title.setText(model.title);

        }
    }

    /**
     * Holder for a section row whose content is a nested list.
     */
    class PostViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recycelerDetails;

        public PostViewHolder(View itemView) {
            super(itemView);
            recycelerDetails = itemView.findViewById(R.id.recycelerDetails);
        }

        public void bind(IndusrtyGroupsDetailsModel model) {


            // A fresh layout manager and adapter are set on every bind, so a recycled holder never
            // keeps another group's securities.
            recycelerDetails.setLayoutManager(new LinearLayoutManager(MainActivity.mainActivity));
           recycelerDetails.setAdapter(new BondsDetailsRecyclerViewAdapter(MainActivity.mainActivity,model.getSecurities()));
            recycelerDetails.hasNestedScrollingParent();
            recycelerDetails.setHasFixedSize(true);
            // Nested scrolling is off for the inner list, and fixed size tells RecyclerView its
            // size does not depend on the adapter's contents.
            recycelerDetails.setNestedScrollingEnabled(false);

        }
    }
}
