/*
 * Builds a video screen around the latest published video, using only the first item of the
 * answer. That item fills the player thumbnail, title, date and bookmark icon. Its embedded URL is
 * then fetched as a page, and the HLS link cut out of that page is loaded into the player. A
 * second request fills the list of section videos, and a tap on one of them opens
 * VideosListFragment through MainActivity. Bookmarks are stored through SharedPreferencesHelper as
 * NewsFullWidthModel.Article objects, and all players are released in onPause and onDestroy.
 */
package com.torlelor.alsharq.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.adapters.LatestPublishedSectionVideoRecyclerViewAdapter;
import com.torlelor.alsharq.helpers.SharedPrefConstants;
import com.torlelor.alsharq.helpers.SharedPreferencesHelper;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.interfaces.VideoClickObject;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.managers.ConnectionManager;
import com.torlelor.alsharq.models.LatestPublishedVideoModel;
import com.torlelor.alsharq.models.MainVideo;
import com.torlelor.alsharq.models.NewsFullWidthModel;
import com.torlelor.alsharq.models.VideoSectionModel;
import com.torlelor.alsharq.utilities.MyJCVideoPlayerStandard;
import com.torlelor.alsharq.utilities.Utils;
import com.google.gson.Gson;
import com.mrtyvz.archedimageprogress.ArchedImageProgressBar;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.HashMap;
import java.util.List;

public class VideosFragment extends Fragment implements VideoClickObject, View.OnClickListener {

    View rootView = null;
    Context context;
    ImageView favIcon;
    LinearLayout click;
    MyJCVideoPlayerStandard jcVideoPlayerStandard;
    RecyclerView relatedVideosRecyclerView;
    TextView titleTextView;
    /**
     * Passed to the related-videos adapter, so that a tap on one of its rows reaches click below.
     */
    VideoClickObject videoClick = this;
    ArchedImageProgressBar linkedinArcProgress;
    WebView webview;
    /**
     * Holds the HLS link last cut out of an embed page. It stays empty until a page containing the
     * marker answers.
     */
    String vedioLinks = "";
    View progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        // Must come first: every findViewById below, and setWebViewLink later on, read views from
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_videos, container, false);
        context = getActivity();
        linkedinArcProgress = rootView.findViewById(R.id.linkedin_progressBar);
        webview = rootView.findViewById(R.id.webview);
        progress = rootView.findViewById(R.id.progress);
        jcVideoPlayerStandard = rootView.findViewById(R.id.videoplayer);
        relatedVideosRecyclerView = rootView.findViewById(R.id.relatedVideosRecyclerView);
        titleTextView = rootView.findViewById(R.id.titleTextView);
        titleTextView.setText("التالي");
        // Starts the asynchronous chain: the latest video, then its embed page and the related
        // list.
        getLatestPublishVideo();
        jcVideoPlayerStandard.battery_level.setVisibility(View.GONE);

        favIcon=rootView.findViewById(R.id.favIcon);
        click=rootView.findViewById(R.id.click);
        return rootView;
    }


    /**
     * add and remove save or drop the article in the bookmark list kept under
     * SharedPrefConstants.fullWIDTH, which checkWishListItem reads back.
     */
    public void add(NewsFullWidthModel.Article article) {
        SharedPreferencesHelper.addfullWidth(context, article,
                SharedPrefConstants.fullWIDTH);
    }

    public void remove(NewsFullWidthModel.Article article) {
        SharedPreferencesHelper.removefullWidth(context, article,
                SharedPrefConstants.fullWIDTH);
    }

    /**
     * Returns true when any stored bookmark has the same id, comparing ids as strings. If reading
     * the article id throws, id stays null and no stored id can equal it. If reading the store
     * throws, the trace is printed and false is returned. The loop does not stop at a match, so it
     * scans the whole list.
     */
    public boolean checkWishListItem(NewsFullWidthModel.Article article) {
        String id = null;
        try {
            id = "" + article.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NewsFullWidthModel.Article> fullWidthNews = null;
        boolean saved = false;
        try {
            fullWidthNews = SharedPreferencesHelper.getWidgetNewsfullWidth(context,
                    SharedPrefConstants.fullWIDTH);

            if (fullWidthNews == null) {
            } else {
                for (NewsFullWidthModel.Article storedArticle : fullWidthNews) {
                    if (storedArticle.getId().toString().equals(id))
                        saved = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saved;
    }

    public void getLatestPublishVideo() {
        // The dialog is dismissed on failure and at the end of every success, including one with
        // no items.
        new Utils().showProccessDialog(getActivity());
        new BusinessManager().getLatestPublishedVideo(getActivity(), new ApiCallResponse() {
            @Override
            public void onSuccess(Object object, String message) {

                String videoEmbeddedUrl="";
                LatestPublishedVideoModel model = (LatestPublishedVideoModel) object;
                if (model.getData().getItems().size() > 0) {
                    LatestPublishedVideoModel.Item item = model.getData().getItems().get(0);
                    // With no main video, or with a null embedded URL, the link stays empty and
                    // setWebViewLink requests it as it is.
                    if(item.getMainVideo()!=null){
                        videoEmbeddedUrl=item.getMainVideo().getVideoEmbeddedUrl();
                        if(videoEmbeddedUrl==null){
                            videoEmbeddedUrl="";
                        }
                    }

                    Picasso.get().load(item.getMainImage().getImagesUrls().getFull()).fit().into(jcVideoPlayerStandard.thumbImageView);
                    setWebViewLink(videoEmbeddedUrl, item.getTitle(), "" + item.getPublishedAtFormatted(),
                            item.getMainImage().getImagesUrls().getFull());
                    // Related videos are requested only once a latest item exists.
                    getRelatedPublishVideo();
                    // Round-tripping the item through Gson copies the fields whose JSON names
                    // match into an Article, the type the bookmark helpers take. Fields the
                    // Article does not declare are dropped.
                    Gson gson = new Gson();
                    String json = gson.toJson(item);

                    NewsFullWidthModel.Article bookmarkArticle = gson.fromJson(json, NewsFullWidthModel.Article.class);
                    // The icon shows the saved state as it is when the video loads.
                    if (checkWishListItem(bookmarkArticle)) {
                        favIcon.setImageResource(R.drawable.bookmark_fill_gray);

                    } else {
                        favIcon.setImageResource(R.drawable.bookmark_gray);
                    }

                    favIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The state is read again on each tap, so repeated taps alternate
                            // between saving and removing.
                            if (!checkWishListItem(bookmarkArticle)) {
                                favIcon.setImageResource(R.drawable.bookmark_fill_gray);
                                add(bookmarkArticle);
                            } else {
                                favIcon.setImageResource(R.drawable.bookmark_gray);
                                remove(bookmarkArticle);
                            }
                        }
                    });

                }
                new Utils().dismissProccessDialog();
            }

            @Override
            public void onFailure(String message) {
                new Utils().dismissProccessDialog();
            }
        });
    }

    public void getRelatedPublishVideo() {
        new BusinessManager().getLatestSectionPublishedVideo(getActivity(), new ApiCallResponse() {
            @Override
            public void onSuccess(Object object, String message) {
                VideoSectionModel model = (VideoSectionModel) object;
                 // The layout manager and adapter are set only when the related request answers. A
                 // failure leaves the list without an adapter.
                 relatedVideosRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                relatedVideosRecyclerView.setHasFixedSize(true);
                 relatedVideosRecyclerView.setNestedScrollingEnabled(false);
                relatedVideosRecyclerView.setAdapter(new LatestPublishedSectionVideoRecyclerViewAdapter(context,
                        model.getData(), videoClick));

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Sends a GET with no parameters to the embed link, and sets the player up only if the page
     * answers. Title and date are shown right away, without waiting for that request.
     */
    public void setWebViewLink(String link, String title, String date, String imageVideo) {
        HashMap<String, String> params = new HashMap<String, String>();
            new ConnectionManager().doRequest(context, "GET",link,params, new ApiCallResponse() {
                @Override
                public void onSuccess(Object object, String message) {

                // the embed page carries the HLS stream URL in a hidden input field
                String[] parts = object.toString().split("<input name=\"HiddenmyhHlsLink\" type=\"hidden\" id=\"HiddenmyhHlsLink\" class=\"HiddenmyhHlsLink\" value=\"");
                if (parts.length < 2) {
                    return;
                }
                String extractedVideoLink = parts[1].split("m3u8")[0]+"m3u8";
                // Keeps the text after the marker up to the first "m3u8" and appends "m3u8" back,
                // so a value like ".../index.m3u8?t=1" becomes ".../index.m3u8". A page without
                // the marker leaves the player as it is.
                vedioLinks=extractedVideoLink;

                    jcVideoPlayerStandard.setUp("" + Uri.parse(vedioLinks)
                        , 0, "");
                }

                @Override
                public void onFailure(String message) {

                }
            });


        TextView titleView = rootView.findViewById(R.id.vedioTitle);
        TextView dateView = rootView.findViewById(R.id.vedioDate);
        // Keeps the text before the first comma, so "A, B" shows "A", and a string with no comma
        // is shown whole. A null date arrives as the text "null" because the caller prefixes it
        // with "".
        dateView.setText(date.split(",")[0]);
        titleView.setText(title);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing every player when the fragment leaves the foreground stops playback; onDestroy
        // repeats this.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void click(VideoSectionModel.Video video) {

        ((MainActivity)context).changeFragmentMethod(VideosListFragment.newInstance( video),"");
    }

    @Override
    public void onResume() {
        // On each return to this screen, marks the bottom navigation item at index 2 as checked
        // and hides the share and bookmark buttons held in MainActivity's static fields.
        MainActivity.bottomNavigation.getMenu().getItem(2).setChecked(true);

        MainActivity.shareBtn.setVisibility(View.GONE);
        MainActivity.bookmarkBtn.setVisibility(View.GONE);

        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onClick(View view) {
    }
}
