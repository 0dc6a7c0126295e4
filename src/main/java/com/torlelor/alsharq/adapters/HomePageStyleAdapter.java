/*
 * Builds the home page list from the page's style entries: getItemViewType maps each position to
 * one of four row layouts, onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * starts a network request through a new BusinessManager for that row's component. The four
 * component requests fill their holder's nested list or hero views from the response. After
 * filling the holder, or on failure, they hide the shared loading view and show the home list. The
 * hero row also requests the ticker and keeps its latest response and first article in fields that
 * its tap handlers read later. Bookmark state is read and written through SharedPreferencesHelper
 * under one key.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.MoreSectionNewsDetailsFragment;
import com.torlelor.alsharq.fragments.SearchFragment;
import com.torlelor.alsharq.helpers.SharedPrefConstants;
import com.torlelor.alsharq.helpers.SharedPreferencesHelper;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.BlackedVideoHomeModel;
import com.torlelor.alsharq.models.HomeSectionOneBigImageModel;
import com.torlelor.alsharq.models.HomeStyleModel;
import com.torlelor.alsharq.models.NewsFullWidthModel;
import com.torlelor.alsharq.models.SecurityTypes;
import com.torlelor.alsharq.models.TickerModel;
import com.torlelor.alsharq.utilities.Utils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter for the home page. Each row is one style from the page's style list, and each bind
 * fetches that row's content over the network and fills the holder when the response arrives,
 * unless the holder was bound to another row by then.
 */
public class HomePageStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     * RecyclerView pools holders by these values, so each code must stay distinct.
     */
    public static final int ONE_BIG_IMAGE = 0;
    public static final int PAGE_WIDGET_NEWS = 1;
    public static final int BLACKED = 2;
    public static final int FULL_WIDTH = 3;
    /**
     * Row source taken from homeStyleModel at construction. Position n binds styles.get(n), and
     * its component id and name drive that row's request.
     */
    List<HomeStyleModel.Style> styles;
    /**
     * Latest hero response, replaced on each successful hero fetch. The tap handlers read this
     * field when tapped, so they use the most recent response, not the one current when the
     * handler was set.
     */
    HomeSectionOneBigImageModel homeSectionOneBigImageModel;
    HomeStyleModel homeStyleModel;
    Context context;
    /**
     * Views outside this list that the component callbacks toggle, hiding the loading view and
     * showing the home list.
     */
    View loadingView;
    View homeRecycler;
    /**
     * Set by the ticker callback. It holds the list after it has been reversed in place.
     */
    TickerModel tickerModel;
    /**
     * Stays null until a hero response is converted to the bookmark type. The bookmark tap handler
     * reads it at tap time.
     */
    NewsFullWidthModel.Article leadArticle;

    /**
     * The context must be a MainActivity, because the click handlers cast it to one.
     * homeStyleModel.getData() must be non-null, since it is read here and for the
     * page id on every request.
     */
    public HomePageStyleAdapter(Context context, HomeStyleModel homeStyleModel, View loading, View homeRecycler) {
        this.styles = homeStyleModel.getData().getStyles();
        this.homeStyleModel = homeStyleModel;
        this.context = context;
        this.loadingView = loading;
        this.homeRecycler = homeRecycler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type gets its own layout. The holder constructors look up their views by id once,
        // so later binds only reuse those references.
        switch (viewType) {
            case ONE_BIG_IMAGE:
                return new ONE_BIG_IMAGEViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_one_big_img, parent, false));
            case PAGE_WIDGET_NEWS:
                return new PAGE_WIDGET_NEWSViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_page_widget_news, parent, false));
            case BLACKED:
                return new BLACKEDViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.black_item_video, parent, false));
            case FULL_WIDTH:
                return new FULL_WIDTHViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.latest_publish_recycler, parent, false));
            default:

                return null;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Runs on every bind of any row type, so binding any row releases every video player the
        // library tracks, including ones playing in other visible rows.
        JCVideoPlayer.releaseAllVideos();
        if (holder instanceof ONE_BIG_IMAGEViewHolder) {
            ONE_BIG_IMAGEViewHolder one_big_imageViewHolder = (ONE_BIG_IMAGEViewHolder) holder;
            // Component ids are turned into strings with + "". The hero row starts two independent
            // requests, its articles and the ticker, and either may finish first.
            getOneBigImageCompnent(styles.get(position).getComponentId() + "", one_big_imageViewHolder);
            getOneBigImageCompnentTickTock(one_big_imageViewHolder);
            // Set again on every bind. It opens the search screen through the MainActivity cast.
            one_big_imageViewHolder.searchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) context).changeFragmentMethod(new SearchFragment(), "بحث");
                }
            });
        } else if (holder instanceof PAGE_WIDGET_NEWSViewHolder) {
            PAGE_WIDGET_NEWSViewHolder page_widget_newsViewHolder = (PAGE_WIDGET_NEWSViewHolder) holder;
            getWidgetNewsComponent(styles.get(position).getComponentId() + "", page_widget_newsViewHolder, styles.get(position).getComponentName());
        } else if (holder instanceof BLACKEDViewHolder) {
            BLACKEDViewHolder blackedViewHolder = (BLACKEDViewHolder) holder;
            getFiveBlackedComponent(styles.get(position).getComponentId() + "", blackedViewHolder);
        } else if (holder instanceof FULL_WIDTHViewHolder) {
            FULL_WIDTHViewHolder full_widthViewHolder = (FULL_WIDTHViewHolder) holder;
            getFullWidthComponent(styles.get(position).getComponentId() + "", full_widthViewHolder, styles.get(position).getComponentName());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the hero row, whatever its style name. Later positions match the
        // style name exactly, and any other name falls to FULL_WIDTH. Example: names [X,
        // PAGE_WIDGET_NEWS, 5_BLACKED, OTHER] give types 0, 1, 2, 3.
        if (position == 0) {
            return ONE_BIG_IMAGE;
        } else if (styles.get(position).getName().equals("PAGE_WIDGET_NEWS")) {
            return PAGE_WIDGET_NEWS;
        } else if (styles.get(position).getName().equals("5_BLACKED")) {
            return BLACKED;
        } else {
            return FULL_WIDTH;
        }

    }

    @Override
    public int getItemCount() {
        // A null style list gives an empty page instead of an exception.
        if (styles == null) {
            return 0;
        }
        return styles.size();
    }

    /**
     * Fetches one widget component for the page. On success it hands the articles to a
     * WidgetProviderNewsAdapter in the holder's nested list, titled with the style's component
     * name.
     */
    public void getWidgetNewsComponent(String componentId, PAGE_WIDGET_NEWSViewHolder holder, String tittle) {
        BusinessManager businessManager = new BusinessManager();
        // Position at bind time, compared in the callback to detect a recycled holder. Example:
        // the holder is bound at 3 and rebound to 7 before the response arrives, so
        // getLayoutPosition() returns 7 and the stale response is dropped. A detached holder
        // reports NO_POSITION and is still filled.
        int position = holder.getLayoutPosition();
        businessManager.getComponentWidgetNews(context, componentId, homeStyleModel.getData().getPageId().toString(), new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                // This early return also skips hiding the loading view for this response.
                if (holder.getLayoutPosition() != position && holder.getLayoutPosition() != RecyclerView.NO_POSITION) {
                    return;
                }
                NewsFullWidthModel widgetNewsModel = (NewsFullWidthModel) response;
                // Any exception while filling, such as null data or a null article list, is
                // printed, and the loading view is left as it was.
                try {
                    holder.sectionTitle.setText(tittle);
                    holder.sectionTitle.setTextColor(Color.BLACK);
                    holder.widgetRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    holder.widgetRecyclerView.setAdapter(new WidgetProviderNewsAdapter(context, widgetNewsModel.getData().getArticles(), holder.widgetRecyclerView, false));
                    loadingView.setVisibility(View.GONE);
                    homeRecycler.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                // Failure still reveals the list, so one broken section cannot keep the page on
                // the loading view. The error is only logged.
                loadingView.setVisibility(View.GONE);
                homeRecycler.setVisibility(View.VISIBLE);
                Log.d("ERROR", error);
            }
        });
    }

    /**
     * Uses the same stale-holder check as the widget row. The articles feed a
     * BlackHomeVideoRecyclerViewAdapter in the holder's videos list.
     */
    public void getFiveBlackedComponent(String componentId, BLACKEDViewHolder holder) {
        BusinessManager businessManager = new BusinessManager();
        int position = holder.getLayoutPosition();
        businessManager.getBlackedVideoApi(context, componentId, homeStyleModel.getData().getPageId().toString(), new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                if (holder.getLayoutPosition() != position && holder.getLayoutPosition() != RecyclerView.NO_POSITION) {
                    return;
                }
                BlackedVideoHomeModel blackedVideoModel = (BlackedVideoHomeModel) response;
                holder.videosRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                holder.videosRecyclerView.setAdapter(new BlackHomeVideoRecyclerViewAdapter(context, blackedVideoModel.getData().getArticles()));
                loadingView.setVisibility(View.GONE);
                homeRecycler.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String error) {
                loadingView.setVisibility(View.GONE);
                homeRecycler.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fills the hero row from the first article: background image, bookmark icon, two related
     * links, share, section name, subtitle and date. The remaining articles go to a nested list.
     * No position is captured, so every response fills the holder it was given. Most fields sit in
     * their own try block, so one missing piece does not stop the rest.
     */
    public void getOneBigImageCompnent(String componentId, ONE_BIG_IMAGEViewHolder holder) {
        BusinessManager businessManager = new BusinessManager();
        businessManager.getComponentOneBigImage(context, componentId, homeStyleModel.getData().getPageId().toString(), new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                // The list is revealed before any hero view is filled, so an exception in a later
                // step still leaves the page visible.
                loadingView.setVisibility(View.GONE);
                homeRecycler.setVisibility(View.VISIBLE);
                // Kept in a field rather than a local because the tap handlers, including the
                // bigimageLinear one set outside this callback, read it later.
                homeSectionOneBigImageModel = (HomeSectionOneBigImageModel) response;
                try {
                    // Loads the full-size URL of the first article's main image. Any missing link
                    // in the chain, including an empty article list, is caught and the background
                    // keeps its previous image.
                    Picasso.get().load(homeSectionOneBigImageModel.getData().getArticles().get(0).getMainImage().getImagesUrls().getFull()).into(holder.imgBackGround);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                try {
                    // Round-trips the first article through Gson to turn it into a
                    // NewsFullWidthModel.Article, the type the bookmark store works with. If this
                    // throws, leadArticle keeps its previous value.
                    String json = gson.toJson(homeSectionOneBigImageModel.getData().getArticles().get(0));
                    leadArticle = gson.fromJson(json, NewsFullWidthModel.Article.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The icon reflects the saved bookmark state. A null leadArticle counts as not
                // saved.
                if (checkWishListItem(leadArticle)) {
                    holder.favIcon.setImageResource(R.drawable.bookmark_fill_gray);
                } else {
                    holder.favIcon.setImageResource(R.drawable.bookmark_gray);
                }
                try {
                    // With no related article, the first link keeps its previous text. The second
                    // link's block below does the same for a missing second entry, but prints
                    // nothing.
                    holder.relatedOne.setText(homeSectionOneBigImageModel.getData().getArticles().get(0).getRelatedArticles().get(0).getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A tap on a related link the lead article lacks throws, the exception is caught,
                // and nothing opens.
                holder.relatedOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            ((MainActivity) context).AddFragmentMethod(MoreSectionNewsDetailsFragment.newInstance(homeSectionOneBigImageModel.getData().getArticles().get(0).getRelatedArticles().get(0).getId() + "", false), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                try {
                    holder.relatedTwo.setText(homeSectionOneBigImageModel.getData().getArticles().get(0).getRelatedArticles().get(1).getTitle());
                } catch (Exception e) {

                }
                // Reads the second related entry, index 1, at tap time. The first link's handler
                // reads index 0.
                holder.relatedTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            ((MainActivity) context).AddFragmentMethod(MoreSectionNewsDetailsFragment.newInstance(homeSectionOneBigImageModel.getData().getArticles().get(0).getRelatedArticles().get(1).getId() + "", false), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                loadingView.setVisibility(View.GONE);
                homeRecycler.setVisibility(View.VISIBLE);

                // The toggle follows the stored state at tap time, not the icon. Not saved means
                // add and show the filled icon; saved means remove and show the outline. The
                // handler exists only after a successful hero fetch.
                holder.favIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkWishListItem(leadArticle)) {
                            holder.favIcon.setImageResource(R.drawable.bookmark_fill_gray);
                            add(leadArticle);
                        } else {
                            holder.favIcon.setImageResource(R.drawable.bookmark_gray);
                            remove(leadArticle);
                        }
                    }
                });
                holder.shareNews.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils utils = new Utils();
                        // The share uses the first article's slug name, id, slug title and short
                        // URL. With no articles it throws, the exception is caught, and nothing is
                        // shared.
                        try {
                            utils.shareLink(context, homeSectionOneBigImageModel.getData().getArticles().get(0).getArticleSluggableUrl().getName(), homeSectionOneBigImageModel.getData().getArticles().get(0).getArticleSluggableUrl().getParams().getId() + "", homeSectionOneBigImageModel.getData().getArticles().get(0).getArticleSluggableUrl().getParams().getTitle(), homeSectionOneBigImageModel.getData().getArticles().get(0).getShortUrl());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


                //set Data
                try {

                    // Uses the first article's first section name, or empty text when there are no
                    // articles or no sections. The empty text clears what a reused holder showed
                    // before. A null sections list throws and is ignored.
                    if (homeSectionOneBigImageModel.getData().getArticles().size() > 0) {
                        if (homeSectionOneBigImageModel.getData().getArticles().get(0).getSections().size() > 0) {
                            holder.newsTitle.setText(homeSectionOneBigImageModel.getData().getArticles().get(0).getSections().get(0).getName());
                        } else {
                            holder.newsTitle.setText("");
                        }
                    } else {
                        holder.newsTitle.setText("");
                    }
                } catch (Exception ignored) {
                }
                try {

                    // The subtitle follows the same rule: empty text when the list is empty.
                    if (homeSectionOneBigImageModel.getData().getArticles().size() > 0) {

                        holder.newsDesc.setText(homeSectionOneBigImageModel.getData().getArticles().get(0).getSubtitle());
                    } else {
                        holder.newsDesc.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {

                    // There is no size check here. An empty list throws IndexOutOfBoundsException,
                    // which is caught and printed.
                    holder.newsDate.setText(homeSectionOneBigImageModel.getData().getArticles().get(0).getPublishedAtFormatted());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copying keeps the model's own list intact, which the tap handlers still index at
                // 0 for the lead article.
                List<NewsFullWidthModel.Article> latestArticles = new ArrayList<>(homeSectionOneBigImageModel.getData().getArticles());
                // Removes the lead article from a copy of the model's list, so the nested list starts
                // at the second article. For example, 6 articles become 5 rows below the hero, and
                // no articles leave the nested list empty.
                if (!latestArticles.isEmpty()) {
                    latestArticles.remove(0);
                }
                holder.recycelerDetails.setLayoutManager(new LinearLayoutManager(context));
                // The final true is the one difference from the full-width rows'
                // StyleFullWidthNewsAdapter call, which passes false there.
                holder.recycelerDetails.setAdapter(new StyleFullWidthNewsAdapter(context, latestArticles, holder.recycelerDetails, false, true));
                loadingView.setVisibility(View.GONE);
                homeRecycler.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String error) {
                loadingView.setVisibility(View.GONE);
                homeRecycler.setVisibility(View.VISIBLE);
            }
        });

        // Set at bind time, before any response arrives. A tap before the first successful hero
        // fetch finds the model field null, throws, is caught, and opens nothing. Otherwise it
        // opens the first article's details.
        holder.bigimageLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (homeSectionOneBigImageModel.getData() != null) {
                        ((MainActivity) context).AddFragmentMethod(MoreSectionNewsDetailsFragment.newInstance(homeSectionOneBigImageModel.getData().getArticles().get(0).getId() + "", false), "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the ticker for the hero row, without the page id. The list is reversed in place and
     * shown in a horizontal, reverse-layout list scrolled to its last index. Example: items [a, b,
     * c] become [c, b, a], and the scroll targets index 2, which is a, the original first item. On
     * failure the ticker stays empty and the loading view is not touched.
     */
    public void getOneBigImageCompnentTickTock(ONE_BIG_IMAGEViewHolder holder) {
        BusinessManager businessManager = new BusinessManager();
        businessManager.getTicker(context, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                tickerModel = (TickerModel) response;
                // Reverses the response's own list, so tickerModel keeps the reversed order.
                Collections.reverse(tickerModel.getData());
                holder.ticktackRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
                holder.ticktackRecyclerView.setAdapter(new TickerRecyclerViewAdapter(context, tickerModel.getData()));
                holder.ticktackRecyclerView.scrollToPosition(tickerModel.getData().size() - 1);

            }

            @Override
            public void onFailure(String error) {

            }
        });


    }

    /**
     * Shows a section of articles titled with the response's name. When the first article's type
     * name, lowercased, contains SecurityTypes.businessweek, the title is hidden and the bwLogo
     * image is shown instead.
     */
    public void getFullWidthComponent(String componentId, FULL_WIDTHViewHolder holder, String componentName) {
        BusinessManager businessManager = new BusinessManager();
        int position = holder.getLayoutPosition();
        businessManager.getFullWidthComponentApi(context, componentId, homeStyleModel.getData().getPageId().toString(), new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                if (holder.getLayoutPosition() != position && holder.getLayoutPosition() != RecyclerView.NO_POSITION) {
                    return;
                }
                NewsFullWidthModel fullWidthModel = (NewsFullWidthModel) response;
                holder.recycelerDetails.setLayoutManager(new LinearLayoutManager(context));
                holder.sectionTitle.setText(fullWidthModel.getData().getName());
                holder.sectionTitle.setTextColor(Color.BLACK);
                // With no articles, title and logo visibility are left untouched, so a reused
                // holder keeps whatever the previous section set.
                if (!fullWidthModel.getData().getArticles().isEmpty()) {
                    if (fullWidthModel.getData().getArticles().get(0).getTypeName().toLowerCase().contains(SecurityTypes.businessweek)) {
                        holder.sectionTitle.setVisibility(View.GONE);
                        holder.bwLogo.setVisibility(View.VISIBLE);
                    } else {
                        holder.sectionTitle.setVisibility(View.VISIBLE);
                        holder.bwLogo.setVisibility(View.GONE);
                    }
                }
                holder.recycelerDetails.setAdapter(new StyleFullWidthNewsAdapter(context, fullWidthModel.getData().getArticles(), holder.recycelerDetails, false, false));
                loadingView.setVisibility(View.GONE);
                homeRecycler.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String error) {
                loadingView.setVisibility(View.GONE);
                homeRecycler.setVisibility(View.VISIBLE);
                Log.d("ERROR", error);
            }
        });
    }

    /**
     * View references for the hero layout, found once per holder. bigimageLinear carries the
     * open-article tap, and favIcon and shareNews carry the bookmark and share taps.
     */
    public class ONE_BIG_IMAGEViewHolder extends RecyclerView.ViewHolder {
        ImageView imgBackGround, searchIcon, favIcon, shareNews;
        TextView newsTitle, newsDesc, relatedOne, relatedTwo, newsDate, sectionTitle;
        RecyclerView ticktackRecyclerView, relatedItems, recycelerDetails;
        LinearLayout bigimageLinear;
        ImageView bwLogo;


        public ONE_BIG_IMAGEViewHolder(@NonNull View itemView) {
            super(itemView);
            imgBackGround = itemView.findViewById(R.id.imgBackGround);
            searchIcon = itemView.findViewById(R.id.searchIcon);
            newsTitle = itemView.findViewById(R.id.newsTitle);
            newsDesc = itemView.findViewById(R.id.newsDesc);
            relatedOne = itemView.findViewById(R.id.relatedOne);
            relatedTwo = itemView.findViewById(R.id.relatedTwo);
            ticktackRecyclerView = itemView.findViewById(R.id.ticktackRecyclerView);
            relatedItems = itemView.findViewById(R.id.ticktackRecyclerView);
            bigimageLinear = itemView.findViewById(R.id.bigimageLinear);
            shareNews = itemView.findViewById(R.id.shareNews);
            favIcon = itemView.findViewById(R.id.favIcon);
            newsDate = itemView.findViewById(R.id.newsDate);
            recycelerDetails = itemView.findViewById(R.id.recycelerDetails);
            sectionTitle = itemView.findViewById(R.id.sectionTitle);
            sectionTitle.setTextColor(Color.BLACK);
            bwLogo = itemView.findViewById(R.id.bwLogo);
        }
    }

    /**
     * Holds the widget row's nested list and title. sectionTitle is declared after the constructor
     * but is an ordinary field, assigned there before any bind uses it.
     */
    public class PAGE_WIDGET_NEWSViewHolder extends RecyclerView.ViewHolder {

        RecyclerView widgetRecyclerView;

        public PAGE_WIDGET_NEWSViewHolder(@NonNull View itemView) {
            super(itemView);
            widgetRecyclerView = itemView.findViewById(R.id.widgetRecyclerView);
            sectionTitle = itemView.findViewById(R.id.sectionTitle);
            sectionTitle.setTextColor(Color.BLACK);
        }

        TextView sectionTitle;


    }

    /**
     * Holds only the nested list that the blacked callback fills with video articles.
     */
    public class BLACKEDViewHolder extends RecyclerView.ViewHolder {
        RecyclerView videosRecyclerView;
        public BLACKEDViewHolder(@NonNull View itemView) {
            super(itemView);
            videosRecyclerView=itemView.findViewById(R.id.videosRecyclerView);
        }
    }

    /**
     * Holds the full-width row's nested list, its section title and the bwLogo image that can
     * replace that title.
     */
    public class FULL_WIDTHViewHolder extends RecyclerView.ViewHolder {
        public FULL_WIDTHViewHolder(@NonNull View itemView) {
            super(itemView);
            recycelerDetails = itemView.findViewById(R.id.recycelerDetails);
            sectionTitle = itemView.findViewById(R.id.sectionTitle);
            sectionTitle.setTextColor(Color.BLACK);
            bwLogo=itemView.findViewById(R.id.bwLogo);
        }

        TextView sectionTitle;
        RecyclerView recycelerDetails;
        ImageView bwLogo;
    }


    /**
     * Saves the article to the bookmark list stored under SharedPrefConstants.fullWIDTH. remove
     * and checkWishListItem use the same key, so all three work on one list.
     */
    public void add(NewsFullWidthModel.Article news) {
        SharedPreferencesHelper.addfullWidth(context, news, SharedPrefConstants.fullWIDTH);
    }

    public void remove(NewsFullWidthModel.Article news) {
        SharedPreferencesHelper.removefullWidth(context, news, SharedPrefConstants.fullWIDTH);
    }

    /**
     * Compares ids as strings and returns true if any stored article matches. A null article makes
     * the id lookup throw; the exception is caught and id stays null, and no stored id string
     * equals null, so the result is false. A failure reading the store also gives false. Example:
     * stored ids 12 and 40 with article id 40 gives true.
     */
    public boolean checkWishListItem(NewsFullWidthModel.Article widgetNews) {
        boolean isItemExists = false;
        String id = null;
        try {
            id = widgetNews.getId() + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            List<NewsFullWidthModel.Article> articles = SharedPreferencesHelper.getWidgetNewsfullWidth(context, SharedPrefConstants.fullWIDTH);
            if (articles != null) {
                for (NewsFullWidthModel.Article article : articles) {
                    if (article.getId().toString().equals(id)) {
                        isItemExists = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return isItemExists;
    }
}
