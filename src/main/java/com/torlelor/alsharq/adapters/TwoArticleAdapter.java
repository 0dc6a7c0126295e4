/*
 * Binds a list of news items into a RecyclerView and picks one of three row layouts for each
 * position: a loading row for null entries, a large row for a non-null entry at position 0, and a
 * regular row for the rest. When the list has more than three entries, the row at position 1 shows
 * entries 1 and 2 side by side, and the row at position 2 hides both of its layouts. Bookmark
 * state is read and written through checkWishListItem, add and remove, which call
 * SharedPreferencesHelper after each news item is turned into an Article by a Gson round trip. A
 * scroll listener set up in the constructor asks for more data near the end of the list and raises
 * the loading flag, which the caller lowers with setLoaded once new items are in.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.NewsDetailsTabsFragment;
import com.torlelor.alsharq.helpers.SharedPrefConstants;
import com.torlelor.alsharq.helpers.SharedPreferencesHelper;
import com.torlelor.alsharq.interfaces.OnLoadMoreListener;
import com.torlelor.alsharq.models.GeneralNewsModel;
import com.torlelor.alsharq.models.NewsFullWidthModel;
import com.torlelor.alsharq.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TwoArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; each code
     * must map to exactly one layout and holder.
     */
    public final static int ITEM_FIRST_ITEM = 2;
    public final static int ITEM_VIEW_TYPE = 1;
    public final static int PROGRESS_VIEW_TYPE = 0;
    /**
     * How many rows from the end a load is requested: with 20 items, a request fires once the last
     * visible position reaches 18, since 20 <= 18 + 2.
     */
    private final int visibleThreshold = 2;
    RecyclerView recyclerView;
    /**
     * When true, a bookmark tap removes the stored bookmark and also drops that entry from the
     * shown list; when false, a tap only toggles the stored bookmark.
     */
    boolean isSaved = false;
    private List<GeneralNewsModel.GeneralNewItemObject> generalNewItemObjects;
    /**
     * Set by the scroll listener after it asks for more data and cleared only by setLoaded, so at
     * most one request goes out between calls to setLoaded.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Both hold the constructor's context: ctx is used for preferences and sharing, while context
     * is cast to MainActivity to open the details fragment.
     */
    private Context ctx, context;
    /**
     * Refreshed from the layout manager on each downward scroll before the threshold test.
     */
    private int lastVisibleItem, totalItemCount;


    /**
     * The list is kept by reference, so changes made by the caller or by bookmark removal here are
     * what getItemCount and binding see next.
     */
    public TwoArticleAdapter(Context ctx, List<GeneralNewsModel.GeneralNewItemObject> generalNewItemObjects
            , RecyclerView recyclerView) {
        this.ctx = ctx;
        context = ctx;
        this.generalNewItemObjects = generalNewItemObjects;
        this.recyclerView = recyclerView;
        // The layout manager must already be set on the RecyclerView; if it is null or not a
        // LinearLayoutManager (or a subclass), no scroll listener is added and load-more never
        // fires.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            // Only downward scrolls (positive dy) can trigger a load; upward
                            // scrolls and events with dy of 0 are ignored.
                            if (dy > 0) {//check for scroll down
                                totalItemCount = linearLayoutManager.getItemCount();
                                lastVisibleItem = linearLayoutManager
                                        .findLastVisibleItemPosition();
                                if (!loading
                                        && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                    if (onLoadMoreListener != null) {
                                        onLoadMoreListener.onLoadMore();
                                    }
                                    // The flag is raised even when no listener is set, so a
                                    // listener set afterwards is not called until setLoaded has
                                    // run.
                                    loading = true;
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Lets the next downward scroll near the end request another page; call it after the new items
     * have been added to the list.
     */
    public void setLoaded() {

        loading = false;

    }

    /**
     * An unknown view type falls through the switch and returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_VIEW_TYPE:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_double_news, parent, false));

            case ITEM_FIRST_ITEM:
                return new ItemViewHolderFirstItem(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_style_first_item, parent, false));

            case PROGRESS_VIEW_TYPE:
                return new ProgressViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_progress_1, parent, false));
        }
        return null;

    }

    /**
     * Progress rows get no binding. For data rows, the listeners set here capture the position,
     * the item and its Article as they are at bind time, so a tap acts on those values even if the
     * list has changed since.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (!(holder instanceof ProgressViewHolder)) {
            final GeneralNewsModel.GeneralNewItemObject currentGeneralNewItemObject = generalNewItemObjects.get(position);

            if (currentGeneralNewItemObject != null) {


                // Serializing the news item and parsing it as an Article copies the fields whose
                // JSON names the two classes share; other fields are dropped.
                Gson gson = new Gson();
                String articleJson = gson.toJson(currentGeneralNewItemObject);
                NewsFullWidthModel.Article article = gson.fromJson(articleJson, NewsFullWidthModel.Article.class);


                if (holder instanceof ItemViewHolder) {

                    final ItemViewHolder holderJ = (ItemViewHolder) holder;


                    // The last index in the list hides viewNews; no line here shows it again.
                    if (position == generalNewItemObjects.size() - 1) {
                        holderJ.viewNews.setVisibility(View.GONE);
                    }


                    // The icon is set from stored state on each bind, so a recycled holder shows
                    // the state of the item now bound to it.
                    if (checkWishListItem(article)) {

                        holderJ.bookMarkBig.setImageResource(R.drawable.bookmark_fill_gray);

                    } else {

                        holderJ.bookMarkBig.setImageResource(R.drawable.bookmark_gray);

                    }


                    // The first section's name is shown, with empty text when sections are null or
                    // empty.
                    if (currentGeneralNewItemObject.getSections() != null) {

                        if (currentGeneralNewItemObject.getSections().size() > 0) {
                            holderJ.sectionTitle.setText(currentGeneralNewItemObject.getSections().get(0).getName());
                        } else {
                            holderJ.sectionTitle.setText("");

                        }
                    } else {
                        holderJ.sectionTitle.setText("");
                    }

                    // Otherwise the stored state is read again at tap time and toggled: an article
                    // not yet bookmarked is added with a filled icon, and one already bookmarked
                    // is removed with an empty icon.
                    holderJ.bookMarkBig.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            if (isSaved) {

                                holderJ.bookMarkBig.setImageResource(R.drawable.bookmark_gray);
                                remove(article);
                                generalNewItemObjects.remove(position);
                                notifyDataSetChanged();


                            } else {

                                if (!checkWishListItem(article)) {

                                    holderJ.bookMarkBig
                                            .setImageResource(R.drawable.bookmark_fill_gray);
                                    add(article);


                                } else {

                                    holderJ.bookMarkBig
                                            .setImageResource(R.drawable.bookmark_gray);
                                    remove(article);

                                    if (isSaved) {
                                        notifyItemRemoved(position);
                                    }
                                }
                            }
                        }
                    });


                    // Titles may hold HTML markup, so they go through Html.fromHtml instead of
                    // being set as raw text.
                    holderJ.newsTitle.setText(Html.fromHtml(currentGeneralNewItemObject.getTitle()));

                    // Regular rows load the thumb image URL, while the first-item row loads the
                    // full image URL.
                    Picasso.get().load(currentGeneralNewItemObject.getMainImage().getImagesUrls().getThumb()).into(holderJ.newsImg);

                    holderJ.newsDate.setText(currentGeneralNewItemObject.getPublishedAtFormatted());

                    // The details fragment gets a Gson copy of the whole list plus the tapped
                    // position, so it holds its own list to page through. The cast needs the
                    // context to be a MainActivity; any exception, including a failed cast, is
                    // caught and ignored, so the tap does nothing.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                Gson gson = new Gson();
                                String listJson = gson.toJson(generalNewItemObjects);

                                List<GeneralNewsModel.GeneralNewItemObject> newsItems = gson.fromJson(listJson, new TypeToken<List<GeneralNewsModel.GeneralNewItemObject>>() {
                                }.getType());

                                ((MainActivity) context).AddFragmentMethod(NewsDetailsTabsFragment.newInstance(newsItems, position), "");

                            } catch (Exception e) {

                            }
                        } // onClick
                    });

                    // Share arguments are the sluggable URL's name, its id turned into a string by
                    // concatenation, its title, and the short URL.
                    holderJ.shareNews.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Utils utils = new Utils();

                            utils.shareLink(ctx, currentGeneralNewItemObject.getArticleSluggableUrl().getName()
                                    , "" + currentGeneralNewItemObject.getArticleSluggableUrl().getParams().getId(),
                                    currentGeneralNewItemObject.getArticleSluggableUrl().getParams().getTitle(),
                                    currentGeneralNewItemObject.getShortUrl());

                        }
                    });


                    // The combined two-article layout appears only for lists of four or more
                    // entries. With size 5, row 1 shows entries 1 and 2, row 2 shows neither
                    // layout, and rows 3 and 4 use the general layout. With three or fewer
                    // entries, every regular row uses the general layout.
                    if (generalNewItemObjects.size() > 3) {


                        if (position == 1) {

                            // Index 2 exists because the size test above guarantees at least four
                            // entries.
                            final GeneralNewsModel.GeneralNewItemObject itemOne = generalNewItemObjects.get(1);
                            final GeneralNewsModel.GeneralNewItemObject itemTwo = generalNewItemObjects.get(2);


                            holderJ.customNewsStyle.setVisibility(View.VISIBLE);
                            holderJ.genralNewsStyle.setVisibility(View.GONE);


                            // Each side gets its own Article conversion and bookmark check,
                            // separate from the single article bound above.
                            if (checkWishListItem(gson.fromJson(gson.toJson(itemOne), NewsFullWidthModel.Article.class))) {

                                holderJ.bookMarkBigOne.setImageResource(R.drawable.bookmark_fill_gray);

                            } else {

                                holderJ.bookMarkBigOne.setImageResource(R.drawable.bookmark_gray);

                            }


                            if (checkWishListItem(gson.fromJson(gson.toJson(itemTwo), NewsFullWidthModel.Article.class))) {

                                holderJ.bookMarkBigTwo.setImageResource(R.drawable.bookmark_fill_gray);

                            } else {

                                holderJ.bookMarkBigTwo.setImageResource(R.drawable.bookmark_gray);

                            }


                            // Works like the single bookmark toggle but for the entry at fixed
                            // index 2; with isSaved set, that entry is taken out of the list,
                            // which shifts every later entry down by one before the full redraw.
                            holderJ.bookMarkBigTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {


                                    if (isSaved) {

                                        holderJ.bookMarkBigTwo
                                                .setImageResource(R.drawable.bookmark_gray);
                                        remove(gson.fromJson(gson.toJson(itemTwo), NewsFullWidthModel.Article.class));
                                        generalNewItemObjects.remove(2);
                                        notifyDataSetChanged();


                                    } else {

                                        if (!checkWishListItem(gson.fromJson(gson.toJson(itemTwo), NewsFullWidthModel.Article.class))) {

                                            holderJ.bookMarkBigTwo
                                                    .setImageResource(R.drawable.bookmark_fill_gray);
                                            add(gson.fromJson(gson.toJson(itemTwo), NewsFullWidthModel.Article.class));

                                        } else {

                                            holderJ.bookMarkBigTwo
                                                    .setImageResource(R.drawable.bookmark_gray);
                                            remove(gson.fromJson(gson.toJson(itemTwo), NewsFullWidthModel.Article.class));

                                            if (isSaved) {
                                                notifyItemRemoved(2);
                                            }
                                        }
                                    }
                                }
                            });

                            // Mirrors the toggle above for the entry at fixed index 1.
                            holderJ.bookMarkBigOne.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {


                                    if (isSaved) {

                                        holderJ.bookMarkBigOne
                                                .setImageResource(R.drawable.bookmark_gray);
                                        remove(gson.fromJson(gson.toJson(itemOne), NewsFullWidthModel.Article.class));
                                        generalNewItemObjects.remove(1);
                                        notifyDataSetChanged();


                                    } else {

                                        if (!checkWishListItem(gson.fromJson(gson.toJson(itemOne), NewsFullWidthModel.Article.class))) {

                                            holderJ.bookMarkBigOne
                                                    .setImageResource(R.drawable.bookmark_fill_gray);
                                            add(gson.fromJson(gson.toJson(itemOne), NewsFullWidthModel.Article.class));

                                        } else {

                                            holderJ.bookMarkBigOne
                                                    .setImageResource(R.drawable.bookmark_gray);
                                            remove(gson.fromJson(gson.toJson(itemOne), NewsFullWidthModel.Article.class));

                                            if (isSaved) {
                                                notifyItemRemoved(1);
                                            }
                                        }
                                    }
                                }
                            });


                            // Only the text before the first comma of the formatted date is shown,
                            // so "a, b" becomes "a". A null date for either article shows as empty
                            // text.
                            String[] dateOneParts = itemOne.getPublishedAtFormatted() != null
                                    ? itemOne.getPublishedAtFormatted().split(",") : new String[]{""};
                            String[] dateTwoParts = itemTwo.getPublishedAtFormatted() != null
                                    ? itemTwo.getPublishedAtFormatted().split(",") : new String[]{""};

                            // Unlike the explicit null check used for sectionTitle, getSections is
                            // guarded here only by the try; on any exception the stack trace is
                            // printed and the category keeps whatever text it had.
                            try {

                                if (itemOne.getSections().size() > 0) {
                                    holderJ.categoryOne.setText(itemOne.getSections().get(0).getName());

                                } else {

                                    holderJ.categoryOne.setText("");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Titles in the combined layout are set as plain text, without the
                            // HTML handling used for the single-article title.
                            holderJ.titleOne.setText(itemOne.getTitle());


                            holderJ.newsDateOne.setText(dateOneParts[0]);

                            try {

                                if (itemTwo.getSections().size() > 0) {

                                    holderJ.categoryTow.setText(itemTwo.getSections().get(0).getName());
                                } else {
                                    holderJ.categoryTow.setText("");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            holderJ.titleTwo.setText(itemTwo.getTitle());

                            holderJ.newsDateTwo.setText(dateTwoParts[0]);


                            // Each side shares the entry captured at bind time, taking the same
                            // fields as the single share button.
                            holderJ.shareNewsOne.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    Utils utils = new Utils();

                                    utils.shareLink(ctx, itemOne.getArticleSluggableUrl().getName()
                                            , "" + itemOne.getArticleSluggableUrl().getParams().getId(),
                                            itemOne.getArticleSluggableUrl().getParams().getTitle(),
                                            itemOne.getShortUrl());
                                }
                            });

                            holderJ.shareNewsTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    Utils utils = new Utils();

                                    utils.shareLink(ctx, itemTwo.getArticleSluggableUrl().getName()
                                            , "" + itemTwo.getArticleSluggableUrl().getParams().getId(),
                                            itemTwo.getArticleSluggableUrl().getParams().getTitle(),
                                            itemTwo.getShortUrl());

                                }
                            });

                            // Tapping either half opens details at fixed index 1 or 2 with a copy
                            // of the list, whatever the row's own position. Failures here are
                            // logged with Log.d.
                            holderJ.oneLinear.setOnClickListener(v -> {

                                try {
                                    Gson gson1 = new Gson();
                                    String listJson = gson1.toJson(generalNewItemObjects);

                                    List<GeneralNewsModel.GeneralNewItemObject> newsItems = gson1.fromJson(listJson, new TypeToken<List<GeneralNewsModel.GeneralNewItemObject>>() {
                                    }.getType());

                                    ((MainActivity) context).AddFragmentMethod(NewsDetailsTabsFragment.newInstance(newsItems, 1), "");

                                } catch (Exception e) {
                                    Log.d("AEXSADFA", e.toString());
                                }


                            });

                            // Unlike the handler above, an exception here is caught and dropped
                            // without logging.
                            holderJ.twoLinear.setOnClickListener(v -> {

                                try {
                                    Gson gson11 = new Gson();
                                    String listJson = gson11.toJson(generalNewItemObjects);

                                    List<GeneralNewsModel.GeneralNewItemObject> newsItems = gson11.fromJson(listJson, new TypeToken<List<GeneralNewsModel.GeneralNewItemObject>>() {
                                    }.getType());

                                    ((MainActivity) context).AddFragmentMethod(NewsDetailsTabsFragment.newInstance(newsItems, 2), "");

                                } catch (Exception e) {
                                }


                            });

                        }

                        // item 2 is already shown inside the combined row of item 1
                        else if (position == 2) {
                            holderJ.customNewsStyle.setVisibility(View.GONE);
                            holderJ.genralNewsStyle.setVisibility(View.GONE);
                        } else {
                            // Rows at position 3 and later use the single-article layout.
                            holderJ.customNewsStyle.setVisibility(View.GONE);
                            holderJ.genralNewsStyle.setVisibility(View.VISIBLE);
                        }

                    } else {

                        holderJ.customNewsStyle.setVisibility(View.GONE);
                        holderJ.genralNewsStyle.setVisibility(View.VISIBLE);


                    }


                }

                // The large first row reads its date and share data from the list at tap or bind
                // time using the captured position, rather than from the bound item.
                if (holder instanceof ItemViewHolderFirstItem) {

                    final ItemViewHolderFirstItem holderJ = (ItemViewHolderFirstItem) holder;


                    holderJ.newsTitle.setText(Html.fromHtml(currentGeneralNewItemObject.getTitle()));

                    Picasso.get().load(currentGeneralNewItemObject.getMainImage().getImagesUrls().getFull()).into(holderJ.newsImg);

                    if (checkWishListItem(article)) {

                        holderJ.bookMarkBig
                                .setImageResource(R.drawable.bookmark_fill_gray);

                    } else {

                        holderJ.bookMarkBig
                                .setImageResource(R.drawable.bookmark_gray);
                    }

                    // Same toggle rules as the regular row's bookmark, applied to the icon with id
                    // bookmarkFirst.
                    holderJ.bookMarkBig.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            if (isSaved) {

                                holderJ.bookMarkBig.setImageResource(R.drawable.bookmark_gray);
                                remove(article);
                                generalNewItemObjects.remove(position);
                                notifyDataSetChanged();


                            } else {

                                if (!checkWishListItem(article)) {

                                    holderJ.bookMarkBig
                                            .setImageResource(R.drawable.bookmark_fill_gray);
                                    add(article);


                                } else {

                                    holderJ.bookMarkBig
                                            .setImageResource(R.drawable.bookmark_gray);
                                    remove(article);

                                    if (isSaved) {
                                        notifyItemRemoved(position);
                                    }
                                }
                            }


                        }
                    });
                    // The date is read again from the list by position; an error prints a stack
                    // trace and leaves the old text.
                    try {
                        holderJ.newsDate.setText(generalNewItemObjects.get(position).getPublishedAtFormatted());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {

                                Gson gson1 = new Gson();
                                String listJson = gson1.toJson(generalNewItemObjects);

                                List<GeneralNewsModel.GeneralNewItemObject> newsItems = gson1.fromJson(listJson, new TypeToken<List<GeneralNewsModel.GeneralNewItemObject>>() {
                                }.getType());

                                ((MainActivity) context).AddFragmentMethod(NewsDetailsTabsFragment.newInstance(newsItems, position), "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    // The list is read by position when the button is tapped, not at bind time, so
                    // the values come from whatever entry sits at that index then.
                    holderJ.shareNews.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Utils utils = new Utils();

                            utils.shareLink(ctx, generalNewItemObjects.get(position).getArticleSluggableUrl().getName()
                                    , "" + generalNewItemObjects.get(position).getArticleSluggableUrl().getParams().getId(),
                                    generalNewItemObjects.get(position).getArticleSluggableUrl().getParams().getTitle(),
                                    generalNewItemObjects.get(position).getShortUrl());

                        }
                    });


                }


            } else {

                // A non-progress holder bound to a null entry only logs the position; its views
                // keep their earlier content.
                Log.wtf("Position", "" + position);


            }
        }
    }


    /**
     * Saves the article in the bookmark store under SharedPrefConstants.fullWIDTH, the same key
     * that checkWishListItem reads.
     */
    public void add(NewsFullWidthModel.Article article) {

        SharedPreferencesHelper.addfullWidth(ctx, article, SharedPrefConstants.fullWIDTH);
    }


    /**
     * Deletes the article from the store under the same key used by add and checkWishListItem.
     */
    public void remove(NewsFullWidthModel.Article article) {

        SharedPreferencesHelper.removefullWidth(ctx, article, SharedPrefConstants.fullWIDTH);
    }

    /**
     * The listener may be null, in which case scrolling near the end only raises the loading flag.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {

        this.onLoadMoreListener = mOnLoadMoreListener;

    }


    /**
     * Ids are compared as strings. A null article leaves id null, so nothing matches.
     * The loop does not stop at the first match.
     */
    public boolean checkWishListItem(NewsFullWidthModel.Article article) {

        // If getId returns null, concatenation makes the string "null"; only a null article leaves
        // id null.
        String id = null;

        try {
            id = article.getId() + "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean isAdded = false;
        try {

            // Bookmarks are reloaded from preferences on every call, so every bind and tap reads
            // storage again. An exception inside the loop, for example a stored bookmark whose id
            // is null, ends the scan and returns what was found so far.
            List<NewsFullWidthModel.Article> bookmarks = SharedPreferencesHelper.getWidgetNewsfullWidth(ctx, SharedPrefConstants.fullWIDTH);
            if (bookmarks != null) {
                for (NewsFullWidthModel.Article item : bookmarks) {
                    if (item.getId().toString().equals(id)) {
                        isAdded = true;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return isAdded;
    }


    @Override
    public int getItemCount() {

        // A null list counts as zero rows rather than failing.
        if (generalNewItemObjects == null) {

            return 0;
        } else {
            return generalNewItemObjects.size();

        }
    }


    /**
     * Null entries stand in for the loading row. Position 0 gets the first-item layout only when
     * its entry is not null. A list [a, b, null] gives the types 2, 1, 0.
     */
    @Override
    public int getItemViewType(int position) {
        switch (generalNewItemObjects.get(position) != null ? 1 : 0) {
            case 0:
                return PROGRESS_VIEW_TYPE;
            case 1:
                if (position == 0) {

                    return ITEM_FIRST_ITEM;

                } else {
                    return ITEM_VIEW_TYPE;
                }
            default:
                return PROGRESS_VIEW_TYPE;
        }
    }


    /**
     * Holder for the loading row; it looks up no child views.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(final View itemView) {
            super(itemView);

        }
    }

    /**
     * Holds views for both the single-article and the two-article layouts of adapter_double_news,
     * looked up once when the holder is created; binding picks which layout is visible.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView newsTitle, newsDate;

        LinearLayout genralNewsStyle, customNewsStyle, oneLinear, twoLinear;

        TextView categoryOne, titleOne, newsDateOne, categoryTow, titleTwo, newsDateTwo;


        ImageView newsImg, shareNews, viewNews, bookMarkBig, shareNewsOne, shareNewsTwo, bookMarkBigOne, bookMarkBigTwo;

        TextView sectionTitle;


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

            sectionTitle = itemView.findViewById(R.id.sectionTitle);
        }
    }


    /**
     * Holder for the large first row; its bookmark icon uses the id bookmarkFirst instead of
     * bookMarkBig.
     */
    class ItemViewHolderFirstItem extends RecyclerView.ViewHolder {
        TextView newsTitle, newsDate;
        ImageView newsImg, bookMarkBig, shareNews;

        public ItemViewHolderFirstItem(View itemView) {
            super(itemView);

            newsTitle = itemView.findViewById(R.id.newsTitle);
            newsDate = itemView.findViewById(R.id.newsDate);
            newsImg = itemView.findViewById(R.id.newsImg);
            shareNews = itemView.findViewById(R.id.shareNews);
            bookMarkBig = itemView.findViewById(R.id.bookmarkFirst);

        }
    }


}
