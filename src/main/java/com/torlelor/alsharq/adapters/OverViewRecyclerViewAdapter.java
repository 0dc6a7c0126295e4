/*
 * Displays a flat list of IndusrtyGroupsHeadersModel items as either title headers or group rows,
 * and each group row holds two nested RecyclerViews built from that item's securities list. The
 * model's type field, returned by getItemViewType, decides which view holder is created and how it
 * is bound. As a KmStickyListener it also serves the sticky header library:
 * getHeaderPositionForItem walks back through isHeader to find a header index, and getHeaderLayout
 * and bindHeaderData build the pinned view. Rows arrive through ListAdapter, so DiffUtil compares
 * old and new lists with ModelDiffUtilCallback.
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
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;
import com.torlelor.alsharq.models.SortDrawbleModel;
import com.kodmap.library.kmrecyclerviewstickyheader.KmStickyListener;

import java.util.ArrayList;
import java.util.List;

public class OverViewRecyclerViewAdapter extends ListAdapter<IndusrtyGroupsHeadersModel, RecyclerView.ViewHolder> implements KmStickyListener {

    /**
     * Two items count as the same row when their titles are equal, so distinct groups that share a
     * title are matched as one; their contents are then compared through the model's equals.
     */
    public static final DiffUtil.ItemCallback<IndusrtyGroupsHeadersModel> ModelDiffUtilCallback =
            new DiffUtil.ItemCallback<IndusrtyGroupsHeadersModel>() {
                @Override
                public boolean areItemsTheSame(IndusrtyGroupsHeadersModel oldItem, IndusrtyGroupsHeadersModel newItem) {
                    return oldItem.title.equals(newItem.title);
                }
                @Override
                public boolean areContentsTheSame(IndusrtyGroupsHeadersModel oldItem, IndusrtyGroupsHeadersModel newItem) {
                    return oldItem.equals(newItem);
                }
            };

    /**
     * Both fields are overwritten on every group-row bind, so between binds they hold the values
     * from whichever row was bound last.
     */
    List<SortDrawbleModel> sortDrawbleModels;
    List<IndustryGroupAllDataModel.Security> securitiesSortAss = new ArrayList<>();
    public OverViewRecyclerViewAdapter() {
        super(ModelDiffUtilCallback);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the model's type as returned by getItemViewType; any value other than the
        // header value inflates the child layout into a PostViewHolder.
        if (viewType == ItemType.Header.intValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.overview_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.overview_child, parent, false);
            return new PostViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ItemType.Header.intValue()) {
            ((HeaderViewHolder) holder).bind(getItem(position));
        } else {

            PostViewHolder postViewHolder = (PostViewHolder) holder;
            postViewHolder.bind(getItem(position));
            // Each bind rebuilds this list with a single entry whose five sort columns all start
            // on the normal_arrow drawable.
            sortDrawbleModels=new ArrayList<>();
            SortDrawbleModel sortDrawbleModel=new SortDrawbleModel();
            sortDrawbleModel.setValue(R.drawable.normal_arrow);
            sortDrawbleModel.setWeek(R.drawable.normal_arrow);
            sortDrawbleModel.setDay(R.drawable.normal_arrow);
            sortDrawbleModel.setNetChange(R.drawable.normal_arrow);
            sortDrawbleModel.setChangePercent(R.drawable.normal_arrow);
            sortDrawbleModels.add(sortDrawbleModel);
            // The same securities list reference is handed to both nested adapters below.
            securitiesSortAss=getItem(position).getSecuritiesS();

            // Fresh layout managers and adapters are created on every bind, so a recycled holder
            // never keeps the nested lists of the row it showed before; the context is the static
            // MainActivity.mainActivity, not the parent view's context.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MainActivity.mainActivity);
            postViewHolder.recyclerViewfullData.setLayoutManager(linearLayoutManager);
            postViewHolder.overViewDetailsRecyclerViewAdapter = new OverViewDetailsRecyclerViewAdapter(MainActivity.mainActivity,securitiesSortAss,getItem(position).getDetailsType());
            postViewHolder.recyclerViewfullData.setAdapter(postViewHolder.overViewDetailsRecyclerViewAdapter);

            // The header adapter receives an empty string as its third argument, where the details
            // adapter receives the item's details type.
            postViewHolder.overViewHeaderRecyclerViewAdapter = new OverViewHeaderRecyclerViewAdapter(MainActivity.mainActivity,securitiesSortAss,"");
            postViewHolder.industryGroupsRecyclerView.setAdapter(postViewHolder.overViewHeaderRecyclerViewAdapter);
            postViewHolder.industryGroupsRecyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.mainActivity));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type;
    }

    @Override
    public Integer getHeaderPositionForItem(Integer itemPosition) {
        // Starting at 0 means position 0 is returned when no header is found down to index 0.
        // Example: with headers at 0 and 4, item 6 checks 6, 5, then 4 and returns 4.
        Integer headerPosition = 0;
        Integer currentPosition = itemPosition;
        // walk back to the nearest header at or above this item
        while (currentPosition >= 0) {
            if (this.isHeader(currentPosition)) {
                headerPosition = currentPosition;
                break;
            }
            currentPosition -= 1;
        }
        return headerPosition;
    }

    @Override
    public Integer getHeaderLayout(Integer i) {
        return R.layout.overview_header;
    }

    @Override
    public void bindHeaderData(View view, Integer i) {
        // The pinned view is given the title of the header at index i and is then set INVISIBLE,
        // so it keeps its space without drawing the text.
        TextView header = view.findViewById(R.id.title_header);
        header.setText(getItem(i).title);
        header.setVisibility(View.INVISIBLE);
    }

    @Override
    public Boolean isHeader(Integer i) {
        return getItem(i).type.equals(ItemType.Header);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_header);

        }

        public void bind(IndusrtyGroupsHeadersModel model) {
            title.setText(model.title);
        }
    }

    /**
     * Holds a group row's two nested lists and the adapters that onBindViewHolder most recently
     * attached to them.
     */
    class PostViewHolder extends RecyclerView.ViewHolder {
        RecyclerView industryGroupsRecyclerView,recyclerViewfullData;
        OverViewHeaderRecyclerViewAdapter overViewHeaderRecyclerViewAdapter;
        OverViewDetailsRecyclerViewAdapter overViewDetailsRecyclerViewAdapter;
        public PostViewHolder(View itemView) {
            super(itemView);
            industryGroupsRecyclerView=itemView.findViewById(R.id.industryGroupsRecyclerView);
            industryGroupsRecyclerView.setLayoutFrozen(true);
            recyclerViewfullData=itemView.findViewById(R.id.recyclerViewfullData);
        }

        public void bind(IndusrtyGroupsHeadersModel model) {
        }
    }
}
