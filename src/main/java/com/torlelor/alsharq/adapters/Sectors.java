/*
 * Renders one row per ApiDataStocks entry with price and change figures, a last-updated label and
 * two read-only seek bars. The bars are placed by Utils.setSeekParDecimalPercentage from today's
 * values and from the fifty-two-week values. SectorsGroupsStickyRecyclerViewAdapter builds one of
 * these adapters per group row and nests it inside that row's RecyclerView. All binding sits in
 * one try block, so a missing nested field stops the bind at that point, prints the stack trace
 * and leaves the later views as they were.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.models.ApiDataStocks;
import com.torlelor.alsharq.utilities.Utils;

import java.util.List;

public class Sectors extends RecyclerView.Adapter<Sectors.ViewHolder> {
    /**
     * List of stock entries; it may be null, which getItemCount reports as zero rows.
     */
    List<ApiDataStocks> security;
    Context context;



    public Sectors(Context context, List<ApiDataStocks> list) {
        this.security = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.most_views_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try{

            // Every value comes from nested formatted objects, and a null link in any chain raises
            // an exception that is caught at the end of this method.
            ApiDataStocks.ApiData api=security.get(position).getApiData();
            // These first progress values are replaced when binding reaches the calls after the
            // divider check, which pass a different mix of min and max values.
            holder.seek_bar.setProgress(new Utils ().setSeekParDecimalPercentage(api.getLowPriceToday().getFormatted().getMax() ,api.getHighPriceToday().getFormatted().getMax(),api.getLastPrice().getFormatted().getMax()));
            holder.seek_barWeeks.setProgress(new Utils ().setSeekParDecimalPercentage( api.getHighPriceFiftyTwoWeeks().getFormatted().getMax(),api.getLowPriceFiftyTwoWeeks().getFormatted().getMax(),api.getLastPrice().getFormatted().getMax()));

            holder.lastPriceDate.setText(api.getLastUpdated().getFormatted());

            // A status of "fixed" clears the background. "up" paints it green, and any other
            // status paints it red.
            if (!api.getPercentChangeOneDay().getFormatted().getStatus().equals("fixed")) {
                if (api.getPercentChangeOneDay().getFormatted().getStatus().equals("up")) {
                    holder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
                } else {
                    holder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
                }
            } else {
                holder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }

            // Each text cell shows the min part of its formatted value, converted to text by
            // concatenation, while the seek bars read mostly max parts.
            holder.secondaryValueLabel.setText(api.getHighPriceToday().getFormatted().getMin()+"");
            holder.getLastDayClosePrice.setText(api.getLowPriceToday().getFormatted().getMin()+"");

            holder.getHighPriceFiftyTwoWeeks.setText(api.getLowPriceFiftyTwoWeeks().getFormatted().getMin()+"");
            holder.getNetChangeOneDay.setText(api.getNetChangeOneDay().getFormatted().getMin()+"");

            holder.getHighPriceFiftyTwoWeeksSec.setText(api.getHighPriceFiftyTwoWeeks().getFormatted().getMin()+"");
            holder.lastPriceTextView.setText(api.getLastPrice().getFormatted().getMin()+"");



            holder.getMonth.setText(api.getPercentChangeOneMonth().getFormatted().getMin()+"");
            holder.yearAgo.setText(api.getPercentageChangeYearToDate().getFormatted().getMin()+"");
            holder.getPercentChangeOneDay.setText(api.getPercentChangeOneDay().getFormatted().getMin()+"");


            // Applies the same fixed, up or other colouring to the net change cell, using that
            // cell's own status.
            if (!api.getNetChangeOneDay().getFormatted().getStatus().equals("fixed")) {
                if (api.getNetChangeOneDay().getFormatted().getStatus().equals("up")) {
                    holder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.green_up_color) );
                } else {
                    holder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
                }
            } else {
                holder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }


            // Hides the divider on the final row so the list does not end with a separator.
            if(position==security.size()-1){
                holder.view.setVisibility(View.GONE);
            }

            // Final progress for both bars; each call passes the last price's max as the third
            // argument to Utils.setSeekParDecimalPercentage.
            holder.seek_bar.setProgress(new Utils().setSeekParDecimalPercentage(api.getHighPriceToday().getFormatted().getMax(), api.getLowPriceToday().getFormatted().getMin(),api.getLastPrice().getFormatted().getMax()));
            holder.seek_barWeeks.setProgress(new Utils().setSeekParDecimalPercentage(api.getHighPriceFiftyTwoWeeks().getFormatted().getMin(),api.getLowPriceFiftyTwoWeeks().getFormatted().getMax(),api.getLastPrice().getFormatted().getMax()));



        }catch (Exception e){
            e.printStackTrace();
        }


    }



    @Override
    public int getItemCount() {
        if (security == null) {
            return 0;
        }
        return security.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * What each field shows is set by the bind code, not by its name; for example,
         * secondaryValueLabel shows today's high.
         */
        TextView lastPriceTextView,getPercentChangeOneDay,lastPriceDate,getNetChangeOneDay,getLastDayClosePrice,getHighPriceFiftyTwoWeeks,secondaryValueLabel,getMonth,yearAgo,getHighPriceFiftyTwoWeeksSec;
        SeekBar seek_bar,seek_barWeeks;
        ImageView view;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lastPriceTextView = itemView.findViewById(R.id.lastPriceTextView);
            // The layout id for the date view is lastPriceDateeee.
            lastPriceDate = itemView.findViewById(R.id.lastPriceDateeee);
            getPercentChangeOneDay = itemView.findViewById(R.id.getPercentChangeOneDay);
            getNetChangeOneDay = itemView.findViewById(R.id.getNetChangeOneDay);
            getLastDayClosePrice = itemView.findViewById(R.id.getLastDayClosePrice);
            getHighPriceFiftyTwoWeeks = itemView.findViewById(R.id.getHighPriceFiftyTwoWeeks);
            secondaryValueLabel = itemView.findViewById(R.id.secondaryValueLabel);
            getMonth = itemView.findViewById(R.id.getMonth);
            yearAgo = itemView.findViewById(R.id.yearAgo);

            getHighPriceFiftyTwoWeeksSec = itemView.findViewById(R.id.getHighPriceFiftyTwoWeeksSec);
            seek_bar = itemView.findViewById(R.id.seek_bar);
            seek_barWeeks = itemView.findViewById(R.id.seek_barWeeks);
            view = itemView.findViewById(R.id.view);
            // Forces left-to-right layout on the year-to-date cell, whatever the locale's layout
            // direction.
            yearAgo.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            // Returning true consumes every touch before the SeekBar handles it, so users cannot
            // drag either bar and only setProgress moves them.
            seek_bar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            seek_barWeeks.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });


        }

    }

}
