/*
 * Lists securities as titled rows, each with a color strip for the one-day net change: green when
 * the status is "up" and red otherwise. Tapping a row hands the security id, as a string, to
 * BusinessManager to open its stock details. Colors are resolved through the static
 * MainActivity.mainActivity, while the stored context is used for navigation.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.BestCurrencyDetailsModel;

import java.util.List;

public class CurrencyHeaderRecyclerViewAdapter extends RecyclerView.Adapter<CurrencyHeaderRecyclerViewAdapter.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports 0 rows.
     */
    List<BestCurrencyDetailsModel.Security> securities;
    Context context;

    public CurrencyHeaderRecyclerViewAdapter(Context context, List<BestCurrencyDetailsModel.Security> securities) {
        this.securities = securities;
        this.context = context;
    }

    @NonNull
    @Override
    public CurrencyHeaderRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CurrencyHeaderRecyclerViewAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_post, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull CurrencyHeaderRecyclerViewAdapter.ViewHolder holder, int position) {
        // Any status other than "up", including "fixed", gives red. Nothing here catches a null in
        // this chain.
        if (securities.get(position).getNetChangeOneDay().getFormatted().getStatus().equals("up")) {
            holder.statusColor.setBackgroundColor(MainActivity.mainActivity.getResources().getColor(R.color.green_up_color));
        } else {
            holder.statusColor.setBackgroundColor(MainActivity.mainActivity.getResources().getColor(R.color.red_down_color));
        }

        holder.title.setText(securities.get(position).getDisplayName());
        // The last row hides its divider image.
        if (holder.getAdapterPosition() == securities.size() - 1)
            holder.view.setVisibility(View.GONE);
        // A new listener replaces the old one on each bind and captures the position it was bound
        // at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Concatenating with "" turns the id into a String, so an id of 42 is passed as
                // "42".
                new BusinessManager().goToStockDetails(context, securities.get(position).getId() + "");
            }
        });
    }


    @Override
    public int getItemCount() {
        if (securities == null)
            return 0;
        return securities.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        /**
         * A TextView used here only for its background color.
         */
        public TextView statusColor;
        public ImageView view;

        public LinearLayout ItemView;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title_post);
            this.view = view.findViewById(R.id.view);
            ItemView = view.findViewById(R.id.ItemView);
            statusColor = view.findViewById(R.id.statusColor);
        }
    }

}
