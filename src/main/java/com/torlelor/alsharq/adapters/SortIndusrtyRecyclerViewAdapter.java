/*
 * Shows a single header row of five sort toggles for an industry list and reports each tap to a
 * SortIndusrtyData callback. Each column's arrow icon is stored as a drawable resource id in a
 * SortDrawbleModel, and that id doubles as the column's sort state. A tap advances the state
 * through normal, up and down arrows, writes it back into the model, and passes the column key and
 * new id to sortId. The models are changed in place, so whoever holds the same list sees the new
 * state.
 */
package com.torlelor.alsharq.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.helpers.AppConstant;
import com.torlelor.alsharq.interfaces.SortIndusrtyData;
import com.torlelor.alsharq.models.SortDrawbleModel;

import java.util.List;

public class SortIndusrtyRecyclerViewAdapter extends RecyclerView.Adapter<SortIndusrtyRecyclerViewAdapter.ViewHolder> {
    /**
     * Receives every sort tap. When null, taps are ignored and no arrow state changes.
     */
    SortIndusrtyData sortIndusrtyData;
    /**
     * Sort state per column, held as drawable ids. The list passed in is stored as is, and the
     * click handlers write to its models directly.
     */
    List<SortDrawbleModel> sortDrawbleModels;

    public SortIndusrtyRecyclerViewAdapter(SortIndusrtyData sortIndusrtyData, List<SortDrawbleModel> sortDrawbleModels) {
        this.sortIndusrtyData = sortIndusrtyData;
        this.sortDrawbleModels = sortDrawbleModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the row to the RecyclerView; attaching it
        // here as well would give the view two parents.
        return new
                ViewHolder(LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.adapter_industry_sort_only, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Each ImageView shows the drawable id stored for its column. Ids set by a tap appear only
        // when this row is bound again.
        holder.valueImge.setImageResource(sortDrawbleModels.get(position).getValue());
        holder.perantageImg.setImageResource(sortDrawbleModels.get(position).getChangePercent());

        holder.netChangeImg.setImageResource(sortDrawbleModels.get(position).getNetChange());
        holder.dayImg.setImageResource(sortDrawbleModels.get(position).getDay());
        holder.weekImg.setImageResource(sortDrawbleModels.get(position).getWeek());

        // Value column: one tap turns normal_arrow into up_black_arrow, a second into
        // down_black_arrow, and a third back to normal_arrow, so three taps restore the start
        // state.
        holder.valueSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null callback returns before the model is changed, which keeps the stored
                // arrow matching what the callback last received.
                if (sortIndusrtyData==null){
                    return;
                }
                // If the stored id is none of the three arrows, no branch matches, the value stays
                // as it was, and the callback still fires with that id.
                if (sortDrawbleModels.get(position).getValue() == R.drawable.normal_arrow) {
                    sortDrawbleModels.get(position).setValue(R.drawable.up_black_arrow);
                } else if (sortDrawbleModels.get(position).getValue() == R.drawable.up_black_arrow) {
                    sortDrawbleModels.get(position).setValue(R.drawable.down_black_arrow);
                } else if (sortDrawbleModels.get(position).getValue() == R.drawable.down_black_arrow) {
                    sortDrawbleModels.get(position).setValue(R.drawable.normal_arrow);
                }
                // The caller gets the column key from AppConstant and the new drawable id, and
                // must read the sort direction from that id.
                sortIndusrtyData.sortId(AppConstant.SortByValue, sortDrawbleModels.get(position).getValue());
            }
        });
        // Same three-step cycle as the value column, applied to the change-percent field and
        // reported under SortByChange.
        holder.changePercentSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortIndusrtyData==null){
                    return;
                }

                if (sortDrawbleModels.get(position).getChangePercent() == R.drawable.normal_arrow) {
                    sortDrawbleModels.get(position).setChangePercent( R.drawable.up_black_arrow);
                } else if (sortDrawbleModels.get(position).getChangePercent() == R.drawable.up_black_arrow) {
                    sortDrawbleModels.get(position).setChangePercent( R.drawable.down_black_arrow);
                } else if (sortDrawbleModels.get(position).getChangePercent() == R.drawable.down_black_arrow) {
                    sortDrawbleModels.get(position).setChangePercent( R.drawable.normal_arrow);
                }
                sortIndusrtyData.sortId(AppConstant.SortByChange, sortDrawbleModels.get(position).getChangePercent());
            }
        });
        // Same cycle for the net-change field, reported under SortByNetChange.
        holder.netChangeSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortIndusrtyData==null){
                    return;
                }

                if (sortDrawbleModels.get(position).getNetChange() == R.drawable.normal_arrow) {
                    sortDrawbleModels.get(position).setNetChange( R.drawable.up_black_arrow);
                } else if (sortDrawbleModels.get(position).getNetChange() == R.drawable.up_black_arrow) {
                    sortDrawbleModels.get(position).setNetChange( R.drawable.down_black_arrow);
                } else if (sortDrawbleModels.get(position).getNetChange() == R.drawable.down_black_arrow) {
                    sortDrawbleModels.get(position).setNetChange( R.drawable.normal_arrow);
                }
                sortIndusrtyData.sortId(AppConstant.SortByNetChange, sortDrawbleModels.get(position).getNetChange());

            }
        });
        // Same cycle for the day field, reported under SortByDay.
        holder.daySort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortIndusrtyData==null){
                    return;
                }

                if (sortDrawbleModels.get(position).getDay() == R.drawable.normal_arrow) {
                    sortDrawbleModels.get(position).setDay( R.drawable.up_black_arrow);
                } else if (sortDrawbleModels.get(position).getDay() == R.drawable.up_black_arrow) {
                    sortDrawbleModels.get(position).setDay( R.drawable.down_black_arrow);
                } else if (sortDrawbleModels.get(position).getDay() == R.drawable.down_black_arrow) {
                    sortDrawbleModels.get(position).setDay( R.drawable.normal_arrow);
                }
                sortIndusrtyData.sortId(AppConstant.SortByDay, sortDrawbleModels.get(position).getDay());

            }
        });
        // Same cycle for the week field, reported under SortByWeek.
        holder.weekSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortIndusrtyData==null){
                    return;
                }

                if (sortDrawbleModels.get(position).getWeek() == R.drawable.normal_arrow) {
                    sortDrawbleModels.get(position).setWeek( R.drawable.up_black_arrow);
                } else if (sortDrawbleModels.get(position).getWeek() == R.drawable.up_black_arrow) {
                    sortDrawbleModels.get(position).setWeek( R.drawable.down_black_arrow);
                } else if (sortDrawbleModels.get(position).getWeek() == R.drawable.down_black_arrow) {
                    sortDrawbleModels.get(position).setWeek( R.drawable.normal_arrow);
                }
                sortIndusrtyData.sortId(AppConstant.SortByWeek, sortDrawbleModels.get(position).getWeek());

            }
        });


    }

    @Override
    public int getItemCount() {
        // A fixed count of one means only position 0 is ever bound. Only the first model in the
        // list is read, and an empty list throws on bind.
        return 1;
    }

    /**
     * Holds the five arrow images and the five tappable LinearLayouts that wrap them, looked up
     * once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView valueImge;
        ImageView perantageImg;
        ImageView netChangeImg;
        ImageView dayImg;
        ImageView weekImg;
        LinearLayout valueSort;
        LinearLayout changePercentSort;
        LinearLayout netChangeSort;
        LinearLayout daySort;
        LinearLayout weekSort;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            perantageImg = itemView.findViewById(R.id.perantageImg);
            valueImge = itemView.findViewById(R.id.valueImge);
            netChangeImg = itemView.findViewById(R.id.netChangeImg);
            // The day image and its tap area use the ids monthimage and month. The week ones use
            // yearImg and yearlin, so these names must match adapter_industry_sort_only.
            dayImg = itemView.findViewById(R.id.monthimage);
            weekImg = itemView.findViewById(R.id.yearImg);
            valueSort = itemView.findViewById(R.id.valueSort);
            changePercentSort = itemView.findViewById(R.id.changePercentSort);
            netChangeSort = itemView.findViewById(R.id.netChangeSort);
            daySort = itemView.findViewById(R.id.month);
            weekSort = itemView.findViewById(R.id.yearlin);

        }
    }
}
