/*
 * Lists securities, one row each, showing the last price, its update time, the day's high and low,
 * and the one-day net and percent changes. A SeekBar marks the last price within the day's range,
 * with the value computed by Utils. The two change fields get a background colour from their
 * status string. All binding runs inside one try block: if any nested getter fails, the exception
 * is printed and the row keeps whatever was set before that point. The seek bar is display-only.
 */
package com.torlelor.alsharq.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;
import com.torlelor.alsharq.utilities.Utils;

import java.util.List;

public class CommoditiesDetailsRecyclerViewAdapter extends RecyclerView.Adapter<CommoditiesDetailsRecyclerViewAdapter.ViewHolder>{
    List<IndustryGroupAllDataModel.Security> securities;
    Context context;

    public CommoditiesDetailsRecyclerViewAdapter(Context context, List<IndustryGroupAllDataModel.Security> securities) {
        this.securities = securities;
        this.context = context;
    }

    @Override
    public CommoditiesDetailsRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.commodities_details_recycler_view_adapter, parent, false);
        return new CommoditiesDetailsRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CommoditiesDetailsRecyclerViewAdapter.ViewHolder holder, final int position) {
        try {
            IndustryGroupAllDataModel.ApiData apiData = securities.get(position).getApiData();
            // This progress is replaced by the setProgress call further down, which passes high
            // before low. Only that later value stays on screen.
            holder.seek_bar.setProgress(new Utils().setSeekParDecimalPercentage(apiData.getLowPriceToday().getFormatted().getMin(),
                    apiData.getHighPriceToday().getFormatted().getMin(), apiData.getLastPrice().getFormatted().getMin()));
            holder.lastPriceDate.setText(apiData.getLastUpdated().getFormatted());
            // A "fixed" status clears the background. "up" gets green and any other status gets
            // red.
            if(!apiData.getPercentChangeOneDay().getFormatted().getStatus().equals("fixed")){
                if(apiData.getPercentChangeOneDay().getFormatted().getStatus().equals("up")){
                    holder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
                } else {
                    holder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
                }
            } else {
                holder.getPercentChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
            // Net change follows the same three-way rule as percent change: fixed gives
            // transparent, up gives green, anything else gives red.
            if(!apiData.getNetChangeOneDay().getFormatted().getStatus().equals("fixed")){
                if(apiData.getNetChangeOneDay().getFormatted().getStatus().equals("up")){
                    holder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
                } else {
                    holder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
                }
            } else {
                holder.getNetChangeOneDay.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
            // The last position hides its image view. No branch here sets it back to VISIBLE.
            if (position == securities.size()-1)
                holder.view.setVisibility(View.GONE);
            // Arguments go high, low, last, in the opposite order of the first call above.
            holder.seek_bar.setProgress(new Utils().setSeekParDecimalPercentage(apiData.getHighPriceToday().getFormatted().getMin(),
                    apiData.getLowPriceToday().getFormatted().getMin(), apiData.getLastPrice().getFormatted().getMin()));
            // The day's high goes in secondaryValueLabel and the low in getLastDayClosePrice.
            // String concatenation shows a null min as the text "null".
            holder.secondaryValueLabel.setText(""+apiData.getHighPriceToday().getFormatted().getMin());
            holder.getLastDayClosePrice.setText(""+apiData.getLowPriceToday().getFormatted().getMin());
            // Appending "" turns the min value into text, so a null min becomes the text "null"
            // instead of an exception.
            holder.getNetChangeOneDay.setText(apiData.getNetChangeOneDay().getFormatted().getMin()+"");
            holder.getPercentChangeOneDay.setText(apiData.getPercentChangeOneDay().getFormatted().getMin()+"");
            holder.lastPriceTextView.setText(""+apiData.getLastPrice().getFormatted().getMin());
            holder.getPercentChangeOneDay.setText(""+apiData.getPercentChangeOneDay().getFormatted().getMin());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return (securities == null) ? 0 : securities.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView lastPriceTextView,lastPriceDate, getPercentChangeOneDay, getNetChangeOneDay, getLastDayClosePrice, secondaryValueLabel;
        SeekBar seek_bar;
        ImageView view;

        @SuppressLint("ClickableViewAccessibility")
        public ViewHolder(@NonNull View view) {
            super(view);
            this.lastPriceTextView = view.findViewById(R.id.lastPriceTextView);
            this.lastPriceDate = view.findViewById(R.id.lastPriceDate);
            this.getPercentChangeOneDay = view.findViewById(R.id.getPercentChangeOneDay);
            this.getNetChangeOneDay = view.findViewById(R.id.getNetChangeOneDay);
            this.getLastDayClosePrice = view.findViewById(R.id.getLastDayClosePrice);
            this.secondaryValueLabel = view.findViewById(R.id.secondaryValueLabel);
            this.view = view.findViewById(R.id.view);
            this.seek_bar = view.findViewById(R.id.seek_bar);
            // The listener returns true for every touch and consumes it, so the thumb can't be
            // dragged. The SuppressLint above covers this listener never calling performClick.
            seek_bar.setOnTouchListener((view1, motionEvent) -> true);
        }
    }
}
