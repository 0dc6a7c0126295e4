/*
 * Displays a ticker of securities from TickerModel.Datum entries. Each row is coloured by the
 * one-day percent change status: "up" picks the green arrow and green fills, and any other status
 * picks the red ones. The row then shows the name, the last update time, the last price and the
 * percent change. A tap opens stock details through BusinessManager, using the entry id as text.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.SecurityTypes;
import com.torlelor.alsharq.models.TickerModel;

import java.util.List;

public class TickerRecyclerViewAdapter extends RecyclerView.Adapter<TickerRecyclerViewAdapter.ViewHolder> {

    List<TickerModel.Datum> data;
    Context context;

    public TickerRecyclerViewAdapter(Context context, List<TickerModel.Datum> data) {
        this.context = context;
        this.data = data;


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_ticker_only, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        if (data.get(position).getPercentChangeOneDay().getFormatted().getStatus().equals("up")) {
            viewHolder.arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.green_arrow_stocks));
            viewHolder.textprice.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
            // The view field is a TextView used here only as a coloured block beside the percent
            // text.
            viewHolder.view.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
        } else {
            viewHolder.arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.red_arrow_stocks));
            viewHolder.view.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
            viewHolder.textprice.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
        }


        // Any exception while filling the text fields is printed, and the fields not yet set keep
        // what they showed before, which for a recycled holder is a previous entry's text.
        try {
            viewHolder.textTitle.setText(data.get(position).getDisplayName());
            viewHolder.dateType.setText(data.get(position).getLastUpdated().getFormattedMob());
            // Types containing the market marker (compared in lower case) show the bare price;
            // others get the currency in front, e.g. currency KWD and price 1.250 show as "KWD
            // 1.250".
            if (data.get(position).getType().toLowerCase().contains(SecurityTypes.market)) {
                viewHolder.textAmount.setText(data.get(position).getLastPrice().getFormatted().getMin());
            } else {
                viewHolder.textAmount.setText(data.get(position).getCurrency() + " " + data.get(position).getLastPrice().getFormatted().getMin());
            }


            viewHolder.textprice.setText(data.get(position).getPercentChangeOneDay().getFormatted().getMin());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A new listener replaces the old one on each bind and captures this bind's position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new BusinessManager().goToStockDetails(context,""+data.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textTitle, textAmount, textprice, view, dateType;
        ImageView arrow;

        public ViewHolder(View view) {
            super(view);

            textTitle = view.findViewById(R.id.textTitle);
            textAmount = view.findViewById(R.id.textAmount);
            textprice = view.findViewById(R.id.textprice);
            this.view = view.findViewById(R.id.view);
            dateType = view.findViewById(R.id.dateType);
            arrow = view.findViewById(R.id.arrow);

        }
    }
}
