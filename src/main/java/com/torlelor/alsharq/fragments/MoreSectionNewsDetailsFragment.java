/*
 * Loads one article by id through BusinessManager and fills the details layout with it: a writer
 * or source line, description, image captions, date, title and first section name, then either a
 * video player or a width-scaled image, the bullets and the body content. Creating the view
 * attaches MainActivity's static share and bookmark buttons to this instance and starts the fetch.
 * On success the model is stored, copied into a bookmark article, the bookmark icon is set, a
 * share may run, and setContentValues fills the views. The body appears after a short delay, and a
 * related-articles strip loads a further delay after that. Bookmarks live in shared preferences
 * under SharedPrefConstants.fullWIDTH.
 */
package com.torlelor.alsharq.fragments;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.adapters.AtThisArticleRecyclerViewAdapter;
import com.torlelor.alsharq.adapters.BulletesAdapter;
import com.torlelor.alsharq.adapters.NewsDetailsViewPager;
import com.torlelor.alsharq.adapters.NewsSectionContentAdapter;
import com.torlelor.alsharq.helpers.SharedPrefConstants;
import com.torlelor.alsharq.helpers.SharedPreferencesHelper;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.managers.ConnectionManager;
import com.torlelor.alsharq.models.AtThisArticleModel;
import com.torlelor.alsharq.models.MainVideo;
import com.torlelor.alsharq.models.MoreSectionNewsModel;
import com.torlelor.alsharq.models.NewsFullWidthModel;
import com.torlelor.alsharq.models.SecurityTypes;
import com.torlelor.alsharq.utilities.MyJCVideoPlayerStandard;
import com.torlelor.alsharq.utilities.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.HashMap;
import java.util.List;

/**
 * Shows one article's details, loaded by the id in articleId. It also drives MainActivity's
 * shared toolbar buttons while it is shown.
 */
public class MoreSectionNewsDetailsFragment extends Fragment {
    /**
     * Assigned by newInstance to the most recently created instance. Nothing in this class clears
     * it.
     */
    public static Fragment currentFragment;

    /**
     * Re-inflated on every onCreateView. The content adapter and the image-height calculation also
     * read it.
     */
    View rootView = null;
    TextView newsTitle,newsCategory,writerName,date,descriptions__,source,atThisText, imageDetails;
    RecyclerView onThisArtcle, newsContent, bulletsReycerlview;
    Context context;
    ImageView newsImage;
    /**
     * Null until the first successful load. The share listener and setContentValues both read it.
     */
    MoreSectionNewsModel moreSectionNewsModel;
    LinearLayout click, contentLoadingView, imageTitleLayout;
    LottieAnimationView lottieAnimationView;
    /**
     * Used as it stands when onCreateView starts the fetch. setOnThisArtcle replaces a null value
     * with "0".
     */
    String articleId;
    /**
     * Chooses what setContentValues shows in writerName: the writer's name when true, the news
     * source's name when false.
     */
    boolean isWriter = false;
    RelativeLayout videoPlayerContainer;
    MyJCVideoPlayerStandard videoPlayer;
    /**
     * Static, so it holds the string id of the article most recently loaded by any instance.
     */
    static String itemID = "";
    /**
     * A copy of the loaded data in the type the bookmark store uses. It stays null until a load
     * succeeds.
     */
    NewsFullWidthModel.Article bookmarkArticle;


    /**
     * The values go straight into fields through setArticle rather than into fragment arguments.
     */
    public static MoreSectionNewsDetailsFragment newInstance(String articleId , boolean isWriter) {
        MoreSectionNewsDetailsFragment fragment = new MoreSectionNewsDetailsFragment();
        fragment.setArticle(articleId,isWriter);

        currentFragment  = fragment;

        return fragment;
    }

    /**
     * Must run before onCreateView, which fetches with whatever articleId holds at that moment.
     */
    public void setArticle(String articleId, boolean isWriter){
        this.isWriter = isWriter;

        this.articleId = articleId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if (rootView != null) {
            // Detaches a root left over from an earlier call. A fresh root is inflated below
            // anyway, so every view field then points into the new layout.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_news_details, container, false);
        context = getActivity();


        contentLoadingView = rootView.findViewById(R.id.contentLoadingView);

        lottieAnimationView = rootView.findViewById(R.id.detailsLottieLoading);
        newsCategory = rootView.findViewById(R.id.newsCategory);
        newsTitle = rootView.findViewById(R.id.newsTitle);
        videoPlayerContainer = rootView.findViewById(R.id.videoPlayerContainer);
        imageTitleLayout = rootView.findViewById(R.id.imageTitleLayout);
        videoPlayer = rootView.findViewById(R.id.videoPlayer);
        // Hides the player's battery indicator.
        videoPlayer.battery_level.setVisibility(GONE);

        click = rootView.findViewById(R.id.click);
        date = rootView.findViewById(R.id.date);
        writerName = rootView.findViewById(R.id.writerName);
        newsImage = rootView.findViewById(R.id.newsImage);
        newsContent = rootView.findViewById(R.id.newsContent);
        onThisArtcle = rootView.findViewById(R.id.onThisArtcle);
        bulletsReycerlview = rootView.findViewById(R.id.bulletsReycerlview);
        descriptions__ = rootView.findViewById(R.id.descriptions__);
        source = rootView.findViewById(R.id.source);
        imageDetails = rootView.findViewById(R.id.imageDetails);
        atThisText = rootView.findViewById(R.id.atThisText);

        // These buttons are static views shared across screens. Each instance that creates its
        // view replaces their click listeners, so taps reach the last details view created.
        MainActivity.shareBtn.setVisibility(View.VISIBLE);
        MainActivity.bookmarkBtn.setVisibility(View.VISIBLE);


        MainActivity.shareBtn.setOnClickListener(view -> {
            String shortUrl = "";

            // On a page of the pager, the short URL comes first from the pager's current item. If that
            // is null or empty, or on any other details screen, the loaded article's own short URL is
            // used. Until getArticleDetails has set moreSectionNewsModel there is nothing to share,
            // and a tap does nothing.
            if (moreSectionNewsModel == null) {
                return;
            }
            // The pager's current index is used directly as an index into mainArray, so the link
            // comes from the page currently selected in the pager.
            if(getParentFragment() instanceof NewsDetailsTabsFragment && NewsDetailsViewPager.mainArray != null && NewsDetailsTabsFragment.pager != null) {
                shortUrl = NewsDetailsViewPager.mainArray.get(NewsDetailsTabsFragment.pager.getCurrentItem()).getShortUrl();
            }
            if (shortUrl == null) {
                shortUrl = "";
            }
            if (shortUrl.equals("")) {
                shortUrl = moreSectionNewsModel.getData().getShortUrl();
            }

            // When a sluggable URL exists, its name, id and title are passed to shareLink.
            // Otherwise the article title serves as both name and title, together with the article
            // id.
            if (moreSectionNewsModel.getData().getArticleSluggableUrl() != null) {
                new Utils().shareLink(context,
                        moreSectionNewsModel.getData().getArticleSluggableUrl().getName(),""+
                                moreSectionNewsModel.getData().getArticleSluggableUrl().getParams().getId(),
                        moreSectionNewsModel.getData().getArticleSluggableUrl().getParams().getTitle(),
                        shortUrl);
            } else {
                new Utils().shareLink(context, moreSectionNewsModel.getData().getTitle(),""+moreSectionNewsModel.getData().getId(), moreSectionNewsModel.getData().getTitle(), shortUrl);
            }
        });
        // Turning off nested scrolling makes these lists move with the outer scrolling layout
        // instead of scrolling on their own.
        newsContent.setNestedScrollingEnabled(false);
        bulletsReycerlview.setNestedScrollingEnabled(false);

        MainActivity.bookmarkBtn.setOnClickListener(v -> {
            // The icon is switched before adding and after removing, so it tracks the stored
            // state. bookmarkArticle is set only after the details load succeeds.
            if (!checkWishListItem(bookmarkArticle)){
                MainActivity.bookmarkBtn.setImageResource(R.drawable.bookmark_fill_black);

                add(bookmarkArticle);
            }else {
                remove(bookmarkArticle);
                MainActivity.bookmarkBtn.setImageResource(R.drawable.bookmark_black);
            }
        });

        // isShare is false, so opening the view never opens the share sheet.
        getArticleDetails(articleId,false);

        try {
            MainActivity.searchIcon.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }

        MainActivity.searchIcon.setVisibility(View.GONE);

        return rootView;
    }

    /**
     * Shows the progress dialog unless one is already showing, then fetches the article. Both
     * callbacks dismiss the dialog. With isShare true, the loaded article is also shared right
     * after parsing.
     */
    void getArticleDetails(String articleId, boolean isShare){
        if (new Utils().isProgressShowing() == false){
            new Utils().showProccessDialog(MainActivity.mainActivity);
        }

        new BusinessManager().getNewsMoreSectionDetailsByID(context,articleId, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {


                try{
                    if (new Utils().isProgressShowing()){
                        new Utils().dismissProccessDialog();
                    }

                    // On success the toolbar is shown, the saved area and search icon are hidden,
                    // and the share/bookmark group is shown.
                    MainActivity.toolbar.setVisibility(View.VISIBLE);

                    MainActivity.savedLinear.setVisibility(View.GONE);

                    MainActivity.searchIcon.setVisibility(View.GONE);

                    MainActivity.shareBookmark.setVisibility(View.VISIBLE);

                    moreSectionNewsModel = (MoreSectionNewsModel) response;
                    // Prefixing "" gives the id's string form, so an id of 123 becomes "123".
                    itemID = "" + moreSectionNewsModel.getData().getId();


                    // Round-trips through JSON: the data is serialized and then parsed as an
                    // Article. Fields whose JSON names match carry over, and the rest keep their
                    // defaults.
                    Gson gson = new Gson();
                    String json = gson.toJson(moreSectionNewsModel.getData());
                    bookmarkArticle = gson.fromJson(json, NewsFullWidthModel.Article.class);


                    // Sets the icon from the stored state as soon as the article is known, before
                    // any tap.
                    if (checkWishListItem(bookmarkArticle)){
                        MainActivity.bookmarkBtn.setImageResource(R.drawable.bookmark_fill_black);
                    }else {
                        MainActivity.bookmarkBtn.setImageResource(R.drawable.bookmark_black);
                    }



                }catch (Exception e){
                    if (new Utils().isProgressShowing()){
                        new Utils().dismissProccessDialog();
                    }
                    e.printStackTrace();
                }


                // This runs outside the try, so it is skipped when no parse has set bookmarkArticle.
                if (getUserVisibleHint() && bookmarkArticle != null) {
                    // Only the page visible to the user changes the logo. Types whose lowercased
                    // name contains SecurityTypes.businessweek hide it; all others, and a missing
                    // type name, show it.
                    boolean isBusinessweek = bookmarkArticle.getTypeName() != null && bookmarkArticle.getTypeName().toLowerCase().contains(SecurityTypes.businessweek);
                    MainActivity.mainActivity.showLogo(!isBusinessweek);
                }


                // Repeats the share button's logic, so sharing on load and sharing by tap produce
                // the same link.
                if (isShare) {
                    String shortUrl = "";
                    if(getParentFragment() instanceof NewsDetailsTabsFragment && NewsDetailsViewPager.mainArray != null && NewsDetailsTabsFragment.pager != null) {
                        shortUrl = NewsDetailsViewPager.mainArray.get(NewsDetailsTabsFragment.pager.getCurrentItem()).getShortUrl();
                    }


                    if (shortUrl == null) {
                        shortUrl = "";
                    }
                    if (shortUrl.equals("")) {
                        shortUrl = moreSectionNewsModel.getData().getShortUrl();
                    }

                    if (moreSectionNewsModel.getData().getArticleSluggableUrl() != null) {
                        new Utils().shareLink(context,
                                moreSectionNewsModel.getData().getArticleSluggableUrl().getName(),
                                ""+ moreSectionNewsModel.getData().getArticleSluggableUrl().getParams().getId(),
                                moreSectionNewsModel.getData().getArticleSluggableUrl().getParams().getTitle(),
                                shortUrl);
                    } else {
                        new Utils().shareLink(context, moreSectionNewsModel.getData().getTitle(),""+moreSectionNewsModel.getData().getId(), moreSectionNewsModel.getData().getTitle(), shortUrl);
                    }
                }

                // Shows the loading animation. The delayed step in setContentValues hides it
                // again.
                contentLoadingView.setVisibility(View.VISIBLE);
                lottieAnimationView.playAnimation();
                // Runs even if parsing above threw. In that case its outer catch stops at the
                // first failing read.
                setContentValues();
            }

            // On failure only the dialog is dismissed. The layout stays unfilled and
            // moreSectionNewsModel keeps its previous value.
            @Override
            public void onFailure(String message) {
                if (new Utils().isProgressShowing()){
                    new Utils().dismissProccessDialog();
                }
            }
        });
    }


    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * Hides the search icon on every visibility change, both when the page becomes visible and
     * when it becomes hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        try {
            MainActivity.searchIcon.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }


        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Appends to the list stored under fullWIDTH. checkWishListItem reads the same key.
     */
    public void add(NewsFullWidthModel.Article article){
        SharedPreferencesHelper.addfullWidth(context, article, SharedPrefConstants.fullWIDTH);

    }

    /**
     * Removes from the same fullWIDTH list that add writes to.
     */
    public void remove(NewsFullWidthModel.Article article){
        SharedPreferencesHelper.removefullWidth(context, article, SharedPrefConstants.fullWIDTH);
    }

    /**
     * Matches by the id rendered as a string. A null article leaves myId null, so nothing matches
     * and false is returned. Any exception while scanning keeps the result found so far. The loop
     * does not stop early, so duplicates are harmless.
     */
    public boolean checkWishListItem(NewsFullWidthModel.Article article){
        // Also stays false when the stored list cannot be read or is null.
        boolean isWish = false;

        String myId = null;
        try{
            myId = ""+article.getId();
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            List<NewsFullWidthModel.Article> wishList = SharedPreferencesHelper.getWidgetNewsfullWidth(context,SharedPrefConstants.fullWIDTH);
            if (wishList != null) {
                for (NewsFullWidthModel.Article storedArticle : wishList) {
                    // The stored id is compared through toString, so ids match by their text form.
                    if (storedArticle.getId().toString().equals(myId)) {
                        isWish = true;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isWish;
    }

    /**
     * Shows the share/bookmark group on every resume. onDestroy hides it again.
     */
    @Override
    public void onResume() {

        try{
            MainActivity.shareBookmark.setVisibility(View.VISIBLE);
        }catch (Exception e){e.printStackTrace();}
        super.onResume();
    }

    @Override
    public void onDestroy() {
        try{
            MainActivity.shareBookmark.setVisibility(View.GONE);
            // The static release stops every player of the video library, not only this fragment's
            // player.
            JCVideoPlayer.releaseAllVideos();
        }catch (Exception e){e.printStackTrace();}
        super.onDestroy();
    }

    /**
     * Fills the views from moreSectionNewsModel. The outer catch means a throw from any unguarded
     * read skips all the steps after it, including the content and related-article loads.
     */
    private void setContentValues() {

        try {


            if (isWriter){
                try{
                    // After JSON parsing the writer arrives as a map, so the name is read by its
                    // "name" key. A missing key throws, and the catch leaves writerName as it was.
                    String name = ((LinkedTreeMap) moreSectionNewsModel.getData().getWriter()).get("name").toString();

                // Puts a fixed label in front of the writer's name.
                writerName.setText("بقلم : " + name);
                    writerName.setVisibility(VISIBLE);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                try {
                writerName.setText(moreSectionNewsModel.getData().getNewsSource().getName());
                writerName.setVisibility(VISIBLE);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }





            descriptions__.setText(moreSectionNewsModel.getData().getDescription());
            // The text is set first, and the view is then hidden when the description is null,
            // empty or "0".
            if (moreSectionNewsModel.getData().getDescription() == null || moreSectionNewsModel.getData().getDescription().equals("") || moreSectionNewsModel.getData().getDescription().equals("0")){
                descriptions__.setVisibility(GONE);
            }


            // The photographer line is hidden only for null or empty. Unlike the two description
            // checks, it does not test for "0".
            if (moreSectionNewsModel.getData().getMainImage().getPhotographerName() == null || moreSectionNewsModel.getData().getMainImage().getPhotographerName().equals("")){
                source.setVisibility(GONE);
            }

            if (moreSectionNewsModel.getData().getMainImage().getDescription() == null || moreSectionNewsModel.getData().getMainImage().getDescription().equals("") || moreSectionNewsModel.getData().getMainImage().getDescription().equals("0")){
                imageDetails.setVisibility(GONE);
            }


            source.setText(moreSectionNewsModel.getData().getMainImage().getPhotographerName());
            imageDetails.setText(moreSectionNewsModel.getData().getMainImage().getDescription());




            date.setText(moreSectionNewsModel.getData().getPublishedAtFormatted());

            newsTitle.setText(moreSectionNewsModel.getData().getTitle());

            try {
                // Only the first section is shown. An empty list gives an empty category text.
                if (moreSectionNewsModel.getData().getSections().size() > 0) {
                    newsCategory.setText("" + moreSectionNewsModel.getData().getSections().get(0).getName());
                } else {
                    newsCategory.setText("");
                }
            }catch (Exception e){
                e.printStackTrace();
            }


            // With a main video, the image and its caption block are hidden and the player
            // container is shown.
            if (moreSectionNewsModel.getData().getMainVideo() != null) {
                newsImage.setVisibility(View.GONE);
                videoPlayerContainer.setVisibility(VISIBLE);
                imageTitleLayout.setVisibility(View.GONE);


                MainVideo mainVideo = moreSectionNewsModel.getData().getMainVideo();
                String VideoURL = "";
                if (mainVideo != null) {
                    VideoURL = mainVideo.getVideoEmbeddedUrl();
                    if (VideoURL == null) {
                        VideoURL = "";
                    }
                }
                HashMap<String, String> headers = new HashMap<>();

                // Fetches the embed page with no headers. A missing embed link becomes an empty
                // URL.
                new ConnectionManager().doRequest(context, "GET", VideoURL, headers, new ApiCallResponse() {
                    @Override
                    public void onSuccess(Object response, String message) {

                        // The HLS stream link is embedded in a hidden input of the returned page.
                        // A page without that input leaves the player as it is.
                        String html = response.toString();
                        String[] parts = html.split("<input name=\"HiddenmyhHlsLink\" type=\"hidden\" id=\"HiddenmyhHlsLink\" class=\"HiddenmyhHlsLink\" value=\"");
                        if (parts.length < 2) {
                            return;
                        }
                        String afterMarker = parts[1];
                        // Keeps everything before the first "m3u8" and then appends it again. For
                        // example, a value of "a/index.m3u8?t=1" becomes "a/index.m3u8", and the
                        // query is dropped.
                        String streamUrl = afterMarker.split("m3u8")[0];
                        streamUrl += "m3u8";

                        Uri uri = Uri.parse(streamUrl);

                        videoPlayer.setUp("" + uri, 0, "");
                        // The player's thumbnail uses the full-size main image.
                        Picasso.get().load(moreSectionNewsModel.getData().getMainImage().getImagesUrls().getFull()).fit().into(videoPlayer.thumbImageView);


                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
            } else {
                newsImage.setVisibility(View.VISIBLE);
                videoPlayerContainer.setVisibility(GONE);
                imageTitleLayout.setVisibility(View.VISIBLE);


                // Without a video, the low-original image is loaded as a bitmap so that its pixel
                // size can be read.
                Glide.with(context)
                        .asBitmap()
                        .load(moreSectionNewsModel.getData().getMainImage().getImagesUrls().getLowOriginal())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                newsImage.setImageBitmap(resource);

                                int intrinsicWidth = resource.getWidth();
                                int intrinsicHeight = resource.getHeight();

                                // Scales the height to keep the aspect ratio at the root's width.
                                // For example, an 800×450 bitmap in a 1080-wide root gives
                                // 450/800×1080 = 607.5, which truncates to 607.
                                int imHei = (int) (intrinsicHeight / (double) intrinsicWidth * rootView.getWidth());
                                newsImage.getLayoutParams().height = imHei;
                                newsImage.requestLayout();
                            }


                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }

            // A null bullets list hides the bullets view. A non-null list, even an empty one, gets
            // an adapter.
            if (moreSectionNewsModel.getData().getBullets() != null){
                bulletsReycerlview.setLayoutManager(new LinearLayoutManager(context));
                bulletsReycerlview.setAdapter(new BulletesAdapter(context, moreSectionNewsModel.getData().getBullets()));
            }else {
                bulletsReycerlview.setVisibility(View.GONE);
            }

            // After 320 ms the body adapter is set, the loading view is hidden and the animation
            // stops. 3200 ms after that, the related-articles strip is requested.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    newsContent.setLayoutManager(new LinearLayoutManager(context));
                    newsContent.setAdapter(new NewsSectionContentAdapter(context, rootView,
                            moreSectionNewsModel.getData().getContent()));
                    contentLoadingView.setVisibility(View.GONE);
                    newsContent.setVisibility(VISIBLE);
                    lottieAnimationView.cancelAnimation();
                    new Handler().postDelayed(() -> setOnThisArtcle(), 3200);

                }
            }, 320);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void setOnThisArtcle() {
        try{
            // A null id is sent as "0" rather than skipping the request.
            if (articleId == null){
                articleId = "0";
            }

            // Uses a horizontal, non-reversed layout, so related articles scroll sideways.
            LinearLayoutManager horizontalLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            onThisArtcle.setLayoutManager(horizontalLayout);

            new BusinessManager().atThisArticle(getActivity(), articleId, new ApiCallResponse() {
                @Override
                public void onSuccess(Object response, String message) {

                    try {
                        AtThisArticleModel atThisArticleModel = (AtThisArticleModel) response;

                        if (atThisArticleModel.getData() != null) {
                            atThisText.setVisibility(VISIBLE);
                        }


                        // Non-empty data shows the heading and empty data hides it. An exception
                        // here is caught and leaves the strip without an adapter.
                        if (!atThisArticleModel.getData().isEmpty()){
                            atThisText.setVisibility(VISIBLE);
                        }else {
                            atThisText.setVisibility(View.GONE);
                        }

                        onThisArtcle.setAdapter(new AtThisArticleRecyclerViewAdapter(getActivity(), atThisArticleModel.getData()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String message) {

                }
            });

        }catch (Exception e){}
    }

    @Override
    public void onDestroyView() {
        try{
            // Shows the search icon again when the view is torn down. This is the counterpart of
            // hiding it in onCreateView.
            MainActivity.searchIcon.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroyView();
    }
}
