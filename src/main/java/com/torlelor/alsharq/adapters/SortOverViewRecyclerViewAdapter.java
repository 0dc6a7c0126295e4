/*
 * Draws a single sort header row with five column arrows, inside one row of an overview list. The
 * arrows show each column's sort state, which is stored as drawable resource ids in the shared
 * SortDrawbleModel list. Tapping a column's LinearLayout moves that column's drawable to the next
 * state in the model. The adapter then reports the column key from AppConstant and the new
 * drawable id to SortOverViewInterface.sortId. Images are set only in onBindViewHolder, so the
 * arrow on screen changes only after this holder is bound again.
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
import com.torlelor.alsharq.interfaces.SortOverViewInterface;
import com.torlelor.alsharq.models.SortDrawbleModel;

import java.util.List;

public class SortOverViewRecyclerViewAdapter extends RecyclerView.Adapter<SortOverViewRecyclerViewAdapter.ViewHolder> {

    /**
     * May be null; each click handler then returns at once and leaves the model untouched.
     */
    SortOverViewInterface sortOverViewInterface;
    /**
     * Stored as passed, not copied, so state changes made by clicks are seen by whoever else holds
     * this list; only element 0 is ever read because getItemCount is 1.
     */
    List<SortDrawbleModel> sortDrawbleModels;
    /**
     * rowPosition and rowHolder are only passed back unchanged in every sortId call, so the
     * receiver can tell which overview row the header belongs to.
     */
    OverViewAdapter.ViewHolder rowHolder;
    int rowPosition;


    public SortOverViewRecyclerViewAdapter(SortOverViewInterface sortOverViewInterface, List<SortDrawbleModel> sortDrawbleModels, int rowPosition, OverViewAdapter.ViewHolder rowHolder) {
        this.sortOverViewInterface = sortOverViewInterface;
        this.sortDrawbleModels = sortDrawbleModels;
        this.rowHolder = rowHolder;
        this.rowPosition = rowPosition;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view to its parent itself;
        // the parent is passed only for layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_industry_sort, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Every getter result is used directly as a drawable resource id, so each model field must
        // hold a valid drawable id before binding.
        holder.valueImge.setImageResource(sortDrawbleModels.get(position).getValue());
        holder.perantageImg.setImageResource(sortDrawbleModels.get(position).getChangePercent());
        holder.netChangeImg.setImageResource(sortDrawbleModels.get(position).getNetChange());
        holder.dayImg.setImageResource(sortDrawbleModels.get(position).getDay());
        holder.weekImg.setImageResource(sortDrawbleModels.get(position).getWeek());

        // Each of the five handlers reads the model at call time rather than caching the drawable,
        // so repeated taps advance the state one step each.
        holder.valueSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returning here skips both the state change and the callback, so with no listener
                // a tap changes nothing.
                if(sortOverViewInterface==null)return;

                // Three-state cycle: normal_arrow to up_black_arrow to down_black_arrow and back
                // to normal_arrow; any other id matches no branch, stays as is and is still sent
                // to sortId.
                if (sortDrawbleModels.get(position).getValue()==R.drawable.normal_arrow ){
                    sortDrawbleModels.get(position).setValue(R.drawable.up_black_arrow);

                }else if (sortDrawbleModels.get(position).getValue()==R.drawable.up_black_arrow){
                    sortDrawbleModels.get(position).setValue(R.drawable.down_black_arrow);

                }
                else if(sortDrawbleModels.get(position).getValue()==R.drawable.down_black_arrow){
                    sortDrawbleModels.get(position).setValue(R.drawable.normal_arrow);

                }
                // Sends the state after the change, so the first tap on a normal_arrow column
                // reports up_black_arrow.
                sortOverViewInterface.sortId(AppConstant.SortByValue,sortDrawbleModels.get(position).getValue(),rowPosition,rowHolder);
            }
        });
        holder.changePercentSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sortOverViewInterface==null)return;

                if (sortDrawbleModels.get(position).getChangePercent()==R.drawable.normal_arrow ){
                    sortDrawbleModels.get(position).setChangePercent(R.drawable.up_black_arrow);

                }else if (sortDrawbleModels.get(position).getChangePercent()==R.drawable.up_black_arrow){
                    sortDrawbleModels.get(position).setChangePercent(R.drawable.down_black_arrow);

                }
                else if(sortDrawbleModels.get(position).getChangePercent()==R.drawable.down_black_arrow){
                    sortDrawbleModels.get(position).setChangePercent(R.drawable.normal_arrow);

                }
                sortOverViewInterface.sortId(AppConstant.SortByChange,sortDrawbleModels.get(position).getChangePercent(),rowPosition,rowHolder);
            }
        });

        holder.netChangeSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sortOverViewInterface==null)return;

                if (sortDrawbleModels.get(position).getNetChange()==R.drawable.normal_arrow ){
                    sortDrawbleModels.get(position).setNetChange(R.drawable.up_black_arrow);

                }else if (sortDrawbleModels.get(position).getNetChange()==R.drawable.up_black_arrow){
                    sortDrawbleModels.get(position).setNetChange(R.drawable.down_black_arrow);

                }
                else if(sortDrawbleModels.get(position).getNetChange()==R.drawable.down_black_arrow){
                    sortDrawbleModels.get(position).setNetChange(R.drawable.normal_arrow);

                }
                sortOverViewInterface.sortId(AppConstant.SortByNetChange,sortDrawbleModels.get(position).getNetChange(),rowPosition,rowHolder);
            }
        });

        holder.daySort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sortOverViewInterface==null)return;

                if (sortDrawbleModels.get(position).getDay()==R.drawable.normal_arrow ){
                    sortDrawbleModels.get(position).setDay(R.drawable.up_black_arrow);

                }else if (sortDrawbleModels.get(position).getDay()==R.drawable.up_black_arrow){
                    sortDrawbleModels.get(position).setDay(R.drawable.down_black_arrow);

                }
                else if(sortDrawbleModels.get(position).getDay()==R.drawable.down_black_arrow){
                    sortDrawbleModels.get(position).setDay(R.drawable.normal_arrow);

                }
                sortOverViewInterface.sortId(AppConstant.SortByDay,sortDrawbleModels.get(position).getDay(),rowPosition,rowHolder);
            }
        });

        holder.weekSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sortOverViewInterface==null)return;

                if (sortDrawbleModels.get(position).getWeek()==R.drawable.normal_arrow ){
                    sortDrawbleModels.get(position).setWeek(R.drawable.up_black_arrow);

                }else if (sortDrawbleModels.get(position).getWeek()==R.drawable.up_black_arrow){
                    sortDrawbleModels.get(position).setWeek(R.drawable.down_black_arrow);

                }
                else if(sortDrawbleModels.get(position).getWeek()==R.drawable.down_black_arrow){
                    sortDrawbleModels.get(position).setWeek(R.drawable.normal_arrow);

                }
                sortOverViewInterface.sortId(AppConstant.SortByWeek,sortDrawbleModels.get(position).getWeek(),rowPosition,rowHolder);

            }
        });


    }

    @Override
    public int getItemCount() {
        // Exactly one header row is shown, so the list must have at least one element or get(0) in
        // onBindViewHolder throws IndexOutOfBoundsException.
        return 1;
    }

    /**
     * Caches the header's image and click-area views so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView perantageImg, valueImge, netChangeImg, dayImg, weekImg;
        LinearLayout valueSort, changePercentSort, netChangeSort, daySort, weekSort,monthSort,fromFisrtYear;


        public ViewHolder(View itemView) {
            super(itemView);

            perantageImg = itemView.findViewById(R.id.perantageImg);
            valueImge = itemView.findViewById(R.id.valueImge);
            netChangeImg = itemView.findViewById(R.id.netChangeImg);
            // dayImg and weekImg come from ids monthimage and yearImg, and daySort and weekSort
            // from month and yearlin. The inflated layout must hold these ids, or the lookups
            // return null and binding throws NullPointerException.
            dayImg = itemView.findViewById(R.id.monthimage);
            weekImg = itemView.findViewById(R.id.yearImg);

            valueSort = itemView.findViewById(R.id.valueSort);
            changePercentSort = itemView.findViewById(R.id.changePercentSort);
            netChangeSort = itemView.findViewById(R.id.netChangeSort);
            daySort = itemView.findViewById(R.id.month);
            weekSort = itemView.findViewById(R.id.yearlin);
            monthSort = itemView.findViewById(R.id.monthSort);
            fromFisrtYear = itemView.findViewById(R.id.fromFisrtYear);

        }
    }

}
