/*
 * Lists currencies using the shared currency-row layout, showing each display name and code.
 * Tapping a row asks the hosting MainActivity to show BestCurrencyDetailsFragment for that
 * currency's country code, titled with its display name. The click handler casts the context to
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
import com.torlelor.alsharq.fragments.BestCurrencyDetailsFragment;
import com.torlelor.alsharq.models.BestCurrencyModel;

import java.util.List;

public class BestCurrenyAdapter extends RecyclerView.Adapter<BestCurrenyAdapter.ViewHolder> {
    Context context;
    List<BestCurrencyModel.Datum> currencies;

    public BestCurrenyAdapter(Context context, List<BestCurrencyModel.Datum> currencies) {
        this.currencies = currencies;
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
        // The name goes in the name field and the currency code in the currnecy field. Unlike the
        // region list, the divider is never hidden here.
        viewHolder.name.setText(currencies.get(position).getDisplayName());
        viewHolder.currnecy.setText(currencies.get(position).getCode());

        // The detail screen is keyed by country code, not currency code. Concatenating with ""
        // turns a null country code into the string "null".
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) context).changeFragmentMethod(BestCurrencyDetailsFragment.newInstance("" + currencies.get(position).getCountryCode()), currencies.get(position).getDisplayName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        if (currencies == null)
            return 0;
        else
            return currencies.size();
    }

    /**
     * Caches the name, code and divider views for one row.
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
