/*
 * Shows a flat list of StocksStickyModel entries as header rows or group rows, chosen by each
 * entry's type, and pins a header above the current group through KmStickyListener. As a
 * ListAdapter it receives its list through submission and diffs changes with
 * ModelGroubsDiffUtilCallback. Each group row hosts a nested RecyclerView driven by a new Sectors
 * adapter built from that model's ApiDataStocks list.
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

public class SectorsGroupsStickyRecyclerViewAdapter extends ListAdapter<StocksStickyModel, RecyclerView.ViewHolder> implements KmStickyListener {

    /**
     * Entries with equal titles count as the same item, so DiffUtil updates or moves them instead
     * of removing and re-adding them; contents are compared with the model's equals. A null title
     * on the old entry throws.
     */
    public final static DiffUtil.ItemCallback<StocksStickyModel> ModelGroubsDiffUtilCallback = new DiffUtil.ItemCallback<StocksStickyModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull StocksStickyModel oldStocksStickyModel, @NonNull StocksStickyModel newStocksStickyModel) {
            return oldStocksStickyModel.title.equals(newStocksStickyModel.title);
        }

        @Override
        public boolean areContentsTheSame(@NonNull StocksStickyModel oldStocksStickyModel, @NonNull StocksStickyModel newStocksStickyModel) {
            return oldStocksStickyModel.equals(newStocksStickyModel);
        }
    };


    public SectorsGroupsStickyRecyclerViewAdapter() {
        super(ModelGroubsDiffUtilCallback);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Header type
        if (viewType == ItemType.Header.intValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stocks_item_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            // Item type
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_indusrty_all_data, parent, false);
            return new PostViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == ItemType.Header.intValue()) {
            ((HeaderViewHolder) holder).bind(getItem(position));
        } else {
            ((PostViewHolder) holder).bind(getItem(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This int drives both onCreateViewHolder and onBindViewHolder, so the holder class cast
        // at bind time matches the one created for that position.
        return getItem(position).type;
    }


    @Override
    public Integer getHeaderPositionForItem(Integer itemPosition) {
        // Walks backward from itemPosition to zero and returns the first position isHeader
        // accepts; if none does, the item's own position is returned. Example: with headers at 0
        // and 4, item 6 checks 6, 5 and then 4, and returns 4.
        Integer headerPosition = itemPosition;
        Integer i = itemPosition;
        while (i >= 0) {

            if (this.isHeader(i)) {
                headerPosition = i;
                break;
            }
            i -= 1;
        }
        return headerPosition;
    }

    @Override
    public Integer getHeaderLayout(Integer headerPosition) {
        // The pinned header reuses the header row layout.
        return R.layout.stocks_item_header;
    }

    @Override
    public void bindHeaderData(View header, Integer headerPosition) {
        TextView title = header.findViewById(R.id.title_header);
    }

    @Override
    public Boolean isHeader(Integer itemPosition) {
        // Each call reads the model at that position, so the backward scan does one lookup per
        // step.
        return getItem(itemPosition).type.equals(ItemType.Header);
    }

    class PostViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recycelerDetails;

        public PostViewHolder(View itemView) {
            super(itemView);
            recycelerDetails = itemView.findViewById(R.id.recycelerDetails);
        }

        public void bind(StocksStickyModel model) {

            // A new layout manager and Sectors adapter are created on every bind, both with the
            // static MainActivity.mainActivity as context, so the inner list always reflects the
            // model just bound.
            recycelerDetails.setLayoutManager(new LinearLayoutManager(MainActivity.mainActivity));
            Sectors sectors = new Sectors(MainActivity.mainActivity, model.getApiDataStocks());
            recycelerDetails.setAdapter(sectors);
            recycelerDetails.hasNestedScrollingParent();
            recycelerDetails.setHasFixedSize(true);
            // With nested scrolling disabled, the outer list does the scrolling for the inner
            // rows; setHasFixedSize above tells the inner list that adapter changes do not alter
            // its size.
            recycelerDetails.setNestedScrollingEnabled(false);


        }

    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_header);
        }

        public void bind(StocksStickyModel model) {
        }
    }

}
