/*
 * Fills one row per AllRegionsDetailsModel.Datum with that security's prices and changes:
 * formatted min values become text, three change cells are coloured by their status, and two
 * display-only seek bars are positioned by Utils.setSeekParDecimalPercentage from the max values.
 * The whole bind runs inside one try block. An exception anywhere in the long getter chains
 * therefore skips every later step and leaves the rest of the row as the view held it before,
 * which for a recycled holder can be another row's values. The list passed to the constructor is
 * read directly by binding and by getItemCount.
 */
package com.torlelor.alsharq.adapters;

import android.annotation.SuppressLint;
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
import com.torlelor.alsharq.models.AllRegionsDetailsModel;
import com.torlelor.alsharq.utilities.Utils;

import java.util.List;

public class RegeonsDetailsRecyclerViewAdapter extends RecyclerView.Adapter<RegeonsDetailsRecyclerViewAdapter.ViewHolder> {

    List<AllRegionsDetailsModel.Datum> securities;
    Context context;

    /**
     * Keeps the given list reference; changes made to that list later show on screen only after
     * the adapter is notified.
     */
    public RegeonsDetailsRecyclerViewAdapter(Context context, List<AllRegionsDetailsModel.Datum> securities) {
        this.securities = securities;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_money_markter_details, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            // Every field below is read through getApiData() and then a chain of getters, so one
            // null link in any chain stops this bind at that point.
            AllRegionsDetailsModel.Datum secutity = securities.get(position);

            // Status "fixed" clears the background, "up" sets green, and any other status sets
            // red. The same rule applies to the two blocks below.
            if (!secutity.getApiData().getPercentChangeOneDay().getFormatted().getStatus().equals("fixed")) {
                if (secutity.getApiData().getPercentChangeOneDay().getFormatted().getStatus().equals("up")) {
                    holder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
                } else {
                    holder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
                }

            } else {
                holder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }


            if (!secutity.getApiData().getNetChangeOneDay().getFormatted().getStatus().equals("fixed")) {
                if (secutity.getApiData().getNetChangeOneDay().getFormatted().getStatus().equals("up")) {
                    holder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
                } else {
                    holder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
                }

            } else {
                holder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }


            if (!secutity.getApiData().getPercentChangeOneMonth().getFormatted().getStatus().equals("fixed")) {
                if (secutity.getApiData().getPercentChangeOneMonth().getFormatted().getStatus().equals("up")) {
                    holder.getmonth.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
                } else {
                    holder.getmonth.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
                }

            } else {
                holder.getmonth.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }


            // Concatenating with "" turns whatever getMin returns into text, so a null min is
            // shown as the word null.
            holder.getmonth.setText("" + secutity.getApiData().getPercentChangeOneMonth().getFormatted().getMin());
            holder.getNetChangeOneDay.setText("" + secutity.getApiData().getNetChangeOneDay().getFormatted().getMin());
            holder.lastPriceTextView.setText("" + secutity.getApiData().getLastPrice().getFormatted().getMin());
            // The last-updated value is shown straight from getFormatted, with no min or max
            // field.
            holder.lastPriceDate.setText(secutity.getApiData().getLastUpdated().getFormatted());
            holder.getPercentChangeOneDay.setText("" + secutity.getApiData().getPercentChangeOneDay().getFormatted().getMin());
            holder.getmonth.setText("" + secutity.getApiData().getPercentChangeOneMonth().getFormatted().getMin());
            holder.fromFirstYear.setText("" + secutity.getApiData().getPercentageChangeYearToDate().getFormatted().getMin());

            //for seekBar
            holder.getHighPriceFiftyTwoWeeksSec.setText(secutity.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMin());
            holder.getHighPriceFiftyTwoWeeks.setText(secutity.getApiData().getLowPriceFiftyTwoWeeks().getFormatted().getMin());


            // secondaryValueLabel shows today's high and getLastDayClosePrice shows today's low,
            // the same pair that is passed to the first seek bar below.
            holder.secondaryValueLabel.setText("" + secutity.getApiData().getHighPriceToday().getFormatted().getMin());
            holder.getLastDayClosePrice.setText("" + secutity.getApiData().getLowPriceToday().getFormatted().getMin());

            // The last row hides its divider image; the position is compared with the list size at
            // bind time.
            if (position == securities.size() - 1) {
                holder.view.setVisibility(View.GONE);
            }
            // Today's bar receives the day's high, the day's low and the last price, all taken
            // from getMax rather than from the getMin values shown as text.
            holder.seek_bar.setProgress(new Utils().setSeekParDecimalPercentage
                    (secutity.getApiData().getHighPriceToday().getFormatted().getMax(),
                            secutity.getApiData().getLowPriceToday().getFormatted().getMax(),
                            secutity.getApiData().getLastPrice().getFormatted().getMax()));

            // The 52-week bar uses the same helper with the 52-week high, the 52-week low and the
            // last price, again taking each value from getMax.
            holder.seek_barWeeks.setProgress(new Utils().setSeekParDecimalPercentage(
                    secutity.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax(),
                    secutity.getApiData().getLowPriceFiftyTwoWeeks().getFormatted().getMax(),
                    secutity.getApiData().getLastPrice().getFormatted().getMax()));

        } catch (Exception e) {
            // Failures are printed and swallowed, so RecyclerView never receives an exception from
            // this bind.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        if (securities == null) return 0;
        return securities.size();
    }

    /**
     * Looks up every view once per holder, so binding only has to set values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout line;
        TextView lastPriceTextView, lastPriceDate, getPercentChangeOneDay, getNetChangeOneDay, getLastDayClosePrice,
                getmonth, secondaryValueLabel, getHighPriceFiftyTwoWeeks, fromFirstYear, getHighPriceFiftyTwoWeeksSec;
        ImageView view;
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
            getmonth = itemView.findViewById(R.id.getmonth);
            fromFirstYear = itemView.findViewById(R.id.fromFirstYear);
            view = itemView.findViewById(R.id.view);
            seek_bar = itemView.findViewById(R.id.seek_bar);
            seek_barWeeks = itemView.findViewById(R.id.seek_barWeeks);
            getHighPriceFiftyTwoWeeksSec = itemView.findViewById(R.id.getHighPriceFiftyTwoWeeksSec);
            // the seek bars only display values, so touches are consumed
            seek_bar.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true marks each touch as handled, so the SeekBar's own touch
                    // handling never runs and the thumb cannot be dragged; only setProgress in
                    // onBindViewHolder moves it.
                    return true;
                }
            });

            // The 52-week bar gets the same touch-consuming listener.
            seek_barWeeks.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }
}
