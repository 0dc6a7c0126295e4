/*
 * Shows one video with a player, title, date and bookmark toggle, plus a list of recent videos the
 * user can switch to. onCreateView restores the video from its JSON argument and binds the views.
 * It then calls initView to fill the player and bookmark state, and getRelatedPublishVideo to fill
 * the list. initView calls setWebViewLink, which fetches the embed page asynchronously and sets
 * the player source when the page arrives. Tapping a related item comes back through click, which
 * swaps the video field and reruns initView.
 */
package com.torlelor.alsharq.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.adapters.RelatedVideoRecyclerViewAdapter;
import com.torlelor.alsharq.helpers.SharedPrefConstants;
import com.torlelor.alsharq.helpers.SharedPreferencesHelper;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.interfaces.VideoClickObject;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.managers.ConnectionManager;
import com.torlelor.alsharq.models.MainVideo;
import com.torlelor.alsharq.models.NewsFullWidthModel;
import com.torlelor.alsharq.models.VideoSectionModel;
import com.torlelor.alsharq.utilities.MyJCVideoPlayerStandard;
import com.google.gson.Gson;
import com.mrtyvz.archedimageprogress.ArchedImageProgressBar;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class VideosListFragment extends Fragment implements VideoClickObject {

    Context context;
    View rootView = null;
    /**
     * The video this instance shows: the one newInstance put in the arguments, until a click
     * replaces it.
     */
    public VideoSectionModel.Video video = null;
    RecyclerView relatedVideosRecyclerView;
    ArchedImageProgressBar linkedinArcProgress;
    MyJCVideoPlayerStandard jcVideoPlayerStandard;
    View progress;
    LinearLayout click;
    VideoClickObject videoClick = this;
    String videoLinks = "";
    TextView titleTextView;
    ImageView favIcon;
    NestedScrollView scroll;

    /**
     * Stores the video as Gson JSON under "video"; onCreateView reads it back only while the field
     * is still null.
     */
    public static VideosListFragment newInstance(VideoSectionModel.Video video) {
        VideosListFragment fragment = new VideosListFragment();
        Bundle args = new Bundle();
        args.putString("video", new Gson().toJson(video));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so returning from the back stack
        // reuses the same hierarchy.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_videos, container, false);
        }
        context = getActivity();
        // Once click has replaced the video, recreating the view keeps that choice instead of
        // going back to the argument.
        if (video == null) {
            video = new Gson().fromJson(requireArguments().getString("video"), VideoSectionModel.Video.class);
        }

        linkedinArcProgress = rootView.findViewById(R.id.linkedin_progressBar);
        progress = rootView.findViewById(R.id.progress);
        click = rootView.findViewById(R.id.click);
        relatedVideosRecyclerView = rootView.findViewById(R.id.relatedVideosRecyclerView);
        titleTextView = rootView.findViewById(R.id.titleTextView);
        scroll = rootView.findViewById(R.id.scroll);
        initView();
        getRelatedPublishVideo();
        return rootView;
    }

    void initView() {

        // Falls back to an empty URL when the main video or its embedded link is missing;
        // setWebViewLink still issues the request with it.
        String mainVideoUrl = video.getMainVideo() != null ? (video.getMainVideo().getVideoEmbeddedUrl() != null ? video.getMainVideo().getVideoEmbeddedUrl() : ""): "";

        jcVideoPlayerStandard = rootView.findViewById(R.id.videoplayer);
        setWebViewLink(mainVideoUrl,video.getDescription(), video.getPublishedAtFormatted());
        jcVideoPlayerStandard.battery_level.setVisibility(View.GONE);

        favIcon = rootView.findViewById(R.id.favIcon);

        // A Gson round trip turns the video into a bookmark Article: fields whose JSON names match
        // carry over, the rest stay at defaults. The bookmark checks compare only the id.
        Gson gson = new Gson();
        String json = gson.toJson(video);
        final NewsFullWidthModel.Article bookmarkArticle = gson.fromJson(json, NewsFullWidthModel.Article.class);

        if (checkWishListItem(bookmarkArticle)){
            favIcon.setImageResource(R.drawable.bookmark_fill_gray);
        } else {
            favIcon.setImageResource(R.drawable.bookmark_gray);
        }

        favIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State is read from preferences on each tap rather than kept in a local flag, so
                // the icon follows what is stored.
                if (!checkWishListItem(bookmarkArticle)) {
                    favIcon.setImageResource(R.drawable.bookmark_fill_gray);
                    add(bookmarkArticle);
                } else {
                    favIcon.setImageResource(R.drawable.bookmark_gray);
                    remove(bookmarkArticle);
                }
            }
        });

        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText("\u0623\u062d\u062f\u062b \u0627\u0644\u0641\u064a\u062f\u064a\u0648\u0647\u0627\u062a");

        try {
            // Prefers the custom image; otherwise the thumb URL is read through a chain where any
            // null throws, and the catch leaves the thumbnail unset.
            String image = video.getCustomImage() != null ? video.getCustomImage() : video.getMainImage().getImagesUrls().getThumb();
            Picasso.get().load(image).fit().into(jcVideoPlayerStandard.thumbImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void add(NewsFullWidthModel.Article bookmarkArticle) {
        SharedPreferencesHelper.addfullWidth(context, bookmarkArticle, SharedPrefConstants.fullWIDTH);
    }

    public void remove(NewsFullWidthModel.Article bookmarkArticle) {
        SharedPreferencesHelper.removefullWidth(context, bookmarkArticle, SharedPrefConstants.fullWIDTH);
    }

    /**
     * Returns true when any stored bookmark's id matches as text. A null id becomes "null" through
     * concatenation. A missing list gives false, and an exception while scanning returns whatever
     * was found before it.
     */
    public boolean checkWishListItem(NewsFullWidthModel.Article bookmarkArticle) {
        String itemId = null;
        boolean isAdded = false;
        try {
            itemId = bookmarkArticle.getId() + "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            List<NewsFullWidthModel.Article> bookmarkArticleList= SharedPreferencesHelper.getWidgetNewsfullWidth(context,SharedPrefConstants.fullWIDTH);
            if (bookmarkArticleList != null) {
                for (NewsFullWidthModel.Article storedArticle : bookmarkArticleList) {
                    {
                        if (storedArticle.getId().toString().equals(itemId)) {
                            isAdded = true;
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isAdded;
    }


    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    public void getRelatedPublishVideo() {
        new BusinessManager().getLatestSectionPublishedVideo(getActivity(), new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {

                VideoSectionModel model = (VideoSectionModel) response;

                List<VideoSectionModel.Video> videos = new ArrayList<>();

                // Flattens every group's videos into one list in response order; for example,
                // groups of 2 and 3 videos give 5 rows.
                for(VideoSectionModel.Datum datum : model.getData()) {
                    for (VideoSectionModel.Video v: datum.getVideos()) {
                        videos.add(v);
                    }
                }

                relatedVideosRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                relatedVideosRecyclerView.setHasFixedSize(true);
                // Nested scrolling is off, so the list moves with the outer NestedScrollView
                // instead of scrolling on its own.
                relatedVideosRecyclerView.setNestedScrollingEnabled(false);
                // videoClick is this fragment, so tapping a related video calls click() below.
                relatedVideosRecyclerView.setAdapter(new RelatedVideoRecyclerViewAdapter(context, videos, videoClick));
            }

            @Override
            public void onFailure(String message) {

            }

        });
    }

    public void setWebViewLink(String mainVideoUrl,String description,String date) {
        HashMap<String, String> parames = new HashMap<>();
        ConnectionManager connectionManager = new ConnectionManager();

        // Load the embed page and pull the HLS stream link out of its hidden input
        connectionManager.doRequest(context,
                "GET", mainVideoUrl, parames, new ApiCallResponse() {
                    @Override
                    public void onSuccess(Object object, String msg) {
                        try {
                            // Splits the page HTML at the hidden input that holds the HLS link, so
                            // parts[1] is the text after its value attribute. Without that marker,
                            // split gives one part, parts[1] throws, and the catch leaves the
                            // player without a source.
                            String[] parts = object.toString().split("<input name=\"HiddenmyhHlsLink\" type=\"hidden\" id=\"HiddenmyhHlsLink\" class=\"HiddenmyhHlsLink\" value=\"");
                            if (parts.length > 0) {
                                // Cuts at the first "m3u8" and appends it again: for example, text
                                // "A/b.m3u8\" />" gives "A/b." and then "A/b.m3u8".
                                String[] linkParts = parts[1].split("m3u8");
                                videoLinks = linkParts[0] + "m3u8";
                                jcVideoPlayerStandard = rootView.findViewById(R.id.videoplayer);
                                jcVideoPlayerStandard.setUp("" + Uri.parse(videoLinks),
                                        0, "");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });

        // Title and date are set at once, before the page request above returns.
        TextView videoTitleTextView = rootView.findViewById(R.id.vedioTitle);
        TextView videoDateTextView = rootView.findViewById(R.id.vedioDate);
        try {
            // Only the text before the first comma is shown, so "X, Y" shows "X"; a null date
            // throws and the catch keeps the old text.
            String[] createdAtDate = date.split(",");
            videoDateTextView.setText(createdAtDate[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The title comes from the video field, not a parameter, so the field must be set before
        // this call.
        videoTitleTextView.setText(video.getTitle());

    }

    @Override
    public void click(VideoSectionModel.Video video) {

        try {
            scroll.fullScroll(NestedScrollView.FOCUS_UP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Replaces this instance's video, then rebuilds the player, title and bookmark icon. The
        // related list is not fetched again.
        this.video = video;
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Locks portrait each time this page becomes visible; nothing here sets another
        // orientation.
        if (isVisibleToUser) //if fragment visible to user
        {
            Activity activity = getActivity();
            if (null != activity) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Release also runs on detach and destroy, as it does on pause, to stop any player
        // playback still held.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JCVideoPlayer.releaseAllVideos();
    }

}
