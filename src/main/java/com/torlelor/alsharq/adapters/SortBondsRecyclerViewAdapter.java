/*
 * Inflates one sort header row from its own layout and shows it without binding any data or
 * attaching listeners. The constructor stores a SortIndusrtyData callback and a list of
 * SortDrawbleModel, but nothing here passes clicks on the row to that callback.
 */
package com.torlelor.alsharq.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.interfaces.SortIndusrtyData;
import com.torlelor.alsharq.models.SortDrawbleModel;

import java.util.List;

public class SortBondsRecyclerViewAdapter extends RecyclerView.Adapter<SortBondsRecyclerViewAdapter.ViewHolder> {

    SortIndusrtyData sortIndusrtyData;
    List<SortDrawbleModel> sortDrawbleModels;

    public SortBondsRecyclerViewAdapter(SortIndusrtyData sortIndusrtyData, List<SortDrawbleModel> sortDrawbleModels) {
        this.sortIndusrtyData = sortIndusrtyData;
        this.sortDrawbleModels = sortDrawbleModels;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.sort_bonds_recycler_view_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {

    }

    // A single sort header row
    @Override
    public int getItemCount() {

        // One row is always reported, so the layout appears once whatever the list holds.
        return 1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Only the inflated root view is kept; no child views are looked up.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);



        }
    }
}
