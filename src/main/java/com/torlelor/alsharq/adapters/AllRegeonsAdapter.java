/*
 * Shows a list of regions in a RecyclerView, reusing the currency-row layout with the currency
 * label hidden. Tapping a row asks the hosting MainActivity to show AllRegeionsDetailsFragment for
 * that region's id, titled with the region's display name. The click handler casts the context to
 * MainActivity, so the adapter must be built with that activity.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.AllRegeionsDetailsFragment;
import com.torlelor.alsharq.models.AllRegenModel;

import java.util.List;

/**
 * Binds region items by position; the list passed to the constructor is held directly and may be
 * null.
 */
public class AllRegeonsAdapter extends RecyclerView.Adapter<AllRegeonsAdapter.ViewHolder> {
    Context context;
    List<AllRegenModel.Item> regions;

    public AllRegeonsAdapter(Context context, List<AllRegenModel.Item> regions) {
        this.regions = regions;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.best_curr_adapter, viewGroup, false);
        // Return a new holder instance
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The divider is hidden only for the last row (index size - 1). With 3 regions, only
        // position 2 hides it.
        viewHolder.name.setText(regions.get(position).getDisplayName());
        viewHolder.currnecy.setVisibility(View.GONE);
        if (position == regions.size() - 1) {
            viewHolder.view.setVisibility(View.GONE);
        }

        // The id is turned into a String by concatenation with "". The listener reads the position
        // captured when the row was bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) context).changeFragmentMethod(AllRegeionsDetailsFragment.newInstance("" + regions.get(position).getId()), regions.get(position).getDisplayName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        if (regions == null)
            return 0;
        else
            return regions.size();
    }

    /**
     * Caches the row's views once per inflated row, so binding does no repeated lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, currnecy;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            currnecy = itemView.findViewById(R.id.currnecy);
            view = itemView.findViewById(R.id.view);
        }
    }
}
