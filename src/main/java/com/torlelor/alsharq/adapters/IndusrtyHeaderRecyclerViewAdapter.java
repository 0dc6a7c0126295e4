/*
 * Lists securities as clickable rows, each with a display name and a status bar colored by the
 * one-day net change: green when the status is "up", red otherwise. A click reads the security's
 * type name. Bond types only log, company types open company details, and every other type opens
 * stock details through BusinessManager. Colors are resolved through the static
 * MainActivity.mainActivity, while the context passed in is used only for navigation.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;
import com.torlelor.alsharq.models.SecurityTypes;

import java.util.List;

public class IndusrtyHeaderRecyclerViewAdapter extends RecyclerView.Adapter<IndusrtyHeaderRecyclerViewAdapter.ViewHolder> {


    List<IndustryGroupAllDataModel.Security> securities;
    Context context;
    String detailsType;

    public IndusrtyHeaderRecyclerViewAdapter(Context context, List<IndustryGroupAllDataModel.Security> securities, String detailsType
    ) {
        this.securities = securities;
        this.context = context;
        this.detailsType = detailsType;
    }


    @NonNull
    @Override
    public IndusrtyHeaderRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false));


    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each security must carry api data, since only the net-change object is null-checked; a
        // null net change paints the bar red.
        IndustryGroupAllDataModel.NetChangeOneDay netChangeOneDay = securities.get(position).getApiData().getNetChangeOneDay();
        if (netChangeOneDay != null) {
            // Any status other than "up" falls to red, "fixed" included.
            if (netChangeOneDay.getFormatted().getStatus().equals("up"))
                holder.statusColor.setBackgroundColor(MainActivity.mainActivity.getResources().getColor(R.color.green_up_color));
            else
                holder.statusColor.setBackgroundColor(MainActivity.mainActivity.getResources().getColor(R.color.red_down_color));
        } else
            holder.statusColor.setBackgroundColor(MainActivity.mainActivity.getResources().getColor(R.color.red_down_color));

        holder.title.setText(securities.get(position).getDisplayName());

        // The lambda captures the position passed to this bind, and the listener is replaced each
        // time the holder is rebound.
        holder.itemView.setOnClickListener(view -> {

            String typeName = securities.get(position).getTypeName();
            // The bond check runs first, so a type name containing both the bond and the company
            // constant only logs.
            if (typeName.toLowerCase().contains(SecurityTypes.bond)) {
                Log.v("Details ===> ", "bond");
            } else if (typeName.toLowerCase().contains(SecurityTypes.company))
                new BusinessManager().goToCompanyDetails(context, securities.get(position).getId()+""
                        , true);
            else
                new BusinessManager().goToStockDetails(context, securities.get(position).getId()+"");

        });



        // Hides the divider only on the last row, by adapter position.
        if (holder.getAdapterPosition() == securities.size()-1)
            holder.view.setVisibility(View.GONE);

    }


    @Override
    public int getItemCount() {
        return securities == null ? 0 : securities.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * statusColor is a TextView used only for its background color.
         */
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
