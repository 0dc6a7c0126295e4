/*
 * Shows a single header row of five sort arrows (value, change percent, net change, day, week) and
 * turns taps into sort requests. Each arrow's state is the drawable resource id stored in a
 * SortDrawbleModel, so the model holds both what is shown and the sort state. A tap on a column's
 * container moves that column's id one step in the model, then passes the column constant from
 * AppConstant and the new id to the SortStocksData callback. The caller owns the model list and
 * whatever sorting follows, and the adapter reads only its first element.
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

public class SortStocksDataRecyclerViewAdapter extends RecyclerView.Adapter<SortStocksDataRecyclerViewAdapter.ViewHolder> {
    /**
     * Receives every tap as sortId(column constant, new arrow drawable id), and is called only
     * from the click listeners, not during binding.
     */
    SortStocksData sortStocksData;
    /**
     * Shared with the caller, so state changes made here are visible to it; because getItemCount
     * is 1 only index 0 is read, and the list must not be empty when the row is bound.
     */
    List<SortDrawbleModel> sortDrawbleModels;

    public SortStocksDataRecyclerViewAdapter(SortStocksData sortStocksData, List<SortDrawbleModel> sortDrawbleModels) {
        this.sortStocksData = sortStocksData;
        this.sortDrawbleModels = sortDrawbleModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; inflating
        // with true would hand the holder an attached view, which RecyclerView rejects.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.adapter_industry_sort, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each ImageView shows the id currently stored for its column, so the arrow picture
        // changes when the row is bound again after a tap.
        holder.valueImge.setImageResource(sortDrawbleModels.get(position).getValue());
        holder.perantageImg.setImageResource(sortDrawbleModels.get(position).getChangePercent());
        holder.netChangeImg.setImageResource(sortDrawbleModels.get(position).getNetChange());
        holder.dayImg.setImageResource(sortDrawbleModels.get(position).getDay());
        holder.weekImg.setImageResource(sortDrawbleModels.get(position).getWeek());
        // Each column cycles normal -> up -> down -> normal and reports its column index and new state
        holder.valueSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: getValue() is normal_arrow, so it becomes up_black_arrow and
                // sortId(SortByValue, up_black_arrow) follows; a second tap gives down_black_arrow
                // and a third returns to normal_arrow. An id outside these three matches no branch
                // and is reported unchanged.
                if (sortDrawbleModels.get(position).getValue() == R.drawable.normal_arrow) {
                    sortDrawbleModels.get(position).setValue(R.drawable.up_black_arrow);
                } else if (sortDrawbleModels.get(position).getValue() == R.drawable.up_black_arrow) {
                    sortDrawbleModels.get(position).setValue(R.drawable.down_black_arrow);
                } else if (sortDrawbleModels.get(position).getValue() == R.drawable.down_black_arrow) {
                    sortDrawbleModels.get(position).setValue(R.drawable.normal_arrow);
                }
                // The id is read again after the update, so the callback gets the new state; the
                // other four columns keep their own states.
                sortStocksData.sortId(AppConstant.SortByValue,sortDrawbleModels.get(position).getValue());
            }
        });
        holder.changePercentSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same cycle for the change percent column, reported under SortByChange.
                if (sortDrawbleModels.get(position).getChangePercent() == R.drawable.normal_arrow) {
                    sortDrawbleModels.get(position).setChangePercent(R.drawable.up_black_arrow);
                } else if (sortDrawbleModels.get(position).getChangePercent() == R.drawable.up_black_arrow) {
                    sortDrawbleModels.get(position).setChangePercent(R.drawable.down_black_arrow);
                } else if (sortDrawbleModels.get(position).getChangePercent() == R.drawable.down_black_arrow) {
                    sortDrawbleModels.get(position).setChangePercent(R.drawable.normal_arrow);
                }
                sortStocksData.sortId(AppConstant.SortByChange,sortDrawbleModels.get(position).getChangePercent());
            }
        });
        holder.netChangeSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same cycle for the net change column, reported under SortByNetChange.
                if (sortDrawbleModels.get(position).getNetChange() == R.drawable.normal_arrow) {
                    sortDrawbleModels.get(position).setNetChange(R.drawable.up_black_arrow);
                } else if (sortDrawbleModels.get(position).getNetChange() == R.drawable.up_black_arrow) {
                    sortDrawbleModels.get(position).setNetChange(R.drawable.down_black_arrow);
                } else if (sortDrawbleModels.get(position).getNetChange() == R.drawable.down_black_arrow) {
                    sortDrawbleModels.get(position).setNetChange(R.drawable.normal_arrow);
                }
                sortStocksData.sortId(AppConstant.SortByNetChange,sortDrawbleModels.get(position).getNetChange());
            }
        });
        holder.daySort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same cycle for the day column, reported under SortByDay.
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
        holder.weekSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same cycle for the week column, reported under SortByWeek.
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
        // Fixed at one row, the sort bar, however many models the list holds; an empty list makes
        // onBindViewHolder throw IndexOutOfBoundsException.
        return 1;
    }

    /**
     * Looks up the five arrow images and the five tappable LinearLayout containers once per
     * inflated row; the containers, not the images, carry the click listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView perantageImg;
        ImageView valueImge;
        ImageView netChangeImg;
        ImageView dayImg;
        ImageView weekImg;
        LinearLayout valueSort;
        LinearLayout changePercentSort;
        LinearLayout netChangeSort;
        LinearLayout daySort;
        LinearLayout weekSort;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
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
