/*
 * Shows a list of video articles, where position 0 gets an inline player layout and every later
 * position a thumbnail row. The first row fetches the article's embed page, cuts the HLS stream
 * link out of it and hands that link to the player. Tapping either kind of row builds a
 * VideoSectionModel.Video from the article and asks the hosting MainActivity to show
 * VideosListFragment for it, so the context must be that activity. Both kinds also carry a
 * bookmark icon whose state is stored through SharedPreferencesHelper under the fullWIDTH key.
 * That state is read and written by checkWishListItem, add and remove after a Gson conversion to
 * NewsFullWidthModel.Article.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.VideosListFragment;
import com.torlelor.alsharq.helpers.SharedPrefConstants;
import com.torlelor.alsharq.helpers.SharedPreferencesHelper;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.managers.ConnectionManager;
import com.torlelor.alsharq.models.BlackedVideoHomeModel;
import com.torlelor.alsharq.models.MainVideo;
import com.torlelor.alsharq.models.NewsFullWidthModel;
import com.torlelor.alsharq.models.VideoSectionModel;
import com.torlelor.alsharq.utilities.MyJCVideoPlayerStandard;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that displays a list of videos, the first one as an inline player.
 */
public class BlackHomeVideoRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for every row after the first; getItemViewType returns it for positions 1 and up.
     */
    public static final int TYPE_TEXT = 0;
    /**
     * View type for position 0 only, which gets the player layout.
     */
    public static final int TYPE_IMAGE = 1;
    List<BlackedVideoHomeModel.Article> relatedVideosList;
    Context context;

    /**
     * The list is kept by reference, not copied, and may be null; getItemCount then reports zero.
     */
    public BlackHomeVideoRecyclerViewAdapter(Context context, List<BlackedVideoHomeModel.Article> relatedVideosList) {
        this.relatedVideosList = relatedVideosList;
        this.context = context;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than these two constants falls through to the null return below.
        switch (viewType) {
            case TYPE_TEXT:
                // Thumbnail rows borrow the ViewHolder of RelatedVideoRecyclerViewAdapter; the
                // bind below relies on its title, vedioThumbnail and favIcon views being found in
                // home_video_adapter.
                return new RelatedVideoRecyclerViewAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_video_adapter, parent, false));
            case TYPE_IMAGE:
                return new ViewHolderFirstItem(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.viedo_first_item, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's class, not the position, picks the branch, so it follows whatever
        // onCreateViewHolder built for that view type.
        if (viewHolder instanceof RelatedVideoRecyclerViewAdapter.ViewHolder) {
            RelatedVideoRecyclerViewAdapter.ViewHolder holder = (RelatedVideoRecyclerViewAdapter.ViewHolder) viewHolder;
            holder.title.setText(relatedVideosList.get(position).getTitle());
            // The main image and its URL chain must be non-null here, or the bind throws before
            // the listeners are set.
            Glide.with(context).load(relatedVideosList.get(position).getMainImage().getImagesUrls().getFull()).into(holder.vedioThumbnail);
            holder.vedioThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The tap copies the article into a fresh Video: the embedded URL falls back
                    // to "" when the main video or its URL is missing, and updatedAt fills the
                    // stage creation time, updatedAt and publishedAtFormatted alike.
                    BlackedVideoHomeModel.Article article = relatedVideosList.get(position);

                    VideoSectionModel.Video video = new VideoSectionModel.Video();
                    MainVideo mainVideo = new MainVideo();
                    VideoSectionModel.Stage stage = new VideoSectionModel.Stage();
                    VideoSectionModel.ArticleSluggableUrl url = new VideoSectionModel.ArticleSluggableUrl();
                    VideoSectionModel.Params params = new VideoSectionModel.Params();
                    mainVideo.setVideoEmbeddedUrl((relatedVideosList.get(position).getMainVideo() == null || relatedVideosList.get(position).getMainVideo().getVideoEmbeddedUrl() == null) ? "" : relatedVideosList.get(position).getMainVideo().getVideoEmbeddedUrl());
                    stage.setCreatedAt(relatedVideosList.get(position).getUpdatedAt());
                    // The sluggable URL and its params must be present; unlike the main video,
                    // they have no null fallback.
                    params.setId(relatedVideosList.get(position).getArticleSluggableUrl().getParams().getId());
                    params.setTitle(relatedVideosList.get(position).getArticleSluggableUrl().getParams().getTitle());

                    url.setParams(params);
                    video.setArticleSluggableUrl(url);
                    video.setMainVideo(mainVideo);
                    video.setStage(stage);
                    video.setCustomImage(article.getMainImage().getImagesUrls().getFull());
                    video.setUpdatedAt(article.getUpdatedAt());
                    video.setPublishedAtFormatted(article.getUpdatedAt());
                    video.setTitle(article.getTitle());
                    video.setId(article.getId());
                    ((MainActivity) context).changeFragmentMethod(VideosListFragment.newInstance(video), "");


                }
            });
            Gson gson = new Gson();

            // Gson serializes the video article to JSON and parses it as a
            // NewsFullWidthModel.Article, so fields whose JSON names match are carried over and
            // the rest keep their defaults; the bookmark store works in that type.
            NewsFullWidthModel.Article article = gson.fromJson(gson.toJson(relatedVideosList.get(position)), NewsFullWidthModel.Article.class);
            // The icon shows the stored state on every bind, also on a recycled holder.
            holder.favIcon.setImageResource(checkWishListItem(article) ? R.drawable.bookmark_fill_gray : R.drawable.bookmark_gray);

            holder.favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Gson gson = new Gson();
                    // The conversion is redone at tap time from the list entry at the bound
                    // position.
                    NewsFullWidthModel.Article article = gson.fromJson(gson.toJson(relatedVideosList.get(position)), NewsFullWidthModel.Article.class);


                    // The stored state, not the icon, decides the toggle: an absent id is added
                    // and shown filled, a present one is removed and shown empty.
                    if (!checkWishListItem(article)) {

                        holder.favIcon.setImageResource(R.drawable.bookmark_fill_gray);
                        add(article);
                    } else {
                        holder.favIcon.setImageResource(R.drawable.bookmark_gray);
                        remove(article);
                    }
                }
            });
        } else if (viewHolder instanceof ViewHolderFirstItem) {

            // The first row keeps this article reference, so its listeners below use it directly
            // rather than reading the list again.
            BlackedVideoHomeModel.Article article = relatedVideosList.get(position);
            ViewHolderFirstItem holder = (ViewHolderFirstItem) viewHolder;
            try {
                // Only the text before the first comma is shown, e.g. "A, B" gives "A"; a value
                // with no comma is shown whole. A null value throws, is caught, and leaves the
                // date view as it was.
                String[] dateParts = article.getPublishedAtFormatted().split(",");
                String time = dateParts[0];
                holder.vedioDate.setText(time);
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.vedioTitle.setText(article.getTitle());


            // The request carries no extra headers; a missing main video or URL sends an empty URL
            // string.
            HashMap<String, String> headers = new HashMap<>();
            ConnectionManager manager = new ConnectionManager();

            // The embed page carries the HLS link in a hidden input; extract it for the player
            manager.doRequest(context, "GET", (article.getMainVideo() == null || article.getMainVideo().getVideoEmbeddedUrl() == null) ? "" : article.getMainVideo().getVideoEmbeddedUrl(), headers, new ApiCallResponse() {
                // The response's toString() is treated as the page's HTML.
                @Override
                public void onSuccess(Object response, String message) {
                    // The page must contain this exact input tag. Without it the split yields one
                    // element and the player is left without a link.
                    String[] reponeValues = response.toString().split("<input name=\"HiddenmyhHlsLink\" type=\"hidden\" id=\"HiddenmyhHlsLink\" class=\"HiddenmyhHlsLink\" value=\"");
                    if (reponeValues.length < 2) {
                        return;
                    }
                    // The link runs up to the first "m3u8", which split removes, so it is added
                    // back: a remainder starting P.m3u8" /> gives linkParts[0] "P." and the URL
                    // "P.m3u8". Without any "m3u8" the whole remainder gets the suffix.
                    String[] linkParts = reponeValues[1].split("m3u8");

                    // Concatenating with "" turns the parsed Uri back into its string form for
                    // setUp.
                    holder.jcVideoPlayerStandard.setUp("" + Uri.parse(linkParts[0] + "m3u8"), 0, "");
                    // The thumbnail is loaded only once a link was found, since the early return
                    // above skips this line too.
                    Picasso.get().load(article.getMainImage().getImagesUrls().getFull()).fit().into(holder.jcVideoPlayerStandard.thumbImageView);

                }

                @Override
                public void onFailure(String message) {

                }
            });


            // Same Video mapping as the thumbnail rows, built from the captured first article.
            holder.itemView.setOnClickListener(v -> {

                VideoSectionModel.Video video = new VideoSectionModel.Video();
                MainVideo mainVideo = new MainVideo();
                VideoSectionModel.Stage stage = new VideoSectionModel.Stage();
                VideoSectionModel.ArticleSluggableUrl url = new VideoSectionModel.ArticleSluggableUrl();
                VideoSectionModel.Params params = new VideoSectionModel.Params();
                mainVideo.setVideoEmbeddedUrl((article.getMainVideo() == null || article.getMainVideo().getVideoEmbeddedUrl() == null) ? "" : article.getMainVideo().getVideoEmbeddedUrl());
                stage.setCreatedAt(article.getUpdatedAt());
                params.setId(article.getArticleSluggableUrl().getParams().getId());
                params.setTitle(article.getArticleSluggableUrl().getParams().getTitle());

                url.setParams(params);
                video.setArticleSluggableUrl(url);
                video.setMainVideo(mainVideo);
                video.setStage(stage);
                video.setCustomImage(article.getMainImage().getImagesUrls().getFull());
                video.setUpdatedAt(article.getUpdatedAt());
                video.setPublishedAtFormatted(article.getUpdatedAt());
                video.setTitle(article.getTitle());
                video.setId(article.getId());

                ((MainActivity) context).changeFragmentMethod(VideosListFragment.newInstance(video), "");

            });


            // As in the thumbnail rows, the icon is set from the stored state on each bind, via
            // the same Gson conversion.
            Gson gson = new Gson();
            holder.favIcon.setImageResource(checkWishListItem(gson.fromJson(gson.toJson(article), NewsFullWidthModel.Article.class)) ? R.drawable.bookmark_fill_gray : R.drawable.bookmark_gray);
            holder.favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // A new conversion per tap, so checkWishListItem sees the article's fields as
                    // they are at tap time.
                    Gson gson = new Gson();
                    NewsFullWidthModel.Article bookmarkArticle = gson.fromJson(gson.toJson(article), NewsFullWidthModel.Article.class);


                    if (!checkWishListItem(bookmarkArticle)) {

                        holder.favIcon.setImageResource(R.drawable.bookmark_fill_gray);
                        add(bookmarkArticle);
                    } else {
                        holder.favIcon.setImageResource(R.drawable.bookmark_gray);
                        remove(bookmarkArticle);
                    }
                }
            });
        }
    }


    /**
     * Adds the article to the list stored under SharedPrefConstants.fullWIDTH, the same key
     * checkWishListItem reads.
     */
    public void add(NewsFullWidthModel.Article article) {
        SharedPreferencesHelper.addfullWidth(context, article, SharedPrefConstants.fullWIDTH);


    }

    /**
     * Removes the article from the list stored under the same fullWIDTH key.
     */
    public void remove(NewsFullWidthModel.Article article) {
        SharedPreferencesHelper.removefullWidth(context, article, SharedPrefConstants.fullWIDTH);


    }

    /**
     * Compares ids as strings: an article with id 42 gives "42", which matches a stored article
     * whose id also prints as "42". Returns false when the stored list is null.
     */
    public boolean checkWishListItem(NewsFullWidthModel.Article article) {
        boolean result = false;
        String id = null;

        try {
            // A null article throws here; the exception is caught and id stays null, so nothing
            // matches below.
            id = "" + article.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            List<NewsFullWidthModel.Article> list = SharedPreferencesHelper.getWidgetNewsfullWidth(context, SharedPrefConstants.fullWIDTH);
            if (list != null) {

                // The loop scans the whole list without stopping; a stored entry with a null id
                // throws, is caught, and the result found so far is returned.
                for (NewsFullWidthModel.Article storedArticle : list) {
                    if (storedArticle.getId().toString().equals(id)) {
                        result = true;
                    }

                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return result;

    }


    /**
     * A null list yields zero rows rather than a crash.
     */
    @Override
    public int getItemCount() {
        if (relatedVideosList == null) {
            return 0;
        }
        return relatedVideosList.size();
    }

    /**
     * E.g. a list of 5 gives TYPE_IMAGE at 0 and TYPE_TEXT at 1 to 4.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_IMAGE;
        }
        return TYPE_TEXT;
    }

    /**
     * Holder for the player row; its views are looked up once when the row is inflated.
     */
    public class ViewHolderFirstItem extends RecyclerView.ViewHolder {

        TextView vedioTitle, vedioDate;
        ImageView favIcon;
        LinearLayout click;


        MyJCVideoPlayerStandard jcVideoPlayerStandard;

        public ViewHolderFirstItem(@NonNull View itemView) {
            super(itemView);
            vedioTitle = itemView.findViewById(R.id.vedioTitle);
            vedioDate = itemView.findViewById(R.id.vedioDate);
            // The videoplayer view in viedo_first_item must be a MyJCVideoPlayerStandard, or this
            // assignment fails. Its battery indicator is always hidden.
            jcVideoPlayerStandard = itemView.findViewById(R.id.videoplayer);
            jcVideoPlayerStandard.battery_level.setVisibility(View.GONE);
            favIcon = itemView.findViewById(R.id.favIcon);
            click = itemView.findViewById(R.id.click);

        }
    }


}
