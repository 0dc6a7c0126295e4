/*
 * Shows an article body as a RecyclerView, one row per content block, with the row kind chosen
 * from each block's type string. getItemViewType maps the lowercased type to a row type; for
 * industry groups it also reads the security-type flags inside the block. onCreateViewHolder
 * inflates a layout and holder for that row type, and onBindViewHolder fills the row from the
 * block's Gson LinkedTreeMap content. Paragraph and embed blocks become styled HTML in a WebView,
 * whose link taps go either to in-app screens through MainActivity or to a browser. Market, bond,
 * commodity and currency rows are filled on attach rather than on bind, by placing a child
 * fragment inside the row.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.InAppWebBrowserActivity;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.adapters.SpreadSheet.NewsContentSpreadSheetAdapter;
import com.torlelor.alsharq.fragments.BondsFragment;
import com.torlelor.alsharq.fragments.CommoditiesFragment;
import com.torlelor.alsharq.fragments.CurrenciesFragment;
import com.torlelor.alsharq.fragments.MarketListFragment;
import com.torlelor.alsharq.fragments.MenuNewsFragment;
import com.torlelor.alsharq.fragments.MoreSectionNewsDetailsFragment;
import com.torlelor.alsharq.fragments.SearchFragment;
import com.torlelor.alsharq.helpers.AppConstant;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.managers.ConnectionManager;
import com.torlelor.alsharq.models.FullMenuModel;
import com.torlelor.alsharq.models.ImagesUrls;
import com.torlelor.alsharq.models.MoreSectionNewsModel;
import com.torlelor.alsharq.models.NewsRelatedGenralModel;
import com.torlelor.alsharq.models.PageIdObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.internal.LinkedTreeMap;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * RecyclerView adapter over a mixed list of content blocks, each row kind having its own layout
 * and ViewHolder class below.
 */
public class NewsSectionContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type ids returned by getItemViewType and switched on in onCreateViewHolder, so each must
     * stay distinct. TYPE_TEXT rows reuse the embed layout and holder.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_blockquote = 3;
    public static final int TYPE_embed = 4;
    public static final int TYPE_RELATED = 5;
    public static final int TYPE_TABLE = 6;

    /**
     * Security-list row types, chosen from the isCommodityType, isCurrencyType and isBondType
     * flags of an industry group block.
     */
    public static final int TYPE_INDUSTRY_SUBGROUP_COMMODITIES = 7;
    public static final int TYPE_INDUSTRY_SUBGROUP_BONDS = 8;
    public static final int TYPE_INDUSTRY_SUBGROUP_MARKET = 9;
    public static final int TYPE_INDUSTRY_SUBGROUP_CURRENCY = 10;

    /**
     * The blocks to show, held as the list passed in. getItemCount treats null as an empty list.
     */
    List<MoreSectionNewsModel.Content> contentsMainArray;
    Context context;
    List<String> addedIds;
    /**
     * Its width when an image finishes loading sets the height of image rows, so a view not yet
     * laid out gives height zero.
     */
    View rootView;

    /**
     * Stores the given list and views, and starts addedIds as a new empty list.
     */
    public NewsSectionContentAdapter(Context context, View rootView, List<MoreSectionNewsModel.Content> contentsMainArray) {
        this.contentsMainArray = contentsMainArray;
        this.addedIds = new ArrayList<>();
        this.context = context;
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {

        // TYPE_TEXT, TYPE_embed and any unknown type all produce a TYPE_embed holder, so all three
        // reach setupWebView on bind.
        switch (type) {
            case TYPE_TEXT: {
                View view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_embed, parent, false);
                return new NewsSectionContentAdapter.TYPE_embed(view);
            }
            case TYPE_IMAGE: {
                View view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_news_img_type, parent, false);
                return new NewsSectionContentAdapter.ViewHolderTYPEIMAGE(view);
            }
            case TYPE_VIDEO: {
                View view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_news_vedio, parent, false);
                return new NewsSectionContentAdapter.ViewHolderTYPE_VIDEO(view);
            }
            case TYPE_blockquote: {
                View view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_blockquote, parent, false);
                return new NewsSectionContentAdapter.TYPE_blockquote(view);
            }
            case TYPE_embed: {
                View view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_embed, parent, false);
                return new NewsSectionContentAdapter.TYPE_embed(view);
            }
            case TYPE_RELATED: {
                View view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_related, parent, false);
                return new NewsSectionContentAdapter.TYPE_RELATED(view);
            }
            case TYPE_TABLE: {
                View view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.news_content_spread_sheet_adapter, parent, false);
                // The table row's holder is itself NewsContentSpreadSheetAdapter; its
                // mTableAdapter receives the rows on bind.
                return new NewsContentSpreadSheetAdapter(view);
            }
            // Each of the four security layouts holds a LinearLayout that onViewAttachedToWindow
            // uses as a fragment container.
            case TYPE_INDUSTRY_SUBGROUP_COMMODITIES: {
                View view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.news_details_commdities_adapter, parent, false);
                return new NewsDetailsCommoditiesAdapter(view);
            }
            case TYPE_INDUSTRY_SUBGROUP_BONDS: {
                View view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.news_details_bonds_adapter, parent, false);
                return new NewsDetailsBondsAdapter(view);
            }
            case TYPE_INDUSTRY_SUBGROUP_MARKET: {
                View view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.news_details_market_adapter, parent, false);
                return new NewsDetailsMarketAdapter(view);
            }
            case TYPE_INDUSTRY_SUBGROUP_CURRENCY: {
                View view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.news_details_currencies_adapter, parent, false);
                return new NewsDetailsCurrencyAdapter(view);
            }
            default:
                View view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_embed, parent, false);
                return new NewsSectionContentAdapter.TYPE_embed(view);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Market, bond, commodity and currency rows host a child fragment. It is attached every time
     * the row comes on screen, not when it is bound, and replaces the fragment an earlier attach
     * left in that container. The row's LinearLayout id is the container,
     * the security id is the fragment tag, and commitNow() puts the fragment in place before this
     * returns. It goes through the child fragment manager of the fragment whose view holds the
     * row. Any failure is only logged.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof NewsDetailsMarketAdapter) {
            try {
                // Uses the holder's layout position. Content that is not a LinkedTreeMap throws
                // ClassCastException, which the catch below logs.
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) contentsMainArray.get(holder.getLayoutPosition()).getContent();
                // Prefixing with "" turns a missing id into the text "null", so the empty check
                // only replaces a truly empty string with "0".
                String id = "" + linkedTreeMap.get("id");
                if (id.isEmpty()) {
                    id = "0";
                }
                // Gson reads JSON numbers into a LinkedTreeMap as Double, so id 123 arrives as
                // "123.0" and this turns it into "123".
                id = id.replace(".0", "");
                String name = "" + linkedTreeMap.get("name");
                // MENU_TYPE_KEY gets the same "name" value that MENU_NAME_KEY gets.
                String type = "" + linkedTreeMap.get("name");

                Bundle bundle = new Bundle();
                bundle.putString("MENU_NAME_KEY", name);
                bundle.putString("MENU_ID_KEY", id);
                bundle.putString("MENU_TYPE_KEY", type);


                // FragmentManager.findFragment throws IllegalStateException when the row is not
                // inside a fragment's view; the catch logs it and no fragment is added.
                FragmentTransaction ft = FragmentManager.findFragment(holder.itemView).getChildFragmentManager().beginTransaction();

                MarketListFragment fragment = new MarketListFragment();
                fragment.setArguments(bundle);

                // Replace swaps out any fragment an earlier attach left in this container, and the
                // tag is the cleaned id, such as "123".
                ft.replace(
                        ((NewsDetailsMarketAdapter) holder).view.getId(),
                        fragment,
                        "" + id
                );
                // Runs the transaction at once, on the calling thread; a transaction committed
                // with commitNow cannot be put on the back stack.
                ft.commitNow();


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (holder instanceof NewsDetailsBondsAdapter) {
            try {
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) contentsMainArray.get(holder.getLayoutPosition()).getContent();
                String id = "" + linkedTreeMap.get("id");
                if (id.isEmpty()) {
                    id = "0";
                }
                id = id.replace(".0", "");
                String name = "" + linkedTreeMap.get("name");
                String type = "" + linkedTreeMap.get("name");

                Bundle bundle = new Bundle();
                bundle.putString("MENU_NAME_KEY", name);
                bundle.putString("MENU_ID_KEY", id);
                bundle.putString("MENU_TYPE_KEY", type);


                FragmentTransaction ft = FragmentManager.findFragment(holder.itemView).getChildFragmentManager().beginTransaction();

                BondsFragment fragment = new BondsFragment();
                // Bond rows add a "type" extra of AppConstant.BONDS to the menu keys; commodity
                // rows do the same with AppConstant.COMMODITIES.
                bundle.putString("type", AppConstant.BONDS);
                fragment.setArguments(bundle);

                ft.replace(
                        ((NewsDetailsBondsAdapter) holder).view.getId(),
                        fragment,
                        "" + id
                );
                ft.commitNow();


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (holder instanceof NewsDetailsCommoditiesAdapter) {
            try {
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) contentsMainArray.get(holder.getLayoutPosition()).getContent();
                String id = "" + linkedTreeMap.get("id");
                if (id.isEmpty()) {
                    id = "0";
                }
                id = id.replace(".0", "");
                String name = "" + linkedTreeMap.get("name");
                String type = "" + linkedTreeMap.get("name");

                Bundle bundle = new Bundle();
                bundle.putString("MENU_NAME_KEY", name);
                bundle.putString("MENU_ID_KEY", id);
                bundle.putString("MENU_TYPE_KEY", type);


                FragmentTransaction ft = FragmentManager.findFragment(holder.itemView).getChildFragmentManager().beginTransaction();

                CommoditiesFragment fragment = new CommoditiesFragment();
                bundle.putString("type", AppConstant.COMMODITIES);
                fragment.setArguments(bundle);

                ft.replace(
                        ((NewsDetailsCommoditiesAdapter) holder).view.getId(),
                        fragment,
                        "" + id
                );
                ft.commitNow();


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (holder instanceof NewsDetailsCurrencyAdapter) {
            try {
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) contentsMainArray.get(holder.getLayoutPosition()).getContent();
                String id = "" + linkedTreeMap.get("id");
                if (id.isEmpty()) {
                    id = "0";
                }
                id = id.replace(".0", "");
                String name = "" + linkedTreeMap.get("name");
                String type = "" + linkedTreeMap.get("name");

                Bundle bundle = new Bundle();
                bundle.putString("MENU_NAME_KEY", name);
                bundle.putString("MENU_ID_KEY", id);
                bundle.putString("MENU_TYPE_KEY", type);


                FragmentTransaction ft = FragmentManager.findFragment(holder.itemView).getChildFragmentManager().beginTransaction();

                // Currency rows, like market rows, get only the three menu keys and no "type"
                // extra.
                CurrenciesFragment fragment = new CurrenciesFragment();

                fragment.setArguments(bundle);

                ft.replace(
                        ((NewsDetailsCurrencyAdapter) holder).view.getId(),
                        fragment,
                        "" + id
                );
                ft.commitNow();


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dispatches on the holder's class, not on posi's type. Security rows have no branch here;
     * their content is set up when they attach.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int posi) {
        if (holder instanceof NewsSectionContentAdapter.ViewHolderTYPEIMAGE) {

            NewsSectionContentAdapter.ViewHolderTYPEIMAGE hold = (NewsSectionContentAdapter.ViewHolderTYPEIMAGE) holder;
            try {
                // Image block: a map holding photographerName and an imagesUrls map.
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) contentsMainArray.get(posi).getContent();
                String title = null;
                try {
                    // String.valueOf turns a missing key into the text "null", which the next
                    // check also clears.
                    title = String.valueOf(linkedTreeMap.get("photographerName"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (title == null) {
                    title = "";
                }
                if (title.toLowerCase().equals("null")) {
                    title = "";
                }
                // The caption is hidden first, so a recycled row keeps no earlier caption unless
                // this block has a photographer name.
                hold.text.setVisibility(View.GONE);
                if (!title.isEmpty()) {
                    hold.text.setText(title);
                    hold.text.setVisibility(View.VISIBLE);
                }

                // A missing imagesUrls map makes the lookup below throw NullPointerException; the
                // inner catch logs it and the URL stays empty.
                LinkedTreeMap imagesUrls = (LinkedTreeMap) linkedTreeMap.get("imagesUrls");

                String lowOriginalImage = null;
                try {
                    lowOriginalImage = imagesUrls.get("lowOriginal").toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String url = "";
                if (lowOriginalImage != null) {
                    url = lowOriginalImage;
                }

                // Loads the image as a Bitmap into a custom target, so the row height can be set
                // from the image's aspect ratio.
                Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .into(new CustomTarget<Bitmap>() {
                                  @Override
                                  public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                      hold.img.setImageBitmap(resource);
                                      // Example: an 800 wide, 600 high bitmap gives ratio 0.75;
                                      // with rootView 1080 wide the ImageView height becomes 810.
                                      Double imgHeight = Double.valueOf(resource.getHeight());
                                      Double imgwidth = Double.valueOf(resource.getWidth());

                                      Double ratio = imgHeight / imgwidth;

                                      Double myWidth = Double.valueOf(rootView.getWidth());

                                      Double myHeight = ratio * myWidth;


                                      // The cast to int truncates the height, and requestLayout
                                      // makes the new height take effect.
                                      hold.img.getLayoutParams().height = (int) ((double) myHeight);
                                      hold.img.requestLayout();
                                  }

                                  @Override
                                  public void onLoadCleared(@Nullable Drawable placeholder) {

                                  }
                              }
                        );


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (holder instanceof NewsSectionContentAdapter.ViewHolderTYPE_VIDEO) {

            NewsSectionContentAdapter.ViewHolderTYPE_VIDEO hold = (NewsSectionContentAdapter.ViewHolderTYPE_VIDEO) holder;
            try {
                // Video block: a map with videoEmbeddedUrl and thumbnailUrl. A missing key throws
                // NullPointerException, which the outer catch logs, and the row stays unfilled.
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) contentsMainArray.get(posi).getContent();

                String videoEmbeddedUrl = linkedTreeMap.get("videoEmbeddedUrl").toString();
                String thumbnailUrl = linkedTreeMap.get("thumbnailUrl").toString();

                // Picasso shows the thumbnail in the player's own thumbnail view while the stream
                // link is still being fetched.
                Picasso.get().load(thumbnailUrl).into(hold.jcVideoPlayerStandard.thumbImageView);

                HashMap<String, String> params = new HashMap<>();
                // Fetches the embed page with a GET and empty params; the response is then read as
                // HTML text.
                new ConnectionManager().doRequest(context, "GET", videoEmbeddedUrl, params, new ApiCallResponse() {
                    @Override
                    public void onSuccess(Object data, String message) {

                        // The HLS playlist link sits in a hidden input of the embed page
                        String[] split = (data.toString()).split("<input name=\"HiddenmyhHlsLink\" type=\"hidden\" id=\"HiddenmyhHlsLink\" class=\"HiddenmyhHlsLink\" value=\"");
                        // A page without that input leaves the player without a link.
                        if (split.length < 2) {
                            return;
                        }
                        // Keeps the text before the first "m3u8" and adds that suffix back, so a
                        // value like path/index.m3u8?x=1 becomes path/index.m3u8.
                        split = split[1].split("m3u8");
                        Uri LINK = Uri.parse(split[0] + "m3u8");
                        // Hands the playlist link to the player with screen argument 0 and an
                        // empty title.
                        hold.jcVideoPlayerStandard.setUp("" + LINK, 0, "");

                    }

                    // On failure nothing changes, so the row shows only the thumbnail.
                    @Override
                    public void onFailure(String failureMessage) {

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (holder instanceof NewsSectionContentAdapter.TYPE_blockquote) {

            NewsSectionContentAdapter.TYPE_blockquote hold = (NewsSectionContentAdapter.TYPE_blockquote) holder;
            try {

                // The block content, which is a plain string here, is wrapped in curly-quote
                // entities; Html.fromHtml renders those entities and any markup it contains.
                hold.titleBlockQoute.setText(Html.fromHtml("&ldquo; " + contentsMainArray.get(posi).getContent() + " &rdquo;"));

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (holder instanceof NewsSectionContentAdapter.TYPE_embed ||
                holder instanceof NewsSectionContentAdapter.ViewHolderTYPETEXT
        ) {
            // Paragraph and embed rows arrive here as TYPE_embed holders, the only kind
            // onCreateViewHolder builds for those types.
            setupWebView(holder, posi);

        } else if (holder instanceof NewsSectionContentAdapter.TYPE_RELATED) {

            NewsSectionContentAdapter.TYPE_RELATED hold = (NewsSectionContentAdapter.TYPE_RELATED) holder;

            // The related block's content is converted to a list; a Gson JSON array arrives as a
            // Collection and is copied.
            List<?> relatedItems = convertObjectToList(contentsMainArray.get(posi).getContent());

            List<NewsRelatedGenralModel> newsRelatedGenralModels = new ArrayList<>();

            // Each item is read as a map with id, title and mainImage.imagesUrls.lowOriginal; the
            // low-original URL is stored as the model's full image URL.
            for (int i = 0; i < relatedItems.size(); i++) {
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) relatedItems.get(i);

                NewsRelatedGenralModel newsGeneral = new NewsRelatedGenralModel();

                String id = linkedTreeMap.get("id").toString();
                String title = linkedTreeMap.get("title").toString();

                LinkedTreeMap mainImage = (LinkedTreeMap) linkedTreeMap.get("mainImage");
                LinkedTreeMap imagesUrlsLinkedTreeMap = (LinkedTreeMap) mainImage.get("imagesUrls");
                String thumbnailUrl = imagesUrlsLinkedTreeMap.get("lowOriginal").toString();

                ImagesUrls imagesUrls = new ImagesUrls();
                imagesUrls.setFull(thumbnailUrl);
                newsGeneral.setImagesUrls(imagesUrls);
                newsGeneral.setTitle(title);
                newsGeneral.setId(id);

                newsRelatedGenralModels.add(newsGeneral);

            }

            // A Handler built without a looper uses the current thread's looper, which is the main
            // thread during bind. The nested list gets its layout manager and adapter one second
            // later.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                hold.relatedNewsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                hold.relatedNewsRecyclerView.setAdapter(new RelatedNewsSectionAdapter(context, newsRelatedGenralModels));

            }, 1000);

        } else if (holder instanceof NewsContentSpreadSheetAdapter) {
            NewsContentSpreadSheetAdapter hold = (NewsContentSpreadSheetAdapter) holder;
            // Table block: a map whose "data" entry is the list of rows. No try block wraps this
            // branch.
            LinkedTreeMap linkedTreeMap = (LinkedTreeMap) contentsMainArray.get(posi).getContent();
            ArrayList rows = (ArrayList) linkedTreeMap.get("data");
            hold.mTableAdapter.initData(rows);
        }
    }

    /**
     * Wraps the block's HTML in a styled page and loads it into the row's WebView. It then loads
     * the page again after 50 ms and after a further 100 ms, each time followed by reload(). It
     * also installs a WebViewClient that routes tapped links.
     */
    void setupWebView(RecyclerView.ViewHolder holder, int posi) {
        NewsSectionContentAdapter.TYPE_embed hold = (NewsSectionContentAdapter.TYPE_embed) holder;
        try {

            // Style sheet for right-to-left, right-aligned text in the Dubai font at 18px, with
            // embedded media and images stretched to the full width.
            String style = "<html> " +
                    "<head> " +
                    "<style> " +
                    "@font-face {font-family: Dubai;" +
                    "src: url(\"Dubai-Regular.ttf\");}" +
                    " body { background-color: clear !important; direction: rtl !important; text-align: right !important;} " +
                    "p,div,span,li,a {font-family:Dubai !important; font-size:18px !important; background-color: clear !important; color:000000 !important;} " +
                    "embed, iframe, object, video {height: 100% !important; width: 100% !important;} " +
                    "img { width: 100% !important; } " +
                    "</style>" +
                    " </head> ";

            String direction = "<body><p background-color: clear !important;>";

            // Prefixing with "" turns null content into the text "null" in the page.
            String content = "" + contentsMainArray.get(posi).getContent();
            String formatedHtml = style + direction + content + "</body> </html>";

            // JavaScript and DOM storage are switched on before the first load, so the first load
            // already runs with them enabled.
            hold.webviewEmbed.getSettings().setJavaScriptEnabled(true);
            hold.webviewEmbed.refreshDrawableState();
            hold.webviewEmbed.getSettings().setDomStorageEnabled(true);
            hold.webviewEmbed.getSettings().setLoadWithOverviewMode(true);
            // The MIME type carries the charset, so the Arabic text in the content is read as
            // UTF-8.
            hold.webviewEmbed.loadData(formatedHtml, "text/html; charset=utf-8", "UTF-8");

            hold.webviewEmbed.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hold.webviewEmbed.loadData(formatedHtml, "text/html; charset=utf-8", "UTF-8");
                    hold.webviewEmbed.reload();
                    hold.webviewEmbed.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hold.webviewEmbed.loadData(formatedHtml, "text/html; charset=utf-8", "UTF-8");
                            hold.webviewEmbed.reload();
                        }
                    }, 100);
                }
            }, 50);


            // Link router: every path through this method returns true, so the WebView itself
            // opens no tapped link. Matched links open app screens or an external deep link, and
            // all others open in the in-app browser.
            WebViewClient webViewClient = new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {

                        String path = url.replace("" + "http://", "");
                        path = path.replace("" + "https://", "");
                        path = path.replace("" + "//", "");

                        String[] split = path.split("/");

                        // Any "q=" in the path opens a search with the text between the first "q="
                        // and the next one, under a fixed title.
                        if (path.split("q=").length > 1) {
                            Log.v("OverrideUrl article", "" + path);
                            split = path.split("q=");
                            (((MainActivity) context)).addFragmentMethod(SearchFragment.newInstance("" + split[1]), "بحث");

                            return true;
                        } else if (path.split("/article/").length > 1 && split.length >= 3) {
                            Log.v("OverrideUrl article", "" + path);
                            int id = 0;
                            try {
                                id = Integer.parseInt(split[2]);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            if (id > 0) {
                                (((MainActivity) context)).addFragmentMethod(MoreSectionNewsDetailsFragment.newInstance(id + "", false), "");
                                return true;
                            }
                        } else if (path.split("/tag/").length > 1 && split.length >= 3) {
                            Log.v("OverrideUrl tag", "" + path);
                            int id = 0;
                            try {
                                id = Integer.parseInt(split[2]);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            if (id > 0) {
                                FullMenuModel.FullMenuChild fullMenuChild = new FullMenuModel.FullMenuChild();
                                FullMenuModel.GeneratedMobUrl generatedMobUrl = new FullMenuModel.GeneratedMobUrl();
                                generatedMobUrl.setId(id);
                                generatedMobUrl.setType("tag");
                                fullMenuChild.setGeneratedMobUrl(generatedMobUrl);

                                (((MainActivity) context)).addFragmentMethod(new MenuNewsFragment(fullMenuChild), "");
                                return true;
                            }
                        } else if (path.split("/page/").length > 1 && split.length >= 3) {
                            Log.v("OverrideUrl page", "" + path);
                            String code = split[2];
                            if (!code.isEmpty()) {
                                BusinessManager businessManager = new BusinessManager();
                                businessManager.getPageId(context, code, new ApiCallResponse() {
                                    @Override
                                    public void onSuccess(Object data, String message) {
                                        PageIdObject pageIdObject = (PageIdObject) data;

                                        FullMenuModel.FullMenuChild fullMenuChild = new FullMenuModel.FullMenuChild();
                                        FullMenuModel.GeneratedMobUrl generatedMobUrl = new FullMenuModel.GeneratedMobUrl();
                                        // The page id and name from the reply become the menu
                                        // target and the fragment title.
                                        generatedMobUrl.setId(pageIdObject.getData().getPageId());
                                        generatedMobUrl.setType("page");
                                        fullMenuChild.setGeneratedMobUrl(generatedMobUrl);

                                        (((MainActivity) context)).addFragmentMethod(new MenuNewsFragment(fullMenuChild), pageIdObject.getData().getPageName());
                                    }

                                    @Override
                                    public void onFailure(String failureMessage) {

                                    }
                                });
                                return true;
                            }

                        } else if (path.split("/stocks/security/").length > 1 && split.length >= 4) {
                            Log.v("OverrideUrl security", "" + path);
                            String code = split[3];
                            if (!code.isEmpty()) {
                                BusinessManager businessManager = new BusinessManager();
                                businessManager.goToStockDetails(context, code);
                                return true;
                            }

                        } else if (path.contains("asharq.com/ar/")) {
                            Log.v("OverrideUrl news.example", "" + path);
                            String code = path.split("asharq.com/ar/")[1];
                            String[] slugParts = code.split("-");
                            // A slug with no "-" falls through to the in-app browser.
                            if (slugParts.length > 1) {
                                String deepLink = "https://app.example/?ibi=com.example.news&isi=YOUR_APP_STORE_ID&imv=1.0.0&apn=com.example.newsapp&link=https%3A%2F%2Fapp.example%2Fmain%3Fparams%3D";
                                // Example: a slug 456-some-title gives the JSON text
                                // {"screen":"article","id":"456"}. It is Base64-encoded on one
                                // line, then URL-encoded so that "+", "/" and "=" are escaped.
                                String paramsJson = "{\"screen\":\"article\",\"id\":\"" + slugParts[0] + "\"}";
                                deepLink += URLEncoder.encode(Base64.encodeToString(paramsJson.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), "utf-8");
                                openUrl(deepLink, true);
                                return true;
                            }

                        } else {
                            Log.v("OverrideUrl url", "" + path);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Fallback for unmatched links, failed id parses and caught exceptions; it
                    // passes the original url, not the stripped path.
                    openUrl(url, false);

                    return true;
                }
            };
            hold.webviewEmbed.setWebViewClient(webViewClient);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts activities through the static MainActivity.mainActivity, not through context. False
     * opens InAppWebBrowserActivity with the link in the "url" extra; true sends an ACTION_VIEW
     * intent to whatever app handles the link.
     */
    void openUrl(String url, boolean externalBrowser) {
        if (!externalBrowser) {
            Intent intent = (new Intent(MainActivity.mainActivity, InAppWebBrowserActivity.class)).putExtra("url", url);
            MainActivity.mainActivity.startActivity(intent);
        } else {
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("" + url));
            MainActivity.mainActivity.startActivity(in);
        }

    }

    /**
     * Object arrays are wrapped as a fixed-size list view and collections are copied into a new
     * ArrayList; any other object gives an empty list. obj must not be null, because getClass() is
     * called on it.
     */
    public List<?> convertObjectToList(Object obj) {
        List<?> list = new ArrayList<>();
        if (obj.getClass().isArray()) {
            list = Arrays.asList((Object[]) obj);
        } else if (obj instanceof Collection) {
            list = new ArrayList<>((Collection<?>) obj);
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return contentsMainArray == null ? 0 : contentsMainArray.size();
    }

    /**
     * The type string is lowercased, so "Paragraph" and "paragraph" map alike; a null type throws.
     * Any unlisted type, images included, gets TYPE_IMAGE.
     */
    @Override
    public int getItemViewType(int position) {
        String type = contentsMainArray.get(position).getType().toLowerCase();
        switch (type) {
            case "paragraph":
                return TYPE_TEXT;
            case "table":
                return TYPE_TABLE;
            case "blockquote":
                return TYPE_blockquote;
            case "embed":
                return TYPE_embed;
            case "industrysubgroup":
            case "industrygroup":
                // Industry blocks carry a firstSecurityTypes map of boolean flags that picks the
                // security row kind.
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) contentsMainArray.get(position).getContent();
                LinkedTreeMap firstSecurityTypes = (LinkedTreeMap) linkedTreeMap.get("firstSecurityTypes");
                boolean isBondType = false;
                boolean isCommodityType = false;
                boolean isCurrencyType = false;
                // The flags are read in the order currency, commodity, bond. A missing flag throws
                // on unboxing, so the flags after it stay false. Example: no isCurrencyType key
                // leaves all three false, and the row becomes a market row.
                try {
                    isCurrencyType = (boolean) firstSecurityTypes.get("isCurrencyType");
                    isCommodityType = (boolean) firstSecurityTypes.get("isCommodityType");
                    isBondType = (boolean) firstSecurityTypes.get("isBondType");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Commodity wins over currency, and currency over bond. Example: isCommodityType
                // and isCurrencyType both true give TYPE_INDUSTRY_SUBGROUP_COMMODITIES.
                if (isCommodityType) {
                    return TYPE_INDUSTRY_SUBGROUP_COMMODITIES;
                } else if (isCurrencyType) {
                    return TYPE_INDUSTRY_SUBGROUP_CURRENCY;
                } else if (isBondType) {
                    return TYPE_INDUSTRY_SUBGROUP_BONDS;
                } else {
                    return TYPE_INDUSTRY_SUBGROUP_MARKET;
                }
            case "video":
                return TYPE_VIDEO;
            case "related":
                return TYPE_RELATED;
            default:
                return TYPE_IMAGE;

        }
    }


    /**
     * The four security holders each keep only the LinearLayout whose id becomes the child
     * fragment's container.
     */
    public static class NewsDetailsCurrencyAdapter extends RecyclerView.ViewHolder {
        LinearLayout view;

        public NewsDetailsCurrencyAdapter(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.currencyMainView);
        }
    }

    public static class NewsDetailsMarketAdapter extends RecyclerView.ViewHolder {
        LinearLayout view;

        public NewsDetailsMarketAdapter(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.marketMainView);
        }
    }

    public static class NewsDetailsCommoditiesAdapter extends RecyclerView.ViewHolder {
        LinearLayout view;

        public NewsDetailsCommoditiesAdapter(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.commoditiesMainView);
        }
    }

    public static class NewsDetailsBondsAdapter extends RecyclerView.ViewHolder {
        LinearLayout view;

        public NewsDetailsBondsAdapter(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.bondsMainView);
        }
    }

    /**
     * Image row: the picture, whose height is set after load, and a photographer caption hidden
     * when there is no name.
     */
    public static class ViewHolderTYPEIMAGE extends RecyclerView.ViewHolder {
        ImageView img;
        TextView text;

        public ViewHolderTYPEIMAGE(View view) {
            super(view);
            this.text = view.findViewById(R.id.text);
            this.img = view.findViewById(R.id.img);
        }
    }

    /**
     * Related row: a nested RecyclerView that gets its adapter one second after bind.
     */
    public static class TYPE_RELATED extends RecyclerView.ViewHolder {
        RecyclerView relatedNewsRecyclerView;

        public TYPE_RELATED(View view) {
            super(view);
            relatedNewsRecyclerView = view.findViewById(R.id.relatedNewsRecyclerView);
        }
    }

    public static class ViewHolderTYPETEXT extends RecyclerView.ViewHolder {
        TextView title;

        public ViewHolderTYPETEXT(View view) {
            super(view);
            this.title = view.findViewById(R.id.title);
        }
    }

    /**
     * Blockquote row: one TextView for the quoted text rendered from HTML.
     */
    public static class TYPE_blockquote extends RecyclerView.ViewHolder {
        TextView titleBlockQoute;

        public TYPE_blockquote(View view) {
            super(view);
            this.titleBlockQoute = view.findViewById(R.id.titleBlockQoute);
        }
    }

    /**
     * Holder for paragraph, embed and unknown-type rows; its WebView shows the styled HTML built
     * in setupWebView.
     */
    public static class TYPE_embed extends RecyclerView.ViewHolder {
        WebView webviewEmbed;

        public TYPE_embed(View view) {
            super(view);
            this.webviewEmbed = view.findViewById(R.id.webviewEmbed);
        }
    }

    /**
     * Video row; bind uses only the player, setting its thumbnail and stream link.
     */
    public static class ViewHolderTYPE_VIDEO extends RecyclerView.ViewHolder {
        TextView text;
        WebView webview;
        JCVideoPlayerStandard jcVideoPlayerStandard;

        public ViewHolderTYPE_VIDEO(View view) {
            super(view);
            this.text = view.findViewById(R.id.text);
            this.webview = view.findViewById(R.id.webview);
            this.jcVideoPlayerStandard = view.findViewById(R.id.videoplayer);
            // Hides the player's battery level indicator once, when the holder is created.
            this.jcVideoPlayerStandard.battery_level.setVisibility(View.GONE);
        }
    }
}
