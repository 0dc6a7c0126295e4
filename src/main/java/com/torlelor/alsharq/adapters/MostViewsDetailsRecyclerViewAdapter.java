/*
 * Binds a list of ApiDataStocks entries into rows of the most_views_details layout. Each row shows
 * a security's last price and update time, its one-day, one-month and year-to-date changes,
 * today's low and high, and the 52-week low and high. Two seek bars mark where the last price sits
 * within today's range and within the 52-week range. The ViewHolder looks up every view once and
 * makes both bars ignore touch. onBindViewHolder then reads each value from the item at the given
 * position through getApiData(), and colors the change cells by the status string of their
 * formatted value.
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

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.models.ApiDataStocks;
import com.torlelor.alsharq.utilities.Utils;

import java.util.List;

public class MostViewsDetailsRecyclerViewAdapter extends  RecyclerView.Adapter<MostViewsDetailsRecyclerViewAdapter.ViewHolder> {

    /**
     * Used only to fetch color resources while binding.
     */
    Context context;
    /**
     * Row data; it may be null, which getItemCount treats as an empty list.
     */
    List<ApiDataStocks> security;

    public MostViewsDetailsRecyclerViewAdapter(Context context, List<ApiDataStocks> security) {
        this.security = security;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView lastPriceTextView,
                lastPriceDate,
                getPercentChangeOneDay,
                getNetChangeOneDay,
                getLastDayClosePrice,
                getHighPriceFiftyTwoWeeks,
                secondaryValueLabel,
                yearAgo,
                getHighPriceFiftyTwoWeeksSec,
                getMonth ;
        /**
         * Display-only bars: their progress comes from Utils.setSeekParDecimalPercentage in
         * onBindViewHolder, never from the user.
         */
        SeekBar  seek_bar,  seek_barWeeks;
        /**
         * Divider image, hidden on the last row by onBindViewHolder.
         */
        ImageView view;


        public ViewHolder(View itemView) {
            super(itemView);
            lastPriceTextView = itemView.findViewById(R.id.lastPriceTextView);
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

            // Returning true consumes every touch event before the SeekBar handles it, so the
            // thumb can't be dragged. The 52-week bar below gets the same listener.
            seek_bar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;    //  disable touch
                }
            });

            seek_barWeeks.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;    //  disable touch
                }
            });

        }

    }



    @Override
    public MostViewsDetailsRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params, while
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.most_views_details,parent,false);
        return new MostViewsDetailsRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {

        // A null list shows no rows instead of throwing.
        if(security == null) {
            return 0;
        } else {
            return security.size();
        }

    }

    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {

        // Every lookup below sits inside this try. A null anywhere in a getApiData() chain, or a
        // null status in equals, stops binding at that step, and views not yet reached keep
        // whatever a recycled holder showed before.
        try {
            // Building text as "" + value turns a null min into the text "null". The 52-week and
            // year-to-date cells further down pass getMin() directly instead.
            String getLastPrice,
                    getNetChangeOneDay,
                    getPercentChangeOneDay,
                    getLastUpdated;

            //  LastPrice
            getLastPrice = ""+security.get(position).getApiData().getLastPrice().getFormatted().getMin();
            holder.lastPriceTextView.setText(getLastPrice);

            //  LastPriceDate
            getLastUpdated = security.get(position).getApiData().getLastUpdated().getFormatted();
            holder.lastPriceDate.setText(getLastUpdated);

            //  PercentChangeOneDay
            if(security.get(position).getApiData().getPercentChangeOneDay().getFormatted().getStatus().equals("fixed")) {

                // Status "fixed" gives a transparent background and "up" gives green; any other
                // status falls to the red branch. The text is the min value in all three branches,
                // so only the color depends on the status.
                holder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                getPercentChangeOneDay = ""+security.get(position).getApiData().getPercentChangeOneDay().getFormatted().getMin();
                holder.getPercentChangeOneDay.setText(getPercentChangeOneDay);


            } else if(security.get(position).getApiData().getPercentChangeOneDay().getFormatted().getStatus().equals("up")) {


                holder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
                getPercentChangeOneDay = ""+security.get(position).getApiData().getPercentChangeOneDay().getFormatted().getMin();
                holder.getPercentChangeOneDay.setText(getPercentChangeOneDay);

            }  else
            {

                holder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));


                getPercentChangeOneDay = ""+security.get(position).getApiData().getPercentChangeOneDay().getFormatted().getMin();
                holder.getPercentChangeOneDay.setText(getPercentChangeOneDay);

            }

            //  NetChangeOneDay
            if(security.get(position).getApiData().getNetChangeOneDay().getFormatted().getStatus().equals("fixed")) {

                // Same three-way status coloring for the one-day net change, again showing the min
                // value.
                holder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                getNetChangeOneDay = ""+security.get(position).getApiData().getNetChangeOneDay().getFormatted().getMin();
                holder.getNetChangeOneDay.setText(getNetChangeOneDay);

            }
            else
            if(security.get(position).getApiData().getNetChangeOneDay().getFormatted().getStatus().equals("up")) {

                holder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
                getNetChangeOneDay = ""+security.get(position).getApiData().getNetChangeOneDay().getFormatted().getMin();
                holder.getNetChangeOneDay.setText(getNetChangeOneDay);

            }
            else
            {

                holder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
                getNetChangeOneDay = ""+security.get(position).getApiData().getNetChangeOneDay().getFormatted().getMin();
                holder.getNetChangeOneDay.setText(getNetChangeOneDay);

            }

            //  LowPriceToday
            holder.getLastDayClosePrice.setText(""+security.get(position).getApiData().getLowPriceToday().getFormatted().getMin());

            //  SecondaryValueLabel
            holder.secondaryValueLabel.setText(""+security.get(position).getApiData().getHighPriceToday().getFormatted().getMin());

            //  FiftyTwoWeeks range
            holder.getHighPriceFiftyTwoWeeks.setText(security.get(position).getApiData().getLowPriceFiftyTwoWeeks().getFormatted().getMin());

            // Together with the line above, the 52-week low goes into getHighPriceFiftyTwoWeeks
            // and the 52-week high into getHighPriceFiftyTwoWeeksSec. Above them,
            // getLastDayClosePrice holds today's low and secondaryValueLabel holds today's high.
            holder.getHighPriceFiftyTwoWeeksSec.setText(security.get(position).getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMin());

            // yearAgo shows the year-to-date percentage change as its min value, with no status
            // coloring.
            holder.yearAgo.setText(security.get(position).getApiData().getPercentageChangeYearToDate().getFormatted().getMin());

            // The helper takes, in order, today's low max, today's high max and the last price
            // max, and returns an int used directly as the bar's progress.
            int seekValue = new Utils().setSeekParDecimalPercentage(security.get(position).getApiData().getLowPriceToday().getFormatted().getMax(),
                    security.get(position).getApiData().getHighPriceToday().getFormatted().getMax(),
                    security.get(position).getApiData().getLastPrice().getFormatted().getMax());

            holder.seek_bar.setProgress(seekValue);

            // For the 52-week bar the range arguments come high first, then low, each as its max
            // value.
            int seekValueWeeks = new Utils().setSeekParDecimalPercentage(
                    security.get(position).getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax(),
                    security.get(position).getApiData().getLowPriceFiftyTwoWeeks().getFormatted().getMax(),
                    security.get(position).getApiData().getLastPrice().getFormatted().getMax());

            holder.seek_barWeeks.setProgress(seekValueWeeks);

            // The one-month cell uses the same status colors as the one-day cells: transparent for
            // "fixed", green for "up", red otherwise.
            if(security.get(position).getApiData().getPercentChangeOneMonth().getFormatted().getStatus().equals("fixed")) {

                holder.getMonth.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                holder.getMonth.setText(""+security.get(position).getApiData().getPercentChangeOneMonth().getFormatted().getMin());

            } else if(security.get(position).getApiData().getPercentChangeOneMonth().getFormatted().getStatus().equals("up")) {


                holder.getMonth.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
                holder.getMonth.setText(""+security.get(position).getApiData().getPercentChangeOneMonth().getFormatted().getMin());

            }  else
            {

                holder.getMonth.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
                holder.getMonth.setText(""+security.get(position).getApiData().getPercentChangeOneMonth().getFormatted().getMin());

            }

            // seek_bar's progress is set a second time here from today's high max, today's low min
            // and the last price max, so this is the value the bar shows.
            int seekValuePercentage = new Utils().setSeekParDecimalPercentage(security.get(position).getApiData().getHighPriceToday().getFormatted().getMax(),
                    security.get(position).getApiData().getLowPriceToday().getFormatted().getMin(),
                    security.get(position).getApiData().getLastPrice().getFormatted().getMax());

            holder.seek_bar.setProgress(seekValuePercentage);

            // Likewise, the 52-week bar ends up with the value from the 52-week high min, the
            // 52-week low max and the last price max.
            int seekValuePercentageWeeks = new Utils().setSeekParDecimalPercentage(
                    security.get(position).getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMin(),
                    security.get(position).getApiData().getLowPriceFiftyTwoWeeks().getFormatted().getMax(),
                    security.get(position).getApiData().getLastPrice().getFormatted().getMax());

            holder.seek_barWeeks.setProgress(seekValuePercentageWeeks);

            // Only the row at the final position hides its divider image.
            if(position == security.size()-1) {

                holder.view.setVisibility(View.GONE);
            }

        }  catch (Exception e){

            // Failures are printed and swallowed, so a bad row never crashes the list.
            e.printStackTrace();

        }
    }



}
