/*
 * Binds money-market securities into adapter_money_markter_details rows that have the same cells
 * as the industry details rows, plus one-month and year-to-date percent changes. For securities
 * whose type name contains the SecurityTypes.currency value, each field is read from its formatted
 * max; for all others it is read from its min. Both seek bars use max values for every type. The
 * whole bind sits in one try block, so the first missing field stops filling the row and only
 * prints a stack trace, leaving later cells as the holder already had them.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;
import com.torlelor.alsharq.models.SecurityTypes;
import com.torlelor.alsharq.utilities.Utils;

import java.util.List;

public class OverViewMoneyMarketDetailsRecyclerViewAdapter extends RecyclerView.Adapter<OverViewMoneyMarketDetailsRecyclerViewAdapter.ViewHolder> {
    /**
     * The backing list is read by position and size; a null list gives zero rows.
     */
    List<IndustryGroupAllDataModel.Security> security;
    Context context;
    String type;

    public OverViewMoneyMarketDetailsRecyclerViewAdapter(Context context, List<IndustryGroupAllDataModel.Security> security, String type) {
        this.security = security;
        this.context = context;
        this.type = type;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_money_markter_details, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        try {
            // apiData and every nested formatted field are read without null checks and rely on
            // the surrounding catch.
            IndustryGroupAllDataModel.ApiData apiData = security.get(position).getApiData();
            // For the daily bar, today's high, today's low and the last price go to
            // Utils.setSeekParDecimalPercentage, whose result becomes the progress; the 52-week
            // bar passes its values in the same order.
            viewHolder.seek_bar.setProgress(new Utils().setSeekParDecimalPercentage(apiData.getHighPriceToday().getFormatted().getMax(), apiData.getLowPriceToday().getFormatted().getMax(), apiData.getLastPrice().getFormatted().getMax()));
            viewHolder.seek_barWeeks.setProgress(new Utils().setSeekParDecimalPercentage(apiData.getHighPriceFiftyTwoWeeks().getFormatted().getMax(), apiData.getLowPriceFiftyTwoWeeks().getFormatted().getMax(), apiData.getLastPrice().getFormatted().getMax()));

            viewHolder.lastPriceDate.setText(apiData.getLastUpdated().getFormatted());

            // Colour is set only for non-fixed statuses: "up" gives green and any other status
            // gives red, while a fixed status leaves the background unchanged.
            if (!apiData.getPercentChangeOneDay().getFormatted().getStatus().equals("fixed")) {
                if (apiData.getPercentChangeOneDay().getFormatted().getStatus().equals("up")) {
                    viewHolder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));

                } else {
                    viewHolder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));

                }
            }
            // The type name is lower-cased first, so the match ignores its case.
            if (security.get(position).getTypeName().toLowerCase().contains(SecurityTypes.currency)) {
                // Cell names differ from what they show: secondaryValueLabel holds today's high,
                // getLastDayClosePrice today's low, getHighPriceFiftyTwoWeeks the 52-week low, and
                // getHighPriceFiftyTwoWeeksSec the 52-week high.
                viewHolder.secondaryValueLabel.setText(apiData.getHighPriceToday().getFormatted().getMax() + "");
                viewHolder.getLastDayClosePrice.setText(apiData.getLowPriceToday().getFormatted().getMax() + "");
                viewHolder.getHighPriceFiftyTwoWeeks.setText(apiData.getLowPriceFiftyTwoWeeks().getFormatted().getMax());
                viewHolder.getNetChangeOneDay.setText(apiData.getNetChangeOneDay().getFormatted().getMax() + "");
                viewHolder.getPercentChangeOneDay.setText(apiData.getPercentChangeOneDay().getFormatted().getMax() + "");
                viewHolder.getHighPriceFiftyTwoWeeksSec.setText(apiData.getHighPriceFiftyTwoWeeks().getFormatted().getMax());
                viewHolder.lastPriceTextView.setText(apiData.getLastPrice().getFormatted().getMax() + "");
                // getmonth shows the one-month percent change and fromFirstYear the year-to-date
                // change; both are read again through the security rather than through the local
                // apiData.
                viewHolder.getmonth.setText(security.get(position).getApiData().getPercentChangeOneMonth().getFormatted().getMax() + "");
                viewHolder.fromFirstYear.setText(security.get(position).getApiData().getPercentageChangeYearToDate().getFormatted().getMax() + "");


            } else {
                // Non-currency rows fill the same cells from min values; for them, the
                // percent-change cell is left to the shared line after the branch.
                viewHolder.secondaryValueLabel.setText(apiData.getHighPriceToday().getFormatted().getMin() + "");
                viewHolder.getLastDayClosePrice.setText(apiData.getLowPriceToday().getFormatted().getMin() + "");
                viewHolder.getHighPriceFiftyTwoWeeks.setText(apiData.getLowPriceFiftyTwoWeeks().getFormatted().getMin());
                viewHolder.getNetChangeOneDay.setText(apiData.getNetChangeOneDay().getFormatted().getMin() + "");
                viewHolder.getHighPriceFiftyTwoWeeksSec.setText(apiData.getHighPriceFiftyTwoWeeks().getFormatted().getMin());
                viewHolder.lastPriceTextView.setText(apiData.getLastPrice().getFormatted().getMin() + "");
                viewHolder.getmonth.setText(security.get(position).getApiData().getPercentChangeOneMonth().getFormatted().getMin() + "");
                viewHolder.fromFirstYear.setText(security.get(position).getApiData().getPercentageChangeYearToDate().getFormatted().getMin() + "");


            }


            viewHolder.getPercentChangeOneDay.setText(apiData.getPercentChangeOneDay().getFormatted().getMin() + "");


            // Net change follows the same colouring rule, again leaving a fixed status's
            // background unchanged.
            if (!apiData.getNetChangeOneDay().getFormatted().getStatus().equals("fixed")) {
                if (apiData.getNetChangeOneDay().getFormatted().getStatus().equals("up")) {
                    viewHolder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));

                } else {
                    viewHolder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));

                }
            }

            // With five securities, only position 4 hides its ImageView.
            if (position == security.size() - 1) {
                viewHolder.view.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (security == null)
            return 0;
        else
            return security.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * getmonth and fromFirstYear are the two cells this row has beyond the industry details
         * row.
         */
        TextView lastPriceTextView, getHighPriceFiftyTwoWeeksSec, lastPriceDate, getPercentChangeOneDay, getNetChangeOneDay, getLastDayClosePrice, getHighPriceFiftyTwoWeeks, secondaryValueLabel, getmonth, fromFirstYear;
        SeekBar seek_bar, seek_barWeeks;
        ImageView view;

        public ViewHolder(View itemView) {
            super(itemView);
            lastPriceTextView = itemView.findViewById(R.id.lastPriceTextView);
            lastPriceDate = itemView.findViewById(R.id.lastPriceDate);
            getPercentChangeOneDay = itemView.findViewById(R.id.getPercentChangeOneDay);
            getNetChangeOneDay = itemView.findViewById(R.id.getNetChangeOneDay);
            getLastDayClosePrice = itemView.findViewById(R.id.getLastDayClosePrice);
            getHighPriceFiftyTwoWeeks = itemView.findViewById(R.id.getHighPriceFiftyTwoWeeks);
            getHighPriceFiftyTwoWeeksSec = itemView.findViewById(R.id.getHighPriceFiftyTwoWeeksSec);
            secondaryValueLabel = itemView.findViewById(R.id.secondaryValueLabel);
            getmonth = itemView.findViewById(R.id.getmonth);
            fromFirstYear = itemView.findViewById(R.id.fromFirstYear);
            view = itemView.findViewById(R.id.view);
            seek_bar = itemView.findViewById(R.id.seek_bar);
            seek_barWeeks = itemView.findViewById(R.id.seek_barWeeks);
            // Consume touches so the seek bars are display-only
            seek_bar.setOnTouchListener((v, event) -> true);
            // Both listeners return true for every event, so the SeekBar never receives the touch
            // and its thumb cannot be dragged.
            seek_barWeeks.setOnTouchListener((v, event) -> true);
        }
    }
}
