/*
 * Renders detail rows for securities. Each row has two read-only seek bars that place the last
 * price within today's range and the 52-week range, change cells colored by status, and formatted
 * price labels. Utils.setSeekParDecimalPercentage turns the three formatted strings into a
 * progress value. Everything in a row is bound inside one try block, so the first exception from a
 * missing field stops the rest of that row's binding and is only logged.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.models.BestCurrencyDetailsModel;
import com.torlelor.alsharq.utilities.Utils;

import java.util.List;

public class BestCurrencyDetailsRecyclerViewAdapter extends RecyclerView.Adapter<BestCurrencyDetailsRecyclerViewAdapter.ViewHolder> {
    Context context;
    List<BestCurrencyDetailsModel.Security> securities;

    public BestCurrencyDetailsRecyclerViewAdapter(Context context, List<BestCurrencyDetailsModel.Security> securities) {
        this.securities = securities;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_best_curr_details, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        try {
            // If an exception is thrown partway through, the views not yet reached keep whatever a
            // recycled holder showed before.
            BestCurrencyDetailsModel.Security security = securities.get(position);

            // The progress comes from the formatted max strings, passed in the order high, low,
            // last.
            int progress = new Utils().setSeekParDecimalPercentage(security.getHighPriceToday().getFormatted().getMax(), security.getLowPriceToday().getFormatted().getMax(), security.getLastPrice().getFormatted().getMax());
            viewHolder.seek_bar.setProgress(progress);

            // The 52-week high is passed before the 52-week low, as for the daily bar above.
            int weeksProgress = new Utils().setSeekParDecimalPercentage(security.getHighPriceFiftyTwoWeeks().getFormatted().getMax(), security.getLowPriceFiftyTwoWeeks().getFormatted().getMax(), security.getLastPrice().getFormatted().getMax());
            viewHolder.seek_barWeeks.setProgress(weeksProgress);

            // A "fixed" status clears the background, "up" turns it green and any other status
            // turns it red.
            if (!security.getPercentChangeOneDay().getFormatted().getStatus().equals("fixed")) {
                if (security.getPercentChangeOneDay().getFormatted().getStatus().equals("up")) {
                    viewHolder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
                } else {
                    viewHolder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
                }
            } else {
                viewHolder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }

            // The labels are filled as follows. secondaryValueLabel shows today's high and
            // getLastDayClosePrice shows today's low. getHighPriceFiftyTwoWeeks shows the 52-week
            // low and getHighPriceFiftyTwoWeeksSec shows the 52-week high.
            viewHolder.secondaryValueLabel.setText("" + security.getHighPriceToday().getFormatted().getMax());
            viewHolder.getLastDayClosePrice.setText("" + security.getLowPriceToday().getFormatted().getMax());
            viewHolder.getHighPriceFiftyTwoWeeks.setText(security.getLowPriceFiftyTwoWeeks().getFormatted().getMax());
            viewHolder.getNetChangeOneDay.setText("" + security.getNetChangeOneDay().getFormatted().getMax());
            // The percent-change text is set twice. The later call, which uses the min value, is
            // the one that stays visible.
            viewHolder.getPercentChangeOneDay.setText("" + security.getPercentChangeOneDay().getFormatted().getMax());
            viewHolder.getHighPriceFiftyTwoWeeksSec.setText(security.getHighPriceFiftyTwoWeeks().getFormatted().getMax());
            viewHolder.lastPriceTextView.setText("" + security.getLastPrice().getFormatted().getMax());
            viewHolder.getPercentChangeOneDay.setText("" + security.getPercentChangeOneDay().getFormatted().getMin());

            // The net-change cell uses the same three-way coloring as the percent cell:
            // transparent for "fixed", green for "up", red for anything else.
            if (!security.getNetChangeOneDay().getFormatted().getStatus().equals("fixed")) {
                if (security.getNetChangeOneDay().getFormatted().getStatus().equals("up")) {
                    viewHolder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
                } else {
                    viewHolder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
                }
            } else {
                viewHolder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }

            // Only the last row hides its divider image.
            if (position == securities.size() - 1) {
                viewHolder.view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        if (securities == null)
            return 0;
        else
            return securities.size();
    }

    /**
     * Finds the row's views once; each seek bar also gets a touch listener that swallows input.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView getHighPriceFiftyTwoWeeksSec, lastPriceTextView, lastPriceDate, getPercentChangeOneDay, getNetChangeOneDay, getLastDayClosePrice, getHighPriceFiftyTwoWeeks, secondaryValueLabel;
        ImageView view;
        LinearLayout line;
        SeekBar seek_bar, seek_barWeeks;

        public ViewHolder(View itemView) {
            super(itemView);
            lastPriceTextView = itemView.findViewById(R.id.lastPriceTextView);
            lastPriceDate = itemView.findViewById(R.id.lastPriceDate);
            getPercentChangeOneDay = itemView.findViewById(R.id.getPercentChangeOneDay);
            getNetChangeOneDay = itemView.findViewById(R.id.getNetChangeOneDay);
            getLastDayClosePrice = itemView.findViewById(R.id.getLastDayClosePrice);
            getHighPriceFiftyTwoWeeks = itemView.findViewById(R.id.getHighPriceFiftyTwoWeeks);
            secondaryValueLabel = itemView.findViewById(R.id.secondaryValueLabel);
            view = itemView.findViewById(R.id.view);
            seek_bar = itemView.findViewById(R.id.seek_bar);
            seek_barWeeks = itemView.findViewById(R.id.seek_barWeeks);
            getHighPriceFiftyTwoWeeksSec = itemView.findViewById(R.id.getHighPriceFiftyTwoWeeksSec);


            // seek bars are display-only, so touches are consumed
            seek_bar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View v, final MotionEvent event) {
                    // Returning true marks every touch as handled, so the SeekBar's own handler
                    // never runs and the thumb stays where setProgress put it.
                    return true;
                }
            });

            seek_barWeeks.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View v, final MotionEvent event) {
                    return true;
                }
            });
        }
    }
}
