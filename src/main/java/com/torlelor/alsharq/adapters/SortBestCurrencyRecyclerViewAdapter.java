/*
 * Shows one header row of three sort controls, each an arrow image inside a clickable layout, and
 * takes the arrows' drawables from the first SortDrawbleModel in the supplied list.
 * onCreateViewHolder inflates the row and ViewHolder finds its views. onBindViewHolder sets each
 * arrow from the model and attaches one click listener per column. A click advances that column's
 * drawable in the shared model, then passes an AppConstant sort key and the new drawable id to the
 * SortIndusrtyData callback. Because the list is kept by reference, the caller sees the changed
 * drawable ids.
 */
package com.torlelor.alsharq.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.helpers.AppConstant;
import com.torlelor.alsharq.interfaces.SortIndusrtyData;
import com.torlelor.alsharq.models.SortDrawbleModel;

import java.util.List;

public class SortBestCurrencyRecyclerViewAdapter extends RecyclerView.Adapter<SortBestCurrencyRecyclerViewAdapter.ViewHolder> {

    /**
     * Every click is passed here as a sort key plus an arrow drawable id; the listeners call it
     * without a null check, so it must be non-null before any click.
     */
    SortIndusrtyData sortIndusrtyData;
    /**
     * Holds the per-column arrow drawable ids. The row count is fixed at one, so only element 0 is
     * read, and an empty list makes get(0) throw during bind.
     */
    List<SortDrawbleModel> sortDrawbleModels;


    /**
     * Both arguments are stored as given, with no copy of the list, so changes either side makes
     * to the models are shared.
     */
    public SortBestCurrencyRecyclerViewAdapter(List<SortDrawbleModel> sortDrawbleModels, SortIndusrtyData sortIndusrtyData) {

        this.sortDrawbleModels = sortDrawbleModels;
        this.sortIndusrtyData = sortIndusrtyData;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = inflater.inflate(R.layout.adapter_bestcurr_sort, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The model's ints are used directly as image resources, so each must be a valid drawable
        // id.
        holder.valueImge.setImageResource(sortDrawbleModels.get(position).getValue());

        holder.perantageImg.setImageResource(sortDrawbleModels.get(position).getChangePercent());

        holder.netChangeImg.setImageResource(sortDrawbleModels.get(position).getNetChange());


        // Each click cycles the arrow normal -> up -> down -> normal and reports the column and new state
        holder.valueSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The drawable id itself is the sort state. A value matching none of the three
                // arrows falls through every branch and is reported unchanged.
                if (sortDrawbleModels.get(position).getValue() == R.drawable.normal_arrow) {
                    sortDrawbleModels.get(position).setValue(R.drawable.up_black_arrow);

                } else if (sortDrawbleModels.get(position).getValue() == R.drawable.up_black_arrow) {
                    sortDrawbleModels.get(position).setValue(R.drawable.down_black_arrow);

                } else if (sortDrawbleModels.get(position).getValue() == R.drawable.down_black_arrow) {
                    sortDrawbleModels.get(position).setValue(R.drawable.normal_arrow);
                }

                // The model is changed in place without a notify call, so the ImageView keeps the
                // old arrow until the row is bound again. For example, a first click on a normal
                // value column reports SortByValue with up_black_arrow.
                sortIndusrtyData.sortId(AppConstant.SortByValue, sortDrawbleModels.get(position).getValue());
            }
        });

        holder.changePercentSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sortDrawbleModels.get(position).getChangePercent() == R.drawable.normal_arrow) {
                    sortDrawbleModels.get(position).setChangePercent(R.drawable.up_black_arrow);

                } else if (sortDrawbleModels.get(position).getChangePercent() == R.drawable.up_black_arrow) {
                    sortDrawbleModels.get(position).setChangePercent(R.drawable.down_black_arrow);

                } else if (sortDrawbleModels.get(position).getChangePercent() == R.drawable.down_black_arrow) {
                    sortDrawbleModels.get(position).setChangePercent(R.drawable.normal_arrow);
                }

                // The change-percent column follows the same cycle and reports under SortByChange.
                sortIndusrtyData.sortId(AppConstant.SortByChange, sortDrawbleModels.get(position).getChangePercent());

            }
        });

        holder.netChangeSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sortDrawbleModels.get(position).getNetChange() == R.drawable.normal_arrow) {
                    sortDrawbleModels.get(position).setNetChange(R.drawable.up_black_arrow);

                } else if (sortDrawbleModels.get(position).getNetChange() == R.drawable.up_black_arrow) {
                    sortDrawbleModels.get(position).setNetChange(R.drawable.down_black_arrow);

                } else if (sortDrawbleModels.get(position).getNetChange() == R.drawable.down_black_arrow) {
                    sortDrawbleModels.get(position).setNetChange(R.drawable.normal_arrow);
                }

                // The net-change column reports under SortByNetChange. The adapter resets no other
                // column, so each column keeps its own arrow state.
                sortIndusrtyData.sortId(AppConstant.SortByNetChange, sortDrawbleModels.get(position).getNetChange());

            }
        });


    }


    // A single sort header row
    @Override
    public int getItemCount() {

        // Because the count is 1, position is always 0, both in onBindViewHolder and in the
        // listeners that capture it.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These image views show the current arrow drawable for each column.
         */
        ImageView perantageImg, valueImge, netChangeImg;
        /**
         * Clicks are taken on these containers rather than on the images inside them.
         */
        LinearLayout valueSort, changePercentSort, netChangeSort;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            perantageImg = itemView.findViewById(R.id.perantageImg);
            valueImge = itemView.findViewById(R.id.valueImge);
            netChangeImg = itemView.findViewById(R.id.netChangeImg);

            valueSort = itemView.findViewById(R.id.valueSort);
            changePercentSort = itemView.findViewById(R.id.changePercentSort);
            netChangeSort = itemView.findViewById(R.id.netChangeSort);
        }
    }
}
