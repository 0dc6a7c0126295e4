/*
 * Shows a paged list of news articles for one section id, loading page 1 when shown and the next
 * page whenever the adapter reports that the end was reached. mainArray is shared with
 * TwoArticleAdapter; a null entry at its end is the loading placeholder, which onLoadMore appends
 * and the response handlers remove. The page field, copied into requestedPage for each request,
 * lets the callbacks ignore answers that onResume has overtaken by resetting to page 1.
 */
package com.torlelor.alsharq.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.adapters.TwoArticleAdapter;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.interfaces.OnLoadMoreListener;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.GeneralNewsModel;
import com.torlelor.alsharq.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class NewsSectionsFragment  extends Fragment implements OnLoadMoreListener {
    View rootView = null;
    Context context;
    /**
     * The adapter was given this same list, so each change here is followed by a notify call to
     * keep them in step.
     */
    private final List<GeneralNewsModel.GeneralNewItemObject> mainArray = new ArrayList<>();
     TextView noDataTextView;
      RecyclerView newsRecyclerView;

    private TwoArticleAdapter adapter;
    /**
     * Number of the page last requested; it starts at 1.
     */
    private int page = 1;


    public NewsSectionsFragment() {
    }

    public static NewsSectionsFragment newInstance(String id) {
        NewsSectionsFragment fragment = new NewsSectionsFragment();
        // Each instance keeps its own section id in its arguments.
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        View view = inflater.inflate(R.layout.fragment_news, container, false);

        context = getActivity();

        noDataTextView = view.findViewById(R.id.noDataTextView);

        newsRecyclerView = view.findViewById(R.id.newsRecyclerView);


        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);


        newsRecyclerView.setLayoutManager(mLinearLayoutManager);

        adapter = new TwoArticleAdapter(context, mainArray, newsRecyclerView);
        newsRecyclerView.setAdapter(adapter);

        // The adapter calls onLoadMore when the user reaches the end of the list.
        adapter.setOnLoadMoreListener(this);

        getArticles(false);


        return view;
    }

    private void getArticles(final boolean isLoadMore) {
        // When offline, the message appears only if nothing is listed yet, and the request below
        // is still sent.
        if (!Utils.isConnectingToInternet(context)) {
            noDataTextView.setText("لا يوجد اتصال بالانترنت");
                    if (mainArray == null) {
                        noDataTextView.setVisibility(View.VISIBLE);

                    }


                    if (mainArray.isEmpty()) {
                        noDataTextView.setVisibility(View.VISIBLE);
                    }

        }
        BusinessManager businessManager = new BusinessManager();

        // Copied so the callbacks can tell whether page has moved since this request was sent.
        final int requestedPage = page;
        businessManager.getBloombergNewsSectionsDetails(context, requireArguments().getString("id"), page + "", new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String message) {
                // An answer to a request sent before onResume restarted the list from page 1 is
                // dropped.
                if (requestedPage != page) {
                    return;
                }
                GeneralNewsModel generalModel = ((GeneralNewsModel) responseObject);
                // After the placeholder at the last index is removed, the list size equals that
                // index. For example, with 11 entries the placeholder at 10 is removed and
                // notifyItemRemoved(10) is called.
                if (isLoadMore) {
                    // drop the loading placeholder added by onLoadMore
                    mainArray.remove(mainArray.size() - 1);
                    adapter.notifyItemRemoved(mainArray.size());
                    adapter.setLoaded();
                } else {
                    // A fresh load replaces everything shown.
                    mainArray.clear();

                }

                // An empty page adds nothing, which leaves the no-data message to the check below.
                if (!generalModel.getData().getGeneralNewItemObjects().isEmpty()) {
                    mainArray.addAll(generalModel.getData().getGeneralNewItemObjects());
                }

                adapter.notifyDataSetChanged();

                try {

                    if (mainArray == null) {
                        noDataTextView.setVisibility(View.VISIBLE);

                    }


                    if (mainArray.isEmpty()) {
                        noDataTextView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception E) {

                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // A failed load-more drops its placeholder and steps back, so the next scroll to
                // the end asks for the same page again.
                if (isLoadMore && requestedPage == page) {
                    mainArray.remove(mainArray.size() - 1);
                    adapter.notifyItemRemoved(mainArray.size());
                    adapter.setLoaded();
                    // For example, if page 3 fails, page drops back to 2, and the next onLoadMore
                    // raises it to 3 again.
                    page--;
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Shows the activity's static toolbar and bottom navigation whenever this list is visible.
        MainActivity.toolbar.setVisibility(View.VISIBLE);
        MainActivity.bottomNavigation.setVisibility(View.VISIBLE);
        // Returning to the fragment restarts from page 1, and a pending load-more is given up.
        // Together with the call in onCreateView, the first display sends two page-1 requests.
        page = 1;
        mainArray.clear();
        adapter.notifyDataSetChanged();
        adapter.setLoaded();

        getArticles(false);
    }


    @Override
    public void onLoadMore() {
        try {
            // Appends the null placeholder that marks a load in progress.
            mainArray.add(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();

        new Handler().postDelayed(new Runnable() {
            @Override

            public void run() {
                // onResume has cleared the list, placeholder included, since this was posted.
                if (!mainArray.contains(null)) {
                    return;
                }
                try {
                    // page is raised only when the delayed task runs, and only if the placeholder
                    // is still present.
                    page++;
                    getArticles(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 1000);
    }
}
