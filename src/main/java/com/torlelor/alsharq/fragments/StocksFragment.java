/*
 * Fetches the stock groups for the "id" argument, turns each group into a header row plus a row of
 * its children, and shows the same rows in two vertical lists: a narrow one with sticky headers
 * and a 770dp-wide detail list, which scroll together. onCreateView finds the views, then
 * initAdapter sets up both lists and the sort bar before it starts the fetch, and synicReyclerView
 * links their scrolling last. The horizontal sort bar reports taps through sortId, which reorders
 * the fetched dataList by last price and gives rebuilt rows to both adapters. The fetch callback
 * and the sorting share dataList, and the fetch also fills modelList.
 */
package com.torlelor.alsharq.fragments;

import android.content.Context;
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
import com.torlelor.alsharq.adapters.SortStocksDataRecyclerViewAdapter;
import com.torlelor.alsharq.adapters.StocksDataRecyclerViewAdapter;
import com.torlelor.alsharq.adapters.StocksGroupsStickyRecyclerViewAdapter;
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

public class StocksFragment extends Fragment implements SortStocksData {

    RecyclerView stocksRecyclerView;
    private StocksDataRecyclerViewAdapter adapter;
    private KmHeaderItemDecoration kmHeaderItemDecoration;
    private StocksGroupsStickyRecyclerViewAdapter adapterGroups;
    Context context;
    /**
     * Assigned in initAdapter and again in initAdapterDetails, so after setup it refers to the
     * detail list's manager; kmHeaderItemDecoration is overwritten the same way and ends up
     * holding the detail list's decoration.
     */
    private LinearLayoutManager layoutManager;
    View rootView = null;
    String id = "";
    KmRecyclerView recyclerViewfullData;
    LinearLayout header;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Rows from the last successful fetch, two per group (header, then post); sorting builds its
     * own local row lists instead of touching these.
     */
    List<StocksStickyModel> modelList = new ArrayList<>();
    List<StocksStickyModel> modelListHeaders = new ArrayList<>();
    RecyclerView sortRecyclerViewAdapter;
    List<SortDrawbleModel> sortDrawbleModels;
    SortStocksDataRecyclerViewAdapter sortIndusrtyDataRecyclerViewAdapter;
    /**
     * The fragment itself, handed to the sort bar adapter as its SortStocksData callback, so sort
     * taps arrive in sortId.
     */
    SortStocksData sortIndusrtyData = this;
    /**
     * Groups from the last successful fetch; ValueAssSort sorts this very list in place, so its
     * order carries over from one sort to the next.
     */
    List<ApiDataStocks> dataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_industry_groups, container, false);

        context = getActivity();
        stocksRecyclerView = view.findViewById(R.id.industryGroupsRecyclerView);

        recyclerViewfullData = view.findViewById(R.id.recyclerViewfullData);
        // 770 dp converted to pixels with the screen density, so a density of 2.0 gives 1540 px;
        // the detail list gets this fixed width in place of the one from the layout.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                770, context.getResources().getDisplayMetrics());

        ViewGroup.LayoutParams params = recyclerViewfullData.getLayoutParams();

        params.width = width;
        recyclerViewfullData.setLayoutParams(params);

        // getArguments() must return a bundle here, or this call throws a NullPointerException;
        // the "id" value selects which groups getStocksByID fetches.
        id = getArguments().getString("id");
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);

        header = view.findViewById(R.id.header);
        header.setVisibility(View.VISIBLE);
        // The placeholder keeps running until getStocksByID receives either callback.
        mShimmerViewContainer.startShimmerAnimation();
        sortRecyclerViewAdapter = view.findViewById(R.id.sortRecyclerViewAdapter);


        // initAdapter also starts the fetch, so both adapters and the sort bar already exist
        // before a response can submit rows or a sort tap can arrive.
        initAdapter();
        synicReyclerView();
        return view;
    }

    /**
     * Sets up the narrow list with its sticky-header decoration, then the detail list and sort bar
     * through initAdapterDetails, and only then starts the fetch.
     */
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
        // The decoration is built from the adapter whose header rows it draws as sticky; the same
        // adapter is then set on the list.
        kmHeaderItemDecoration = new KmHeaderItemDecoration(adapter);
        stocksRecyclerView.addItemDecoration(kmHeaderItemDecoration);

        stocksRecyclerView.setAdapter(adapter);

        initAdapterDetails();
        getStocksByID();
    }

    /**
     * Mirrors initAdapter for the wide list, with its own adapter and header decoration, then
     * builds the sort bar from a single model whose five arrow fields all start as the neutral
     * arrow.
     */
    private void initAdapterDetails() {

        adapterGroups = new StocksGroupsStickyRecyclerViewAdapter();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewfullData.setLayoutManager(layoutManager);

        kmHeaderItemDecoration = new KmHeaderItemDecoration(adapterGroups);
        recyclerViewfullData.addItemDecoration(kmHeaderItemDecoration);
        recyclerViewfullData.setAdapter(adapterGroups);

        sortDrawbleModels = new ArrayList<>();
        SortDrawbleModel model = new SortDrawbleModel();
        model.setValue(R.drawable.normal_arrow);
        model.setWeek(R.drawable.normal_arrow);
        model.setDay(R.drawable.normal_arrow);
        model.setNetChange(R.drawable.normal_arrow);
        model.setChangePercent(R.drawable.normal_arrow);

        sortDrawbleModels.add(model);

        sortRecyclerViewAdapter.setVisibility(View.VISIBLE);
        sortRecyclerViewAdapter.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        sortIndusrtyDataRecyclerViewAdapter =
                new SortStocksDataRecyclerViewAdapter(sortIndusrtyData, sortDrawbleModels);
        sortRecyclerViewAdapter.setAdapter(sortIndusrtyDataRecyclerViewAdapter);

    }

    /**
     * Whichever list scrolls passes the same dx and dy to the other. The array lets each anonymous
     * listener refer to the other one, which is created after it. Each listener detaches the other
     * list's listener around scrollBy; otherwise that echoed scroll would fire the other listener,
     * which would scroll the first list again and keep bouncing between them.
     */
    private void synicReyclerView() {

        RecyclerView.OnScrollListener[] scrollListeners = new RecyclerView.OnScrollListener[2];
        scrollListeners[0] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // prevent bouncing off effect
                recyclerViewfullData.removeOnScrollListener(scrollListeners[1]);
                recyclerViewfullData.scrollBy(dx, dy);
                recyclerViewfullData.addOnScrollListener(scrollListeners[1]);
            }
        };

        scrollListeners[1] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // prevent bouncing off effect
                stocksRecyclerView.removeOnScrollListener(scrollListeners[0]);
                stocksRecyclerView.scrollBy(dx, dy);
                stocksRecyclerView.addOnScrollListener(scrollListeners[0]);
            }
        };

        stocksRecyclerView.addOnScrollListener(scrollListeners[0]);
        recyclerViewfullData.addOnScrollListener(scrollListeners[1]);
    }

    /**
     * Builds two rows per entry: a Header with the display name and a Post with its children, so 3
     * groups give 6 rows. The field lists are emptied first, so a second fetch replaces the rows.
     */
    public void getStocksByID() {
        BusinessManager businessManager = new BusinessManager();
        businessManager.getMoneyMarketsStocks(context, id, new ApiCallResponse() {
            @Override
            public void onSuccess(Object data, String url) {
                // The response is cast without a check, so any other type arriving in data throws
                // a ClassCastException here.
                MoneyMarketsStocksModel moneyMarketsStocksModel = (MoneyMarketsStocksModel) data;
                dataList = moneyMarketsStocksModel.getData();
                modelList.clear();
                modelListHeaders.clear();
                for (int i = 0; i < dataList.size(); i++) {

                    StocksStickyModel itemHeader = new StocksStickyModel(moneyMarketsStocksModel.getData().get(i).getDisplayName(),
                            ItemType.Header, null);
                    modelList.add(itemHeader);
                    modelListHeaders.add(itemHeader);
                    StocksStickyModel itemPost = new StocksStickyModel("", ItemType.Post,
                            dataList.get(i).getChildren());
                    modelList.add(itemPost);
                }

                // Both adapters receive the same row list, so a position means the same group in
                // the narrow and the wide list.
                adapter.submitList(modelList);
                adapterGroups.submitList(modelList);
                // The placeholder shimmer is hidden here and on failure.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }

            // Nothing is submitted on failure, so whatever rows were shown before stay; only the
            // placeholder is removed.
            @Override
            public void onFailure(String errorMessage) {
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A last price as a number once "+", "%" and "," are stripped. Text that is still not numeric
     * gives NaN, which Double.compare puts after every number.
     */
    private static double priceValue(String value) {
        try {
            // For example "1,234.5" becomes 1234.5 and "+3%" becomes 3.0.
            return Double.parseDouble(value.replace("+", "").replace("%", "").replace(",", ""));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * Sorts the fetched groups by last price and rebuilds the header and post rows: type 0 is
     * ascending, type 1 descending, and any other value keeps the current order. With prices "10",
     * "+2.5%" and "", type 0 gives 2.5, 10, empty, and type 1 gives empty, 10, 2.5, because the
     * descending order is the ascending sort reversed, which also moves empty prices to the front.
     */
    private void ValueAssSort(int sortType) {

        List<StocksStickyModel> modelList = new ArrayList<>();
        List<StocksStickyModel> modelListHeaders = new ArrayList<>();
        List<ApiDataStocks>  dataList = new ArrayList<>();
        // The local now points at the field, so the sorts below reorder this.dataList itself and
        // later calls, type 2 included, start from that order; the new list created above is
        // dropped.
        dataList = this.dataList;
        if (sortType == 0) {
            Collections.sort(dataList,
                    (o1, o2) -> {
                        // A price such as "+12.5%" parses as 12.5 once "+" and "%" are stripped.
                        // An empty price sorts after every number and two empty prices count as
                        // equal; other non-numeric text sorts between them (see priceValue).
                        if (!o1.getApiData().getLastPrice().getValue().equals("") && !o2.getApiData().
                                getLastPrice().getValue().equals(""))
                            return Double.compare(priceValue(o1.getApiData().getLastPrice().getValue()),
                                    priceValue(o2.getApiData().getLastPrice().getValue()));
                        else
                            return Boolean.compare(o1.getApiData().getLastPrice().getValue().equals(""), o2.getApiData().getLastPrice().getValue().equals(""));
                    });
        } else if (sortType == 1) {
            Collections.sort(dataList,
                    (o1, o2) -> {
                        if (!o1.getApiData().getLastPrice().getValue().equals("") &&
                                !o2.getApiData().getLastPrice().getValue().equals(""))
                            return Double.compare(
                                    priceValue(o1.getApiData().getLastPrice().getValue()),
                                    priceValue(o2.getApiData().getLastPrice().getValue()));
                        else
                            return Boolean.compare(o1.getApiData().getLastPrice().getValue().equals(""), o2.getApiData().getLastPrice().getValue().equals(""));
                    });
            // Reversing the ascending result gives the descending order and flips where empty and
            // non-numeric prices land.
            Collections.reverse(dataList);
        }

        for (int i = 0; i < dataList.size(); i++) {

            StocksStickyModel itemHeader = new StocksStickyModel(dataList.get(i).getDisplayName(),
                    ItemType.Header, null);
            modelList.add(itemHeader);

            modelListHeaders.add(itemHeader);

            StocksStickyModel itemPost = new StocksStickyModel("", ItemType.Post,
                    dataList.get(i).getChildren());
            modelList.add(itemPost);
        }

        // Both adapters are told to redraw and are then given the freshly built row list.
        adapter.notifyDataSetChanged();
        adapterGroups.notifyDataSetChanged();
        adapter.submitList(modelList);
        adapterGroups.submitList(modelList);


    }

    /**
     * Only the price sort, AppConstant.SortByValue, is handled: the up arrow sorts descending, the
     * down arrow ascending, and the neutral arrow rebuilds the rows in the current order. Any
     * other id only redraws the sort bar.
     */
    @Override
    public void sortId(String id, int currentResId) {
        sortIndusrtyDataRecyclerViewAdapter.notifyDataSetChanged();
        if (id.equals(AppConstant.SortByValue) && currentResId == R.drawable.up_black_arrow)
            ValueAssSort(1);
        if (id.equals(AppConstant.SortByValue) && currentResId == R.drawable.down_black_arrow)
            ValueAssSort(0);
        if (id.equals(AppConstant.SortByValue) && currentResId == R.drawable.normal_arrow)
            ValueAssSort(2);
    }
}
