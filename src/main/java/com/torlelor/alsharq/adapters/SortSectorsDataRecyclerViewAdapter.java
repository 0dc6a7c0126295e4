/*
 * Draws the single sort header above a sector data list, with five column arrows whose states are
 * drawable resource ids in a SortDrawbleModel list. A tap on a column's LinearLayout moves that
 * column's drawable one step in the model. The adapter then calls SortStocksData.sortId with only
 * the AppConstant column key and the new drawable id, so no row context is passed. Every handler
 * calls the listener directly, so it must be non-null. The shown arrow updates only when this
 * holder is bound again.
 */
package com.torlelor.alsharq.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.helpers.AppConstant;
import com.torlelor.alsharq.interfaces.SortStocksData;
import com.torlelor.alsharq.models.SortDrawbleModel;

import java.util.List;

public class SortSectorsDataRecyclerViewAdapter extends RecyclerView.Adapter<SortSectorsDataRecyclerViewAdapter.ViewHolder> {

    /**
     * Called on every column tap, so it must be non-null when the user can click.
     */
    SortStocksData sortStocksData;
    /**
     * Kept by reference, and clicks mutate element 0 in place, so the sort state outlives this
     * adapter if the caller keeps the list.
     */
    List<SortDrawbleModel> sortDrawbleModels;

    public SortSectorsDataRecyclerViewAdapter(SortStocksData sortStocksData, List<SortDrawbleModel> sortDrawbleModels) {
        this.sortStocksData = sortStocksData;
        this.sortDrawbleModels = sortDrawbleModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView places the view in its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sector_, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The model's int fields go straight to setImageResource, so each must be a valid drawable
        // id.
        holder.valueImge.setImageResource(sortDrawbleModels.get(position).getValue());
        holder.perantageImg.setImageResource(sortDrawbleModels.get(position).getChangePercent());
        holder.netChangeImg.setImageResource(sortDrawbleModels.get(position).getNetChange());
        holder.dayImg.setImageResource(sortDrawbleModels.get(position).getDay());
        holder.weekImg.setImageResource(sortDrawbleModels.get(position).getWeek());

        // The position captured here is always 0, because getItemCount returns 1.
        holder.valueSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cycle: normal_arrow to up_black_arrow to down_black_arrow to normal_arrow. An id
                // outside these three falls through every branch unchanged and is still reported.
                if (sortDrawbleModels.get(position).getValue() == R.drawable.normal_arrow) {
                    sortDrawbleModels.get(position).setValue(R.drawable.up_black_arrow);

                } else if (sortDrawbleModels.get(position).getValue() == R.drawable.up_black_arrow) {
                    sortDrawbleModels.get(position).setValue(R.drawable.down_black_arrow);

                } else if (sortDrawbleModels.get(position).getValue() == R.drawable.down_black_arrow) {
                    sortDrawbleModels.get(position).setValue(R.drawable.normal_arrow);

                }
                // The new state is read back from the model after the change, so a tap from
                // down_black_arrow reports normal_arrow.
                sortStocksData.sortId(AppConstant.SortByValue, sortDrawbleModels.get(position).getValue());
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
                sortStocksData.sortId(AppConstant.SortByChange, sortDrawbleModels.get(position).getChangePercent());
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
                sortStocksData.sortId(AppConstant.SortByNetChange, sortDrawbleModels.get(position).getNetChange());
            }
        });

        holder.daySort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sortDrawbleModels.get(position).getDay() == R.drawable.normal_arrow) {
                    sortDrawbleModels.get(position).setDay(R.drawable.up_black_arrow);

                } else if (sortDrawbleModels.get(position).getDay() == R.drawable.up_black_arrow) {
                    sortDrawbleModels.get(position).setDay(R.drawable.down_black_arrow);

                } else if (sortDrawbleModels.get(position).getDay() == R.drawable.down_black_arrow) {
                    sortDrawbleModels.get(position).setDay(R.drawable.normal_arrow);

                }
                sortStocksData.sortId(AppConstant.SortByDay, sortDrawbleModels.get(position).getDay());
            }
        });

        // The week column follows the same cycle as the other four columns; only the AppConstant
        // key and the model field differ.
        holder.weekSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sortDrawbleModels.get(position).getWeek() == R.drawable.normal_arrow) {
                    sortDrawbleModels.get(position).setWeek(R.drawable.up_black_arrow);

                } else if (sortDrawbleModels.get(position).getWeek() == R.drawable.up_black_arrow) {
                    sortDrawbleModels.get(position).setWeek(R.drawable.down_black_arrow);

                } else if (sortDrawbleModels.get(position).getWeek() == R.drawable.down_black_arrow) {
                    sortDrawbleModels.get(position).setWeek(R.drawable.normal_arrow);

                }
                sortStocksData.sortId(AppConstant.SortByWeek, sortDrawbleModels.get(position).getWeek());

            }
        });


    }

    @Override
    public int getItemCount() {
        // One header row only; an empty list makes get(0) in onBindViewHolder throw
        // IndexOutOfBoundsException.
        return 1;
    }

    /**
     * Holds the header's five arrow images and their five click areas, found once per inflated
     * view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView perantageImg, valueImge, netChangeImg, dayImg, weekImg;
        LinearLayout valueSort, changePercentSort, netChangeSort, daySort, weekSort;


        public ViewHolder(View itemView) {
            super(itemView);

            perantageImg = itemView.findViewById(R.id.perantageImg);
            valueImge = itemView.findViewById(R.id.valueImge);
            netChangeImg = itemView.findViewById(R.id.netChangeImg);
            // These ids must exist in the inflated layout, or findViewById returns null and
            // binding fails with NullPointerException.
            dayImg = itemView.findViewById(R.id.dayImg);
            weekImg = itemView.findViewById(R.id.weekImg);

            valueSort = itemView.findViewById(R.id.valueSort);
            changePercentSort = itemView.findViewById(R.id.changePercentSort);
            netChangeSort = itemView.findViewById(R.id.netChangeSort);
            daySort = itemView.findViewById(R.id.daySort);
            weekSort = itemView.findViewById(R.id.weekSort);

        }
    }

}
