/*
 * Shows three stock sections, taken from the ApiData passed in the arguments, in two side-by-side
 * lists whose vertical scrolling is kept in step. onCreateView inflates the layout, widens the
 * second list to 770dp, starts the shimmer placeholder and calls initAdapter. initAdapter sets up
 * the first list, calls initAdapterDetails to set up the second list and the horizontal
 * sort-header row, then calls getStocksByID. getStocksByID gives both adapters the same rows and
 * hides the shimmer. Views and arguments must be looked up before initAdapter runs, because it
 * loads the data at once.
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
import com.torlelor.alsharq.adapters.MostViewDataRecyclerViewAdapter;
import com.torlelor.alsharq.adapters.MostViewStickyRecyclerViewAdapter;
import com.torlelor.alsharq.adapters.MostViewedHeaderRecyclerViewAdapter;
import com.torlelor.alsharq.helpers.ItemType;
import com.torlelor.alsharq.interfaces.SortStocksData;
import com.torlelor.alsharq.models.ApiDataStocks;
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;
import com.torlelor.alsharq.models.SortDrawbleModel;
import com.torlelor.alsharq.models.StocksStickyModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kodmap.library.kmrecyclerviewstickyheader.KmHeaderItemDecoration;
import com.kodmap.library.kmrecyclerviewstickyheader.KmRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MostViewedStocksFragment extends Fragment  implements SortStocksData {
    View rootView = null;
    private LinearLayoutManager layoutManager;
    private MostViewedHeaderRecyclerViewAdapter adapter;
    private MostViewStickyRecyclerViewAdapter adapterGroups;
    private KmHeaderItemDecoration kmHeaderItemDecoration;
    /**
     * Second list, driven by adapterGroups; its width is fixed in onCreateView, and
     * synicReyclerView pairs its scrolling with stocksRecyclerView.
     */
    KmRecyclerView recyclerViewfullData;
    RecyclerView stocksRecyclerView;
    /**
     * Rows shared by both adapters: for each non-empty section, a Header row followed by a Post
     * row that carries the section's stocks.
     */
    List<StocksStickyModel> modelList = new ArrayList<>();
    /**
     * Holds a single SortDrawbleModel with one drawable id per sortable column, handed to the
     * sort-header adapter.
     */
    List<SortDrawbleModel> sortDrawbleModels;
    IndustryGroupAllDataModel.ApiData apiData;
    Context context;
    /**
     * The fragment itself, passed to MostViewDataRecyclerViewAdapter as its SortStocksData
     * callback, so that adapter's calls reach sortId.
     */
    SortStocksData sortIndusrtyData=this;
    /**
     * ValueAssSort sorts this list in place and rebuilds the rows from it.
     */
    List<ApiDataStocks> dataList = new ArrayList<>();
    MostViewDataRecyclerViewAdapter sortIndusrtyDataRecyclerViewAdapter;
    RecyclerView sortRecyclerViewAdapter;
    private ShimmerFrameLayout mShimmerViewContainer;
    LinearLayout header;


    public MostViewedStocksFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        View view = inflater.inflate(R.layout.fragment_industry_groups, container, false);
        context = getActivity();
        stocksRecyclerView = view.findViewById(R.id.industryGroupsRecyclerView);
        recyclerViewfullData = view.findViewById(R.id.recyclerViewfullData);
        ViewGroup.LayoutParams params = recyclerViewfullData.getLayoutParams();
        // Converts 770dp to pixels for the current density; for example, density 2.0 gives 1540
        // px, and the int cast drops any fraction.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                770,
                context.getResources().getDisplayMetrics()
        );
        params.width = px;
        recyclerViewfullData.setLayoutParams(params);

        // The fragment must be created with arguments holding a Serializable
        // IndustryGroupAllDataModel.ApiData under "INDUSTRY_DETAILS_KEY"; getStocksByID reads its
        // three lists.
        apiData = (IndustryGroupAllDataModel.ApiData) getArguments().getSerializable("INDUSTRY_DETAILS_KEY");
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        header = view.findViewById(R.id.header);
        header.setVisibility(View.VISIBLE);
        // The shimmer keeps running until getStocksByID stops and hides it.
        mShimmerViewContainer.startShimmerAnimation();
        sortRecyclerViewAdapter= view.findViewById(R.id.sortRecyclerViewAdapter);

        // initAdapter already submits data, so the shimmer and the sort row must be found before
        // this call.
        initAdapter();
        synicReyclerView();
        return view;
    }

    /**
     * Puts the header adapter and a sticky-header decoration built on that same adapter onto
     * stocksRecyclerView, then sets up the second list and loads the rows.
     */
    private void initAdapter() {
        adapter = new MostViewedHeaderRecyclerViewAdapter();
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

    /**
     * The layoutManager and kmHeaderItemDecoration fields are overwritten here. The first list
     * keeps its own manager and decoration through the RecyclerView, so afterwards the fields
     * refer only to the second list's objects.
     */
    private void initAdapterDetails() {
        adapterGroups = new MostViewStickyRecyclerViewAdapter();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewfullData.setLayoutManager(layoutManager);
        kmHeaderItemDecoration = new KmHeaderItemDecoration(adapterGroups);
        recyclerViewfullData.addItemDecoration(kmHeaderItemDecoration);
        recyclerViewfullData.setAdapter(adapterGroups);
        sortDrawbleModels = new ArrayList<>();
        // Every column starts with the normal_arrow drawable.
        SortDrawbleModel sortDrawbleModel=new SortDrawbleModel();
        sortDrawbleModel.setValue(R.drawable.normal_arrow);
        sortDrawbleModel.setWeek(R.drawable.normal_arrow);
        sortDrawbleModel.setDay(R.drawable.normal_arrow);
        sortDrawbleModel.setNetChange(R.drawable.normal_arrow);
        sortDrawbleModel.setChangePercent(R.drawable.normal_arrow);
        sortDrawbleModels.add(sortDrawbleModel);
        sortRecyclerViewAdapter.setVisibility(View.VISIBLE);
        // Horizontal layout, so the sort headers sit in one row above the columns.
        sortRecyclerViewAdapter.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        sortIndusrtyDataRecyclerViewAdapter=new MostViewDataRecyclerViewAdapter(sortIndusrtyData,sortDrawbleModels);

        sortRecyclerViewAdapter.setAdapter(sortIndusrtyDataRecyclerViewAdapter);


    }

    /**
     * Mirrors each list's scroll delta onto the other. Before calling scrollBy, each listener
     * removes the other list's listener and adds it back afterwards. Without this, the forwarded
     * scroll would fire the other listener and bounce back endlessly. For example, a drag of dy=30
     * on the first list calls scrollBy(0, 30) on the second list while its listener is detached.
     */
    private void synicReyclerView() {
        // An array holds the listeners so each anonymous class can reach the other one, which is
        // created later.
        final RecyclerView.OnScrollListener[] scrollListeners = new RecyclerView.OnScrollListener[2];
        //add the listeners
        scrollListeners[0] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerViewfullData.removeOnScrollListener(scrollListeners[1]);
                recyclerViewfullData.scrollBy(dx, dy);
                recyclerViewfullData.addOnScrollListener(scrollListeners[1]);
            }
        };
        scrollListeners[1] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                stocksRecyclerView.removeOnScrollListener(scrollListeners[0]);
                stocksRecyclerView.scrollBy(dx, dy);
                stocksRecyclerView.addOnScrollListener(scrollListeners[0]);

            }
        };
        stocksRecyclerView.addOnScrollListener(scrollListeners[0]);
        recyclerViewfullData.addOnScrollListener(scrollListeners[1]);
    }


    /**
     * Builds the three sections in a fixed order: movers, best performers, worst performers. Each
     * section gets a header row with its Arabic title and a post row with its stocks.
     */
    public void getStocksByID() {
        StocksStickyModel stocksSticky = null;
        StocksStickyModel stocksStickyPost = null;
        List<ApiDataStocks> sectionStocks = new ArrayList<>();
        modelList.clear();
        // The loop index chooses the section: 0 movers, 1 best performers, 2 worst performers.
        for (int i = 0; i < 3; i++) {


            if (i == 0) {
                stocksSticky = new StocksStickyModel("الأكثر نشاطاً", ItemType.Header, null);
                Gson gson = new Gson();
                // Serializing the getter's list and parsing it back with a TypeToken gives a
                // List<ApiDataStocks> for the Post row.
                String json = gson.toJson(apiData.getMovers());
                sectionStocks = gson.fromJson(json, new TypeToken<List<ApiDataStocks>>() {
                }.getType());
                stocksStickyPost = new StocksStickyModel("", ItemType.Post, sectionStocks);

            }
            if (i == 1) {
                stocksSticky = new StocksStickyModel("الأكثر ارتفاعاً", ItemType.Header, null);
                Gson gson = new Gson();
                String json = gson.toJson(apiData.getBestPerformers());
                sectionStocks = gson.fromJson(json, new TypeToken<List<ApiDataStocks>>() {
                }.getType());
                stocksStickyPost = new StocksStickyModel("", ItemType.Post, sectionStocks);

            }
            if (i == 2) {
                stocksSticky = new StocksStickyModel("الأكثر انخفاضاً", ItemType.Header, null);
                Gson gson = new Gson();
                String json = gson.toJson(apiData.getWorstPerformers());
                sectionStocks = gson.fromJson(json, new TypeToken<List<ApiDataStocks>>() {
                }.getType());
                stocksStickyPost = new StocksStickyModel("", ItemType.Post, sectionStocks);

            }
            // A section with no stocks adds neither row. For example, 5 movers, 0 best and 3 worst
            // performers give four rows: header, post, header, post.
            if (sectionStocks.size() > 0) {
                modelList.add(stocksSticky);
                modelList.add(stocksStickyPost);
            }
        }
        // Both adapters get the same list so row positions match, which the paired scrolling
        // relies on. modelList is emptied first, so a second call does not repeat the sections.
        adapter.submitList(modelList);
        adapterGroups.submitList(modelList);
        // Hides the shimmer only after both adapters have their rows.
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);

    }

    @Override
    public void sortId(String id, int position) {

    }

    /**
     * sortType 0 orders dataList by last price ascending, 1 descending through a reverse of the
     * ascending sort; any other value keeps the current order.
     */
    private void ValueAssSort(int sortType) {
        // This local modelList shadows the field, so the field's rows stay untouched here.
        List<StocksStickyModel> sortedList = new ArrayList<>();
        List<StocksStickyModel> sortedTabelList = new ArrayList<>();
        List<StocksStickyModel> modelList = new ArrayList<>();
        if(sortType==0) {
            Collections.sort(dataList, new Comparator<ApiDataStocks>() {
                @Override
                public int compare(ApiDataStocks o1, ApiDataStocks o2) {
                    if (!o1.getApiData().getLastPrice().getValue().equals("") && !o2.getApiData().getLastPrice().getValue().equals("")) {
                        // Signs and percent marks are stripped before parsing, so "+2.5%" becomes
                        // 2.5. An empty value sorts after every number; two empty values are equal.
                        double value1=Double.parseDouble(o1.getApiData().getLastPrice().getValue().replace("+","").replace("%",""));
                        double value2=Double.parseDouble(o2.getApiData().getLastPrice().getValue().replace("+","").replace("%",""));
                        return Double.compare(value1,value2);
                    }
                        return Boolean.compare(o1.getApiData().getLastPrice().getValue().equals(""), o2.getApiData().getLastPrice().getValue().equals(""));

                }
            });

        }else if(sortType==1){
            Collections.sort(dataList, new Comparator<ApiDataStocks>() {
                @Override
                public int compare(ApiDataStocks o1, ApiDataStocks o2) {
                    if (!o1.getApiData().getLastPrice().getValue().equals("") && !o2.getApiData().getLastPrice().getValue().equals("")) {
                        double value1=Double.parseDouble(o1.getApiData().getLastPrice().getValue().replace("+","").replace("%",""));
                        double value2=Double.parseDouble(o2.getApiData().getLastPrice().getValue().replace("+","").replace("%",""));
                        return Double.compare(value1,value2 );
                    }
                    return Boolean.compare(o1.getApiData().getLastPrice().getValue().equals(""), o2.getApiData().getLastPrice().getValue().equals(""));

                }
            });
            // Reversing the ascending result also moves empty prices to the front. For example,
            // "3", "" and "1" sort ascending to 1, 3, "" and after the reverse read "", 3, 1.
            Collections.reverse(dataList);

        }
        StocksStickyModel stocksStickyPost=null;
        // Each stock becomes a Header row with its display name and a Post row with its children,
        // so two stocks give four rows.
        for (int i=0;i<dataList.size();i++){

            StocksStickyModel stocksSticky=new StocksStickyModel(dataList.get(i).getDisplayName(),ItemType.Header,null);
            sortedList.add(stocksSticky);
            sortedTabelList.add(stocksSticky);
            stocksStickyPost=new StocksStickyModel("",ItemType.Post,dataList.get(i).getChildren());
            sortedList.add(stocksStickyPost);
        }
        adapter.notifyDataSetChanged();
        adapterGroups.notifyDataSetChanged();
        adapter.submitList(sortedList);
        adapterGroups.submitList(sortedList);

    }
}
