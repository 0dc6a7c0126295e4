/*
 * Lists securities as item_post rows, each showing its display name and a status cell. The status
 * cell is green when the one-day net change status is "up" and red otherwise, including when that
 * change is missing. Tapping a row routes by type name through BusinessManager to company or stock
 * details, while bonds are only logged. Colours come from the static MainActivity.mainActivity,
 * which must be non-null when rows bind; the stored context is used only for navigation.
 */
package com.torlelor.alsharq.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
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
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;
import com.torlelor.alsharq.models.SecurityTypes;

import java.util.List;

public class OverViewHeaderRecyclerViewAdapter extends RecyclerView.Adapter<OverViewHeaderRecyclerViewAdapter.ViewHolder> {
    List<IndustryGroupAllDataModel.Security> securities;
    Context context;
    String detailsType;

    public OverViewHeaderRecyclerViewAdapter(Context context, List<IndustryGroupAllDataModel.Security> securities, String detailsType) {
        this.securities = securities;
        this.context = context;
        this.detailsType = detailsType;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_post, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {

        try {
            // apiData itself is not null-checked; only its net change is.
            IndustryGroupAllDataModel.NetChangeOneDay netChangeOneDay = securities.get(position).getApiData().getNetChangeOneDay();
            if (netChangeOneDay != null) {
                if (netChangeOneDay.getFormatted().getStatus().equals("up")) {
                    viewHolder.statusColor.setBackgroundColor(MainActivity.mainActivity.getResources().getColor(R.color.green_up_color));

                } else {
                    viewHolder.statusColor.setBackgroundColor(MainActivity.mainActivity.getResources().getColor(R.color.red_down_color));
                }
            } else {
                viewHolder.statusColor.setBackgroundColor(MainActivity.mainActivity.getResources().getColor(R.color.red_down_color));
            }


            viewHolder.title.setText(securities.get(position).getDisplayName());


            // The lambda captures the bind-time position, so a row that moves without being
            // rebound still routes by its old index.
            viewHolder.itemView.setOnClickListener(view -> {

                // Bond is tested first, so a type name containing both the bond and company values
                // is only logged; anything matching neither opens stock details.
                if (securities.get(position).getTypeName().toLowerCase().contains(SecurityTypes.bond)) {
                    Log.v("Details ===> ", "bond");
                } else if (securities.get(position).getTypeName().toLowerCase().contains(SecurityTypes.company)) {
                    new BusinessManager().goToCompanyDetails(context, securities.get(position).getId() + "", true);

                } else {
                    new BusinessManager().goToStockDetails(context, securities.get(position).getId() + "");
                }
            });

            // Compares the holder's adapter position with the last index; with 4 securities,
            // position 3 hides its ImageView.
            if (viewHolder.getAdapterPosition() == securities.size() - 1) {
                viewHolder.view.setVisibility(View.GONE);
            }
        } catch (Resources.NotFoundException e) {
            // Only a missing colour resource is caught and printed; any other exception propagates
            // out of the bind.
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (securities == null)
            return 0;
        else
            return securities.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title, statusColor;
        public LinearLayout ItemView;
        public ImageView view;


        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_post);
            view = itemView.findViewById(R.id.view);
            ItemView = itemView.findViewById(R.id.ItemView);
            statusColor = itemView.findViewById(R.id.statusColor);


        }
    }


}
