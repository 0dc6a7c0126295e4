/*
 * Binds a list of video entries into rows showing a thumbnail loaded with Glide, a title and a
 * bookmark icon. Tapping a row hands that video to the VideoClickObject passed in, and tapping the
 * icon toggles whether the video is in the stored article bookmark list. To share that list with
 * articles, each video is turned into a NewsFullWidthModel.Article by a Gson round trip.
 * checkWishListItem, add and remove all go through SharedPreferencesHelper under
 * SharedPrefConstants.fullWIDTH. The icon image is set from the stored state on every bind and is
 * flipped locally before each add or remove.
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
import com.torlelor.alsharq.helpers.SharedPrefConstants;
import com.torlelor.alsharq.helpers.SharedPreferencesHelper;
import com.torlelor.alsharq.interfaces.VideoClickObject;
import com.torlelor.alsharq.models.NewsFullWidthModel;
import com.torlelor.alsharq.models.VideoSectionModel;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.List;

public class RelatedVideoRecyclerViewAdapter extends RecyclerView.Adapter<RelatedVideoRecyclerViewAdapter.ViewHolder> {
    /**
     * Backing list, held by reference rather than copied, so the caller's later changes show on
     * the next bind; getItemCount treats null as empty.
     */
    List<VideoSectionModel.Video> relatedVideosList;
    Context context;
    VideoClickObject videoClick;



    public RelatedVideoRecyclerViewAdapter(Context context, List<VideoSectionModel.Video> list,VideoClickObject videoClickObject) {
        this.relatedVideosList = list;
        this.context = context;
        this.videoClick=videoClickObject;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_video_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Loads the full-size URL of the video's main image; a null link in this getter chain
        // throws here before the title and listeners are set.
        Glide.with(context).load(relatedVideosList.get(position).getMainImage().getImagesUrls().getFull()).into(holder.vedioThumbnail);
        holder.vedioThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.title.setText(relatedVideosList.get(position).getTitle());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoClick.click(relatedVideosList.get(position));
            }
        });

        // Serializes the video to JSON and reads it back as an Article so the bookmark store,
        // which holds Articles, can be checked. Only fields whose JSON names match Article's
        // fields carry over, so the id must map for the lookup to match.
        Gson gson = new Gson();
        String jsonstring=gson.toJson(relatedVideosList.get(position));
        NewsFullWidthModel.Article  article=gson.fromJson(jsonstring,NewsFullWidthModel.Article.class);

        // The icon is reset on every bind because a recycled holder may still show the state of a
        // different video.
        if (checkWishListItem(article)) {
            holder.favIcon.setImageResource(R.drawable.bookmark_fill_gray);
        } else {
            holder.favIcon.setImageResource(R.drawable.bookmark_gray);
        }

        holder.favIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the stored list at tap time instead of trusting the icon, so the toggle
                // follows the saved state even if it changed since the bind.
                Gson gson = new Gson();
                String jsonstring=gson.toJson(relatedVideosList.get(position));
                NewsFullWidthModel.Article  article=gson.fromJson(jsonstring,NewsFullWidthModel.Article.class);
                if(!checkWishListItem(article)){
                    holder.favIcon.setImageResource(R.drawable.bookmark_fill_gray);
                    add(article);

                }else{
                    holder.favIcon.setImageResource(R.drawable.bookmark_gray);
                    remove(article);

                }
            }
        });


    }

    /**
     * Stores the article in the fullWIDTH bookmark list; remove below is its counterpart on the
     * same key.
     */
    public void add(NewsFullWidthModel.Article article){
        SharedPreferencesHelper.addfullWidth(context,article, SharedPrefConstants.fullWIDTH);
    }

    public void remove(NewsFullWidthModel.Article article){
        SharedPreferencesHelper.removefullWidth(context,article, SharedPrefConstants.fullWIDTH);
    }

    /**
     * True when any stored article's id, as a string, equals article's id as a string. If reading
     * article's id fails, Id stays null and nothing matches. A failure reading storage is printed and
     * gives false. Duplicate stored entries still give true.
     */
    public boolean checkWishListItem(NewsFullWidthModel.Article article){
        String Id= null;
        try {
            Id = ""+article.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isBookmarked=false;
        try {
            List<NewsFullWidthModel.Article> articleList = SharedPreferencesHelper.getWidgetNewsfullWidth(context, SharedPrefConstants.fullWIDTH);
            if(articleList!=null){
                for (NewsFullWidthModel.Article  item: articleList) {
                    if(item.getId().toString().equals(Id)) isBookmarked=true;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isBookmarked;
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        if (relatedVideosList == null) {
            return 0;
        }
        return relatedVideosList.size();
    }

    /**
     * Holds the thumbnail, bookmark icon and title views, looked up once from home_video_adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView vedioThumbnail,favIcon;
        TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            vedioThumbnail = itemView.findViewById(R.id.vedioThumbnail);
            favIcon=itemView.findViewById(R.id.favIcon);
            title = itemView.findViewById(R.id.title);

        }
    }
}
