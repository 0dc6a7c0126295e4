/*
 * Binds a list of videos as rows, each with a thumbnail, its first section name, a date, a
 * bookmark toggle and a share button. Bookmarks live in SharedPreferences as
 * NewsFullWidthModel.Article objects. To check or store a video, it is first turned into that type
 * by a Gson round trip and then matched by id, and the icon is filled when the id is already
 * stored. The isSaved flag picks the mode. When true, the list shows saved items, a tap opens
 * VideosListFragment through MainActivity, and unbookmarking removes the row. When false, a tap
 * goes to the videoClick callback and rows stay.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.VideosListFragment;
import com.torlelor.alsharq.helpers.SharedPrefConstants;
import com.torlelor.alsharq.helpers.SharedPreferencesHelper;
import com.torlelor.alsharq.interfaces.VideoClickObject;
import com.torlelor.alsharq.models.NewsFullWidthModel;
import com.torlelor.alsharq.models.VideoSectionModel;
import com.torlelor.alsharq.utilities.Utils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LatestPublishedSectionVideoRecyclerSectionViewAdapter extends RecyclerView.Adapter<LatestPublishedSectionVideoRecyclerSectionViewAdapter.ViewHolder> {
    List<VideoSectionModel.Video> relatedVideosList;
    Context context;
    /**
     * Reused by every bind and every bookmark tap, so it only ever holds the most recently
     * converted video.
     */
    NewsFullWidthModel.Article bookmarkArticle;
    VideoClickObject videoClick;
    boolean isSaved;


    public LatestPublishedSectionVideoRecyclerSectionViewAdapter(Context context, List<VideoSectionModel.Video> relatedVideosList, VideoClickObject videoClickVal,boolean isSavedOrNot) {
        this.relatedVideosList = relatedVideosList;
        this.context = context;
        this.videoClick =videoClickVal;
        this.isSaved = isSavedOrNot;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_video_adapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Any exception while filling the row is printed and the rest of the fill is skipped, but
        // the listeners below are still attached.
        try {
            Picasso.get().load(relatedVideosList.get(position).getMainImage().getImagesUrls().getThumb()).into(holder.vedioThumbnail);

            // A null section list lands in the catch and, like an empty list, leaves the category
            // blank.
            try {
                if (relatedVideosList.get(position).getSections().size() > 0) {
                    holder.category.setText(relatedVideosList.get(position).getSections().get(0).getName());
                } else {
                    holder.category.setText("");
                }

            } catch (Exception e) {
                holder.category.setText("");
            }

            holder.title.setText(relatedVideosList.get(position).getTitle());
            String dateandTime = relatedVideosList.get(position).getPublishedAtFormatted();
            // Only the text before the first comma is shown; a string with no comma is shown
            // whole.
            String[] parts = dateandTime.split(",");
            String date = parts[0];
            holder.date.setText(date);

            Gson gson = new Gson();

            // The JSON round trip copies the fields the two models share, so the bookmark store
            // sees the video as an article with the same id.
            String jsonForText = gson.toJson(relatedVideosList.get(position));
            bookmarkArticle = gson.fromJson(jsonForText, NewsFullWidthModel.Article.class);

            if (checkWishListItem(bookmarkArticle)) {
                holder.favIcon.setImageResource(R.drawable.bookmark_fill_gray);
            } else {
                holder.favIcon.setImageResource(R.drawable.bookmark_gray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The receiver gets a fresh Video built from JSON, not the object held in the
                // list.
                Gson gson = new Gson();
                String jsonStr = gson.toJson(relatedVideosList.get(position));
                VideoSectionModel.Video video = gson.fromJson(jsonStr, VideoSectionModel.Video.class);
                if (isSaved){
                    ((MainActivity) context).changeFragmentMethod(VideosListFragment.newInstance(video), "");
                }else {
                    videoClick.click(video);
                }
            }
        });

        holder.favIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Gson gson = new Gson();
                String jsonForAdd = gson.toJson(relatedVideosList.get(position));
                bookmarkArticle = gson.fromJson(jsonForAdd, NewsFullWidthModel.Article.class);
                // The store is read again at tap time, so the toggle follows what is saved even if
                // the icon drawn at bind time no longer matches.
                if (!checkWishListItem(bookmarkArticle)) {
                    holder.favIcon.setImageResource(R.drawable.bookmark_fill_gray);
                    add(bookmarkArticle);
                } else {
                    holder.favIcon.setImageResource(R.drawable.bookmark_gray);
                    remove(bookmarkArticle);
                    if (isSaved) {
                        // In saved mode the list holds only bookmarked items, so unbookmarking
                        // also drops the row from the shared list.
                        relatedVideosList.remove(position);
                        notifyItemRemoved(position);
                        // rebind the following rows so their listeners use the shifted positions
                        notifyItemRangeChanged(position, relatedVideosList.size() - position);
                    }
                }
            }
        });
        holder.shareNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the sluggable URL's name, its id and title params, and the short URL to
                // Utils.shareLink.
                new Utils().shareLink(context, relatedVideosList.get(position).getArticleSluggableUrl().getName(), relatedVideosList.get(position).getArticleSluggableUrl().getParams().getId() + "", relatedVideosList.get(position).getArticleSluggableUrl().getParams().getTitle(), relatedVideosList.get(position).getShortUrl());
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return (relatedVideosList == null) ? 0 : relatedVideosList.size();
    }


    /**
     * add and remove write to the same fullWIDTH key that checkWishListItem reads.
     */
    public void add(NewsFullWidthModel.Article article) {
        SharedPreferencesHelper.addfullWidth(context, article, SharedPrefConstants.fullWIDTH);
    }

    public void remove(NewsFullWidthModel.Article article) {
        SharedPreferencesHelper.removefullWidth(context, article, SharedPrefConstants.fullWIDTH);
    }

    /**
     * Returns true when any stored bookmark has the same id text as the article. If the article's
     * id cannot be read, articleId stays null and no bookmark matches. A failure while reading the
     * store also returns false. The loop scans every bookmark even after finding a match.
     */
    public boolean checkWishListItem(NewsFullWidthModel.Article article) {
        boolean check = false;

        String articleId = null;
        try {
            articleId = (article.getId()) + "";

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            List<NewsFullWidthModel.Article> bookmarks = SharedPreferencesHelper.getWidgetNewsfullWidth(context, SharedPrefConstants.fullWIDTH);

            if (bookmarks != null) {
                for (NewsFullWidthModel.Article bookmark : bookmarks) {

                    if (bookmark.getId().toString().equals(articleId)) {
                        check = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return check;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView vedioThumbnail, shareNews, favIcon;
        TextView category, title, date;


        public ViewHolder(View itemView) {
            super(itemView);
            vedioThumbnail = itemView.findViewById(R.id.vedioThumbnail);
            shareNews = itemView.findViewById(R.id.shareNews);
            favIcon = itemView.findViewById(R.id.favIcon);
            category = itemView.findViewById(R.id.category);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
        }
    }

}
