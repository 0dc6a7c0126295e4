/*
 * Binds each ApiDataStocks entry to one row of market figures: last price and update time, one-day
 * percent and net change, today's low and high, the 52-week range, and monthly and year-to-date
 * change. Every value is read through getApiData() and then the field's getFormatted(), taking
 * getMin() for the shown text, while the one-day changes also read getStatus() to pick their
 * background color. All binding runs inside one try block, so a failure in any lookup stops the
 * rest of that row without ending the list.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.models.ApiDataStocks;

import java.util.List;

public class StocksDetailsRecyclerViewAdapter extends RecyclerView.Adapter<StocksDetailsRecyclerViewAdapter.ViewHolder> {

    List<ApiDataStocks> security;
    /**
     * Used only to resolve color resources for the change backgrounds.
     */
    Context context;

    public StocksDetailsRecyclerViewAdapter(Context context, List<ApiDataStocks> security) {
        this.security = security;
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.adapter_stocks_details_new_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // Appending "" turns whatever getMin() returns into a String for setText; a null
            // becomes the text "null".
            holder.lastPriceTextView.setText(security.get(position).getApiData().getLastPrice().getFormatted().getMin()+"" );
            holder.lastPriceDate.setText(security.get(position).getApiData().getLastUpdated().getFormatted() );
            // Status "fixed" clears the background and sets the text, "up" sets a green
            // background, and any other status sets a red one.
            if (security.get(position).getApiData().getPercentChangeOneDay().getFormatted().getStatus().equals("fixed")) {
                holder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                holder.getPercentChangeOneDay.setText(
                        security.get(position).getApiData().getPercentChangeOneDay()
                                .getFormatted().getMin() + "");
            }
            else if (security.get(position).getApiData().getPercentChangeOneDay().getFormatted().getStatus().equals("up")){
                holder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
            }
            else {
                holder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
            }

            // Same status scheme as above, applied to the net change cell.
            if (security.get(position).getApiData().getNetChangeOneDay().getFormatted().getStatus().equals("fixed")) {
                holder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                holder.getNetChangeOneDay.setText( security.get(position).getApiData()
                        .getNetChangeOneDay().getFormatted().getMin() + "");
            }
            else if (security.get(position).getApiData().getNetChangeOneDay().getFormatted().getStatus().equals("up")){
                holder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
            }
            else {
                holder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
            }
            // Set for every status, so up and down rows get their net change text here; for
            // "fixed" it repeats the value set above.
            holder.getNetChangeOneDay.setText(security.get(position).getApiData()
                    .getNetChangeOneDay().getFormatted().getMin() );
            // This cell shows today's low price, and secondaryValueLabel below shows today's high.
            holder.getLastDayClosePrice.setText( security.get(position).getApiData().getLowPriceToday()
                    .getFormatted().getMin() + "");
            holder.secondaryValueLabel.setText( security.get(position).getApiData().getHighPriceToday()
                    .getFormatted().getMin()+"" );

            // Two lines in one cell, 52-week low above 52-week high, for example "4.10\n6.25".
            holder.getHighPriceFiftyTwoWeeks.setText( security.get(position).getApiData().getLowPriceFiftyTwoWeeks()
                    .getFormatted().getMin() + "\n" + security.get(position).getApiData
                    ().getHighPriceFiftyTwoWeeks().getFormatted().getMin() );
            // As with net change, this gives the percent change text for every status.
            holder.getPercentChangeOneDay.setText(security.get(position).getApiData()
                    .getPercentChangeOneDay()
                    .getFormatted().getMin() );
            // Monthly percent change goes in getMonth and year-to-date change in yearAgo.
            holder.getMonth.setText(security.get(position).getApiData().getPercentChangeOneMonth()
                    .getFormatted().getMin() );
            holder.yearAgo.setText(security.get(position).getApiData().getPercentageChangeYearToDate()
                    .getFormatted().getMin() );


            // Hide the divider below the last row
            if (position==security.size()-1){
                holder.view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return security == null ? 0 : security.size();
    }

    /**
     * Finds the nine text cells and the divider image once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView lastPriceTextView;
        TextView lastPriceDate;
        TextView getPercentChangeOneDay;
        TextView getNetChangeOneDay;
        TextView getLastDayClosePrice;
        TextView getHighPriceFiftyTwoWeeks;
        TextView secondaryValueLabel;
        TextView getMonth;
        TextView yearAgo;
        ImageView view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lastPriceTextView = itemView.findViewById(R.id.lastPriceTextView);
            lastPriceDate = itemView.findViewById(R.id.lastPriceDate);
            getPercentChangeOneDay = itemView.findViewById(R.id.getPercentChangeOneDay);
            getNetChangeOneDay = itemView.findViewById(R.id.getNetChangeOneDay);
            getLastDayClosePrice = itemView.findViewById(R.id.getLastDayClosePrice);
            getHighPriceFiftyTwoWeeks = itemView.findViewById(R.id.getHighPriceFiftyTwoWeeks);
            secondaryValueLabel = itemView.findViewById(R.id.secondaryValueLabel);
            getMonth = itemView.findViewById(R.id.getMonth);
            yearAgo = itemView.findViewById(R.id.yearAgo);
            view = itemView.findViewById(R.id.view);
        }
    }
}
