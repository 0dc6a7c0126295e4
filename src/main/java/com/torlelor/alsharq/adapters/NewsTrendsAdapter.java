/*
 * Binds a list of SearchItemsModel.News items into rows inflated from search_trends, each showing
 * the item's title and formatted publish time. When isSearch is false, only the first row shows
 * the headers block. A tap on any row asks the hosting MainActivity to swap in a
 * MoreSectionNewsDetailsFragment for that item. The context passed in must be a MainActivity,
 * because the click handler casts it.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.MoreSectionNewsDetailsFragment;
import com.torlelor.alsharq.models.SearchItemsModel;

import java.util.List;

public class NewsTrendsAdapter extends RecyclerView.Adapter<NewsTrendsAdapter.ViewHolder> {
    List<SearchItemsModel.News> newsItems;
    Context context;
    /**
     * When true, header visibility is never touched, so rows keep whatever the layout or a
     * recycled holder already set.
     */
    boolean isSearch;

    public NewsTrendsAdapter(Context context, List<SearchItemsModel.News> newsItems, boolean isSearch) {
        this.newsItems = newsItems;
        this.context = context;
        this.isSearch = isSearch;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.search_trends, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        if (!isSearch) {
            if (position == 0) {
                viewHolder.headers.setVisibility(View.VISIBLE);
            } else {
                viewHolder.headers.setVisibility(View.GONE);
            }
        }
        // Hides the ImageView on the last row only; for example, in a five-item list only position
        // 4 hides it.
        if (newsItems.size() - 1 == position) {
            viewHolder.view.setVisibility(View.GONE);
        }
        viewHolder.name.setText(newsItems.get(position).getTitle());
        viewHolder.code.setText(newsItems.get(position).getPublishedAtFormatted());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity mainActivity = (MainActivity) context;
                // Passes the id as a string and a flag that is true when the item's type name
                // contains "news" in any case, so a type of "Breaking News" gives true; the second
                // argument to changeFragmentMethod is an empty string.
                mainActivity.changeFragmentMethod(MoreSectionNewsDetailsFragment.newInstance(newsItems.get(position).getId() + "", newsItems.get(position).getTypeName().toLowerCase().contains("news")), "");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing on
        // size().
        if (newsItems == null)
            return 0;
        else
            return newsItems.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, code;
        ImageView view;
        LinearLayout lier;
        RelativeLayout headers;

        public ViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            code = itemView.findViewById(R.id.code);
            view = itemView.findViewById(R.id.view);
            lier = itemView.findViewById(R.id.lier);
            headers = itemView.findViewById(R.id.headers);
        }
    }


}
