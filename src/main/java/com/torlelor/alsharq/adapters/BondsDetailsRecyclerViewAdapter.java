/*
 * Binds one row per bond security: coupon, last price, mid yield, yield changes over a day, a
 * month and a year, and the last update time. Each change cell is tinted from its status, and the
 * divider is hidden under the last row. The whole bind sits in one try block, so any exception
 * stops the bind at that point and the row keeps whatever it showed before.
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
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;

import java.util.List;

public class BondsDetailsRecyclerViewAdapter extends RecyclerView.Adapter<BondsDetailsRecyclerViewAdapter.ViewHolder> {

    /**
     * May be null; getItemCount then reports zero.
     */
    List<IndustryGroupAllDataModel.Security> securities;
    Context context;

    public BondsDetailsRecyclerViewAdapter(Context context, List<IndustryGroupAllDataModel.Security> securities) {
        this.securities = securities;
        this.context = context;
    }

    @NonNull
    @Override
    public BondsDetailsRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BondsDetailsRecyclerViewAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bonds_details_recycler_view_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BondsDetailsRecyclerViewAdapter.ViewHolder holder, int position) {

        try {
          // Every getter chain below assumes non-null parts; the first null throws and is caught
          // at the end.
          IndustryGroupAllDataModel.ApiData apiData = securities.get(position).getApiData();
            // Each period has a status. "fixed" clears the background, "up" paints it green, and
            // any other value paints it red.
            if (!apiData.getYieldNetChangeOneDay().getFormatted().getStatus().equals("fixed")) {

                // Reached only for a status other than "fixed"; "up" is the only value treated as
                // a rise.
                if (apiData.getYieldNetChangeOneDay().getFormatted().getStatus().equals("up")) {
                    holder.oneDay.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
                } else {
                    holder.oneDay.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));

                }


            } else {
                // Clearing to transparent matters for recycled rows that were tinted earlier.
                holder.oneDay.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }

            // Same three-way rule for the one-month change.
            if (!apiData.getYieldNetChangeOneMonth().getFormatted().getStatus().equals("fixed")) {

                if (apiData.getYieldNetChangeOneMonth().getFormatted().getStatus().equals("up")) {
                    holder.oneMonth.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
                } else {
                    holder.oneMonth.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));


                }

            } else {
                holder.oneMonth.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }

            // Same three-way rule for the one-year change.
            if (!apiData.getYieldNetChangeOneYear().getFormatted().getStatus().equals("fixed")) {

                if (apiData.getYieldNetChangeOneYear().getFormatted().getStatus().equals("up")) {
                    holder.oneYear.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
                } else {
                    holder.oneYear.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));


                }
            } else {
                holder.oneYear.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }


            // Appending "" turns each formatted value into text, and a null value prints as
            // "null"; price, yield and the three changes show the min of their formatted values.
            holder.coupon.setText(apiData.getCoupon().getFormatted() + "");
            holder.price.setText(apiData.getLastPrice().getFormatted().getMin() + "");
            holder.yield.setText(apiData.getYieldConventionMid().getFormatted().getMin() + "");
            holder.oneDay.setText(apiData.getYieldNetChangeOneDay().getFormatted().getMin() + "");
            holder.oneMonth.setText(apiData.getYieldNetChangeOneMonth().getFormatted().getMin() + "");
            holder.oneYear.setText(apiData.getYieldNetChangeOneYear().getFormatted().getMin() + "");
            holder.time.setText(apiData.getLastUpdated().getFormatted() + "");


            // E.g. with 4 securities only position 3 hides its divider.
            if (position == securities.size() - 1) {
                holder.view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    @Override
    public int getItemCount() {
        if (securities == null) {
            return 0;
        }
        return securities.size();
    }

    /**
     * Holder for one security row; the divider is an ImageView with id view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView coupon, price, yield, oneDay, oneMonth, oneYear, time;
        ImageView view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coupon = itemView.findViewById(R.id.coupon);
            price = itemView.findViewById(R.id.price);
            yield = itemView.findViewById(R.id.yield);
            oneDay = itemView.findViewById(R.id.oneDay);
            oneMonth = itemView.findViewById(R.id.oneMonth);
            oneYear = itemView.findViewById(R.id.oneYear);
            time = itemView.findViewById(R.id.time);
            view = itemView.findViewById(R.id.view);


        }
    }
}
