/*
 * Binds a list of securities into detail rows. Each row shows a security's prices and changes,
 * plus two read-only seek bars for the day's and the 52-week price range. onBindViewHolder reads
 * everything from the security's api data. Currency types display the max of each formatted value
 * pair and all other types display the min, while the one-day percent and net-change labels are
 * tinted from their status strings. The whole bind sits in one try block, so a missing nested
 * value stops the bind at that point and the row keeps whatever was set before it.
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

public class IndusrtyGroupsMoneyMarketDetailsRecyclerViewAdapter extends RecyclerView.Adapter<IndusrtyGroupsMoneyMarketDetailsRecyclerViewAdapter.ViewHolder> {


    /**
     * Held as passed in, not copied, so changes to the caller's list reach the screen only after
     * the adapter is notified.
     */
    List<IndustryGroupAllDataModel.Security> securities;
    /**
     * Used only to resolve the status colors in onBindViewHolder.
     */
    Context context;

    public IndusrtyGroupsMoneyMarketDetailsRecyclerViewAdapter(Context context, List<IndustryGroupAllDataModel.Security> securities
    ) {
        this.securities = securities;
        this.context = context;
    }


    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; the
     * ViewHolder constructor then looks up every child view once per created row.
     */
    @NonNull
    @Override
    public IndusrtyGroupsMoneyMarketDetailsRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_money_markter_details, parent, false));


    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // Any exception is printed and swallowed, for example a null formatted value or a null
        // type name. A recycled holder then keeps text and colors from the item it last showed in
        // every field the bind didn't reach.
        try {
            IndustryGroupAllDataModel.ApiData apiData = securities.get(position).getApiData();

            // Progress comes from Utils.setSeekParDecimalPercentage, given high, low and last
            // price, and always taken from the max side of the formatted values whatever the
            // security type. The second bar passes the 52-week high and low with the same last
            // price.
            holder.seek_bar.setProgress(new Utils().setSeekParDecimalPercentage(apiData.getHighPriceToday().getFormatted().getMax(), apiData.getLowPriceToday().getFormatted().getMax(), apiData.getLastPrice().getFormatted().getMax()));
            holder.seek_barWeeks.setProgress(new Utils().setSeekParDecimalPercentage(apiData.getHighPriceFiftyTwoWeeks().getFormatted().getMax(), apiData.getLowPriceFiftyTwoWeeks().getFormatted().getMax(), apiData.getLastPrice().getFormatted().getMax()));


            holder.lastPriceDate.setText(apiData.getLastUpdated().getFormatted());
            // A "fixed" status clears the background; any status other than "up" is painted as
            // down.
            if (!apiData.getPercentChangeOneDay().getFormatted().getStatus().equals("fixed")) {
                if (apiData.getPercentChangeOneDay().getFormatted().getStatus().equals("up")) {
                    holder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
                } else {
                    holder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
                }
            } else {
                holder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }

            // The type name is lowercased before the containment check against
            // SecurityTypes.currency, so the result doesn't depend on the name's case.
            if (securities.get(position).getTypeName().toLowerCase().contains(SecurityTypes.currency)) {

                // Currency rows show the max of each formatted pair; the else branch fills the
                // same labels in the same order from the min side.
                holder.secondaryValueLabel   .setText("" + apiData.getHighPriceToday().getFormatted().getMax());

                holder.getLastDayClosePrice.setText("" + apiData.getLowPriceToday().getFormatted().getMax());

                // The 52-week low goes into getHighPriceFiftyTwoWeeks and the 52-week high into
                // getHighPriceFiftyTwoWeeksSec. The "" + prefix on the other labels turns the
                // value into a String, so a null value there shows as the text null.
                holder.getHighPriceFiftyTwoWeeks.setText(apiData.getLowPriceFiftyTwoWeeks().getFormatted().getMax());

                holder. getNetChangeOneDay.setText("" +apiData.getNetChangeOneDay().getFormatted().getMax());
                holder.getPercentChangeOneDay.setText("" +apiData.getPercentChangeOneDay().getFormatted().getMax());
                holder.getHighPriceFiftyTwoWeeksSec.setText( apiData.getHighPriceFiftyTwoWeeks().getFormatted().getMax());
                holder. lastPriceTextView.setText("" +apiData.getLastPrice().getFormatted().getMax());
                holder. getmonth.setText("" +apiData.getPercentChangeOneMonth().getFormatted().getMax());
                holder.fromFirstYear.setText("" +apiData.getPercentageChangeYearToDate().getFormatted().getMax());

            } else {
                holder.secondaryValueLabel   .setText("" + apiData.getHighPriceToday().getFormatted().getMin());

                holder.getLastDayClosePrice.setText("" + apiData.getLowPriceToday().getFormatted().getMin());

                holder.getHighPriceFiftyTwoWeeks.setText(apiData.getLowPriceFiftyTwoWeeks().getFormatted().getMin());

                holder. getNetChangeOneDay.setText("" +apiData.getNetChangeOneDay().getFormatted().getMin());
                holder.getHighPriceFiftyTwoWeeksSec.setText( apiData.getHighPriceFiftyTwoWeeks().getFormatted().getMin());
                holder. lastPriceTextView.setText("" +apiData.getLastPrice().getFormatted().getMin());
                holder. getmonth.setText("" +apiData.getPercentChangeOneMonth().getFormatted().getMin());
                holder.fromFirstYear.setText("" +apiData.getPercentageChangeYearToDate().getFormatted().getMin());

            }
            // Runs for every row after the type branch, so the one-day percent label always ends
            // with the min value, currencies included.
            holder.getPercentChangeOneDay.setText("" +apiData.getPercentChangeOneDay().getFormatted().getMin());
            // Same rule as the one-day percent change: "fixed" clears the color, and anything but
            // "up" is red.
            if (!apiData.getNetChangeOneDay().getFormatted().getStatus().equals("fixed")) {
                if (apiData.getNetChangeOneDay().getFormatted().getStatus().equals("up")) {
                    holder. getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
                } else {
                    holder. getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
                }
            } else {
                holder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }

            // Only the last row hides its divider image.
            if (position == securities.size() - 1)
                holder.view.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows and never calls
        // onBindViewHolder.
        return securities == null ? 0 : securities.size();
    }


    /**
     * Holds one row's views, looked up once when the row is created and reused on every rebind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView  lastPriceDate, lastPriceTextView,
                getPercentChangeOneDay, getNetChangeOneDay, getLastDayClosePrice
                , getHighPriceFiftyTwoWeeks, secondaryValueLabel,getHighPriceFiftyTwoWeeksSec,getmonth,fromFirstYear;
        LinearLayout line;

        /**
         * Divider image, hidden on the last row.
         */
        ImageView view;
        SeekBar seek_bar,seek_barWeeks;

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

            // Seek bars only display the price range; swallow touches so the user can't move them
            seek_bar.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            seek_barWeeks.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });


        }
    }


}
