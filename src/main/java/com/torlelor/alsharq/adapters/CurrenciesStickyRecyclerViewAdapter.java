/*
 * Shows a flat list of group models in which each item's type int marks it as a header row or a
 * body row. A body row hosts a nested RecyclerView that lists that group's securities with
 * CurrenciesDetailsRecyclerViewAdapter. ListAdapter diffs new lists, treating items as the same
 * when their titles match and as unchanged when equals holds. As a KmStickyListener, the adapter
 * lets the sticky-header library find the header above a position by scanning upward through
 * isHeader. Body rows take their context from the static MainActivity.mainActivity, which must be
 * set before they bind.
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

public class CurrenciesStickyRecyclerViewAdapter extends ListAdapter<IndusrtyGroupsDetailsModel, RecyclerView.ViewHolder> implements KmStickyListener {


    /**
     * Shared diff rules passed to ListAdapter in the constructor.
     */
    public static final DiffUtil.ItemCallback<IndusrtyGroupsDetailsModel> ModelGroubsDiffUtilCallback = new DiffUtil.ItemCallback<IndusrtyGroupsDetailsModel>() {
        @Override
        public boolean areItemsTheSame(IndusrtyGroupsDetailsModel oldItem, IndusrtyGroupsDetailsModel newItem) {
            // Items are matched by title only, so two groups with the same title count as one
            // item, and a null old title throws.
            return oldItem.title.equals(newItem.title);
        }

        @Override
        public boolean areContentsTheSame(IndusrtyGroupsDetailsModel oldItem, IndusrtyGroupsDetailsModel newItem) {
            // Content equality relies on the model's equals.
            return oldItem.equals(newItem);
        }
    };

    public CurrenciesStickyRecyclerViewAdapter() {
        super(ModelGroubsDiffUtilCallback);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // i is the model's type int from getItemViewType. The header value inflates a header row,
        // and any other value inflates a body row.
        if (i == ItemType.Header.intValue()) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_header, viewGroup, false);
            return new HeaderViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.adapter_indusrty_all_data, viewGroup, false);
            return new PostViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast matches the holder made in onCreateViewHolder because both branches test the
        // same type value.
        if (getItemViewType(i) == ItemType.Header.intValue()) {
            ((HeaderViewHolder) viewHolder).bind(getItem(i));
        } else {
            ((PostViewHolder) viewHolder).bind(getItem(i));
        }
    }


    @Override
    public int getItemViewType(int position) {
        return getItem(position).type;
    }


    @Override
    public Integer getHeaderPositionForItem(Integer itemPosition) {
        // Nearest header at or above the item; the item itself if none is found
        Integer headerPosition = itemPosition;
        // Walks upward from the item and stops at the first header. If positions 0 and 3 are
        // headers, item 2 maps to 0 and item 4 maps to 3. The cost grows with the distance to that
        // header.
        for (int i = itemPosition; i >= 0; i--) {
            if (isHeader(i)) {
                headerPosition = i;
                break;
            }
        }
        return headerPosition;
    }

    @NotNull
    @Override
    public Integer getHeaderLayout(Integer headerPosition) {
        // Same layout as an in-list header row, so the pinned header looks like the scrolled ones.
        return R.layout.item_header;
    }

    @Override
    public void bindHeaderData(@NonNull View header, Integer headerPosition) {
        TextView textView = header.findViewById(R.id.title_header);
    }

    @NotNull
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

        public void bind(IndusrtyGroupsDetailsModel group) {
            // Sets the header's title on the list row's title_header view.
            title.setText(group.title);
        }
    }

    class PostViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recycelerDetails;

        public PostViewHolder(View itemView) {
            super(itemView);
            recycelerDetails = itemView.findViewById(R.id.recycelerDetails);
        }

        public void bind(IndusrtyGroupsDetailsModel group) {

            // A new layout manager and a new detail adapter are created on every bind, so a
            // recycled body row never shows the securities of its previous group.
            recycelerDetails.setLayoutManager(new LinearLayoutManager(MainActivity.mainActivity));
            recycelerDetails.setAdapter(new CurrenciesDetailsRecyclerViewAdapter(MainActivity.mainActivity, group.getSecurities()));
            recycelerDetails.hasNestedScrollingParent();
            recycelerDetails.setHasFixedSize(true);
            // Turning off nested scrolling lets the outer list handle scrolling while the inner
            // list lays out all of its rows.
            recycelerDetails.setNestedScrollingEnabled(false);
        }
    }
}
