/*
 * Shows board members, one row each with a name and a title, and hides the divider under the last
 * row. The list is passed in by the caller and read in place.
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

public class BoradRecyclerViewAdapter extends RecyclerView.Adapter<BoradRecyclerViewAdapter.ViewHolder> {

    /**
     * Holds the board member list despite its name; may be null, in which case getItemCount
     * reports zero.
     */
    List<StocksBoardModel> securities;
    Context context;

    public BoradRecyclerViewAdapter(Context context, List<StocksBoardModel> boardMembers) {
        this.securities = boardMembers;
        this.context = context;
    }

    @NonNull
    @Override
    public BoradRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BoradRecyclerViewAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_board_stocks, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BoradRecyclerViewAdapter.ViewHolder holder, int position) {



            // getName fills the name view and getTitle the postions view.
            holder.name.setText(securities.get(position).getName());
            holder.postions.setText(securities.get(position).getTitle());



            // E.g. with 3 members only position 2 hides its divider.
            if (position == securities.size() - 1) {
                holder.view.setVisibility(View.GONE);
            }
        }


    @Override
    public int getItemCount() {
        if (securities == null) {
            return 0;
        }
        return securities.size();
    }

    /**
     * Holder for one member row; view is the divider.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, postions;
        View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            postions = itemView.findViewById(R.id.postions);
            view = itemView.findViewById(R.id.view);


        }
    }
}
