/*
 * Shows one header row of four sort columns, each an arrow image inside a clickable layout: value,
 * change percent, net change, and a fourth handled through the day accessors. The arrows come from
 * the first SortDrawbleModel in the supplied list, whose drawable ids also serve as each column's
 * sort state. Clicking a column advances its drawable through normal, up and down, then sends the
 * matching AppConstant sort key and the new drawable id to the SortIndusrtyData callback. Because
 * the list is held by reference, the caller sees the updated ids.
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

public class SortCommoditiesRecyclerViewAdapter extends RecyclerView.Adapter<SortCommoditiesRecyclerViewAdapter.ViewHolder> {

    /**
     * May be null. Every listener checks it first and returns, so clicks do nothing until a
     * callback is supplied.
     */
    SortIndusrtyData sortIndusrtyData;
    /**
     * Only element 0 is read because the row count is fixed at one; an empty list makes get(0)
     * throw during bind.
     */
    List<SortDrawbleModel> sortDrawbleModels;

    /**
     * The callback comes first and the list second, the reverse of the currency adapter's
     * constructor.
     */
    public SortCommoditiesRecyclerViewAdapter(SortIndusrtyData sortIndusrtyData, List<SortDrawbleModel> sortDrawbleModels) {
        this.sortIndusrtyData = sortIndusrtyData;
        this.sortDrawbleModels = sortDrawbleModels;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = inflater.inflate(R.layout.sort_commodities_recycler_view_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // All four arrows are set on every bind, so a rebind shows state changed by earlier
        // clicks. Each int must be a valid drawable id.
        holder.valueImge.setImageResource(sortDrawbleModels.get(position).getValue());
        holder.perantageImg.setImageResource(sortDrawbleModels.get(position).getChangePercent());
        holder.netChangeImg.setImageResource(sortDrawbleModels.get(position).getNetChange());
        holder.dayImg.setImageResource(sortDrawbleModels.get(position).getDay());

        // Each click cycles the arrow normal -> up -> down -> normal and reports the column and new state
        holder.valueSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // The check comes before any model change, so a click with no callback neither
               // advances the arrow nor reports anything.
               if(sortIndusrtyData==null){

                   return;
               }
                // Worked case: if the value is down_black_arrow, the third branch sets
                // normal_arrow and SortByValue is reported with normal_arrow. A value matching
                // none of the three arrows is reported unchanged.
                if (sortDrawbleModels.get(position).getValue() == R.drawable.normal_arrow) {
                    sortDrawbleModels.get(position).setValue(R.drawable.up_black_arrow);

                } else if (sortDrawbleModels.get(position).getValue() == R.drawable.up_black_arrow) {
                    sortDrawbleModels.get(position).setValue(R.drawable.down_black_arrow);

                } else if (sortDrawbleModels.get(position).getValue() == R.drawable.down_black_arrow) {
                    sortDrawbleModels.get(position).setValue(R.drawable.normal_arrow);
                }

                // The model is updated in place without a notify call, so the visible arrow stays
                // the same until the row is bound again.
                sortIndusrtyData.sortId(AppConstant.SortByValue, sortDrawbleModels.get(position).getValue());

            }
        });

        holder.changePercentSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sortIndusrtyData==null) {
                    return;
                }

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

                if (sortIndusrtyData==null) {
                    return;
                }

                if (sortDrawbleModels.get(position).getNetChange() == R.drawable.normal_arrow) {
                    sortDrawbleModels.get(position).setNetChange(R.drawable.up_black_arrow);

                } else if (sortDrawbleModels.get(position).getNetChange() == R.drawable.up_black_arrow) {
                    sortDrawbleModels.get(position).setNetChange(R.drawable.down_black_arrow);

                } else if (sortDrawbleModels.get(position).getNetChange() == R.drawable.down_black_arrow) {
                    sortDrawbleModels.get(position).setNetChange(R.drawable.normal_arrow);
                }

                // The net-change column reports under SortByNetChange.
                sortIndusrtyData.sortId(AppConstant.SortByNetChange, sortDrawbleModels.get(position).getNetChange());

            }
        });
        // The fourth column reads and writes the day field of the model and reports SortByDay,
        // though its views use the month and monthimage ids.
        holder.daySort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (sortIndusrtyData==null) {
                    return;
                }

                if (sortDrawbleModels.get(position).getDay() == R.drawable.normal_arrow) {
                    sortDrawbleModels.get(position).setDay(R.drawable.up_black_arrow);

                } else if (sortDrawbleModels.get(position).getDay() == R.drawable.up_black_arrow) {
                    sortDrawbleModels.get(position).setDay(R.drawable.down_black_arrow);

                } else if (sortDrawbleModels.get(position).getDay() == R.drawable.down_black_arrow) {
                    sortDrawbleModels.get(position).setDay(R.drawable.normal_arrow);
                }

                // No other column's arrow is reset here, so each column keeps its own state
                // between clicks.
                sortIndusrtyData.sortId(AppConstant.SortByDay, sortDrawbleModels.get(position).getDay());

            }
        });

    }

    // A single sort header row
    @Override
    public int getItemCount() {

        // Because the count is 1, position is always 0, both in the bind and in every listener
        // that captures it.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView perantageImg, valueImge, netChangeImg, dayImg;
        LinearLayout valueSort, changePercentSort, netChangeSort, daySort;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            perantageImg = itemView.findViewById(R.id.perantageImg);
            valueImge = itemView.findViewById(R.id.valueImge);
            netChangeImg = itemView.findViewById(R.id.netChangeImg);
            // The day image is found by the id monthimage and its container by month. Renaming
            // either id in the layout must be matched in these lookups.
            dayImg = itemView.findViewById(R.id.monthimage);

            valueSort = itemView.findViewById(R.id.valueSort);
            changePercentSort = itemView.findViewById(R.id.changePercentSort);
            netChangeSort = itemView.findViewById(R.id.netChangeSort);
            daySort = itemView.findViewById(R.id.month);

        }
    }
}
