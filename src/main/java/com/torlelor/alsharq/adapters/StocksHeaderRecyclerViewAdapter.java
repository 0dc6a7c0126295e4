/*
 * Lists stocks as clickable rows, each showing its display name and a coloured status strip: green
 * when the one-day net change is formatted as "up", red for any other status. The divider under a
 * row is hidden only on the last row. Tapping a row opens the company details through
 * BusinessManager, with the stock id passed as text.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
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
import com.torlelor.alsharq.models.ApiDataStocks;

import java.util.List;

public class StocksHeaderRecyclerViewAdapter extends RecyclerView.Adapter<StocksHeaderRecyclerViewAdapter.ViewHolder> {

    List<ApiDataStocks> securities;
    Context context;
    String ItemType;
    boolean isMostViewd = false;

    public StocksHeaderRecyclerViewAdapter(Context context, List<ApiDataStocks> securitiesStocks, boolean isMostViewed) {
        this.securities = securitiesStocks;
        this.context = context;
        this.isMostViewd = isMostViewed;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_post, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        if (securities.get(i).getApiData().getNetChangeOneDay().getFormatted().getStatus().equals("up")) {
            // Colours are read through the static MainActivity instance rather than through the
            // context given to the constructor.
            viewHolder.statusColor.setBackgroundColor(MainActivity.mainActivity.getResources().getColor(R.color.green_up_color));
        } else {
            viewHolder.statusColor.setBackgroundColor(MainActivity.mainActivity.getResources().getColor(R.color.red_down_color));
        }

        // The listener captures this bind's index i; the row's next bind replaces it.
        viewHolder.itemView.setOnClickListener((view)->{
            new BusinessManager().goToCompanyDetails(context,""+securities.get(i).getId(),true);
        });

        // Visibility is set in both branches because holders are recycled; a holder once used for
        // the last row would otherwise keep its divider hidden.
        if (i == securities.size() - 1) {
            viewHolder.view.setVisibility(View.GONE);
        } else {
            viewHolder.view.setVisibility(View.VISIBLE);
        }
        viewHolder.title.setText(securities.get(i).getDisplayName());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return securities == null ? 0 : securities.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView statusColor;
        public ImageView view;
        public   LinearLayout ItemView;





        public ViewHolder(View view) {
            super(view);

            title = view.findViewById(R.id.title_post);
            this.view =  view.findViewById(R.id.view);
            ItemView =  view.findViewById(R.id.ItemView);
            statusColor =  view.findViewById(R.id.statusColor);
        }
    }
}
