/*
 * Shows a single row of five sort toggles for a money-market block. Each tap is sent to a
 * SortOverViewInterface together with an outer row position and an OverViewAdapter.ViewHolder
 * given at construction. Each column's arrow is kept as a drawable resource id in a
 * SortDrawbleModel and serves as that column's sort state. A tap moves it from normal to up, to
 * down, and back to normal, stores it in the model, and reports the column key and new id. The
 * models are changed in place in the list the caller supplied.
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
import com.torlelor.alsharq.interfaces.SortOverViewInterface;
import com.torlelor.alsharq.models.SortDrawbleModel;

import java.util.List;

public class SortOverViewMoneyMarketRecyclerViewAdapter extends RecyclerView.Adapter<SortOverViewMoneyMarketRecyclerViewAdapter.ViewHolder> {
    /**
     * Receives each tap. When null, taps do nothing and the models stay unchanged.
     */
    SortOverViewInterface sortOverViewInterface;
    /**
     * Per-column arrow ids. The list reference passed in is kept, and the handlers mutate its
     * models directly.
     */
    List<SortDrawbleModel> sortDrawbleModels;
    /**
     * Sent unchanged with every sortId call, so the receiver can tell which outer row's toggles
     * were tapped. This adapter never reads it.
     */
    OverViewAdapter.ViewHolder rowHolder;
    /**
     * Passed through with rowHolder on every callback. It is independent of the bind position,
     * which is always 0 here.
     */
    int rowPosition;

    public SortOverViewMoneyMarketRecyclerViewAdapter(SortOverViewInterface sortOverViewInterface, List<SortDrawbleModel> sortDrawbleModels,int rowPosition ,OverViewAdapter.ViewHolder rowHolder ) {
        this.sortOverViewInterface = sortOverViewInterface;
        this.sortDrawbleModels = sortDrawbleModels;
        this.rowHolder=rowHolder;
        this.rowPosition=rowPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching it because the RecyclerView adds it to the parent
        // itself.
        return new
                ViewHolder(LayoutInflater.from(
                parent.getContext()).inflate(R.layout.adapter_industry_sort_mony_market, parent, false));    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Images come from the model's current ids. A tap changes the model but not these views,
        // so a new arrow shows only after the row is rebound.
        holder.valueImge.setImageResource(sortDrawbleModels.get(position).getValue());
        holder.perantageImg.setImageResource(sortDrawbleModels.get(position).getChangePercent());

        holder.netChangeImg.setImageResource(sortDrawbleModels.get(position).getNetChange());
        holder.dayImg.setImageResource(sortDrawbleModels.get(position).getDay());
        holder.weekImg.setImageResource(sortDrawbleModels.get(position).getWeek());



        // Value column: normal_arrow becomes up_black_arrow, then down_black_arrow, then
        // normal_arrow again, so three taps return to the starting icon.
        holder.valueSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returning before the model changes keeps the stored arrow consistent with what
                // the callback last received.
                if (sortOverViewInterface==null){
                    return;
                }
                // An id outside the three arrows matches no branch. It is left as it is but still
                // sent to the callback.
                if (sortDrawbleModels.get(position).getValue() == R.drawable.normal_arrow) {
                    sortDrawbleModels.get(position).setValue(R.drawable.up_black_arrow);
                } else if (sortDrawbleModels.get(position).getValue() == R.drawable.up_black_arrow) {
                    sortDrawbleModels.get(position).setValue(R.drawable.down_black_arrow);
                } else if (sortDrawbleModels.get(position).getValue() == R.drawable.down_black_arrow) {
                    sortDrawbleModels.get(position).setValue(R.drawable.normal_arrow);
                }
                // The receiver gets the column key, the new drawable id from which it must infer
                // the direction, and the outer row position and holder from construction.
                sortOverViewInterface.sortId(AppConstant.SortByValue, sortDrawbleModels.get(position).getValue(),rowPosition,rowHolder);
            }
        });
        // Same cycle on the change-percent field, reported as SortByChange with the same row
        // context.
        holder.changePercentSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortOverViewInterface==null){
                    return;
                }

                if (sortDrawbleModels.get(position).getChangePercent() == R.drawable.normal_arrow) {
                    sortDrawbleModels.get(position).setChangePercent( R.drawable.up_black_arrow);
                } else if (sortDrawbleModels.get(position).getChangePercent() == R.drawable.up_black_arrow) {
                    sortDrawbleModels.get(position).setChangePercent( R.drawable.down_black_arrow);
                } else if (sortDrawbleModels.get(position).getChangePercent() == R.drawable.down_black_arrow) {
                    sortDrawbleModels.get(position).setChangePercent( R.drawable.normal_arrow);
                }
                sortOverViewInterface.sortId(AppConstant.SortByChange, sortDrawbleModels.get(position).getChangePercent(),rowPosition,rowHolder);
            }
        });
        // Same cycle on the net-change field, reported as SortByNetChange.
        holder.netChangeSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortOverViewInterface==null){
                    return;
                }

                if (sortDrawbleModels.get(position).getNetChange() == R.drawable.normal_arrow) {
                    sortDrawbleModels.get(position).setNetChange( R.drawable.up_black_arrow);
                } else if (sortDrawbleModels.get(position).getNetChange() == R.drawable.up_black_arrow) {
                    sortDrawbleModels.get(position).setNetChange( R.drawable.down_black_arrow);
                } else if (sortDrawbleModels.get(position).getNetChange() == R.drawable.down_black_arrow) {
                    sortDrawbleModels.get(position).setNetChange( R.drawable.normal_arrow);
                }
                sortOverViewInterface.sortId(AppConstant.SortByNetChange, sortDrawbleModels.get(position).getNetChange(),rowPosition,rowHolder);

            }
        });
        // Same cycle on the day field, reported as SortByDay.
        holder.daySort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortOverViewInterface==null){
                    return;
                }

                if (sortDrawbleModels.get(position).getDay() == R.drawable.normal_arrow) {
                    sortDrawbleModels.get(position).setDay( R.drawable.up_black_arrow);
                } else if (sortDrawbleModels.get(position).getDay() == R.drawable.up_black_arrow) {
                    sortDrawbleModels.get(position).setDay( R.drawable.down_black_arrow);
                } else if (sortDrawbleModels.get(position).getDay() == R.drawable.down_black_arrow) {
                    sortDrawbleModels.get(position).setDay( R.drawable.normal_arrow);
                }
                sortOverViewInterface.sortId(AppConstant.SortByDay, sortDrawbleModels.get(position).getDay(),rowPosition,rowHolder);

            }
        });
        // Same cycle on the week field, reported as SortByWeek.
        holder.weekSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortOverViewInterface==null){
                    return;
                }

                if (sortDrawbleModels.get(position).getWeek() == R.drawable.normal_arrow) {
                    sortDrawbleModels.get(position).setWeek( R.drawable.up_black_arrow);
                } else if (sortDrawbleModels.get(position).getWeek() == R.drawable.up_black_arrow) {
                    sortDrawbleModels.get(position).setWeek( R.drawable.down_black_arrow);
                } else if (sortDrawbleModels.get(position).getWeek() == R.drawable.down_black_arrow) {
                    sortDrawbleModels.get(position).setWeek( R.drawable.normal_arrow);
                }
                sortOverViewInterface.sortId(AppConstant.SortByWeek, sortDrawbleModels.get(position).getWeek(),rowPosition,rowHolder);

            }
        });

    }

    @Override
    public int getItemCount() {
        // Always one item, so only the first model is read. An empty list makes onBindViewHolder
        // throw.
        return 1;
    }

    /**
     * Caches the five arrow images and the five LinearLayouts that take the taps for one inflated
     * row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView valueImge;
        ImageView perantageImg;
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
            perantageImg=itemView.findViewById(R.id.perantageImg);
            valueImge=itemView.findViewById(R.id.valueImge);
            netChangeImg=itemView.findViewById(R.id.netChangeImg);
            // These ids (dayImg, weekImg, daySort, weekSort) must exist in
            // adapter_industry_sort_mony_market. They differ from the ids used by the industry
            // sort layout.
            dayImg=itemView.findViewById(R.id.dayImg);
            weekImg=itemView.findViewById(R.id.weekImg);
            valueSort =itemView.findViewById(R.id.valueSort);
            changePercentSort=itemView.findViewById(R.id.changePercentSort);
            netChangeSort=itemView.findViewById(R.id.netChangeSort);
            daySort=itemView.findViewById(R.id.daySort);
            weekSort=itemView.findViewById(R.id.weekSort);

        }
    }
}
