/*
 * Shows video sections as rows, each with its title and a nested vertical list of that section's
 * videos. The nested list is built by LatestPublishedSectionVideoRecyclerSectionViewAdapter, and
 * every video tap is passed to the same videoClick callback.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.interfaces.VideoClickObject;
import com.torlelor.alsharq.models.VideoSectionModel;

import java.util.List;

public class LatestPublishedSectionVideoRecyclerViewAdapter extends RecyclerView.Adapter<LatestPublishedSectionVideoRecyclerViewAdapter.ViewHolder> {
    /**
     * Each entry's getVideos list is handed as it is to the inner adapter of its row.
     */
    List<VideoSectionModel.Datum> sections;
    Context context;
    VideoClickObject videoClick;

    public LatestPublishedSectionVideoRecyclerViewAdapter(Context context, List<VideoSectionModel.Datum> sections, VideoClickObject videoClickVal) {
        this.sections = sections;
        this.context = context;
        this.videoClick = videoClickVal;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.latest_publish_recycler, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


        // A new inner adapter is built on every bind. isSaved is false, so clicks go to
        // videoClick and removing a bookmark never removes a row here.
        holder.recycelerDetails.setAdapter(new LatestPublishedSectionVideoRecyclerSectionViewAdapter(context, sections.get(position).getVideos(),videoClick,false));
        // Each bind also gets a fresh LinearLayoutManager, so the nested list lays out vertically
        // and starts with no saved scroll state.
        holder.recycelerDetails.setLayoutManager(new LinearLayoutManager(context));
        holder.sectionTitle.setText(sections.get(position).getName());

    }

    @Override
    public int getItemCount() {

        // A null section list shows no rows.
        return (sections == null) ? 0 : sections.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView sectionTitle;
        RecyclerView recycelerDetails;


        public ViewHolder(View itemView) {
            super(itemView);
            recycelerDetails = itemView.findViewById(R.id.recycelerDetails);
            sectionTitle = itemView.findViewById(R.id.sectionTitle);



        }
    }

}
