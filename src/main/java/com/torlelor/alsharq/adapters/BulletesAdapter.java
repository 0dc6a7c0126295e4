/*
 * Shows a list of title strings in a RecyclerView, one row per string, each inflated from
 * related_news_item. onBindViewHolder collapses rows whose title is empty and, on a row that has a
 * title, hides the inner view child only when it is the last position. getItemCount treats a null
 * list as empty.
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

import java.util.List;

public class BulletesAdapter extends RecyclerView.Adapter<BulletesAdapter.ViewHolder>{
    List<String> stringTitle;
    Context context;

    public BulletesAdapter(Context context, List<String> stringTitle) {
        this.stringTitle = stringTitle;
        this.context = context;
    }

    @Override
    public BulletesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.related_news_item, parent, false);
        return new BulletesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BulletesAdapter.ViewHolder holder, final int position) {
        // An empty title hides the row and also shrinks it to 0x0, so it takes no space in the
        // list. Any other title shows the row at its layout size, also on a recycled holder.
        if (stringTitle.get(position).isEmpty()) {
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.name.setText(stringTitle.get(position));
            // Only a row with a title reaches this check. The last position hides the view child
            // and every other position shows it again. Setting VISIBLE explicitly matters because
            // a holder that was last may be recycled for an earlier row.
            if (position == stringTitle.size()-1)
                holder.view.setVisibility(View.GONE);
            else
                holder.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called and its get calls are
        // not reached.
        return (stringTitle == null) ? 0 : stringTitle.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView name;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.name = view.findViewById(R.id.name);
            this.view = view.findViewById(R.id.view);
        }
    }
}
