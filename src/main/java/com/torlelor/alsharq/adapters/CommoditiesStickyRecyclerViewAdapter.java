/*
 * Shows a flat list of group models as header rows and content rows. KmStickyListener pins the
 * current section header at the top. Each model's type field is its view type. A header row shows
 * the title, and a content row hosts a nested vertical list of the group's securities through
 * CommoditiesDetailsRecyclerViewAdapter. Data arrives through ListAdapter's submitList, which
 * diffs the old and new lists with the callback at the bottom.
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

public class CommoditiesStickyRecyclerViewAdapter extends ListAdapter<IndusrtyGroupsDetailsModel, RecyclerView.ViewHolder> implements KmStickyListener {
    public CommoditiesStickyRecyclerViewAdapter() { super( ModelGroubsDiffUtilCallback); }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Any view type other than the header value gets a content row.
        if (i == ItemType.Header.intValue()) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_header, viewGroup, false);
            return  new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.adapter_indusrty_all_data, viewGroup, false);
            return  new PostViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == ItemType.Header.intValue()) {
            ((HeaderViewHolder)viewHolder).bind(getItem(position));
        } else {
            ((PostViewHolder)viewHolder).bind(getItem(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type is used directly as the view type, so it must hold one of the ItemType
        // int values that onCreateViewHolder compares against.
        return getItem(position).type;
    }



    @Override
    public Integer getHeaderPositionForItem(Integer itemPosition) {
        Integer headerPosition = itemPosition;
        for (Integer i = itemPosition; i >= 0; i--) {
            if (this.isHeader(i)) {
                headerPosition = i;
                break;
            }
        }
        return headerPosition;
    }

    @Override
    public Integer getHeaderLayout(Integer headerPosition) {
        return R.layout.item_header;
    }

    @Override
    public Boolean isHeader(Integer position) {
        return (getItem(position)).type.equals(ItemType.Header);
    }

    @Override
    public void bindHeaderData(View header, Integer headerPosition) {

    }


    class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            title =itemView.findViewById(R.id.title_header);

        }

        void bind(IndusrtyGroupsDetailsModel group) {

            title.setText(group.title);
        }
    }
    class PostViewHolder extends RecyclerView.ViewHolder{
        RecyclerView recycelerDetails;
        public PostViewHolder(View itemView) {
            super(itemView);
             recycelerDetails = itemView.findViewById(R.id.recycelerDetails);

        }

        void bind(IndusrtyGroupsDetailsModel group) {
            // Every bind creates a new layout manager and adapter, so the nested list is rebuilt
            // for each row that is bound. The context comes from the static
            // MainActivity.mainActivity rather than the item view.
            recycelerDetails.setLayoutManager(new LinearLayoutManager(MainActivity.mainActivity));
            recycelerDetails.setAdapter(new CommoditiesDetailsRecyclerViewAdapter(MainActivity.mainActivity, group.getSecurities()));
            recycelerDetails.hasNestedScrollingParent();
            recycelerDetails.setHasFixedSize(true);
            // With nested scrolling off, the inner list does not scroll on its own and the outer
            // list handles scrolling. setHasFixedSize tells RecyclerView that content changes
            // don't alter the inner list's size.
            recycelerDetails.setNestedScrollingEnabled(false);

        }

    }
    public static final DiffUtil.ItemCallback<IndusrtyGroupsDetailsModel> ModelGroubsDiffUtilCallback = new DiffUtil.ItemCallback<IndusrtyGroupsDetailsModel>() {
        /**Called by the DiffUtil to decide whether two object represent the same model.
         */

        @Override
        public boolean areItemsTheSame(@NonNull IndusrtyGroupsDetailsModel oldItem, @NonNull IndusrtyGroupsDetailsModel newItem) {
            // The title is the identity: two groups with equal titles count as the same item and
            // are diffed as an update. A null old title throws here.
            return oldItem.title.equals(newItem.title);
        }

        /**
         * Called by the DiffUtil to decide whether two object contain the same data or not
         */
        @Override
        public boolean areContentsTheSame(@NonNull IndusrtyGroupsDetailsModel oldItem, @NonNull IndusrtyGroupsDetailsModel newItem) {
            // Contents are compared with the model's own equals. Items that differ are rebound,
            // and their nested list is rebuilt.
            return oldItem.equals(newItem);
        }
    };




}
