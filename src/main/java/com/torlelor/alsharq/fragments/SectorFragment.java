/*
 * Shows the stocks of one group, chosen by the "id" argument, in two lists with sticky headers.
 * The second list is forced to 770dp wide, both lists get the same rows, and scrolling either one
 * scrolls the other. getStocksByID loads the groups and turns each one into a header row followed
 * by a row holding that group's children. A shimmer placeholder runs until the request succeeds or
 * fails. The fragment is also the SortStocksData callback for a one-item horizontal sort bar. When
 * the value column changes, sortId reorders the loaded groups by last price and rebuilds the rows.
 * dataList is the state shared between loading and sorting.
 */
package com.torlelor.alsharq.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.adapters.SectorsGroupsStickyRecyclerViewAdapter;
import com.torlelor.alsharq.adapters.SortSectorsDataRecyclerViewAdapter;
import com.torlelor.alsharq.adapters.StocksDataRecyclerViewAdapter;
import com.torlelor.alsharq.helpers.AppConstant;
import com.torlelor.alsharq.helpers.ItemType;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.interfaces.SortStocksData;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.ApiDataStocks;
import com.torlelor.alsharq.models.MoneyMarketsStocksModel;
import com.torlelor.alsharq.models.SortDrawbleModel;
import com.torlelor.alsharq.models.StocksStickyModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.kodmap.library.kmrecyclerviewstickyheader.KmHeaderItemDecoration;
import com.kodmap.library.kmrecyclerviewstickyheader.KmRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SectorFragment extends Fragment implements SortStocksData {


    View rootView = null;
    /**
     * initAdapterDetails reassigns this field, so after setup it holds the second list's manager.
     * The first list keeps its own manager through the RecyclerView.
     */
    private LinearLayoutManager layoutManager;
    private StocksDataRecyclerViewAdapter adapter;
    /**
     * This is also reassigned, so it ends up holding the second list's decoration. Both
     * decorations stay attached to their lists.
     */
    private KmHeaderItemDecoration kmHeaderItemDecoration;
    private ShimmerFrameLayout mShimmerViewContainer;
    LinearLayout header;
    Context context;
    RecyclerView stocksRecyclerView;
    KmRecyclerView recyclerViewfullData;
    String id = "";
    private SectorsGroupsStickyRecyclerViewAdapter adapterGroups;


    /**
     * These are the rows submitted to both adapters. Group k sits at index 2k as its header and at
     * 2k+1 as its children row. modelListHeaders holds only the header rows, and they are the same
     * objects.
     */
    List<StocksStickyModel> modelList = new ArrayList<>();
    List<StocksStickyModel> modelListHeaders = new ArrayList<>();
    List<SortDrawbleModel> sortDrawbleModels;
    RecyclerView sortRecyclerViewAdapter;
    /**
     * The fragment itself is the callback handed to the sort bar's adapter, so taps there arrive
     * in sortId.
     */
    SortStocksData sortIndusrtyData = this;
    SortSectorsDataRecyclerViewAdapter sortIndusrtyDataRecyclerViewAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        View view = inflater.inflate(R.layout.fragment_industry_groups, container, false);
        context = getActivity();

        stocksRecyclerView = view.findViewById(R.id.industryGroupsRecyclerView);
        recyclerViewfullData = view.findViewById(R.id.recyclerViewfullData);
        ViewGroup.LayoutParams params = recyclerViewfullData.getLayoutParams();
        float dip = 770f;
        Resources r = context.getResources();
        // 770dp is converted to pixels for the current screen density and then truncated by the
        // int cast. For example, at density 2.0 this gives 1540 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
        params.width = (int) px;

        recyclerViewfullData.setLayoutParams(params);


        // The fragment must be created with an arguments Bundle, or getArguments() returns null
        // and this throws. A missing "id" key gives a null id.
        id = getArguments().getString("id");
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        header = view.findViewById(R.id.header);
        header.setVisibility(View.VISIBLE);

        mShimmerViewContainer.startShimmerAnimation();
        sortRecyclerViewAdapter = view.findViewById(R.id.sortRecyclerViewAdapter);
        // Both adapters are created before initAdapter starts getStocksByID, because the callback
        // submits rows to both of them.
        initAdapter();
        synicReyclerView();
        return view;
    }

    private void initAdapter() {
        adapter = new StocksDataRecyclerViewAdapter();
        layoutManager = new LinearLayoutManager(getActivity());
        stocksRecyclerView.setLayoutManager(layoutManager);
        stocksRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        kmHeaderItemDecoration = new KmHeaderItemDecoration(adapter);
        stocksRecyclerView.addItemDecoration(kmHeaderItemDecoration);
        stocksRecyclerView.setAdapter(adapter);
        initAdapterDetails();
        getStocksByID();

    }

    private void initAdapterDetails() {

        adapterGroups = new SectorsGroupsStickyRecyclerViewAdapter();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewfullData.setLayoutManager(layoutManager);
        kmHeaderItemDecoration = new KmHeaderItemDecoration(adapterGroups);
        recyclerViewfullData.addItemDecoration(kmHeaderItemDecoration);
        recyclerViewfullData.setAdapter(adapterGroups);

        // The sort bar holds a single model with all five columns set to the normal arrow, meaning
        // nothing is sorted yet.
        sortDrawbleModels = new ArrayList<>();
        SortDrawbleModel drawbleModel = new SortDrawbleModel();
        drawbleModel.setValue(R.drawable.normal_arrow);
        drawbleModel.setWeek(R.drawable.normal_arrow);
        drawbleModel.setDay(R.drawable.normal_arrow);
        drawbleModel.setNetChange(R.drawable.normal_arrow);
        drawbleModel.setChangePercent(R.drawable.normal_arrow);
        sortDrawbleModels.add(drawbleModel);
        sortRecyclerViewAdapter.setVisibility(View.VISIBLE);
        sortRecyclerViewAdapter.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        sortIndusrtyDataRecyclerViewAdapter = new SortSectorsDataRecyclerViewAdapter(sortIndusrtyData, sortDrawbleModels);
        sortRecyclerViewAdapter.setAdapter(sortIndusrtyDataRecyclerViewAdapter);

    }


    private void synicReyclerView() {
        // The two listeners are kept in an array so that each anonymous class can refer to the
        // other, including the one created after it.
        RecyclerView.OnScrollListener[] onScollListner = new RecyclerView.OnScrollListener[]{null, null};

        onScollListner[0] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                // Each listener applies the same dx/dy to the other list. It removes that list's
                // listener around scrollBy so the mirrored scroll does not echo back and loop. For
                // example, scrolling the first list by dy=30 scrolls the second by 30 without
                // firing the second's listener.
                recyclerViewfullData.removeOnScrollListener(onScollListner[1]);
                recyclerViewfullData.scrollBy(dx, dy);
                recyclerViewfullData.addOnScrollListener(onScollListner[1]);

            }
        };

        onScollListner[1] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                stocksRecyclerView.removeOnScrollListener(onScollListner[0]);
                stocksRecyclerView.scrollBy(dx, dy);
                stocksRecyclerView.addOnScrollListener(onScollListner[0]);

            }
        };

        stocksRecyclerView.addOnScrollListener(onScollListner[0]);
        recyclerViewfullData.addOnScrollListener(onScollListner[1]);
    }

    /**
     * Replaced on every successful load. ValueAssSort sorts this same list in place, so sorting
     * changes the order later rebuilds start from.
     */
    List<ApiDataStocks> dataList = new ArrayList<>();

    public void getStocksByID() {
        BusinessManager manager = new BusinessManager();
        manager.getMoneyMarketsStocks(context, id, new ApiCallResponse() {
            @Override
            public void onSuccess(Object t, String propertyName) {
                MoneyMarketsStocksModel model = (MoneyMarketsStocksModel) t;
                dataList = model.getData();
                modelList.clear();
                modelListHeaders.clear();
                // For example, groups A and B become [header A, children of A, header B, children
                // of B]. Header text here comes from getLabelName, but ValueAssSort uses
                // getDisplayName.
                for (int i = 0; i < dataList.size(); i++) {
                    StocksStickyModel stocksStickyModel = new StocksStickyModel(model.getData().get(i).getLabelName(), ItemType.Header, null);
                    modelList.add(stocksStickyModel);
                    modelListHeaders.add(stocksStickyModel);
                    StocksStickyModel itemPost = new StocksStickyModel("", ItemType.Post, dataList.get(i).getChildren());
                    modelList.add(itemPost);
                }
                // Both adapters get the same list instance, so the two lists have identical row
                // positions. The mirrored scrolling relies on this to keep rows aligned.
                adapter.submitList(modelList);
                adapterGroups.submitList(modelList);
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String e) {
                // On failure only the placeholder is removed, and both lists stay empty.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }
        });

    }


    /**
     * sortType 0 sorts by last price in ascending order and 1 in descending order. Any other value
     * rebuilds the rows in the current order. The sort runs on dataList itself, so a new order
     * stays in effect for later calls.
     */
    private void ValueAssSort(int sortType) {
        List<StocksStickyModel> newList = new ArrayList<>();
        List<StocksStickyModel> newListheaders = new ArrayList<>();
        List<ApiDataStocks> sortedGroups = new ArrayList<>();
        // This is an alias of dataList, not a copy, so the sorts below reorder dataList itself.
        List<ApiDataStocks> groupsToSort = dataList;
        if (sortType == 0) {
            Collections.sort(groupsToSort, (o1, o2) -> {
                // An empty price sorts after every number, and two empty prices compare as equal.
                // Otherwise "+" and "%" are stripped before parsing, so "+12.5%" compares as 12.5.
                // A value that is still not numeric makes parseDouble throw NumberFormatException.
                if (!o1.getApiData().getLastPrice().getValue().equals("")
                        && !o2.getApiData().getLastPrice().getValue().equals("")) {
                    return Double.compare(Double.parseDouble(o1.getApiData().getLastPrice().getValue().replace("+", "").replace("%", "")), Double.parseDouble(o2.getApiData().getLastPrice().getValue().replace("+", "").replace("%", "")));
                } else {
                    return Boolean.compare(o1.getApiData().getLastPrice().getValue().equals(""), o2.getApiData().getLastPrice().getValue().equals(""));
                }
            });

        } else if (sortType == 1) {
            Collections.sort(groupsToSort, (o1, o2) -> {
                if (!o1.getApiData().getLastPrice().getValue().equals("")
                        && !o2.getApiData().getLastPrice().getValue().equals("")) {
                    return Double.compare(Double.parseDouble(o1.getApiData().getLastPrice().getValue().replace("+", "").replace("%", "")), Double.parseDouble(o2.getApiData().getLastPrice().getValue().replace("+", "").replace("%", "")));
                } else {
                    return Boolean.compare(o1.getApiData().getLastPrice().getValue().equals(""), o2.getApiData().getLastPrice().getValue().equals(""));
                }
            });
            // Descending order is made by reversing the ascending result, so empty prices, which
            // sort last going up, come first. For example, ["5", "", "2"] sorts to ["2", "5", ""]
            // and reverses to ["", "5", "2"].
            Collections.reverse(groupsToSort);
        }
        sortedGroups = groupsToSort;


        // This rebuilds the same header/children pattern as getStocksByID, but into new list
        // instances, so submitList receives a list different from the one the adapters already
        // hold.
        for (int i = 0; i < sortedGroups.size(); i++) {
            StocksStickyModel stocksStickyModel = new StocksStickyModel(sortedGroups.get(i).getDisplayName(), ItemType.Header, null);
            newList.add(stocksStickyModel);
            newListheaders.add(stocksStickyModel);
            StocksStickyModel itemPost = new StocksStickyModel("", ItemType.Post, sortedGroups.get(i).getChildren());
            newList.add(itemPost);
        }
        adapter.notifyDataSetChanged();
        adapterGroups.notifyDataSetChanged();
        adapter.submitList(newList);
        adapterGroups.submitList(newList);


    }

    /**
     * The sort bar passes a column key and the arrow now shown for that column. Only
     * AppConstant.SortByValue is handled, and other keys do nothing. The up arrow sorts descending
     * (1), the down arrow ascending (0), and the normal arrow (2) only rebuilds rows. Because
     * sorting happens in place, after an earlier sort that rebuild keeps the sorted order, not the
     * order the groups were loaded in.
     */
    @Override
    public void sortId(String position, int image) {
        sortIndusrtyDataRecyclerViewAdapter.notifyDataSetChanged();
        if (position.equals(AppConstant.SortByValue)) {
            if (image == R.drawable.up_black_arrow) {
                ValueAssSort(1);
            }
        }
        if (position.equals(AppConstant.SortByValue)) {
            if (image == R.drawable.down_black_arrow) {
                ValueAssSort(0);
            }
        }

        if (position.equals(AppConstant.SortByValue)) {
            if (image == R.drawable.normal_arrow) {
                ValueAssSort(2);
            }
        }

    }
}
