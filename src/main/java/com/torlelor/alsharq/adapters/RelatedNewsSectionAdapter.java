/*
 * Shows related news items as rows with a title and a full-size image, and hides the date, share
 * and bookmark views that the row layout includes. A tap opens the news details fragment for that
 * item's id through MainActivity.changeFragmentMethod.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.MoreSectionNewsDetailsFragment;
import com.torlelor.alsharq.models.NewsRelatedGenralModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RelatedNewsSectionAdapter extends RecyclerView.Adapter<RelatedNewsSectionAdapter.ViewHolder> {

    List<NewsRelatedGenralModel> relatedNews;
    Context context;

    /**
     * Stores the list reference as given; every bind and every item count reads it directly.
     */
    public RelatedNewsSectionAdapter(Context context, List<NewsRelatedGenralModel> relatedNews) {
        this.relatedNews = relatedNews;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_style_genral_news, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.newsTitle.setText(relatedNews.get(position).getTitle());
        // The context is cast to MainActivity when a row is clicked, so this adapter must be built
        // with a MainActivity context, or a click throws ClassCastException.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) context).changeFragmentMethod(MoreSectionNewsDetailsFragment.newInstance(relatedNews.get(position).getId() + "", false), "");

            }
        });

        // The final item hides the divider image below it.
        if (position == relatedNews.size() - 1) {
            holder.viewNews.setVisibility(View.GONE);
        }

        // Picasso loads the full image URL asynchronously into newsImg, so the bind returns before
        // the image appears.
        Picasso.get().load(relatedNews.get(position).getImagesUrls().getFull()).into(holder.newsImg);

        // These three views are hidden on every bind, so recycled rows never show them.
        holder.newsDate.setVisibility(View.GONE);
        holder.shareNews.setVisibility(View.GONE);
        holder.bookMarkBig.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        // Returns zero when no list was given.
        if (relatedNews == null) return 0;
        return relatedNews.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView newsTitle, newsDate;
        ImageView newsImg, shareNews, viewNews, bookMarkBig;

        public ViewHolder(View itemView) {
            super(itemView);
            newsTitle = itemView.findViewById(R.id.newsTitle);
            newsDate = itemView.findViewById(R.id.newsDate);
            newsImg = itemView.findViewById(R.id.newsImg);
            shareNews = itemView.findViewById(R.id.shareNews);
            viewNews = itemView.findViewById(R.id.viewNews);
            bookMarkBig = itemView.findViewById(R.id.bookMarkBig);
        }
    }

}
