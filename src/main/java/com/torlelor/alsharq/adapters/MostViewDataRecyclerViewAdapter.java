/*
 * Shows one row of five sort controls (value, change percent, net change, day, week), each drawn
 * with an arrow icon read from the SortDrawbleModel at that position. Tapping a control moves that
 * column's icon one step through the cycle normal, up, down, normal and stores the new icon in the
 * model. It then reports the column constant and the new icon id to the SortStocksData callback.
 * The drawable resource id itself is the sort state. The click handlers never touch the
 * ImageViews, so a new arrow shows only when the row is bound again.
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
import com.torlelor.alsharq.interfaces.SortStocksData;
import com.torlelor.alsharq.models.SortDrawbleModel;

import java.util.List;

public class MostViewDataRecyclerViewAdapter extends RecyclerView.Adapter<MostViewDataRecyclerViewAdapter.ViewHolder> {
    /**
     * Holds the per-column sort state as drawable ids; since getItemCount is fixed at one, only
     * element 0 is ever read or changed.
     */
    List<SortDrawbleModel> sortDrawbleModels;
    /**
     * Receives a column constant and that column's new icon id after every tap.
     */
    SortStocksData sortStocksData;
    /**
     * The list is stored by reference, so the handlers' changes to its models are seen by whoever
     * else holds the same list.
     */
    public MostViewDataRecyclerViewAdapter( SortStocksData sortStocksData,List<SortDrawbleModel> sortDrawbleModels){
        this.sortStocksData = sortStocksData;
        this.sortDrawbleModels = sortDrawbleModels;}

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mostview_sort,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Each ImageView shows the drawable id stored for its column, so whatever a handler wrote
        // appears here on the next bind.
        holder.valueImge.setImageResource(sortDrawbleModels.get(position).getValue());
        holder.perantageImg.setImageResource(sortDrawbleModels.get(position).getChangePercent());
        holder.netChangeImg.setImageResource(sortDrawbleModels.get(position).getNetChange());
        holder.dayImg.setImageResource(sortDrawbleModels.get(position).getDay());
        holder.weekImg.setImageResource(sortDrawbleModels.get(position).getWeek());
        // The listeners capture the final position and read the model again on each tap, so they
        // act on the state current at click time rather than at bind time.
        holder.valueSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three-step cycle: if the stored id is up_black_arrow it becomes down_black_arrow
                // and sortId gets (SortByValue, down_black_arrow); an id matching none of the
                // three arrows is left as is and still reported.
                if (sortDrawbleModels.get(position).getValue()==R.drawable.normal_arrow){
                    sortDrawbleModels.get(position).setValue(R.drawable.up_black_arrow);
                }else if (sortDrawbleModels.get(position).getValue()==R.drawable.up_black_arrow){
                    sortDrawbleModels.get(position).setValue(R.drawable.down_black_arrow);
                }else if (sortDrawbleModels.get(position).getValue()==R.drawable.down_black_arrow){
                    sortDrawbleModels.get(position).setValue(R.drawable.normal_arrow);

                }
                // Called after the update, so the callback sees the new state, not the one shown
                // before the tap.
                sortStocksData.sortId(AppConstant.SortByValue, sortDrawbleModels.get(position).getValue());

            }
        });


        // Same cycle for the change-percent column, reported under SortByChange.
        holder.changePercentSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortDrawbleModels.get(position).getChangePercent()==R.drawable.normal_arrow){
                    sortDrawbleModels.get(position).setChangePercent(R.drawable.up_black_arrow);
                }else if (sortDrawbleModels.get(position).getChangePercent()==R.drawable.up_black_arrow){
                    sortDrawbleModels.get(position).setChangePercent(R.drawable.down_black_arrow);
                }else if (sortDrawbleModels.get(position).getChangePercent()==R.drawable.down_black_arrow){
                    sortDrawbleModels.get(position).setChangePercent(R.drawable.normal_arrow);

                }

                sortStocksData.sortId(AppConstant.SortByChange, sortDrawbleModels.get(position).getChangePercent());

            }
        });
        // Same cycle for the net-change column, reported under SortByNetChange.
        holder.netChangeSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortDrawbleModels.get(position).getNetChange()==R.drawable.normal_arrow){
                    sortDrawbleModels.get(position).setNetChange(R.drawable.up_black_arrow);
                }else if (sortDrawbleModels.get(position).getNetChange()==R.drawable.up_black_arrow){
                    sortDrawbleModels.get(position).setNetChange(R.drawable.down_black_arrow);
                }else if (sortDrawbleModels.get(position).getNetChange()==R.drawable.down_black_arrow){
                    sortDrawbleModels.get(position).setNetChange(R.drawable.normal_arrow);

                }
                sortStocksData.sortId(AppConstant.SortByNetChange, sortDrawbleModels.get(position).getNetChange());

            }
        });
        // Same cycle for the day column, reported under SortByDay.
        holder.daySort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortDrawbleModels.get(position).getDay()==R.drawable.normal_arrow){
                    sortDrawbleModels.get(position).setDay(R.drawable.up_black_arrow);
                }else if (sortDrawbleModels.get(position).getDay()==R.drawable.up_black_arrow){
                    sortDrawbleModels.get(position).setDay(R.drawable.down_black_arrow);
                }else if (sortDrawbleModels.get(position).getDay()==R.drawable.down_black_arrow){
                    sortDrawbleModels.get(position).setDay(R.drawable.normal_arrow);

                }
                sortStocksData.sortId(AppConstant.SortByDay, sortDrawbleModels.get(position).getDay());

            }
        });
        // Same cycle for the week column, reported under SortByWeek.
        holder.weekSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortDrawbleModels.get(position).getWeek()==R.drawable.normal_arrow){
                    sortDrawbleModels.get(position).setWeek(R.drawable.up_black_arrow);
                }else if (sortDrawbleModels.get(position).getWeek()==R.drawable.up_black_arrow){
                    sortDrawbleModels.get(position).setWeek(R.drawable.down_black_arrow);
                }else if (sortDrawbleModels.get(position).getWeek()==R.drawable.down_black_arrow){
                    sortDrawbleModels.get(position).setWeek(R.drawable.normal_arrow);

                }
                sortStocksData.sortId(AppConstant.SortByWeek, sortDrawbleModels.get(position).getWeek());

            }
        });

    }

    @Override
    public int getItemCount() {
        // Always one row whatever the list size; an empty list makes get(0) in onBindViewHolder
        // throw IndexOutOfBoundsException.
        return 1;
    }

    /**
     * Pairs each column's arrow ImageView with the LinearLayout that takes its taps.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView valueImge,perantageImg,netChangeImg,dayImg,weekImg;
       LinearLayout valueSort,changePercentSort,netChangeSort,daySort,weekSort;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // All ten ids must exist in adapter_mostview_sort, or findViewById returns null and
            // binding fails with a NullPointerException.
            perantageImg = itemView.findViewById(R.id.perantageImg);
            valueImge = itemView.findViewById(R.id.valueImge);
            netChangeImg = itemView.findViewById(R.id.netChangeImg);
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
