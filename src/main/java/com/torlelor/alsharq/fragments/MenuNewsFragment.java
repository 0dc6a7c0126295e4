/*
 * Shows a paged list of articles for one menu item. The item comes from the constructor, or from
 * the JSON in the arguments when the fragment is re-created. onResume restarts at page 1 and
 * fetches. When the adapter reports the end of the list, onLoadMore adds a null loading row and, a
 * second later, requests the next page. Both paths share mainArray and page. Each answer is
 * matched against the page it asked for, so answers to an abandoned sequence are dropped.
 */
package com.torlelor.alsharq.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.adapters.TwoArticleAdapter;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.interfaces.OnLoadMoreListener;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.FullMenuModel;
import com.torlelor.alsharq.models.GeneralNewsModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MenuNewsFragment extends Fragment implements OnLoadMoreListener {

    RecyclerView newsRecyclerView;
    View rootView = null;
    /**
     * The list handed to the adapter; every change here is followed by a notify call on the
     * adapter. A null entry is the loading row added by onLoadMore.
     */
    private List<GeneralNewsModel.GeneralNewItemObject> mainArray = new ArrayList<>();
    private FullMenuModel.FullMenuChild menuItem;
    /**
     * Set from the type name of the first article after each successful load.
     */
    public boolean isBusinessWeekType = false;
    /**
     * The page most recently requested. It goes up in onLoadMore, down on a failed load-more, and
     * back to 1 in onResume.
     */
    private int page = 1;
    private TwoArticleAdapter adapter;
    Context context;

    // constructor to set menuItem; it also goes in the arguments, which the system keeps when it
    // re-creates the fragment through the empty constructor
    public MenuNewsFragment(FullMenuModel.FullMenuChild menuItem) {
        this.menuItem = menuItem;
        Bundle args = new Bundle();
        args.putString("item", new Gson().toJson(menuItem));
        setArguments(args);
    }

    public MenuNewsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }

        View view = inflater.inflate(R.layout.fragment_news, container, false);
        context = getActivity();
        // Null after re-creation through the empty constructor. requireArguments throws if no
        // arguments were set.
        if (menuItem == null) {
            menuItem = new Gson().fromJson(requireArguments().getString("item"), FullMenuModel.FullMenuChild.class);
        }

        newsRecyclerView = view.findViewById(R.id.newsRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        newsRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new TwoArticleAdapter(context, mainArray, newsRecyclerView);
        newsRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        MainActivity.currentFragment = this;

        return view;
    }


    /*
     * method to load a page of articles from the api for this menu item
     * @param isLoadMore               api called for laodmore or page 1
     * */
    private void getArticles(final boolean isLoadMore) {

        // A missing type becomes "", so the toLowerCase checks below always have a string.
        String urlType = menuItem.getGeneratedMobUrl().getType() != null ? menuItem.getGeneratedMobUrl().getType() : "";
        Integer id = menuItem.getGeneratedMobUrl().getId();
        String link = (menuItem.getCustomUrl() != null) ? menuItem.getCustomUrl().getLink() : "";
        if (link == null)
            link = "";

        //Getting final url link
        String category;
        // Checks run in this order, so a link wins over the type. For example, link "" with type
        // "Page" and id 42 gives "pages/42/articles". A link containing "video" gives "videos"
        // whatever the type.
        if (link.contains("latestnews") || link.contains("home")) {
            category = "articles";
        } else if (link.contains("video")) {
            category = "videos";
        } else if (urlType.toLowerCase().contains("tag")) {
            category = "tags";
        } else if (urlType.toLowerCase().contains("page")) {
            category = "pages/{id}/articles".replace("{id}", id + "");
        } else {
            category = "sections/{id}/articles".replace("{id}", id + "");
        }

        BusinessManager businessManager = new BusinessManager();
        // Captures the page this request is for, so the callbacks can tell whether page has moved
        // on since.
        final int requestedPage = page;
        businessManager.getGenericArticles(context, page + "", category, id + "" , new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                // An answer to a request sent before onResume restarted the list from page 1 is
                // dropped.
                if (requestedPage != page) {
                    return;
                }
                GeneralNewsModel articleNews = (GeneralNewsModel) response;

                if (isLoadMore) {
                    // On load-more, the last entry is the null loading row. After removing it,
                    // size equals its old index; with 11 entries, index 10 is removed and position
                    // 10 is notified.
                    mainArray.remove(mainArray.size() - 1);
                    adapter.notifyItemRemoved(mainArray.size());
                    adapter.setLoaded();
                } else {
                    // A page-1 answer replaces the whole list.
                    mainArray.clear();
                }
                if(!articleNews.getData().getGeneralNewItemObjects().isEmpty()){
                    mainArray.addAll(articleNews.getData().getGeneralNewItemObjects());
                }

                adapter.notifyDataSetChanged();
                if (!mainArray.isEmpty()) {
                    try {
                        // Any exception while reading the type name, such as a null name, leaves
                        // the flag false.
                        isBusinessWeekType = mainArray.get(0).getTypeName().contains("businessweek");
                    } catch (Exception e) {
                        e.printStackTrace();
                        isBusinessWeekType = false;
                    }
                    if (isBusinessWeekType) {
                        // The logo is only hidden here. Nothing in this fragment shows it again.
                        MainActivity.mainActivity.showLogo(false);
                    }
                }

            }

            @Override
            public void onFailure(String message) {
                // A failed load-more drops its loading row and steps back, so the next scroll to
                // the end asks for the same page again.
                if (isLoadMore && requestedPage == page) {
                    mainArray.remove(mainArray.size() - 1);
                    adapter.notifyItemRemoved(mainArray.size());
                    adapter.setLoaded();
                    // Stepping back keeps page in line with the last page that actually loaded.
                    page -= 1;
                }
            }
        });
    }


    @Override
    public void onResume() {  // After a pause OR at startup
        super.onResume();
        //Refresh your stuff here; a pending load-more is given up
        page = 1;
        mainArray.clear();
        // Clears the loading row too, so a delayed onLoadMore post sees no null and stops.
        adapter.notifyDataSetChanged();
        adapter.setLoaded();
        // Any later answer to an earlier request with a page other than 1 no longer matches page
        // and is ignored.
        getArticles(false);
    }

    @Override
    public void onLoadMore() {
        //Load More data
        mainArray.add(null);
        // Makes the loading row appear straight away, before the delayed request.
        adapter.notifyDataSetChanged();
        // Handler() posts to the looper of the calling thread. The 1000 ms delay comes before the
        // request is sent.
        new Handler().postDelayed(() -> {
            // onResume has cleared the list, loading row included, since this was posted.
            if (!mainArray.contains(null)) {
                return;
            }
            try {

                // Incremented only when the post still goes ahead, so a list cleared in the
                // meantime keeps page at 1.
                page += 1;
                getArticles(true);


            } catch (Exception e) {
                e.printStackTrace();
            }

        }, 1000);
    }

}
