/*
 * Shows a paged list of infographic news items and asks for more when the user scrolls near the
 * end. The constructor hooks a scroll listener onto the given RecyclerView. That listener calls
 * the OnLoadMoreListener once and then stays quiet until setLoaded is called, so the owner must
 * call setLoaded after each page arrives. A null entry in the shared list is drawn as a progress
 * row, so the owner can append a null while a page loads and remove it afterwards. Item rows load
 * their image with Glide and stretch it to rootView's width, and a tap opens the item's detail
 * fragment through MainActivity.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.MoreSectionNewsDetailsFragment;
import com.torlelor.alsharq.interfaces.OnLoadMoreListener;
import com.torlelor.alsharq.models.GeneralNewsModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class InfoGraphAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * How close to the end the last visible row may get, counted in rows, before a load is
     * requested.
     */
    private final int visibleThreshold = 2;
    public static final int PROGRESS_VIEW_TYPE = 0;
    public static final int ITEM_VIEW_TYPE = 1;
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * Set when a load is requested and cleared only by setLoaded, so a single scroll gesture
     * cannot fire onLoadMore many times.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private final Context ctx;
    /**
     * Shared with the owner: the adapter reads this list but never adds or removes entries, and
     * each null entry stands for a progress row.
     */
    private final List<GeneralNewsModel.GeneralNewItemObject> generalNewItemObjects;
    /**
     * Its width is the target width that every loaded image is scaled to.
     */
    View rootView=null;


    private AdapterView.OnItemClickListener mItemClickListener;


    public InfoGraphAdapter(Context ctx, View rootView,List<GeneralNewsModel.GeneralNewItemObject> generalNewItemObjects, RecyclerView recyclerView) {
        this.ctx = ctx;
        this.rootView = rootView;
        this.generalNewItemObjects = generalNewItemObjects;

        // The load-more listener is attached only for LinearLayoutManager and its subclasses; with
        // any other layout manager onLoadMore is never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    if (dy > 0) //check for scroll down
                    {
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // Example: with 20 items and the last visible row at position 18, 20 <= 18
                        // + 2 holds and a load starts; with the last visible row at 17, 20 <= 19
                        // fails and nothing happens.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // Set even when no listener is registered, so a listener added later
                            // fires only after setLoaded has been called.
                            loading = true;
                        }
                    }
                }
            });
        }
    }

    /**
     * The owner must call this after each page arrives or fails; until then no further load is
     * requested.
     */
    public void setLoaded() {
        loading = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_VIEW_TYPE:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_info_graph, parent, false);
                return new ItemViewHolder(view);

            case PROGRESS_VIEW_TYPE:
                View progressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_progress_1, parent, false);
                return new ProgressViewHolder(progressView);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Progress rows have nothing to bind.
        if (!(holder instanceof ProgressViewHolder)) {

            final ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // The title is parsed as HTML, so markup in it is rendered rather than shown as raw
            // text.
            itemHolder.titleTextView.setText(Html.fromHtml(generalNewItemObjects.get(position).getTitle()));
            itemHolder.dateTextView.setText(generalNewItemObjects.get(position).getPublishedAtFormatted());
            // The image is loaded as a Bitmap rather than straight into the view, so its pixel
            // size is known before the view is sized.
            final String imageUrl = generalNewItemObjects.get(position).getMainImage().getImagesUrls().getLowOriginal();
            Glide.with(ctx)
                    .asBitmap()
                    .load(imageUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // A load that ends after the holder was bound to another row is
                            // dropped.
                            if (itemHolder.getLayoutPosition() != position && itemHolder.getLayoutPosition() != RecyclerView.NO_POSITION) {
                                return;
                            }
                            itemHolder.imageView.setImageBitmap(bitmap);
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // The height keeps the bitmap's proportions at rootView's width. For
                            // example, an 800×600 bitmap with a 1080-pixel-wide rootView gives
                            // 600/800 = 0.75, and 0.75 × 1080 = 810 pixels.
                            double aspectRatio = (double) height / (double) width;
                            double screenWidth = rootView.getWidth();
                            double newImageHeight = screenWidth * aspectRatio;
                            // Changing the layout params alone does not re-measure the view; the
                            // requestLayout call that follows applies the new height.
                            itemHolder.imageView.getLayoutParams().height = (int) newImageHeight;
                            itemHolder.imageView.requestLayout();
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });

            // The click uses the position captured at bind time, and ctx must be a MainActivity or
            // the cast throws ClassCastException.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MoreSectionNewsDetailsFragment moreSectionNewsDetailsFragment = MoreSectionNewsDetailsFragment.newInstance(generalNewItemObjects.get(position).getId() + "", false);
                    ((MainActivity) ctx).changeFragmentMethod(moreSectionNewsDetailsFragment, "");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return generalNewItemObjects.size();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item selects the progress layout; every other item uses the infographic layout.
        return generalNewItemObjects.get(position) != null ? ITEM_VIEW_TYPE : PROGRESS_VIEW_TYPE;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView, dateTextView;
        ImageView imageView;

        public ItemViewHolder(View view) {
            super(view);
            titleTextView = view.findViewById(R.id.title);
            dateTextView = view.findViewById(R.id.date);
            imageView = view.findViewById(R.id.img);
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
        }
    }
}
