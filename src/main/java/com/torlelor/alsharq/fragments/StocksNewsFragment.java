/*
 * Shows a paged, vertically scrolling news list fetched through BusinessManager: the general call
 * when no "id" argument is given, and the id-filtered call otherwise. Both loaders share the data
 * list, the adapter and the page counter, and their loadMore flag decides whether an answer
 * replaces the list or extends it. onLoadMore appends a null loading row and asks for the next
 * page after one second. onResume starts over from page 1.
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
import com.torlelor.alsharq.adapters.TwoArticleAdapter;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.interfaces.OnLoadMoreListener;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.GeneralNewsModel;

import java.util.ArrayList;
import java.util.List;

public class StocksNewsFragment extends Fragment implements OnLoadMoreListener {

    /**
     * This list backs the adapter directly. A null entry is the loading row that onLoadMore
     * appends and the next load-more answer or failure removes.
     */
    private final List<GeneralNewsModel.GeneralNewItemObject>  data = new ArrayList<>();
    private TwoArticleAdapter adapter;
    View rootView = null;
    Context context;
    RecyclerView newsRecyclerView;
    /**
     * One-based page number, sent as a string. onLoadMore increments it, and a failed load-more
     * decrements it, so the next scroll asks for the same page again.
     */
    private int page = 1;
    /**
     * Taken from the "id" argument. Null selects getGeneralNews and anything else selects
     * getGeneralNewsWithId.
     */
    String id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        View view = inflater.inflate(R.layout.fragment_news, container, false);

        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
        context = getActivity();
        newsRecyclerView = view.findViewById(R.id.newsRecyclerView);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        newsRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets this same list instance, so each add or remove on data needs a notify
        // call before the rows change.
        adapter = new TwoArticleAdapter(context, data, newsRecyclerView);
        newsRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        if (id == null) {
            getGeneralNews(false);
        } else
            {
            getGeneralNewsWithId(false);

        }

        return view;
    }

    private void getGeneralNews(boolean loadMore) {
        new BusinessManager().getBloombergNews(context,  ""+page,new ApiCallResponse() {
            @Override
            public void onSuccess(Object object, String message) {
                GeneralNewsModel model = (GeneralNewsModel) object;
                // A first load replaces the whole list. A load-more keeps the existing rows and
                // only drops the trailing null row.
                if (loadMore) {
                    // drop the loading placeholder added by onLoadMore
                    data.remove(data.size()-1);
                    // Example: 10 items plus the loading row give size 11. Removing index 10
                    // leaves size 10, so notifyItemRemoved(data.size()) reports position 10, the
                    // row just dropped.
                    adapter.notifyItemRemoved(data.size());
                    adapter.setLoaded();


                } else
                    data.clear();
                // An empty page adds nothing, so the list keeps whatever the step above left.
                if (!model.getData().getGeneralNewItemObjects().isEmpty()) {
                    data.addAll(model.getData().getGeneralNewItemObjects());
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(String message) {
                if (loadMore) {
                    // drop the loading placeholder and ask for the same page on the next scroll
                    data.remove(data.size()-1);
                    adapter.notifyItemRemoved(data.size());
                    adapter.setLoaded();
                    page--;
                }
            }
        });
    }

    private void getGeneralNewsWithId(boolean loadMore) {
        // Follows the same flow as getGeneralNews, but the request also carries the id. The ""+
        // prefixes turn id and page into the strings the call takes.
        new BusinessManager().getBloombergNewsWithId(context, ""+id,""+page,new ApiCallResponse() {
            @Override
            public void onSuccess(Object object, String message) {
                GeneralNewsModel model = (GeneralNewsModel) object;
                if (loadMore) {
                    // drop the loading placeholder added by onLoadMore
                    data.remove(data.size()-1);
                    adapter.notifyItemRemoved(data.size());
                    adapter.setLoaded();


                } else
                    data.clear();
                if (!model.getData().getGeneralNewItemObjects().isEmpty()) {
                    data.addAll(model.getData().getGeneralNewItemObjects());
                    adapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onFailure(String message) {
                if (loadMore) {
                    // drop the loading placeholder and ask for the same page on the next scroll
                    data.remove(data.size()-1);
                    adapter.notifyItemRemoved(data.size());
                    adapter.setLoaded();
                    page--;
                }
            }
        });

    }

    @Override
    public void onResume() {

        super.onResume();
        // Each resume resets to page 1 with an empty list, dropping earlier pages and any pending
        // loading row.
        page = 1;
        data.clear();
        adapter.notifyDataSetChanged();
        if (id == null) {
            getGeneralNews(false);

        } else
            getGeneralNewsWithId(false);


    }


    @Override
    public void onLoadMore() {


        // The null entry becomes the loading row at the end of the list. The answer or failure for
        // this load-more removes it at data.size()-1.
        data.add(null);
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
        // The Handler runs the request one second later on the calling thread. page is bumped
        // inside the delayed task, so it changes only when the request is actually sent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                      page++;
                     if (id == null) {
                        getGeneralNews(true);

                      } else
                     getGeneralNewsWithId(true);


                } catch (Exception e) {
                }

            }
        }, 1000);


    }
}
