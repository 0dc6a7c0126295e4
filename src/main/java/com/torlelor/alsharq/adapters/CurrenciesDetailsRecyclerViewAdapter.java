/*
 * Shows each security of a group as a row of price details. Two seek bars place the last price
 * within today's range and within the 52-week range, text fields show prices and one-day changes,
 * and the change cells are tinted by their status. The view holder looks up every widget once and
 * swallows touches on both bars, so they only display values. Rows whose type name contains the
 * currency marker show the formatted max values, and other rows show the min values. An exception
 * anywhere in binding is printed and stops the rest of that row's binding.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;
import com.torlelor.alsharq.models.SecurityTypes;
import com.torlelor.alsharq.utilities.Utils;

import java.util.List;

/**
 * Row adapter over a caller-supplied list of securities, each row bound from that security's
 * ApiData.
 */
public class CurrenciesDetailsRecyclerViewAdapter extends RecyclerView.Adapter<CurrenciesDetailsRecyclerViewAdapter.ViewHolder> {

    /**
     * May be null. getItemCount then reports 0 rows, so onBindViewHolder is never called on a null
     * list.
     */
    List<IndustryGroupAllDataModel.Security> securities;
    /**
     * Used only to resolve the up, down and transparent colors while binding.
     */
    Context context;

    public CurrenciesDetailsRecyclerViewAdapter(Context context, List<IndustryGroupAllDataModel.Security> securities) {
        this.securities = securities;
        this.context = context;
    }

    @NonNull
    @Override
    public CurrenciesDetailsRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new CurrenciesDetailsRecyclerViewAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_industry_details, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull CurrenciesDetailsRecyclerViewAdapter.ViewHolder holder, int position) {
        try {
            // Every later value in the row is read from this one ApiData. A null anywhere in these
            // getter chains throws, and the catch at the end handles it.
            IndustryGroupAllDataModel.ApiData apiData = securities.get(position).getApiData();
            // Progress comes from Utils, fed the formatted max strings of today's low, today's
            // high and the last price.
            holder.seek_bar.setProgress(new Utils().setSeekParDecimalPercentage(apiData.getLowPriceToday().getFormatted().getMax(),
                    apiData.getHighPriceToday().getFormatted().getMax(), apiData.getLastPrice().getFormatted().getMax()));
            holder.seek_barWeeks.setProgress(new Utils().setSeekParDecimalPercentage(apiData.getHighPriceFiftyTwoWeeks().getFormatted().getMax(),
                    apiData.getLowPriceFiftyTwoWeeks().getFormatted().getMax(), apiData.getLastPrice().getFormatted().getMax()));

            //last price date
            holder.lastPriceDate.setText(apiData.getLastUpdated().getFormatted());

            //percent Change One
            if (!apiData.getPercentChangeOneDay().getFormatted().getStatus().equals("fixed")) {
                // A status of "fixed" gives a transparent background, "up" gives green, and any
                // other status, such as "down", falls through to red.
                if (apiData.getPercentChangeOneDay().getFormatted().getStatus().equals("up"))
                    holder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
                else
                    holder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
            } else
                holder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            //netChangeOneDay
            if (!apiData.getNetChangeOneDay().getFormatted().getStatus().equals("fixed")) {
                // Same three-way status rule as the percent cell, applied to the net change cell.
                if (apiData.getNetChangeOneDay().getFormatted().getStatus().equals("up"))
                    holder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
                else
                    holder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
            } else
                holder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.transparent));

            // The final row hides its divider image so no separator is drawn below the last item.
            if (position == securities.size() - 1)
                holder.view.setVisibility(View.GONE);
            holder.seek_bar.setProgress(new Utils().setSeekParDecimalPercentage(apiData.getHighPriceToday().getFormatted().getMax(),
                    apiData.getLowPriceToday().getFormatted().getMax(), apiData.getLastPrice().getFormatted().getMax()));
            holder.seek_barWeeks.setProgress(new Utils().setSeekParDecimalPercentage(apiData.getHighPriceFiftyTwoWeeks().getFormatted().getMax(),
                    apiData.getLowPriceFiftyTwoWeeks().getFormatted().getMax(), apiData.getLastPrice().getFormatted().getMax()));

            // The type name is lowercased before the containment test, so the constant must match
            // in lowercase for a row to take the max branch.
            if (securities.get(position).getTypeName().toLowerCase().contains(SecurityTypes.currency))
            {
                // Concatenating with "" turns the value into a String, and a null value would show
                // as the text "null".
                holder.secondaryValueLabel.setText("" + apiData.getHighPriceToday().getFormatted().getMax());
                holder.getLastDayClosePrice.setText("" + apiData.getLowPriceToday().getFormatted().getMax());
                holder.getHighPriceFiftyTwoWeeks.setText(apiData.getLowPriceFiftyTwoWeeks().getFormatted().getMax());
                holder.getNetChangeOneDay.setText("" + apiData.getNetChangeOneDay().getFormatted().getMax());
                holder.getPercentChangeOneDay.setText("" + apiData.getPercentChangeOneDay().getFormatted().getMax());
                holder.getHighPriceFiftyTwoWeeksSec.setText(apiData.getHighPriceFiftyTwoWeeks().getFormatted().getMax());
                holder.lastPriceTextView.setText("" + apiData.getLastPrice().getFormatted().getMax());
            }
            else
            {
                holder.secondaryValueLabel.setText("" + apiData.getHighPriceToday().getFormatted().getMin());
                holder.getLastDayClosePrice.setText("" + apiData.getLowPriceToday().getFormatted().getMin());
                holder.getHighPriceFiftyTwoWeeks.setText(apiData.getLowPriceFiftyTwoWeeks().getFormatted().getMin());
                holder.getNetChangeOneDay.setText("" + apiData.getNetChangeOneDay().getFormatted().getMin());
                holder.getHighPriceFiftyTwoWeeksSec.setText(apiData.getHighPriceFiftyTwoWeeks().getFormatted().getMin());
                holder.lastPriceTextView.setText("" + apiData.getLastPrice().getFormatted().getMin());
            }
            holder.getPercentChangeOneDay.setText("" + apiData.getPercentChangeOneDay().getFormatted().getMin());
        } catch (Exception e) {
            // When this runs, the widgets after the failing step keep whatever a previous binding
            // of this recycled holder left in them.
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // A null list means an empty list rather than a crash.
        if (securities == null)
            return 0;
        return securities.size();
    }


    /**
     * Inner, non-static class, so each holder also keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView getPercentChangeOneDay;
        TextView getNetChangeOneDay;
        TextView getLastDayClosePrice;
        TextView getHighPriceFiftyTwoWeeks;
        TextView lastPriceTextView;
        TextView lastPriceDate;
        TextView secondaryValueLabel;
        SeekBar seek_bar;
        SeekBar seek_barWeeks;
        ImageView view;
        TextView getHighPriceFiftyTwoWeeksSec;


        LinearLayout line;

        public ViewHolder(View view) {
            super(view);

            lastPriceTextView = view.findViewById(R.id.lastPriceTextView);
            lastPriceDate = view.findViewById(R.id.lastPriceDate);
            getPercentChangeOneDay = view.findViewById(R.id.getPercentChangeOneDay);
            getNetChangeOneDay = view.findViewById(R.id.getNetChangeOneDay);
            getLastDayClosePrice = view.findViewById(R.id.getLastDayClosePrice);
            getHighPriceFiftyTwoWeeks = view.findViewById(R.id.getHighPriceFiftyTwoWeeks);
            secondaryValueLabel = view.findViewById(R.id.secondaryValueLabel);
            // this.view names the divider field because the constructor parameter view shadows it.
            this.view = view.findViewById(R.id.view);

            seek_bar = view.findViewById(R.id.seek_bar);
            seek_barWeeks = view.findViewById(R.id.seek_barWeeks);

            this.getHighPriceFiftyTwoWeeksSec = view.findViewById(R.id.getHighPriceFiftyTwoWeeksSec);


            // Returning true consumes every touch, so the user cannot drag the thumb. Only
            // onBindViewHolder moves it.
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
