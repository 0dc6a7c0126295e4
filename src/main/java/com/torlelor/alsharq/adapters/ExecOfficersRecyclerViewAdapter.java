/*
 * Lists board members one row per model, showing the name and position text, hiding the divider on
 * the final row, and showing nothing for a null list.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.models.StocksBoardModel;

import java.util.List;

public class ExecOfficersRecyclerViewAdapter extends RecyclerView.Adapter<ExecOfficersRecyclerViewAdapter.ViewHolder> {

    /**
     * May be null, and getItemCount then returns 0, so binding never reads it.
     */
    List<StocksBoardModel> securities;
    Context context;

    public ExecOfficersRecyclerViewAdapter(Context context, List<StocksBoardModel> securities) {
        this.securities = securities;
        this.context = context;
    }

    @NonNull
    @Override
    public ExecOfficersRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExecOfficersRecyclerViewAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_board_stocks, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ExecOfficersRecyclerViewAdapter.ViewHolder holder, int position) {
        // Each row reads the model at its own position for both text fields.
        holder.name.setText(securities.get(position).getName());
        holder.postions.setText(securities.get(position).getPosition());
        // Only the last row hides its divider, so no separator is drawn below the final member.
        if (position == securities.size() - 1)
            holder.view.setVisibility(View.GONE);
    }


    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        if (securities == null)
            return 0;
        return securities.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView postions;
        /**
         * Looked up as a plain View because only its visibility is changed.
         */
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            postions = itemView.findViewById(R.id.postions);
            view = itemView.findViewById(R.id.view);
        }
    }

}
