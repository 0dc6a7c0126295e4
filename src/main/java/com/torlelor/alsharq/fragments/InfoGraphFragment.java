/*
 * Lists infographics page by page in an endless list. The data list is shared with
 * InfoGraphAdapter, which calls onLoadMore near the end. A null entry appended at the end serves
 * as the loading row while the next page is fetched. page holds the last page asked for, starting
 * at 1. A load-more response is appended, while a first load replaces the list. A progress dialog
 * covers only the first load.
 */
package com.torlelor.alsharq.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.adapters.InfoGraphAdapter;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.interfaces.OnLoadMoreListener;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.GeneralNewsListModel;
import com.torlelor.alsharq.models.GeneralNewsModel;
import com.torlelor.alsharq.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class InfoGraphFragment extends Fragment implements OnLoadMoreListener {
    /**
     * Kept on the fragment rather than the view, so it survives view re-creation and lets
     * onCreateView skip the first fetch.
     */
    private final List<GeneralNewsModel.GeneralNewItemObject> data = new ArrayList<>();
    RecyclerView newsRecyclerView;
    TextView noDataTextView;
    Context context;
    View rootView = null;
    private InfoGraphAdapter adapter;
    /**
     * Page number sent with each request. It is raised before a load-more and lowered again if
     * that load fails.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }

        View rootView = inflater.inflate(R.layout.fragment_news, container, false);
        context = getActivity();
        noDataTextView = rootView.findViewById(R.id.noDataTextView);
        newsRecyclerView = rootView.findViewById(R.id.newsRecyclerView);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        newsRecyclerView.setLayoutManager(manager);
        adapter = new InfoGraphAdapter(context, rootView, data, newsRecyclerView);
        newsRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);

        // Fetches only when the list is empty, so coming back to a fragment that already holds
        // data shows it without a new request.
        if (data.size() == 0)
            getOnlineData(false);
        return rootView;
    }

    private void getOnlineData(final boolean isLoadMore) {
        boolean isInternetConnected = Utils.isConnectingToInternet(context);
        // When offline, the message is shown only if nothing is loaded yet, and the request is
        // still made.
        if (!isInternetConnected) {
            noDataTextView.setText("لا يوجد اتصال بالانترنت");
            if (data == null)
                noDataTextView.setVisibility(View.VISIBLE);
            else if (data.isEmpty())
                noDataTextView.setVisibility(View.VISIBLE);
        }

        // The dialog is used only for a first load, because a load-more shows its own loading row
        // instead.
        if (!isLoadMore)
            new Utils().showProccessDialog(MainActivity.mainActivity);


        new BusinessManager().getInfoGraphics(context, page + "", new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                GeneralNewsListModel generalNewsListModel = (GeneralNewsListModel) response;
                if (isLoadMore) {
                    // Assumes the last element is the null row added by onLoadMore. With 10 items
                    // plus that row, index 10 is removed and the adapter is told about position
                    // 10, the new size.
                    data.remove(data.size() - 1);
                    adapter.notifyItemRemoved(data.size());
                    adapter.setLoaded();
                } else {
                    data.clear();
                }

                // An empty page leaves data as it is. For a first load, data was already cleared,
                // so the no-data text is shown below.
                if (!generalNewsListModel.getData().isEmpty()) {
                    data.addAll(generalNewsListModel.getData());
                    adapter.notifyDataSetChanged();
                }

                try {
                    if (data == null)
                        noDataTextView.setVisibility(View.VISIBLE);
                    else if (data.isEmpty())
                        noDataTextView.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                }

                if (!isLoadMore)
                    new Utils().dismissProccessDialog();
            }

            @Override
            public void onFailure(String errorCode) {
                // A failed load-more drops its placeholder row and steps the page back, so the next
                // scroll to the end asks for the same page again.
                if (!isLoadMore)
                    new Utils().dismissProccessDialog();
                else {
                    data.remove(data.size() - 1);
                    adapter.notifyItemRemoved(data.size());
                    adapter.setLoaded();
                    page -= 1;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.toolbar.setVisibility(View.VISIBLE);
        MainActivity.bottomNavigation.setVisibility(View.VISIBLE);

    }

    @Override
    public void onLoadMore() {

        // The null entry is the loading row, and getOnlineData removes it when the response or
        // failure arrives.
        data.add(null);
        adapter.notifyDataSetChanged();
        // The 1000 ms delay lets the loading row show before the request starts. The page is
        // raised inside the delayed task, so after two load-mores page goes from 1 to 3.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                try {

                    page += 1;
                    getOnlineData(true);

                } catch (Exception e) {

                    e.printStackTrace();

                }


            }

        }, 1000);

    }

}
