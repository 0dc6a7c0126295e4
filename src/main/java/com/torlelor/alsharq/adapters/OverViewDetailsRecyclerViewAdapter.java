/*
 * Shows one row per IndustryGroupAllDataModel.Security in the adapter_industry_details layout:
 * last price and update time, daily and 52-week values, net and percent change cells coloured by
 * status, and two seek bars fed from the day and 52-week ranges and the last price. For securities
 * whose type name contains the SecurityTypes.currency value, each formatted field is read from its
 * max; for all others it is read from its min. A row whose apiData has no low price for today is
 * left unbound. The stored context supplies the colour resources.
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
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;
import com.torlelor.alsharq.models.SecurityTypes;
import com.torlelor.alsharq.utilities.Utils;

import java.util.List;

public class OverViewDetailsRecyclerViewAdapter extends RecyclerView.Adapter<OverViewDetailsRecyclerViewAdapter.ViewHolder> {
    /**
     * The backing list is read by position. A null list gives zero rows, and its size also decides
     * which row counts as last.
     */
    List<IndustryGroupAllDataModel.Security> security;
    Context context;
    String type;

    public OverViewDetailsRecyclerViewAdapter(Context context, List<IndustryGroupAllDataModel.Security> security, String type) {
        this.security = security;
        this.context = context;
        this.type = type;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_industry_details, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // apiData must be non-null for every security, since it is dereferenced here without a
        // check.
        IndustryGroupAllDataModel.ApiData apiData = security.get(position).getApiData();

        // Only this one field is checked. If it is present, the high, last price, 52-week,
        // last-updated and change fields are all read without null checks; if it is absent,
        // nothing in the row is set.
        if (apiData.getLowPriceToday() != null) {
            // Progress comes from Utils.setSeekParDecimalPercentage, given today's low, today's
            // high and the last price as formatted max values, whatever the security type.
            viewHolder.seek_bar.setProgress(new Utils().setSeekParDecimalPercentage(apiData.getLowPriceToday().getFormatted().getMax(), apiData.getHighPriceToday().getFormatted().getMax(), apiData.getLastPrice().getFormatted().getMax()));
            viewHolder.seek_barWeeks.setProgress(new Utils().setSeekParDecimalPercentage(apiData.getHighPriceFiftyTwoWeeks().getFormatted().getMax(), apiData.getLowPriceFiftyTwoWeeks().getFormatted().getMax(), apiData.getLastPrice().getFormatted().getMax()));

            viewHolder.lastPriceDate.setText(apiData.getLastUpdated().getFormatted());


            // A "fixed" status clears the background. "up" paints it green, and any other status
            // paints it red.
            if (!apiData.getPercentChangeOneDay().getFormatted().getStatus().equals("fixed")) {
                if (apiData.getPercentChangeOneDay().getFormatted().getStatus().equals("up")) {
                    viewHolder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
                } else {
                    viewHolder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));

                }
            } else {
                // A transparent background for a fixed status stops a recycled row from showing a
                // colour left over from an earlier status.
                viewHolder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }


            // The type name is lower-cased before the contains test, so the match ignores the case
            // of the type name.
            if (security.get(position).getTypeName().toLowerCase().contains(SecurityTypes.currency)) {
                // The labels do not follow the field names: secondaryValueLabel shows today's
                // high, getLastDayClosePrice today's low, getHighPriceFiftyTwoWeeks the 52-week
                // low, and getHighPriceFiftyTwoWeeksSec the 52-week high.
                viewHolder.secondaryValueLabel.setText(apiData.getHighPriceToday().getFormatted().getMax() + "");
                viewHolder.getLastDayClosePrice.setText(apiData.getLowPriceToday().getFormatted().getMax() + "");
                viewHolder.getHighPriceFiftyTwoWeeks.setText(apiData.getLowPriceFiftyTwoWeeks().getFormatted().getMax());
                viewHolder.getNetChangeOneDay.setText(apiData.getNetChangeOneDay().getFormatted().getMax() + "");
                viewHolder.getPercentChangeOneDay.setText(apiData.getPercentChangeOneDay().getFormatted().getMax() + "");
                viewHolder.getHighPriceFiftyTwoWeeksSec.setText(apiData.getHighPriceFiftyTwoWeeks().getFormatted().getMax());

                viewHolder.lastPriceTextView.setText(apiData.getLastPrice().getFormatted().getMax() + "");


            } else {
                // Non-currency rows fill the same cells from each field's min value; for them, the
                // percent-change cell is filled only by the line after this branch.
                viewHolder.secondaryValueLabel.setText(apiData.getHighPriceToday().getFormatted().getMin() + "");
                viewHolder.getLastDayClosePrice.setText(apiData.getLowPriceToday().getFormatted().getMin() + "");
                viewHolder.getHighPriceFiftyTwoWeeks.setText(apiData.getLowPriceFiftyTwoWeeks().getFormatted().getMin());
                viewHolder.getNetChangeOneDay.setText(apiData.getNetChangeOneDay().getFormatted().getMin() + "");
                viewHolder.getHighPriceFiftyTwoWeeksSec.setText(apiData.getHighPriceFiftyTwoWeeks().getFormatted().getMin());
                viewHolder.lastPriceTextView.setText(apiData.getLastPrice().getFormatted().getMin() + "");

            }

            viewHolder.getPercentChangeOneDay.setText(apiData.getPercentChangeOneDay().getFormatted().getMin() + "");
            // The same rule applies to the net change cell: "fixed" clears it, "up" is green,
            // anything else is red.
            if (!apiData.getNetChangeOneDay().getFormatted().getStatus().equals("fixed")) {
                if (apiData.getNetChangeOneDay().getFormatted().getStatus().equals("up")) {
                    viewHolder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
                } else {
                    viewHolder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));

                }
            } else {
                viewHolder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }

            // Hides the ImageView on the last row; for example, with 3 securities only position 2
            // hides it.
            if (position == security.size() - 1) {
                viewHolder.view.setVisibility(View.GONE);
            }
            viewHolder.seek_bar.setProgress(new Utils().setSeekParDecimalPercentage(apiData.getHighPriceToday().getFormatted().getMax(), apiData.getLowPriceToday().getFormatted().getMax(), apiData.getLastPrice().getFormatted().getMax()));
            viewHolder.seek_barWeeks.setProgress(new Utils().setSeekParDecimalPercentage(apiData.getHighPriceFiftyTwoWeeks().getFormatted().getMax(), apiData.getLowPriceFiftyTwoWeeks().getFormatted().getMax(), apiData.getLastPrice().getFormatted().getMax()));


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
         * Cell names echo the API getters but not always the value shown; onBindViewHolder decides
         * which field fills which cell.
         */
        TextView lastPriceTextView, getHighPriceFiftyTwoWeeksSec, lastPriceDate, getPercentChangeOneDay, getNetChangeOneDay, getLastDayClosePrice, getHighPriceFiftyTwoWeeks, secondaryValueLabel;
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
            secondaryValueLabel = itemView.findViewById(R.id.secondaryValueLabel);
            view = itemView.findViewById(R.id.view);
            seek_bar = itemView.findViewById(R.id.seek_bar);
            seek_barWeeks = itemView.findViewById(R.id.seek_barWeeks);
            getHighPriceFiftyTwoWeeksSec = itemView.findViewById(R.id.getHighPriceFiftyTwoWeeksSec);
            // Consume touches so the seek bars are display-only
            seek_bar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true marks every touch event as handled, so the SeekBar's own
                    // touch handling never runs and the thumb cannot be dragged.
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
