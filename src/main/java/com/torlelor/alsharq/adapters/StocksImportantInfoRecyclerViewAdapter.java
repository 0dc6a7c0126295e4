/*
 * Shows label and value pairs from two lists, with row i taking stringTitle.get(i) as its name and
 * stringValue.get(i) as its value.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;

import java.util.List;

public class StocksImportantInfoRecyclerViewAdapter extends RecyclerView.Adapter<StocksImportantInfoRecyclerViewAdapter.ViewHolder> {

    /**
     * Parallel lists: the value for each title sits at the same index.
     */
    List<String> stringTitle,stringValue;
    Context context;

    public StocksImportantInfoRecyclerViewAdapter(Context context,List<String> stringTitle, List<String> stringValue) {
        this.stringTitle = stringTitle;
        this.stringValue = stringValue;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        // Each row inflates adapter_important_info, whose name and postions views receive the
        // title and the value.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_important_info, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        viewHolder.name.setText(stringTitle.get(i));
        viewHolder.postions.setText(stringValue.get(i));


    }



    @Override
    public int getItemCount() {
        // The row count comes from the titles alone, so the value list needs at least as many
        // entries; a null title list gives no rows.
        return stringTitle == null ? 0 : stringTitle.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView postions, name;
        View view;

        public ViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.name);
            postions = view.findViewById(R.id.postions);
            this.view = view.findViewById(R.id.view);

        }
    }
}
