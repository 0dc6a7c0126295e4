/*
 * Binds rows of securities. Each row shows the one-day net change with green or red styling, the
 * last price, and the last-updated time. Tapping a row picks a destination by the item's type
 * name: bonds only log, companies open company details, and everything else opens stock details
 * through BusinessManager. All binding runs in one try block that catches only resource-lookup
 * failures.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.AtThisArticleModel;
import com.torlelor.alsharq.models.SecurityTypes;

import java.util.List;

public class AtThisArticleRecyclerViewAdapter extends RecyclerView.Adapter<AtThisArticleRecyclerViewAdapter.ViewHolder> {
    Context context;
    List<AtThisArticleModel.Datum> data;

    public AtThisArticleRecyclerViewAdapter(Context context, List<AtThisArticleModel.Datum> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_ticker, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        try {
            // The net-change object may be null; its formatted value is read inside its own try
            // block, so a failure there falls through to the no-data styling below.
            AtThisArticleModel.NetChangeOneDay netChangeOneDay = data.get(position).getApiData().getNetChangeOneDay();
            AtThisArticleModel.Formatted_ formatted = null;
            if (netChangeOneDay != null) {
                try {
                    formatted = netChangeOneDay.getFormatted();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Status "up" gives the green arrow and colors. Any other status gives the red ones.
            if (formatted != null) {
                viewHolder.textprice.setText("" + formatted.getMin());
                if (formatted.getStatus().equals("up")) {
                    viewHolder.arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.green_arrow_stocks));
                    viewHolder.textprice.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
                    viewHolder.view.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
                } else {
                    viewHolder.arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.red_arrow_stocks));
                    viewHolder.textprice.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
                    viewHolder.view.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
                }
            } else {
                // With no change data, the row shows "0.00" with red styling.
                viewHolder.textprice.setText("0.00");
                viewHolder.arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.red_arrow_stocks));
                viewHolder.textprice.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
                viewHolder.view.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
            }

            viewHolder.textTitle.setText(data.get(position).getDisplayName());


            // The type name is lowercased before the contains check. Market rows show only the
            // price. Other rows put the currency first: currency "USD" and price "12.50" show "USD
            // 12.50".
            if (data.get(position).getTypeName().toLowerCase().contains(SecurityTypes.market)) {
                viewHolder.textAmount.setText(data.get(position).getApiData().getLastPrice().getFormatted().getMin());
            } else {
                viewHolder.textAmount.setText(data.get(position).getApiData().getCurrency() + " " + data.get(position).getApiData().getLastPrice().getFormatted().getMin());
            }

            // If the last-updated object is missing, the row shows "---".
            if (data.get(position).getApiData().getLastUpdated() != null)
                viewHolder.textDate.setText("" + data.get(position).getApiData().getLastUpdated().getFormatted());
            else
                viewHolder.textDate.setText("---");

            // Bond is checked before company, so a type name containing both is treated as a bond.
            // The position is the one captured at bind time.
            viewHolder.itemView.setOnClickListener(view -> {
                if (data.get(position).getTypeName().toLowerCase().contains(SecurityTypes.bond)) {
                    Log.v("Details ===> ", "bond");
                } else if (data.get(position).getTypeName().toLowerCase().contains(SecurityTypes.company)) {
                    new BusinessManager().goToCompanyDetails(context, "" + data.get(position).getId(), true);
                } else {
                    new BusinessManager().goToStockDetails(context, "" + data.get(position).getId());
                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        if (data == null)
            return 0;
        else
            return data.size();
    }

    /**
     * view is a TextView used only as a colored strip; it gets the same green or red as the price
     * cell.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textprice, textAmount, textDate, textTitle;
        TextView view;
        ImageView arrow;

        public ViewHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.textTitle);
            textAmount = itemView.findViewById(R.id.textAmount);
            textprice = itemView.findViewById(R.id.textprice);
            textDate = itemView.findViewById(R.id.textDate);
            view = itemView.findViewById(R.id.view);
            arrow = itemView.findViewById(R.id.arrow);
        }
    }
}
