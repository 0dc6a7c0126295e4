/*
 * Shows a numbered list of news articles with the date, the first section name, the title and a
 * bookmark icon whose state is read from the articles saved in SharedPreferences under the
 * fullWIDTH key. Tapping the icon adds the article to that store or removes it through add and
 * remove, and in saved-list mode (isSaved) the removal also drops the row. Tapping a row converts
 * the whole list to GeneralNewItemObject entries and opens NewsDetailsTabsFragment at this
 * position through MainActivity, so the adapter's context must be a MainActivity. The share icon
 * passes the article's slug route, id, title and short link to Utils.shareLink.
 */
package com.torlelor.alsharq.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.NewsDetailsTabsFragment;
import com.torlelor.alsharq.helpers.SharedPrefConstants;
import com.torlelor.alsharq.helpers.SharedPreferencesHelper;
import com.torlelor.alsharq.models.GeneralNewsModel;
import com.torlelor.alsharq.models.NewsFullWidthModel;
import com.torlelor.alsharq.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class WidgetProviderNewsAdapter extends RecyclerView.Adapter<WidgetProviderNewsAdapter.ViewHolder> {

    List<NewsFullWidthModel.Article> articles;
    Context context;
    RecyclerView mRecyclerView;
    /**
     * When true, the list shown is the saved list itself, so removing a bookmark also removes the
     * row.
     */
    boolean isSaved;

    public WidgetProviderNewsAdapter(Context context, List<NewsFullWidthModel.Article> items, RecyclerView mRecyclerView, boolean isSaved) {
        this.context = context;
        articles = items;
        this.mRecyclerView = mRecyclerView;
        this.isSaved = isSaved;


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_widget_news_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.newsDate.setText(articles.get(position).getPublishedAtFormatted());
        try {
            // An article with no sections shows an empty category; a failure while reading
            // sections is printed and leaves the category text as it was.
            if (articles.get(position).getSections().size()>0)
                holder.categoryTitle.setText(articles.get(position).getSections().get(0).getName());
            else
                holder.categoryTitle.setText("");
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

        holder.newsTitle.setText(articles.get(position).getTitle());
        // Rank numbers are one-based: position 0 shows "1".
        holder.newsImg.setText((position+1)+"");
        if (position == articles.size() - 1) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
        // The saved store is read again on every bind, so once a row is bound again its icon
        // reflects changes made elsewhere.
        if (checkWishListItem(articles.get(position))){
            holder.favIcon.setImageResource(R.drawable.bookmark_fill_gray);

        }else {
            holder.favIcon.setImageResource(R.drawable.bookmark_gray);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Gson gson = new Gson();
                // The articles are serialized to JSON and parsed back as GeneralNewItemObject, so
                // fields whose JSON names match carry over and the rest are dropped; the order,
                // and with it the tapped position, stays aligned.
                String json = gson.toJson(articles);
                List<GeneralNewsModel.GeneralNewItemObject> indexedList = gson.fromJson(json, new TypeToken<List<GeneralNewsModel.GeneralNewItemObject>>() {}.getType());

                ((MainActivity) context).AddFragmentMethod(NewsDetailsTabsFragment.newInstance(indexedList, position), "");
            }
        });

        holder.favIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store, not the icon, decides which way the toggle goes.
                if (checkWishListItem(articles.get(position))) {
                    holder.favIcon.setImageResource(R.drawable.bookmark_gray);
                    remove(articles.get(position));
                    // Only in saved-list mode does removing a bookmark also remove the row from
                    // this list; elsewhere the row stays and only its icon changes. The rows below
                    // are bound again, so their numbers and actions follow their new positions.
                    if (isSaved) {
                        articles.remove(position);
                        notifyItemRemoved(position);
                        // For example, with five articles and the second one removed, four remain
                        // and rows 1 to 3 are bound again.
                        notifyItemRangeChanged(position, articles.size() - position);
                    }
                } else {
                    holder.favIcon.setImageResource(R.drawable.bookmark_fill_gray);
                    add(articles.get(position));
                }
            }
        });

        holder.shareNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Utils().shareLink(context, articles.get(position).getArticleSluggableUrl().getName(), articles.get(position).getArticleSluggableUrl().getParams().getId() + "", articles.get(position).getArticleSluggableUrl().getParams().getTitle(),articles.get(position).getShortUrl());
            }
        });
    }

    /**
     * Stores the article under the fullWIDTH key, the same key that checkWishListItem reads.
     */
    public void add(NewsFullWidthModel.Article Item) {
        SharedPreferencesHelper.addfullWidth(context, Item, SharedPrefConstants.fullWIDTH);
    }

    public void remove(NewsFullWidthModel.Article Item) {
        SharedPreferencesHelper.removefullWidth(context, Item,SharedPrefConstants.fullWIDTH);
    }

    /**
     * Compares the id as text against every stored article; any match gives true.
     */
    public boolean checkWishListItem(NewsFullWidthModel.Article Item) {
        String ID = null;
        try {
            ID = Item.getId() + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isContained = false;
        try {
            // A failure while reading or comparing is printed and the result found so far is
            // returned, which is false if no match was seen yet.
            List<NewsFullWidthModel.Article> items = SharedPreferencesHelper.getWidgetNewsfullWidth(context,SharedPrefConstants.fullWIDTH);
            if (items != null) {
                for (NewsFullWidthModel.Article item : items) {
                    if (item.getId().toString().equals(ID)) {
                        isContained = true;
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isContained;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return articles == null ? 0 : articles.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView newsImg, categoryTitle, newsDate, newsTitle;
        View view;

        ImageView shareNews, favIcon;

        public ViewHolder(View view) {
            super(view);

            newsImg = view.findViewById(R.id.newsImg);
            categoryTitle = view.findViewById(R.id.categoryTitle);
            newsDate = view.findViewById(R.id.newsDate);
            newsTitle = view.findViewById(R.id.newsTitle);
            this.view = view.findViewById(R.id.view);

            shareNews = view.findViewById(R.id.shareNews);
            favIcon = view.findViewById(R.id.favIcon);

        }
    }
}
