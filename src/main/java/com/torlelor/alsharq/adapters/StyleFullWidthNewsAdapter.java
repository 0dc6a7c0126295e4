/*
 * Binds a list of articles to a RecyclerView and handles the bookmark, share and open actions for
 * each row. Outside saved mode, position 0 uses a large lead card; the other rows use a layout
 * holding a single-article block and a paired block. When there are more than three items, row 1's
 * paired block shows items 1 and 2, row 2 shows neither block, and later rows show the single
 * block. Bookmark state is kept in shared preferences through SharedPreferencesHelper under the
 * fullWIDTH key and matched by article id. A tap opens either a VideosListFragment for video
 * articles or a NewsDetailsTabsFragment built from a Gson copy of the whole list, through the
 * hosting MainActivity.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.text.Html;
import android.util.Log;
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
import com.torlelor.alsharq.fragments.NewsDetailsTabsFragment;
import com.torlelor.alsharq.fragments.VideosListFragment;
import com.torlelor.alsharq.helpers.SharedPrefConstants;
import com.torlelor.alsharq.helpers.SharedPreferencesHelper;
import com.torlelor.alsharq.models.GeneralNewsModel;
import com.torlelor.alsharq.models.MainVideo;
import com.torlelor.alsharq.models.NewsFullWidthModel;
import com.torlelor.alsharq.models.VideoSectionModel;
import com.torlelor.alsharq.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StyleFullWidthNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for ordinary rows, inflated from adapter_double_news. getItemViewType returns it
     * for every position in saved mode and for every position except 0 otherwise.
     */
    public final static int ITEM_VIEW_TYPE = 1;
    /**
     * View type for the lead card at position 0, inflated from adapter_style_first_item. It is
     * never used when isSaved is true.
     */
    public final static int ITEM_FIRST_ITEM = 2;
    /**
     * Both fields receive the same constructor argument. The click handlers cast it to
     * MainActivity to change fragments, so navigation works only when the adapter is created with
     * that activity.
     */
    private final Context context, ctx;
    RecyclerView recyclerView;
    /**
     * isSaved switches to the saved-articles mode: every row uses the ordinary layout and a
     * bookmark tap deletes the row. isFullSize lets getItemCount show every item instead of at
     * most four.
     */
    boolean isSaved, isFullSize;
    /**
     * Holds the caller's list reference, not a copy. Saved-mode bookmark taps remove entries from
     * it directly, so the caller sees the same removals.
     */
    private final List<NewsFullWidthModel.Article> items;

    /**
     * Stores the arguments for later binding. No views are created or data loaded until
     * RecyclerView asks for holders.
     */
    public StyleFullWidthNewsAdapter(Context ctx, List<NewsFullWidthModel.Article> items, RecyclerView recyclerView, boolean isSaved, boolean isFullSize) {
        this.ctx = ctx;
        this.context = ctx;
        this.items = items;
        this.recyclerView = recyclerView;
        this.isSaved = isSaved;
        this.isFullSize = isFullSize;
    }


    /**
     * Inflates the layout for the type chosen by getItemViewType without attaching it to the
     * parent. Any type other than the two constants yields null, but getItemViewType never returns
     * another value.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case ITEM_VIEW_TYPE:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_double_news, parent, false));

            case ITEM_FIRST_ITEM:
                return new ItemViewHolderFirstItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_style_first_item, parent, false));


            default:
                return null;

        }

    }


    /**
     * Fills a recycled holder for one position and attaches its click listeners. Each listener
     * captures the position passed to this call and uses it when the tap arrives.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // The viewNews image is hidden only on the row bound to the last index of the list.
            if (position == items.size() - 1) {
                itemHolder.viewNews.setVisibility(View.GONE);
            }

            // The icon is filled when the article's id is already in the saved list in
            // preferences. Each bind reads preferences again through checkWishListItem.
            if (checkWishListItem(items.get(position))) {
                itemHolder.bookMarkBig.setImageResource(R.drawable.bookmark_fill_gray);
            } else {
                itemHolder.bookMarkBig.setImageResource(R.drawable.bookmark_gray);
            }


            itemHolder.bookMarkBig.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // In saved mode a tap always un-saves the article and drops it from the list.
                    // notifyDataSetChanged then rebinds every row, because later rows now sit one
                    // index lower than their captured positions.
                    if (isSaved) {
                        itemHolder.bookMarkBig.setImageResource(R.drawable.bookmark_gray);
                        remove(items.get(position));

                        items.remove(position);

                        notifyDataSetChanged();

                    } else {


                        // Outside saved mode the tap toggles the state. A saved article is removed
                        // from preferences and shown as unfilled; an unsaved one is added and
                        // shown as filled. The list itself is left unchanged.
                        if (checkWishListItem(items.get(position))) {
                            itemHolder.bookMarkBig.setImageResource(R.drawable.bookmark_gray);

                            remove(items.get(position));

                            if (isSaved) {
                                notifyItemRemoved(position);
                            }

                        } else {
                            add(items.get(position));
                            itemHolder.bookMarkBig.setImageResource(R.drawable.bookmark_fill_gray);

                        }
                    }
                }
            });

            // The title passes through Html.fromHtml, so markup and entities in the title text are
            // rendered rather than shown literally.
            itemHolder.newsTitle.setText(Html.fromHtml(items.get(position).getTitle()));

            // Picasso loads the full-size main image asynchronously into the row's ImageView.
            Picasso.get().load(items.get(position).getMainImage().getImagesUrls().getFull()).into(itemHolder.newsImg);
            itemHolder.newsDate.setText(items.get(position).getPublishedAtFormatted());
            // Only the first section's name is shown. An article with no sections gets an empty
            // label, so a recycled row does not keep the previous label.
            if (items.get(position).getSections().size() > 0) {
                itemHolder.sectionTitle.setText(items.get(position).getSections().get(0).getName());
            } else {
                itemHolder.sectionTitle.setText("");
            }

            // A row tap first checks whether the article is a video. If so, it opens the video
            // screen; otherwise it opens the tabbed details at this position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    try {
                        boolean isVideo = false;
                        // If getIsVideoType throws, the stack trace is printed and the article is
                        // treated as a normal news item.
                        try {
                            isVideo = items.get(position).getIsVideoType();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (isVideo) {

                            // Builds a VideoSectionModel.Video from the article. It uses the main
                            // video's embedded URL, id and title, plus the article's image, dates,
                            // title and id. The null check on the title turns a null into the
                            // string "null" rather than failing.
                            MainVideo video = items.get(position).getMainVideo();
                            String videoEmbeddedUrl = video.getVideoEmbeddedUrl();
                            String videoTitle = video.getTitle() + "";
                            int id = video.getId();

                            VideoSectionModel.Video videoItem = new VideoSectionModel.Video();

                            MainVideo mainVideo = new MainVideo();
                            VideoSectionModel.Stage stage = new VideoSectionModel.Stage();
                            VideoSectionModel.ArticleSluggableUrl articleSluggableUrl = new VideoSectionModel.ArticleSluggableUrl();
                            VideoSectionModel.Params params = new VideoSectionModel.Params();
                            mainVideo.setVideoEmbeddedUrl(videoEmbeddedUrl);
                            // The stage gets an empty creation time, so it is not left unset.
                            stage.setCreatedAt("");
                            params.setId(id);
                            params.setTitle(videoTitle);
                            articleSluggableUrl.setParams(params);

                            videoItem.setArticleSluggableUrl(articleSluggableUrl);
                            videoItem.setMainVideo(mainVideo);
                            videoItem.setStage(stage);

                            videoItem.setCustomImage(items.get(position).getMainImage().getImagesUrls().getFull());
                            videoItem.setUpdatedAt(items.get(position).getUpdatedAt());
                            // Both the updated-at and the published-formatted fields of the video
                            // item receive the article's updatedAt value.
                            videoItem.setPublishedAtFormatted(items.get(position).getUpdatedAt());
                            videoItem.setTitle(items.get(position).getTitle());
                            videoItem.setId(items.get(position).getId());


                            ((MainActivity) ctx).changeFragmentMethod(VideosListFragment.newInstance(videoItem), "فيديوهات");
                            // Returning here keeps the click from also opening the news details
                            // screen below.
                            return;
                        }


                    } catch (Exception e) {
                        // Any exception while building the video item or switching fragments ends
                        // the tap silently, and no screen opens.
                        return;
                    }
                    try {
                        // Serialising the Article list to JSON and reading it back as
                        // GeneralNewItemObject converts between the two model types by matching
                        // JSON field names. The details screen then opens on the whole list at the
                        // tapped index, and any failure is swallowed.
                        Gson gson = new Gson();
                        String s = gson.toJson(items);
                        List<GeneralNewsModel.GeneralNewItemObject> newsItems = gson.fromJson(s, new TypeToken<List<GeneralNewsModel.GeneralNewItemObject>>() {
                        }.getType());
                        ((MainActivity) context).AddFragmentMethod(NewsDetailsTabsFragment.newInstance(newsItems, position), "");
                    } catch (Exception e) {
                    }

                }
            });
            // Sharing passes the article's sluggable-URL name, its params id as text, its params
            // title and its short URL to Utils.shareLink.
            itemHolder.shareNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new Utils().shareLink(ctx, items.get(position).getArticleSluggableUrl().getName(), items.get(position).getArticleSluggableUrl().getParams().getId() + "", items.get(position).getArticleSluggableUrl().getParams().getTitle(), items.get(position).getShortUrl());
                }
            });

            // The paired layout applies only outside saved mode and only when the list has more
            // than three items. Example with 6 items and isFullSize false: there are 4 rows, row 0
            // is the lead card, row 1 shows items 1 and 2 together, row 2 hides both blocks, and
            // row 3 shows the single block.
            if (!isSaved) {
                if (items.size() > 3) {
                    if (position == 1) {

                        // Row 1 swaps its single-article block for the paired block that presents
                        // items 1 and 2.
                        itemHolder.customNewsStyle.setVisibility(View.VISIBLE);
                        itemHolder.genralNewsStyle.setVisibility(View.GONE);


                        // Each half of the paired block gets its own bookmark icon, looked up by
                        // the id of item 1 or item 2 respectively.
                        if (checkWishListItem(items.get(1))) {
                            itemHolder.bookMarkBigOne.setImageResource(R.drawable.bookmark_fill_gray);
                        } else {
                            itemHolder.bookMarkBigOne.setImageResource(R.drawable.bookmark_gray);
                        }
                        if (checkWishListItem(items.get(2))) {
                            itemHolder.bookMarkBigTwo.setImageResource(R.drawable.bookmark_fill_gray);
                        } else {
                            itemHolder.bookMarkBigTwo.setImageResource(R.drawable.bookmark_gray);
                        }

                        // Same toggle as the row's main bookmark but fixed to index 2: it un-saves
                        // or saves item 2 in preferences and updates the right-hand icon.
                        itemHolder.bookMarkBigTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isSaved) {
                                    itemHolder.bookMarkBigTwo.setImageResource(R.drawable.bookmark_gray);
                                    remove(items.get(2));

                                    // Removes the entry at index 2 and redraws every row so the
                                    // positions line up again.
                                    items.remove(2);

                                    notifyDataSetChanged();

                                } else {

                                    // A saved item 2 is removed from preferences and shown
                                    // unfilled; otherwise it is added and shown filled.
                                    if (checkWishListItem(items.get(2))) {
                                        itemHolder.bookMarkBigTwo.setImageResource(R.drawable.bookmark_gray);

                                        remove(items.get(2));

                                        if (isSaved) {
                                            notifyItemRemoved(2);
                                        }

                                    } else {
                                        add(items.get(2));
                                        itemHolder.bookMarkBigTwo.setImageResource(R.drawable.bookmark_fill_gray);

                                    }
                                }

                            }
                        });


                        // Same toggle for the first half of the paired block, fixed to index 1.
                        itemHolder.bookMarkBigOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isSaved) {
                                    itemHolder.bookMarkBigOne.setImageResource(R.drawable.bookmark_gray);
                                    remove(items.get(1));


                                    // Removes the entry at index 1 and refreshes the whole list,
                                    // since every later index shifts down by one.
                                    items.remove(1);

                                    notifyDataSetChanged();

                                } else {

                                    // A saved item 1 is un-saved and shown unfilled; an unsaved
                                    // one is stored and shown filled.
                                    if (checkWishListItem(items.get(1))) {
                                        itemHolder.bookMarkBigOne.setImageResource(R.drawable.bookmark_gray);

                                        remove(items.get(1));

                                        if (isSaved) {
                                            notifyItemRemoved(1);
                                        }

                                    } else {
                                        add(items.get(1));
                                        itemHolder.bookMarkBigOne.setImageResource(R.drawable.bookmark_fill_gray);

                                    }

                                }

                            }
                        });


                        // Only the text before the first comma is shown as the date; a string
                        // without a comma is shown whole. A null date for item 1 or 2 becomes an
                        // empty string, which splits into one empty element.
                        String dateOne = items.get(1).getPublishedAtFormatted();
                        String[] dateOneParts = (dateOne != null ? dateOne : "").split(",");
                        String dateTwo = items.get(2).getPublishedAtFormatted();
                        String[] dateTwoParts = (dateTwo != null ? dateTwo : "").split(",");
                        // If reading item 1's sections throws, the exception is dropped and the
                        // category label keeps whatever text it had.
                        try {
                            if (items.get(1).getSections().size() > 0) {
                                itemHolder.categoryOne.setText(items.get(1).getSections().get(0).getName());
                            } else {
                                itemHolder.categoryOne.setText("");
                            }
                        } catch (Exception e) {
                        }
                        // The paired titles are set as plain text, without the HTML parsing used
                        // for the main title.
                        itemHolder.titleOne.setText(items.get(1).getTitle());
                        // Shows the part of item 1's formatted date before the first comma, as
                        // split above.
                        itemHolder.newsDateOne.setText(dateOneParts[0]);

                        try {
                            // Item 2's category follows the same rule as item 1's: first section
                            // name, empty if none, and the previous text is kept if the lookup
                            // throws.
                            if (items.get(2).getSections().size() > 0) {
                                itemHolder.categoryTow.setText(items.get(2).getSections().get(0).getName());
                            } else {
                                itemHolder.categoryTow.setText("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        itemHolder.titleTwo.setText(items.get(2).getTitle());
                        // Shows the part of item 2's formatted date before the first comma.
                        itemHolder.newsDateTwo.setText(dateTwoParts[0]);


                        // The share button in each half shares that half's fixed item, using the
                        // same four link parts as the row's main share button.
                        itemHolder.shareNewsOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new Utils().shareLink(ctx, items.get(1).getArticleSluggableUrl().getName(), items.get(1).getArticleSluggableUrl().getParams().getId() + "", items.get(1).getArticleSluggableUrl().getParams().getTitle(), items.get(1).getShortUrl());

                            }
                        });
                        itemHolder.shareNewsTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new Utils().shareLink(ctx, items.get(2).getArticleSluggableUrl().getName(), items.get(2).getArticleSluggableUrl().getParams().getId() + "", items.get(2).getArticleSluggableUrl().getParams().getTitle(), items.get(2).getShortUrl());

                            }
                        });
                        // A tap on the first half runs the same video-or-details decision as a row
                        // tap, always for item 1. The details screen opens at index 1.
                        itemHolder.oneLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                try {
                                    boolean isVideo = false;
                                    try {
                                        isVideo = items.get(1).getIsVideoType();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    if (isVideo) {

                                        VideoSectionModel.Video videoItem = new VideoSectionModel.Video();

                                        MainVideo mainVideo = new MainVideo();
                                        VideoSectionModel.Stage stage = new VideoSectionModel.Stage();
                                        VideoSectionModel.ArticleSluggableUrl articleSluggableUrl = new VideoSectionModel.ArticleSluggableUrl();
                                        VideoSectionModel.Params params = new VideoSectionModel.Params();


                                        // The embedded URL falls back to an empty string when the
                                        // main video or its URL is null. The id and title reads
                                        // below call getMainVideo() again, so a null main video
                                        // throws there and is caught by the outer handler.
                                        mainVideo.setVideoEmbeddedUrl(items.get(1).getMainVideo()==null||items.get(1).getMainVideo().getVideoEmbeddedUrl()==null?"":items.get(1).getMainVideo().getVideoEmbeddedUrl());
                                        stage.setCreatedAt("");
                                        params.setId(items.get(1).getMainVideo().getId());
                                        params.setTitle(items.get(1).getMainVideo().getTitle() + "");
                                        articleSluggableUrl.setParams(params);

                                        videoItem.setArticleSluggableUrl(articleSluggableUrl);
                                        videoItem.setMainVideo(mainVideo);
                                        videoItem.setStage(stage);

                                        videoItem.setCustomImage(items.get(1).getMainImage().getImagesUrls().getFull());
                                        videoItem.setUpdatedAt(items.get(1).getUpdatedAt());
                                        videoItem.setPublishedAtFormatted(items.get(1).getUpdatedAt());
                                        videoItem.setTitle(items.get(1).getTitle());
                                        videoItem.setId(items.get(1).getId());


                                        ((MainActivity) ctx).changeFragmentMethod(VideosListFragment.newInstance(videoItem), "فيديوهات");
                                        return;
                                    }


                                } catch (Exception e) {


                                    // A failure in the video path is logged at debug level, and
                                    // the tap ends without opening any screen.
                                    Log.d("AEXSADFA", e.toString());
                                    return;


                                }

                                // For a non-video item 1, the whole list is converted through Gson
                                // and the details tabs open at index 1. A failure is only logged.
                                try {
                                    Gson gson = new Gson();
                                    String s = gson.toJson(items);
                                    List<GeneralNewsModel.GeneralNewItemObject> newsItems = gson.fromJson(s, new TypeToken<List<GeneralNewsModel.GeneralNewItemObject>>() {
                                    }.getType());
                                    ((MainActivity) context).AddFragmentMethod(NewsDetailsTabsFragment.newInstance(newsItems, 1), "");
                                } catch (Exception e) {

                                    Log.d("AEXSADFA", e.toString());

                                }
                            }
                        });

                        // A tap on the second half does the same for item 2, and the details
                        // screen opens at index 2.
                        itemHolder.twoLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                try {
                                    boolean isVideo = false;
                                    try {
                                        isVideo = items.get(2).getIsVideoType();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (isVideo) {

                                        VideoSectionModel.Video videoItem = new VideoSectionModel.Video();

                                        MainVideo mainVideo = new MainVideo();
                                        VideoSectionModel.Stage stage = new VideoSectionModel.Stage();
                                        VideoSectionModel.ArticleSluggableUrl articleSluggableUrl = new VideoSectionModel.ArticleSluggableUrl();
                                        VideoSectionModel.Params params = new VideoSectionModel.Params();

                                        // The same empty-string fallback for the embedded URL,
                                        // applied to item 2's main video.
                                        mainVideo.setVideoEmbeddedUrl(items.get(2).getMainVideo()==null||items.get(2).getMainVideo().getVideoEmbeddedUrl()==null?"":items.get(2).getMainVideo().getVideoEmbeddedUrl());
                                        stage.setCreatedAt("");
                                        params.setId(items.get(2).getMainVideo().getId());
                                        params.setTitle(items.get(2).getMainVideo().getTitle() + "");
                                        articleSluggableUrl.setParams(params);

                                        videoItem.setArticleSluggableUrl(articleSluggableUrl);
                                        videoItem.setMainVideo(mainVideo);
                                        videoItem.setStage(stage);

                                        videoItem.setCustomImage(items.get(2).getMainImage().getImagesUrls().getFull());
                                        videoItem.setUpdatedAt(items.get(2).getUpdatedAt());
                                        videoItem.setPublishedAtFormatted(items.get(2).getUpdatedAt());
                                        videoItem.setTitle(items.get(2).getTitle());
                                        videoItem.setId(items.get(2).getId());


                                        ((MainActivity) ctx).changeFragmentMethod(VideosListFragment.newInstance(videoItem), "فيديوهات");
                                        return;
                                    }


                                } catch (Exception e) {
                                    // Any failure in item 2's video path ends the tap silently.
                                    return;


                                }
                                // For a non-video item 2, the Gson-converted list opens in the
                                // details tabs at index 2, and exceptions are ignored.
                                try {
                                    Gson gson = new Gson();
                                    String s = gson.toJson(items);
                                    List<GeneralNewsModel.GeneralNewItemObject> newsItems = gson.fromJson(s, new TypeToken<List<GeneralNewsModel.GeneralNewItemObject>>() {
                                    }.getType());
                                    ((MainActivity) context).AddFragmentMethod(NewsDetailsTabsFragment.newInstance(newsItems, 2), "");
                                } catch (Exception e) {
                                }

                            }
                        });


                    } else if (position == 2) {
                        // Row 2's article is already shown in row 1's paired block, so this row
                        // hides both the single and the paired block.
                        itemHolder.customNewsStyle.setVisibility(View.GONE);
                        itemHolder.genralNewsStyle.setVisibility(View.GONE);
                    } else {
                        // Rows after 2 show the normal single-article block and hide the paired
                        // one. The visibility is reset explicitly because holders are recycled
                        // between positions.
                        itemHolder.customNewsStyle.setVisibility(View.GONE);
                        itemHolder.genralNewsStyle.setVisibility(View.VISIBLE);
                    }

                }
            }
        } else if (holder instanceof ItemViewHolderFirstItem) {

            // The lead card shows the title, image, date, a bookmark toggle and a share button. It
            // has no section label and no paired block.
            final ItemViewHolderFirstItem itemHolder = (ItemViewHolderFirstItem) holder;

            itemHolder.newsTitle.setText(Html.fromHtml(items.get(position).getTitle()));
            Picasso.get().load(items.get(position).getMainImage().getImagesUrls().getFull()).into(itemHolder.newsImg);

            // The lead card's bookmark icon uses the same preference lookup as the ordinary rows.
            if (checkWishListItem(items.get(position))) {
                itemHolder.bookMarkBig.setImageResource(R.drawable.bookmark_fill_gray);
            } else {
                itemHolder.bookMarkBig.setImageResource(R.drawable.bookmark_gray);
            }


            itemHolder.bookMarkBig.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The same saved-mode removal as in the ordinary rows. It is listed for
                    // completeness, since getItemViewType gives no lead card when isSaved is true.
                    if (isSaved) {
                        itemHolder.bookMarkBig.setImageResource(R.drawable.bookmark_gray);
                        remove(items.get(position));

                        items.remove(position);

                        notifyDataSetChanged();

                    } else {


                        // Outside saved mode the lead card toggles the article in preferences and
                        // swaps the icon, leaving the list unchanged.
                        if (checkWishListItem(items.get(position))) {
                            itemHolder.bookMarkBig.setImageResource(R.drawable.bookmark_gray);

                            remove(items.get(position));

                            if (isSaved) {
                                notifyItemRemoved(position);
                            }

                        } else {
                            add(items.get(position));
                            itemHolder.bookMarkBig.setImageResource(R.drawable.bookmark_fill_gray);

                        }
                    }
                }
            });


            // An exception while setting the date is printed, and the date view keeps its previous
            // text.
            try{
                itemHolder.newsDate.setText(items.get(position).getPublishedAtFormatted());
            }catch (Exception e){e.printStackTrace();}


            // A tap on the lead card always opens the tabbed details at its position. Unlike the
            // other rows, it makes no video-type check.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {


                        Gson gson = new Gson();
                        String s = gson.toJson(items);
                        List<GeneralNewsModel.GeneralNewItemObject> newsItems = gson.fromJson(s, new TypeToken<List<GeneralNewsModel.GeneralNewItemObject>>() {
                        }.getType());
                        ((MainActivity) context).AddFragmentMethod(NewsDetailsTabsFragment.newInstance(newsItems, position), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // Shares the lead article with the same four link parts used by the other share
            // buttons.
            itemHolder.shareNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new Utils().shareLink(ctx, items.get(position).getArticleSluggableUrl().getName(), items.get(position).getArticleSluggableUrl().getParams().getId() + "", items.get(position).getArticleSluggableUrl().getParams().getTitle(), items.get(position).getShortUrl());
                }
            });
        }

    }

    /**
     * Adds the article to the stored list under the fullWIDTH key. checkWishListItem reads that
     * same key, so later binds show it as saved.
     */
    public void add(NewsFullWidthModel.Article article) {
        SharedPreferencesHelper.addfullWidth(context, article, SharedPrefConstants.fullWIDTH);
    }

    /**
     * Removes the article from the stored fullWIDTH list. How the match is made is left to
     * SharedPreferencesHelper.
     */
    public void remove(NewsFullWidthModel.Article article) {
        SharedPreferencesHelper.removefullWidth(context, article, SharedPrefConstants.fullWIDTH);
    }

    /**
     * Reports whether an article with the same id is in the stored list, comparing ids as strings.
     * Example: item id 42 becomes "42" and matches a stored article whose id prints as 42. If
     * reading the item's id throws, id stays null and no stored entry can match. An exception
     * during the scan stops it and returns the result found so far.
     */
    public boolean checkWishListItem(NewsFullWidthModel.Article item) {
        String id = null;
        try {
            id = item.getId() + "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean exist = false;


        try {
            // The stored list is read again from preferences on every call, so each bind sees the
            // latest saves.
            List<NewsFullWidthModel.Article> newsList = SharedPreferencesHelper.getWidgetNewsfullWidth(context, SharedPrefConstants.fullWIDTH);
            if (newsList != null) {
                for (NewsFullWidthModel.Article story : newsList) {
                    // The loop does not stop at the first match. A duplicate id simply sets exist
                    // to true again.
                    if ((story.getId().toString()).equals(id)) {
                        exist = true;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return exist;
    }


    @Override
    public int getItemCount() {
        // A null list gives 0 rows. With isFullSize every item is shown; otherwise at most 4, so
        // 10 items give 4 rows and 3 items give 3.
        return items == null ? 0 : isFullSize ? items.size() : items.size() > 4 ? 4 : items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Saved mode skips the lead card, so position 0 is bound like every other row.
        if (isSaved) {
            return ITEM_VIEW_TYPE;
        }

        if (position == 0) {
            return ITEM_FIRST_ITEM;
        }
        return ITEM_VIEW_TYPE;

    }

    /**
     * Holds every view of adapter_double_news: the single-article block and the paired block for
     * items 1 and 2. onBindViewHolder decides which block is visible.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView newsTitle, newsDate, categoryOne, titleTwo, categoryTow, titleOne, newsDateTwo, newsDateOne, sectionTitle;
        ImageView newsImg, shareNews, viewNews, bookMarkBig, shareNewsOne, shareNewsTwo, bookMarkBigOne, bookMarkBigTwo;
        LinearLayout genralNewsStyle, customNewsStyle, oneLinear, twoLinear;


        public ItemViewHolder(View itemView) {
            super(itemView);
            newsTitle = itemView.findViewById(R.id.newsTitle);
            newsDate = itemView.findViewById(R.id.newsDate);
            newsImg = itemView.findViewById(R.id.newsImg);
            shareNews = itemView.findViewById(R.id.shareNews);
            viewNews = itemView.findViewById(R.id.viewNews);
            bookMarkBig = itemView.findViewById(R.id.bookMarkBig);

            categoryOne = itemView.findViewById(R.id.categoryOne);
            titleTwo = itemView.findViewById(R.id.titleTwo);
            categoryTow = itemView.findViewById(R.id.categoryTow);
            titleOne = itemView.findViewById(R.id.titleOne);
            newsDateTwo = itemView.findViewById(R.id.newsDateTwo);
            newsDateOne = itemView.findViewById(R.id.newsDateOne);
            shareNewsOne = itemView.findViewById(R.id.shareNewsOne);
            shareNewsTwo = itemView.findViewById(R.id.shareNewsTwo);
            bookMarkBigOne = itemView.findViewById(R.id.bookMarkBigOne);
            bookMarkBigTwo = itemView.findViewById(R.id.bookMarkBigTwo);

            genralNewsStyle = itemView.findViewById(R.id.genralNewsStyle);
            customNewsStyle = itemView.findViewById(R.id.customNewsStyle);
            oneLinear = itemView.findViewById(R.id.oneLinear);
            twoLinear = itemView.findViewById(R.id.twoLinear);
            // The section label belongs to the single-article block and shows the article's first
            // section name.
            sectionTitle = itemView.findViewById(R.id.sectionTitle);
        }
    }

    /**
     * Holder for the lead-card layout, which has only a title, a date, an image, a share button
     * and a bookmark.
     */
    class ItemViewHolderFirstItem extends RecyclerView.ViewHolder {
        TextView newsTitle, newsDate;
        ImageView newsImg, shareNews, bookMarkBig;

        public ItemViewHolderFirstItem(View itemView) {
            super(itemView);
            newsTitle = itemView.findViewById(R.id.newsTitle);
            newsDate = itemView.findViewById(R.id.newsDate);
            newsImg = itemView.findViewById(R.id.newsImg);
            shareNews = itemView.findViewById(R.id.shareNews);
            // In this layout the bookmark view uses the id bookmarkFirst, but it is stored in
            // bookMarkBig so the bind code can match the ordinary rows.
            bookMarkBig = itemView.findViewById(R.id.bookmarkFirst);
        }
    }
}
