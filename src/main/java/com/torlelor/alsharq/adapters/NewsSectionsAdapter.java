/*
 * Lists news sections as rows of the adapter_more_news_ layout, each showing a section name.
 * Tapping a row asks the hosting MainActivity, through changeFragmentMethod, to show a
 * NewsSectionsFragment for that section's id, with the section name as the second argument.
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
import com.torlelor.alsharq.fragments.NewsSectionsFragment;
import com.torlelor.alsharq.models.MoreNewsSectionsModel;

import java.util.List;

public class NewsSectionsAdapter extends  RecyclerView.Adapter<NewsSectionsAdapter.ViewHolder> {

    /**
     * Cast to MainActivity on every tap, so the adapter must be created with that activity as its
     * context.
     */
    Context context;
    List<MoreNewsSectionsModel.Item> sections;

    public NewsSectionsAdapter(Context context, List<MoreNewsSectionsModel.Item> sections) {

        this.sections = sections;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView view;
        LinearLayout lier;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            view = itemView.findViewById(R.id.view);
            lier = itemView.findViewById(R.id.lier);

        }

        }


    @Override
    public NewsSectionsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_more_news_,parent,false);
        return new NewsSectionsAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {

        // A null list shows no rows instead of throwing.
        if(sections == null) {
            return 0;
        } else {
            return sections.size();
        }

    }

    @Override
    public void onBindViewHolder( ViewHolder holder,  int position) {

        holder.name.setText(sections.get(position).getName());

        // The listener keeps the position it was bound with and reads the section's id and name
        // from the list only when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ((MainActivity)context).changeFragmentMethod(NewsSectionsFragment.newInstance(""+sections.get(position).getId()), sections.get(position).getName());

            }
        });

    }




}
