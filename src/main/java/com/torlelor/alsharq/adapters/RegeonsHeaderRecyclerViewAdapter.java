/*
 * Lists region securities by display name, with a status strip coloured from the one-day net
 * change, and turns a tap into navigation chosen by the security's type name. Bonds only log,
 * names containing the company type open company details, and everything else opens stock details,
 * each through a new BusinessManager.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.AllRegionsDetailsModel;
import com.torlelor.alsharq.models.SecurityTypes;

import java.util.List;

public class RegeonsHeaderRecyclerViewAdapter extends RecyclerView.Adapter<RegeonsHeaderRecyclerViewAdapter.ViewHolder> {

    List<AllRegionsDetailsModel.Datum> securities;
    Context context;

    public RegeonsHeaderRecyclerViewAdapter(Context context, List<AllRegionsDetailsModel.Datum> securities) {
        this.securities = securities;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false));

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only status "up" gives green; every other status, including "fixed", gives red.
        if (securities.get(position).getApiData().getNetChangeOneDay().getFormatted().getStatus().equals("up")) {
            holder.statusColor.setBackgroundColor(MainActivity.mainActivity.getResources().getColor(R.color.green_up_color));

        } else {
            holder.statusColor.setBackgroundColor(MainActivity.mainActivity.getResources().getColor(R.color.red_down_color));
        }
        holder.title.setText(securities.get(position).getDisplayName());

        // Hides the divider under the last row, using the holder's adapter position rather than
        // the bind parameter.
        if (holder.getAdapterPosition() == securities.size() - 1) {
            holder.view.setVisibility(View.GONE);
        }
        // The listener keeps the position from this bind and looks the security up again at click
        // time, so it reads whatever item the list holds at that index then.
        holder.itemView.setOnClickListener(view -> {
            // The lowercased type name is tested for the bond type first, so a name containing
            // both the bond and the company value counts as a bond.
            if (securities.get(position).getTypeName().toLowerCase().contains(SecurityTypes.bond)) {
                Log.v("Details ===> ", "bond");
            } else if (securities.get(position).getTypeName().toLowerCase().contains(SecurityTypes.company)) {
                // The numeric id becomes a string by appending ""; company details also receive
                // true as their third argument.
                new BusinessManager().goToCompanyDetails(context, securities.get(position).getId() + "", true);
            } else {
                new BusinessManager().goToStockDetails(context, securities.get(position).getId() + "");
            }

        });

    }

    @Override
    public int getItemCount() {
        if (securities == null) return 0;
        return securities.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView view;
        public LinearLayout ItemView;
        public TextView statusColor;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_post);
            view = itemView.findViewById(R.id.view);
            ItemView = itemView.findViewById(R.id.ItemView);
            statusColor = itemView.findViewById(R.id.statusColor);

        }
    }

}
