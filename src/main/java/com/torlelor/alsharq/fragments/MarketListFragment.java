/*
 * Shows a set of industry groups, each with its securities, as two vertically linked lists: a
 * names column and a fixed-width data column, both with sticky group headers, above which sits a
 * horizontal strip of sort arrows. Loading first gets the group list, or builds a one-group model
 * from a menu id, then fetches each group's securities one request at a time through getSubItems,
 * with currentIndex as the shared cursor. Taps on the strip come back through sortId, which waits
 * until every group is loaded. It then calls a column method that reorders each group's securities
 * and resubmits both lists.
 */
package com.torlelor.alsharq.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.adapters.IndustryGroupsMoneyMarketStickyRecyclerViewAdapter;
import com.torlelor.alsharq.adapters.IndustryGroupsRecyclerViewAdapter;
import com.torlelor.alsharq.adapters.SortIndusrtyMonyMarketDataRecyclerViewAdapter;
import com.torlelor.alsharq.helpers.AppConstant;
import com.torlelor.alsharq.helpers.ItemType;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.interfaces.SortIndusrtyData;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.IndusrtyGroupsDetailsModel;
import com.torlelor.alsharq.models.IndusrtyGroupsHeadersModel;
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;
import com.torlelor.alsharq.models.IndustryGroupsModel;
import com.torlelor.alsharq.models.SortDrawbleModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.kodmap.library.kmrecyclerviewstickyheader.KmHeaderItemDecoration;
import com.kodmap.library.kmrecyclerviewstickyheader.KmRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements SortIndusrtyData itself, so the sort strip adapter reports each tap straight back to
 * sortId on this fragment.
 */
public class MarketListFragment extends Fragment implements SortIndusrtyData {
    /**
     * Set to the hosting activity in onCreateView, before setView runs, and used for density,
     * layout managers, every request and the cast to MainActivity.
     */
    Context context;
    /**
     * Loading placeholder. It is stopped and hidden by every full list build and by every failure
     * handler except the silent ones in the sort fallbacks.
     */
    private ShimmerFrameLayout mShimmerViewContainer;

    /**
     * The names column and the horizontal sort strip. The names column and recyclerViewfullData
     * are scroll-linked by synicReyclerView.
     */
    RecyclerView industryGroupsRecyclerView, sortRecyclerViewAdapter;
    /**
     * The data column; its width is fixed in setView and its scroll mirrors the names column.
     */
    KmRecyclerView recyclerViewfullData;
    /**
     * Feeds the names column, while adapterGroups feeds the data column. Every build gives both a
     * Header and a Post row per group in the same order, so row i in one column belongs to the
     * same group as row i in the other.
     */
    private IndustryGroupsRecyclerViewAdapter adapter;
    private IndustryGroupsMoneyMarketStickyRecyclerViewAdapter adapterGroups;
    View rootView;
    /**
     * Assigned once in initAdapter and again in initAdapterDetails, so it ends up holding the data
     * column's decoration; the first one stays attached to the names column through
     * addItemDecoration.
     */
    private KmHeaderItemDecoration kmHeaderItemDecoration;
    /**
     * Like kmHeaderItemDecoration, reassigned in initAdapterDetails, so after setup it refers to
     * the data column's manager.
     */
    private LinearLayoutManager layoutManager;
    /**
     * sortDrawbleModels holds the single arrow-state row handed to the sort strip adapter;
     * sortDrawbleModelsHeader is created empty in initAdapter.
     */
    List<SortDrawbleModel>
            sortDrawbleModels,
            sortDrawbleModelsHeader;


    /**
     * Reassigned on each pass of every rebuild loop to the securities of the group being built, so
     * after a build it refers to the last group's list.
     */
    List<IndustryGroupAllDataModel.Security> securitiesSortAss = new ArrayList<>();

    /**
     * Adapter of the sort strip, built with this fragment as its callback and the arrow-state
     * list.
     */
    SortIndusrtyMonyMarketDataRecyclerViewAdapter sortIndusrtyDataRecyclerViewAdapter;
    /**
     * Index of the next group whose data is fetched. Only the load chain advances it. It equals
     * the item count once all groups are loaded.
     */
    int currentIndex = 0,
            currentIndexCheck = 0;
    /**
     * loading is true while the load chain waits for a group, which it fetches with the
     * isMoneyMarket flag. A sort tapped before every group has loaded waits in pendingSort, and
     * the chain applies it once the last group is in.
     */
    boolean loading, isMoneyMarket;
    /**
     * Holds only the latest deferred tap: a second tap before loading ends replaces the first, and
     * sortId clears it once a sort actually runs.
     */
    Runnable pendingSort;
    /**
     * Read from the arguments; sent with the group list request and copied into every header model
     * the builds create.
     */
    String type = "";
    String menuId = "";
    String menuName = "";
    String menuType = "";
    /**
     * Starts as an empty model, later replaced by the group list response or by the one-item model
     * from setView. sortId checks getData() for null to tell that the list has not arrived yet.
     */
    IndustryGroupsModel industryGroupsModel = new IndustryGroupsModel();
    /**
     * The fragment as its own sort callback, passed to the sort strip adapter in
     * initAdapterDetails.
     */
    SortIndusrtyData sortIndusrtyData = this;

    /**
     * Used by headersSort, which points it at the model's own item list.
     */
    List<IndustryGroupsModel.Item> items = new ArrayList<>();

    int  counter = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment framework adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(R.layout.fragment_industry_groups, container, false);
        // Must be set before setView, which reads context for the density conversion and the sort
        // strip layout manager.
        context = getActivity();
        // setView wires the lists and also starts loading, so data requests begin as soon as the
        // view exists.
        setView();
        return rootView;
    }


    private void setView() {
        industryGroupsRecyclerView = rootView.findViewById(R.id.industryGroupsRecyclerView);
        recyclerViewfullData = rootView.findViewById(R.id.recyclerViewfullData);
        mShimmerViewContainer = rootView.findViewById(R.id.shimmer_view_container);
        // Starts the loading placeholder. It is stopped when a list build completes or a request
        // fails.
        mShimmerViewContainer.startShimmerAnimation();

        ViewGroup.LayoutParams params = recyclerViewfullData.getLayoutParams();
        // 770dp is converted to pixels for the screen density and truncated by the cast; at
        // density 2.0 that gives 1540 pixels, at 1.5 it gives 1155.
        params.width = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 770, context.getResources().getDisplayMetrics()));
        recyclerViewfullData.setLayoutParams(params);

        // getArguments() must be non-null here. When menuId is non-empty, menuType must be
        // non-null too, because it is lower-cased below.
        type = getArguments().getString("type");
        menuId = getArguments().getString("MENU_ID_KEY");
        menuName=  getArguments().getString("MENU_NAME_KEY");
        menuType = getArguments().getString("MENU_TYPE_KEY");

        // Looked up before initAdapterDetails, which sets this strip's layout manager and adapter.
        sortRecyclerViewAdapter = rootView.findViewById(R.id.sortRecyclerViewAdapter);
        // Adapters and layout managers are in place before any request starts, so a response
        // arriving later always finds both lists ready to take submitted data.
        initAdapter();
        initAdapterDetails();
        // Scroll linking is attached once per view creation, after both lists have their layout
        // managers.
        synicReyclerView();

        // A menu id from the arguments skips the group list request. A one-item model is built, so
        // the load chain fetches just that id.
        if(menuId != null && menuId.length() > 0) {
            IndustryGroupsModel.Item itemObj = new IndustryGroupsModel.Item();
            // parseInt throws NumberFormatException for an id that is not a plain integer, such as
            // an empty-looking or lettered value; the id is turned back into a string for the
            // request.
            itemObj.setId(Integer.parseInt(menuId));
            itemObj.setName(menuName);

            IndustryGroupsModel.Data dataObj = new IndustryGroupsModel.Data();
            List<IndustryGroupsModel.Item> items = new ArrayList<>();
            items.add(itemObj);
            dataObj.setItems(items);
            industryGroupsModel = new IndustryGroupsModel();
            industryGroupsModel.setData(dataObj);

            // A view built again starts the chain from the first group again.
            currentIndex = 0;
            // The flag is true unless menuType lower-cases to exactly "industrygroup":
            // "IndustryGroup" gives false, while any other type gives true and loads with the
            // money-market flag.
            getSubItems(!menuType.toLowerCase().equals("industrygroup"));
        } else
            industryGroupsApiCallMethod();

    }

    /**
     * Shows the activity's shared label bar with a fixed label while this fragment's menu is
     * visible, hides it otherwise, and on every call sets its click to open AllRegoinsFragment
     * under the same label.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        try {
            // Super runs first so Fragment records the new visibility before the activity's views
            // are touched.
            super.setMenuVisibility(visible);
            if (visible) {
                // The bar and its text view are static fields on MainActivity, so this reaches the
                // activity's views without a reference to the activity.
                MainActivity.bestCurrencyLinearLayout.setVisibility(View.VISIBLE);
                MainActivity.bestCurrencyTextView.setText("جميع المناطق");
            } else {
                MainActivity.bestCurrencyLinearLayout.setVisibility(View.GONE);
            }

            // The listener is set on every call, visible or not. The cast of context to
            // MainActivity happens only when the bar is tapped; any exception inside this try is
            // printed and swallowed.
            MainActivity.bestCurrencyLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) context).changeFragmentMethod(new AllRegoinsFragment(), "جميع المناطق");
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Hidden before super.onDestroy so the shared bar does not stay visible after this
        // fragment is gone.
        MainActivity.bestCurrencyLinearLayout.setVisibility(View.GONE);
        super.onDestroy();
    }

    private void synicReyclerView() {
        // A two-slot array lets each anonymous listener reach the other, even though the second
        // listener is created after the first.
        final RecyclerView.OnScrollListener[] scrollListeners = new RecyclerView.OnScrollListener[2];
        scrollListeners[0] = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The partner listener is removed before scrollBy so the mirrored scroll does not
                // fire back into this list and bounce the delta between them; it is re-added right
                // after. Example: a 40 pixel drag on the names column scrolls the data column by
                // 40 with its listener off.
                recyclerViewfullData.removeOnScrollListener(scrollListeners[1]);
                recyclerViewfullData.scrollBy(dx, dy);
                recyclerViewfullData.addOnScrollListener(scrollListeners[1]);
            }
        };
        scrollListeners[1] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Same guard in the other direction: a scroll of the data column is replayed on
                // the names column with that column's listener detached.
                industryGroupsRecyclerView.removeOnScrollListener(scrollListeners[0]);
                industryGroupsRecyclerView.scrollBy(dx, dy);
                industryGroupsRecyclerView.addOnScrollListener(scrollListeners[0]);
            }
        };
        // Attached only after both array slots are filled, so neither listener can run while the
        // other is still null.
        industryGroupsRecyclerView.addOnScrollListener(scrollListeners[0]);
        recyclerViewfullData.addOnScrollListener(scrollListeners[1]);
    }

    /**
     * Set Header
     */
    private void initAdapter() {
        // Sets up the names column: vertical layout manager, sticky header decoration and adapter.
        sortDrawbleModelsHeader = new ArrayList<>();
        adapter = new IndustryGroupsRecyclerViewAdapter();
        layoutManager = new LinearLayoutManager(getActivity());
        industryGroupsRecyclerView.setLayoutManager(layoutManager);
        industryGroupsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The decoration is built from the same adapter the names column displays, so the headers
        // it pins come from that list's rows.
        kmHeaderItemDecoration = new KmHeaderItemDecoration(adapter);
        industryGroupsRecyclerView.addItemDecoration(kmHeaderItemDecoration);
        industryGroupsRecyclerView.setAdapter(adapter);
    }

    /**
     * Set Deatails
     */
    private void initAdapterDetails() {
        // One SortDrawbleModel holds the arrow drawable of every sortable column, all starting at
        // normal_arrow; the strip adapter receives this one-row list.
        sortDrawbleModels = new ArrayList<>();
        SortDrawbleModel sortDrawbleModel = new SortDrawbleModel();
        sortDrawbleModel.setValue(R.drawable.normal_arrow);
        sortDrawbleModel.setWeek(R.drawable.normal_arrow);
        sortDrawbleModel.setDay(R.drawable.normal_arrow);
        sortDrawbleModel.setNetChange(R.drawable.normal_arrow);
        sortDrawbleModel.setChangePercent(R.drawable.normal_arrow);
        sortDrawbleModel.setMontth(R.drawable.normal_arrow);
        sortDrawbleModel.setFirsYear(R.drawable.normal_arrow);
        sortDrawbleModels.add(sortDrawbleModel);
        // Sets up the data column the same way as the names column, with its own adapter and
        // sticky decoration.
        adapterGroups = new IndustryGroupsMoneyMarketStickyRecyclerViewAdapter();
        // Overwrites the layoutManager field; the names column keeps its own manager through
        // setLayoutManager.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewfullData.setLayoutManager(layoutManager);
        kmHeaderItemDecoration = new KmHeaderItemDecoration(adapterGroups);
        recyclerViewfullData.addItemDecoration(kmHeaderItemDecoration);
        recyclerViewfullData.setAdapter(adapterGroups);
        // The strip is made visible here regardless of what the layout declares.
        sortRecyclerViewAdapter.setVisibility(View.VISIBLE);
        // Horizontal, so the column arrows sit side by side above the data column.
        sortRecyclerViewAdapter.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Passes the fragment as the callback, so arrow taps arrive at sortId with a column id and
        // the chosen arrow drawable.
        sortIndusrtyDataRecyclerViewAdapter = new SortIndusrtyMonyMarketDataRecyclerViewAdapter(sortIndusrtyData,sortDrawbleModels);
        sortRecyclerViewAdapter.setAdapter(sortIndusrtyDataRecyclerViewAdapter);
    }

    /**
     * Api Call
     */
    private void industryGroupsApiCallMethod() {
        // Resets the cursor so the chain that follows a successful response starts at the first
        // group of the new list.
        currentIndex = 0;
        // Requests the group list for the fragment's type; the response is handled in the
        // callbacks below.
        new BusinessManager().industryGroupsApiCall(context, type, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String messsage) {
                // The response is cast to IndustryGroupsModel before getSuccess is read, so it
                // must be of that type.
                industryGroupsModel = (IndustryGroupsModel) response;
                // An unsuccessful response stops here without building the lists, so the shimmer
                // keeps running. This path always loads with the money-market flag false.
                if (industryGroupsModel.getSuccess())
                    getSubItems(false);
            }

            @Override
            public void onFailure(String failMessage) {
                // A failed group list request only hides the placeholder; no chain starts, and the
                // lists stay empty.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Group Headeer Deatils list
     *
     **/
    private void _handleView() {
        // Rebuilds both columns from the model in its current order, without sorting. Each group
        // adds a Header and a Post row to each list, so 3 groups give 6 rows per column. A group
        // whose data has not arrived yet gets an empty securities list, so this can run after
        // every response and show groups as they come in.
        List<IndusrtyGroupsHeadersModel> indusrtyGroupsHeadersList = new ArrayList<>();
        List<IndusrtyGroupsDetailsModel> indusrtyGroupsDetailsList = new ArrayList<>();
        // The item list is read again on every pass, so it reflects any write made by the load
        // chain.
        for (Integer index = 0; index < industryGroupsModel.getData().getItems().size(); index++) {
            IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(index);

            // Empty default for a group still waiting on its request.
            List<IndustryGroupAllDataModel.Security> securities = new ArrayList<>();
            if (item.getSubItemObject() != null)
                securities = item.getSubItemObject().getData().getSecurities();

            // Header
            indusrtyGroupsHeadersList.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type,securities));
            // Details
            indusrtyGroupsDetailsList.add(new IndusrtyGroupsDetailsModel("",ItemType.Header,null));
            securitiesSortAss = securities;
            indusrtyGroupsDetailsList.add(new IndusrtyGroupsDetailsModel("",ItemType.Post,securitiesSortAss));
            indusrtyGroupsHeadersList.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type,securities));
        }
        // Both lists are submitted together, so the two columns always show the same number of
        // rows.
        adapter.submitList(indusrtyGroupsHeadersList);
        adapterGroups.submitList(indusrtyGroupsDetailsList);
        // Any completed build ends the loading placeholder, including a partial one during the
        // chain.
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    /**
     * Get Group Headeer Deatils list
     *
     **/
    private void getSubItems(boolean isMoneyMarket) {
        // Stored so that sortId can later restart a stopped chain with the same flag.
        this.isMoneyMarket = isMoneyMarket;
        // Once the cursor passes the last item the chain ends: loading clears, both lists are
        // rebuilt, and a deferred sort runs. With an empty item list this happens on the first
        // call, which renders empty lists and stops the placeholder.
        if (currentIndex >= industryGroupsModel.getData().getItems().size()) {
                loading = false;
                _handleView();
                // Runs only after loading is cleared and the cursor is at the end, so the repeated
                // sortId call passes its gate and sorts instead of deferring again.
                if (pendingSort != null) pendingSort.run();
                return;
        }
        IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);
        // Items load one at a time. Each success stores the response, advances currentIndex and
        // starts the request for the next item, so a chain has only one request in flight.
        // currentIndex is read when the response arrives, so nothing else may change it between
        // the request and its response, which is why a sort tapped meanwhile waits for the chain.
        loading = true;
        // The numeric id is sent as text, and the flag stored above picks which data the request
        // asks for.
        new BusinessManager().industryGroupsAllDataApiCall(context, isMoneyMarket, itemObject.getId() + "", new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String messsage) {
                IndustryGroupAllDataModel subItemObject = (IndustryGroupAllDataModel) response;
                // The response is stored on the item and written back to the slot it came from;
                // the cursor has not moved yet at this point.
                itemObject.setSubItemObject(subItemObject);
                industryGroupsModel.getData().getItems().set(currentIndex, itemObject);
                // The only place the chain advances the cursor, and only after the response is
                // stored.
                currentIndex++;
                // Starts the next request, or ends the chain, before the rebuild that follows.
                // With 3 groups, after the first response the lists show group one's securities
                // and empty rows for groups two and three while the second request runs.
                getSubItems(isMoneyMarket);
            _handleView();
            }
            @Override
            public void onFailure(String failMessage) {
                // A failure leaves the cursor on the failed group and clears loading, so a later
                // sort tap can restart the chain from that same group.
                loading = false;
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * SortID
     *
     * @param id =  column Name,
     *           arrowdirction = get Aeeow Directiod Up Down nurmal
     *
     **/

    @Override
    public void sortId(String id, int arrowdirction) {
        // The strip is refreshed first, so the tapped arrow shows at once even when the sort
        // itself is deferred.
        sortIndusrtyDataRecyclerViewAdapter.notifyDataSetChanged();
        // Before every group has loaded, the tap waits for the load chain, which is resumed if a
        // failure stopped it.
        if (industryGroupsModel.getData() == null || currentIndex < industryGroupsModel.getData().getItems().size()) {
            // The lambda repeats this call with the same column and arrow. If getData() is null
            // the group list has not arrived, and only its response can start the chain that later
            // runs the deferred sort.
            pendingSort = () -> sortId(id, arrowdirction);
            // A chain stopped by a failure has loading false and restarts here at the failed
            // group; while a request is in flight, loading is true and nothing new starts, so only
            // one request is ever in flight.
            if (!loading && industryGroupsModel.getData() != null)
                getSubItems(isMoneyMarket);
            return;
        }
        // Cleared before sorting so the chain end cannot run this tap a second time.
        pendingSort = null;
        // Value Column and Up Directiob
        if (id.equals(AppConstant.SortByValue) && arrowdirction == R.drawable.up_black_arrow) {
            ValueAssSort(1);
        }
        // // Value Column andDown  Directiod
        if (id.equals(AppConstant.SortByValue) && arrowdirction == R.drawable.down_black_arrow) {
            ValueAssSort(0);
        }
        // Value Column andNurmal   Dircection
        if (id.equals(AppConstant.SortByValue) && arrowdirction == R.drawable.normal_arrow) {
            ValueAssSort(2);
        }
        // Net Change Column and UP Directiod
        if (id.equals(AppConstant.SortByChange) && arrowdirction == R.drawable.up_black_arrow) {
            netChangeAssSort(1);
        }
        // Net Change Column and Down  Directiod
        if (id.equals(AppConstant.SortByChange) && arrowdirction == R.drawable.down_black_arrow) {
            netChangeAssSort(0);
        }
        // Net Change Column and Nurmal     Directiod
        if (id.equals(AppConstant.SortByChange) && arrowdirction == R.drawable.normal_arrow) {
            netChangeAssSort(2);
        }
        // Net Column andUP   Directiod
        if (id.equals(AppConstant.SortByNetChange) && arrowdirction == R.drawable.up_black_arrow) {
            netSort(1);
        }
        // Net Column and Down   Directiod
        if (id.equals(AppConstant.SortByNetChange) && arrowdirction == R.drawable.down_black_arrow) {
            netSort(0);
        }
        // Net Column and Nurmal    Dircection
        if (id.equals(AppConstant.SortByNetChange) && arrowdirction == R.drawable.normal_arrow) {
            netSort(2);
        }
        //day Column and UP
        if (id.equals(AppConstant.SortByDay) && arrowdirction == R.drawable.up_black_arrow) {
            daySort(1);
        }
        //day Column and DOWN
        if (id.equals(AppConstant.SortByDay) && arrowdirction == R.drawable.down_black_arrow) {
            daySort(0);
        }
        //day Column and Nurmal
        if (id.equals(AppConstant.SortByDay) && arrowdirction == R.drawable.normal_arrow) {
            daySort(2);
        }
        //week Column and UP
        if (id.equals(AppConstant.SortByWeek) && arrowdirction == R.drawable.up_black_arrow) {
            weeksSort(1);
        }
        //week Column and Down
        if (id.equals(AppConstant.SortByWeek) && arrowdirction == R.drawable.down_black_arrow) {
            weeksSort(0);
        }
        //week Column and Nurmal
        if (id.equals(AppConstant.SortByWeek) && arrowdirction == R.drawable.normal_arrow) {
            weeksSort(2);
        }
        //Month Column and UP
        if (id.equals(AppConstant.SortByMonth) && arrowdirction == R.drawable.up_black_arrow) {
            monthSort(1);
        }
        //Month Column and Down
        if (id.equals(AppConstant.SortByMonth) && arrowdirction == R.drawable.down_black_arrow) {
            monthSort(0);
        }
        //Month Column and Nurmal
        if (id.equals(AppConstant.SortByMonth) && arrowdirction == R.drawable.normal_arrow) {
            monthSort(2);
        }

        //year Column and UP
        if (id.equals(AppConstant.SortByFirsYear) && arrowdirction == R.drawable.up_black_arrow) {
            fromFirstYearSort(1);
        }
        //year Column and Down
        if (id.equals(AppConstant.SortByFirsYear) && arrowdirction == R.drawable.down_black_arrow) {
            fromFirstYearSort(0);
        }
        //year Column and Nurmal
        if (id.equals(AppConstant.SortByFirsYear) && arrowdirction == R.drawable.normal_arrow) {
            fromFirstYearSort(2);
        }

    }

    /**
     * Sort Value
     *
     * @param status =  column value,
     *               0/1/2 value
     *               0 = down and 1 = Up and 2 = Nurmal
     *
     **/
    private void ValueAssSort(int status) {
        // Rebuilds both columns with each group's securities ordered by last price. Status 0 sorts
        // ascending, status 1 sorts ascending and then reverses, and status 2 skips sorting,
        // keeping whatever order the list already has, including one left by an earlier sort.
        // Collections.sort reorders the very list object it is given.
        if (currentIndex >= industryGroupsModel.getData().getItems().size()) {
            List<IndusrtyGroupsHeadersModel> indusrtyGroupsHeadersList = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> indusrtyGroupsDetailsList = new ArrayList<>();
            for (Integer index = 0; index < industryGroupsModel.getData().getItems().size(); index++) {
                IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(index);

                List<IndustryGroupAllDataModel.Security> securities = new ArrayList<>();
                // Null-guarded here, but the header Post row below reads getSubItemObject()
                // without a guard, so every group needs stored data before this branch runs.
                if (item.getSubItemObject() != null)
                    securities = item.getSubItemObject().getData().getSecurities();

                // Header
                indusrtyGroupsHeadersList.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type,securities));
                // Details
                indusrtyGroupsDetailsList.add(new IndusrtyGroupsDetailsModel("",ItemType.Header,null));
                // securities and securitiesSortAss now name the same list, so the sort through one
                // and the reverse through the other act on that same list.
                securitiesSortAss = securities;
               // Down
                if (status == 0) {
                    Collections.sort(securities, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security u1, IndustryGroupAllDataModel.Security u2) {
                            // Sorts by the last price's raw value, not the formatted field the
                            // other columns use. Values are parsed after stripping "+", "%" and
                            // thousands separators, so "+1.25%" compares as 1.25. An empty value
                            // sorts after every number. Any other text that parseDouble rejects
                            // throws out of Collections.sort, because this comparator has no try
                            // block.
                            if (!u1.getApiData().getLastPrice().getValue().equals("") && !u2.getApiData().getLastPrice().getValue().equals(""))
                                return Double.compare(Double.parseDouble(u1.getApiData().getLastPrice().getValue().replace("+", "").replace("%", "").replace(",", "")),
                                        Double.parseDouble(u2.getApiData().getLastPrice().getValue().replace("+", "").replace("%", "").replace(",", "")));
                            else
                                return Boolean.compare(u1.getApiData().getLastPrice().getValue().equals(""), u2.getApiData().getLastPrice().getValue().equals(""));
                        }
                    });

                } else if (status == 1) {
                    //Up
                    Collections.sort(securities, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security u1, IndustryGroupAllDataModel.Security u2) {
                            // Same comparison as the ascending branch; the descending order comes
                            // only from the reverse that follows.
                            if (!u1.getApiData().getLastPrice().getValue().equals("") && !u2.getApiData().getLastPrice().getValue().equals(""))
                                return Double.compare(Double.parseDouble(u1.getApiData().getLastPrice().getValue().replace("+", "").replace("%", "").replace(",", "")),
                                        Double.parseDouble(u2.getApiData().getLastPrice().getValue().replace("+", "").replace("%", "").replace(",", "")));
                            else
                                return Boolean.compare(u1.getApiData().getLastPrice().getValue().equals(""), u2.getApiData().getLastPrice().getValue().equals(""));
                        }
                    });
                    // Reversing the ascending result moves empty values to the front: "5", "", "2"
                    // sort to 2, 5, "" and reverse to "", 5, 2. Equal values keep their order in
                    // the stable sort and then swap places with the reverse.
                    Collections.reverse(securitiesSortAss);
                }
                indusrtyGroupsDetailsList.add(new IndusrtyGroupsDetailsModel("",ItemType.Post,securitiesSortAss));
                // Unlike _handleView and the other column sorts, the Post row here carries the
                // group name rather than null.
                indusrtyGroupsHeadersList.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));
            }

            adapter.submitList(indusrtyGroupsHeadersList);
            adapterGroups.submitList(indusrtyGroupsDetailsList);
            // Both adapters are also told all data changed, so every row rebinds and shows the new
            // order even though the rows may hold the same list objects as before.
            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            return;
        }
        // Fallback for a call made before every group is loaded: fetches the group at the cursor,
        // stores it, advances and calls itself with the same status, so sorting happens once the
        // last group is in. A failure is ignored, leaving the cursor and lists unchanged and the
        // placeholder as it was.
        IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);
        // Uses the flag stored by the last getSubItems call, so the fallback requests the same
        // kind of data as the chain.
        new BusinessManager().industryGroupsAllDataApiCall(context, isMoneyMarket, itemObject.getId() + "", new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String messsage) {
                IndustryGroupAllDataModel subItemObject = (IndustryGroupAllDataModel) response;
                itemObject.setSubItemObject(subItemObject);
                industryGroupsModel.getData().getItems().set(currentIndex, itemObject);
                currentIndex++;
                ValueAssSort(status);
            }

            @Override
            public void onFailure(String failMessage) {

            }
        });
    }


    /**
     * Sort Value
     *
     * @param status =  column netChange,
     *               0/1/2 value
     *               0 = down and 1 = Up and 2 = Nurmal
     *
     **/

    private void netChangeAssSort(int status) {
        // Same rebuild as ValueAssSort, but ordered by the formatted maximum of the one-day
        // percent change. The header rows read getSubItemObject() with no null check, and the Post
        // row in the names column carries a null name as in _handleView.
        if (currentIndex >= industryGroupsModel.getData().getItems().size()) {
            List<IndusrtyGroupsHeadersModel> indusrtyGroupsHeadersList = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> indusrtyGroupsDetailsList = new ArrayList<>();
            for (Integer index = 0; index < industryGroupsModel.getData().getItems().size(); index++) {
                IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(index);

                indusrtyGroupsHeadersList.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type,item.getSubItemObject().getData().getSecurities()));
                indusrtyGroupsDetailsList.add(new IndusrtyGroupsDetailsModel("",ItemType.Header,null));
                // The fresh ArrayList is replaced on the next line, so securitiesSortAss ends up
                // as the group's own securities list, which the sort below reorders.
                securitiesSortAss = new ArrayList<>();
                securitiesSortAss = item.getSubItemObject().getData().getSecurities();
                // Down
                if (status == 0) {
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security u1, IndustryGroupAllDataModel.Security u2) {
                            // A value such as "-0.40%" compares as -0.40 after stripping. An empty
                            // value sorts after every number. A parse failure propagates out of
                            // the sort, as in ValueAssSort.
                            if (!u1.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals("") && !u2.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals(""))
                                return Double.compare(Double.parseDouble(u1.getApiData().getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")),
                                        Double.parseDouble(u2.getApiData().getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")));
                            else
                                return Boolean.compare(u1.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals(""), u2.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals(""));
                        }
                    });
                } else if (status == 1) {
                    //UP
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security u1, IndustryGroupAllDataModel.Security u2) {
                            if (!u1.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals("") && !u2.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals(""))
                                return Double.compare(Double.parseDouble(u1.getApiData().getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")),
                                        Double.parseDouble(u2.getApiData().getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")));
                            else
                                return Boolean.compare(u1.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals(""), u2.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals(""));
                        }
                    });
                    // Descending order puts the largest gain first: "-0.40%", "+1.10%", "0.00%"
                    // sort to -0.40, 0.00, 1.10 and reverse to 1.10, 0.00, -0.40.
                    Collections.reverse(securitiesSortAss);
                }
                indusrtyGroupsDetailsList.add(new IndusrtyGroupsDetailsModel("",ItemType.Post,securitiesSortAss));
                indusrtyGroupsHeadersList.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));
            }
            adapter.submitList(indusrtyGroupsHeadersList);
            adapterGroups.submitList(indusrtyGroupsDetailsList);
            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            return;
        }
        // Same one-group-at-a-time fallback as in ValueAssSort, ending in this net change sort
        // once the cursor reaches the end.
        IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);
        new BusinessManager().industryGroupsAllDataApiCall(context, isMoneyMarket, itemObject.getId() + "", new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String messsage) {
                IndustryGroupAllDataModel subItemObject = (IndustryGroupAllDataModel) response;
                itemObject.setSubItemObject(subItemObject);
                industryGroupsModel.getData().getItems().set(currentIndex, itemObject);
                currentIndex++;
                netChangeAssSort(status);
            }

            @Override
            public void onFailure(String failMessage) {

            }
        });
    }

    /**
     * Sort Value
     *
     * @param status =  column Net,
     *               0/1/2 value
     *               0 = down and 1 = Up and 2 = Nurmal
     *
     **/

    private void netSort(int status) {
        // Same rebuild, ordered by the formatted maximum of the one-day net change. A value
        // parseDouble rejects throws out of the sort, because these comparators have no try block.
        if (currentIndex >= industryGroupsModel.getData().getItems().size()) {
            List<IndusrtyGroupsHeadersModel> indusrtyGroupsHeadersList = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> indusrtyGroupsDetailsList = new ArrayList<>();
            for (Integer index = 0; index < industryGroupsModel.getData().getItems().size(); index++) {
                IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(index);

                indusrtyGroupsHeadersList.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type,item.getSubItemObject().getData().getSecurities()));
                indusrtyGroupsDetailsList.add(new IndusrtyGroupsDetailsModel("",ItemType.Header,null));
                securitiesSortAss = new ArrayList<>();
                securitiesSortAss = item.getSubItemObject().getData().getSecurities();
                // Down
                if (status == 0) {
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security u1, IndustryGroupAllDataModel.Security u2) {
                            // Comparing parsed numbers rather than text matters here: "1,250.5"
                            // becomes 1250.5 and sorts above "980", while plain string order would
                            // place "980" higher because '9' follows '1'.
                            if (!u1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("") && !u2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""))
                                return Double.compare(Double.parseDouble(u1.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")),
                                        Double.parseDouble(u2.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")));
                            else
                                return Boolean.compare(u1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""), u2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""));
                        }
                    });
                } else if (status == 1) {
                    //UP
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security u1, IndustryGroupAllDataModel.Security u2) {
                            if (!u1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("") && !u2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""))
                                return Double.compare(Double.parseDouble(u1.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")),
                                        Double.parseDouble(u2.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")));
                            else
                                return Boolean.compare(u1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""), u2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""));
                        }
                    });
                    // Status 1 reverses the ascending result, so the biggest net change comes
                    // first and empty values move to the front.
                    Collections.reverse(securitiesSortAss);
                }
                indusrtyGroupsDetailsList.add(new IndusrtyGroupsDetailsModel("",ItemType.Post,securitiesSortAss));
                indusrtyGroupsHeadersList.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));
            }
            adapter.submitList(indusrtyGroupsHeadersList);
            adapterGroups.submitList(indusrtyGroupsDetailsList);
            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            return;
        }
        // Fetches the group at the cursor and repeats this net sort with the same status after
        // storing it; a failure stops silently.
        IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);
        new BusinessManager().industryGroupsAllDataApiCall(context, isMoneyMarket, itemObject.getId() + "", new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String messsage) {
                IndustryGroupAllDataModel subItemObject = (IndustryGroupAllDataModel) response;
                itemObject.setSubItemObject(subItemObject);
                industryGroupsModel.getData().getItems().set(currentIndex, itemObject);
                currentIndex++;
                netSort(status);
            }

            @Override
            public void onFailure(String failMessage) {

            }
        });
    }


    /**
     * Sort Value
     *
     * @param status =  column Day,
     *               0/1/2 value
     *               0 = down and 1 = Up and 2 = Nurmal
     *
     **/

    private void daySort(int status) {
        // Same rebuild, ordered by the formatted maximum of the last day close price. The header
        // row reads getSubItemObject() directly before the guarded read below, so every group must
        // already have its data stored.
        if (currentIndex >= industryGroupsModel.getData().getItems().size()) {
            List<IndusrtyGroupsHeadersModel> indusrtyGroupsHeadersList = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> indusrtyGroupsDetailsList = new ArrayList<>();
            for (Integer index = 0; index < industryGroupsModel.getData().getItems().size(); index++) {
                IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(index);

                indusrtyGroupsHeadersList.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type,item.getSubItemObject().getData().getSecurities()));
                List<IndustryGroupAllDataModel.Security> securities = new ArrayList<>();
                if (item.getSubItemObject() != null)
                    securities = item.getSubItemObject().getData().getSecurities();
                indusrtyGroupsDetailsList.add(new IndusrtyGroupsDetailsModel("",ItemType.Header,null));
                // securities and securitiesSortAss refer to the same list from here on, so the
                // reverse in the status 1 branch acts on the list just sorted.
                securitiesSortAss = securities;
                // Down
                if (status == 0) {
                    Collections.sort(securities, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security u1, IndustryGroupAllDataModel.Security u2) {
                            if (!u1.getApiData().getLastDayClosePrice().getFormatted().getMax().equals("") && !u2.getApiData().getLastDayClosePrice().getFormatted().getMax().equals(""))
                                return Double.compare(Double.parseDouble(u1.getApiData().getLastDayClosePrice().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")),
                                        Double.parseDouble(u2.getApiData().getLastDayClosePrice().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")));
                            else
                                return Boolean.compare(u1.getApiData().getLastDayClosePrice().getFormatted().getMax().equals(""), u2.getApiData().getLastDayClosePrice().getFormatted().getMax().equals(""));
                        }
                    });

                } else if (status == 1) {
                    //UP
                    Collections.sort(securities, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security u1, IndustryGroupAllDataModel.Security u2) {
                            if (!u1.getApiData().getLastDayClosePrice().getFormatted().getMax().equals("") && !u2.getApiData().getLastDayClosePrice().getFormatted().getMax().equals(""))
                                return Double.compare(Double.parseDouble(u1.getApiData().getLastDayClosePrice().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")),
                                        Double.parseDouble(u2.getApiData().getLastDayClosePrice().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")));
                            else
                                return Boolean.compare(u1.getApiData().getLastDayClosePrice().getFormatted().getMax().equals(""), u2.getApiData().getLastDayClosePrice().getFormatted().getMax().equals(""));
                        }
                    });
                    // Turns the ascending close price order into highest close first, with empty
                    // prices moved ahead of all numbers.
                    Collections.reverse(securitiesSortAss);
                }
                indusrtyGroupsDetailsList.add(new IndusrtyGroupsDetailsModel("",ItemType.Post,securitiesSortAss));
                indusrtyGroupsHeadersList.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));
            }
            adapter.submitList(indusrtyGroupsHeadersList);
            adapterGroups.submitList(indusrtyGroupsDetailsList);
            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            return;
        }
        // Fetches the group at the cursor, advances and repeats this day sort with the same
        // status; an ignored failure leaves the cursor where it was.
        IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);
        new BusinessManager().industryGroupsAllDataApiCall(context, isMoneyMarket, itemObject.getId() + "", new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String messsage) {
                IndustryGroupAllDataModel subItemObject = (IndustryGroupAllDataModel) response;
                itemObject.setSubItemObject(subItemObject);
                industryGroupsModel.getData().getItems().set(currentIndex, itemObject);
                currentIndex++;
                daySort(status);
            }

            @Override
            public void onFailure(String failMessage) {

            }
        });
    }


    /**
     * Sort Value
     *
     * @param status =  column Week,
     *               0/1/2 value
     *               0 = down and 1 = Up and 2 = Nurmal
     * */

    private void weeksSort(int status) {
        // Same rebuild, ordered by the formatted maximum of the 52-week high. Unlike the value,
        // change and day sorts, these comparators catch parse failures.
        if (currentIndex >= industryGroupsModel.getData().getItems().size()) {
            List<IndusrtyGroupsHeadersModel> indusrtyGroupsHeadersList = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> indusrtyGroupsDetailsList = new ArrayList<>();
            for (Integer index = 0; index < industryGroupsModel.getData().getItems().size(); index++) {
                IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(index);

                indusrtyGroupsHeadersList.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type,item.getSubItemObject().getData().getSecurities()));
                indusrtyGroupsDetailsList.add(new IndusrtyGroupsDetailsModel("",ItemType.Header,null));
                securitiesSortAss = new ArrayList<>();
                securitiesSortAss = item.getSubItemObject().getData().getSecurities();
                // Down
                if (status == 0) {
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security u1, IndustryGroupAllDataModel.Security u2) {
                            // Only when both values are non-empty are they parsed; otherwise
                            // Boolean.compare on the emptiness flags puts an empty value after a
                            // non-empty one and returns 0 when both are empty.
                            if (!u1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals("")
                                    && !u2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals("")) {
                                // A value parseDouble rejects, such as text after stripping "+",
                                // "%" and ",", makes the pair compare as equal instead of ending
                                // the sort with an exception.
                                try {
                                    return Double
                                            .compare(Double.parseDouble(u1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().replace("+", "")
                                                            .replace("%", "").replace(",", "")),
                                                    Double.parseDouble(u2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().replace("+", "")
                                                            .replace("%", "").replace(",", ""))
                                            );
                                } catch (Exception e) {
                                    return 0;
                                }
                            } else
                                return Boolean.compare(u1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals(""), u2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals(""));
                        }
                    });
                } else if (status == 1) {
                    //UP
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security u1, IndustryGroupAllDataModel.Security u2) {
                            if (!u1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals("")
                                    && !u2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals("")) {
                                try {
                                    return Double.compare(
                                            Double.parseDouble(
                                                    u1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().replace("+", "")
                                                            .replace("%", "").replace(",", "")),
                                            Double.parseDouble(u2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().replace("+", "")
                                                    .replace("%", "").replace(",", ""))
                                    );
                                } catch (Exception e) {
                                    return 0;
                                }
                            } else
                                return Boolean.compare(u1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals(""), u2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals(""));
                        }
                    });
                    // Status 1 reverses the ascending result into highest 52-week high first.
                    Collections.reverse(securitiesSortAss);
                }
                indusrtyGroupsDetailsList.add(new IndusrtyGroupsDetailsModel("",ItemType.Post,securitiesSortAss));
                indusrtyGroupsHeadersList.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));
            }
            adapter.submitList(indusrtyGroupsHeadersList);
            adapterGroups.submitList(indusrtyGroupsDetailsList);
            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            return;
        }
        // Fetches the group at the cursor, advances and repeats this week sort with the same
        // status; failures stop silently.
        IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);
        new BusinessManager().industryGroupsAllDataApiCall(context, isMoneyMarket, itemObject.getId() + "", new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String messsage) {
                IndustryGroupAllDataModel subItemObject = (IndustryGroupAllDataModel) response;
                itemObject.setSubItemObject(subItemObject);
                industryGroupsModel.getData().getItems().set(currentIndex, itemObject);
                currentIndex++;
                weeksSort(status);
            }

            @Override
            public void onFailure(String failMessage) {

            }
        });
    }

    /**
     * Sort Value
     *
     * @param status =  column Monyth,
     *               0/1/2 value
     *               0 = down and 1 = Up and 2 = Nurmal
     * */
    private void monthSort(int status) {
        // Same rebuild, ordered by the formatted maximum of the one-month percent change, with the
        // same catch that treats an unparseable pair as equal.
        if (currentIndex >= industryGroupsModel.getData().getItems().size()) {
            List<IndusrtyGroupsHeadersModel> indusrtyGroupsHeadersList = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> indusrtyGroupsDetailsList = new ArrayList<>();
            for (Integer index = 0; index < industryGroupsModel.getData().getItems().size(); index++) {
                IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(index);

                indusrtyGroupsHeadersList.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type,item.getSubItemObject().getData().getSecurities()));
                indusrtyGroupsDetailsList.add(new IndusrtyGroupsDetailsModel("",ItemType.Header,null));
                securitiesSortAss = new ArrayList<>();
                securitiesSortAss = item.getSubItemObject().getData().getSecurities();
                // Down
                if (status == 0) {
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security u1, IndustryGroupAllDataModel.Security u2) {
                            if (!u1.getApiData().getPercentChangeOneMonth().getFormatted().getMax().equals("")
                                    && !u2.getApiData().getPercentChangeOneMonth().getFormatted().getMax().equals("")) {
                                // Example: "+12.5%" and "-3%" parse to 12.5 and -3.0, so ascending
                                // order places -3.0 first; an unparseable value compares as 0
                                // against the other.
                                try {
                                    return Double.compare(Double
                                                    .parseDouble(u1.getApiData().getPercentChangeOneMonth().getFormatted().getMax().replace("+", "")
                                                            .replace("%", "").replace(",", "")),
                                            Double.parseDouble(u2.getApiData().getPercentChangeOneMonth().getFormatted().getMax().replace("+", "")
                                                    .replace("%", "").replace(",", ""))
                                    );
                                } catch (Exception e) {
                                    return 0;
                                }
                            } else
                                return Boolean.compare(u1.getApiData().getPercentChangeOneMonth().getFormatted().getMax().equals(""), u2.getApiData().getPercentChangeOneMonth().getFormatted().getMax().equals(""));
                        }
                    });

                } else if (status == 1) {
                    //UP
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security u1, IndustryGroupAllDataModel.Security u2) {
                            if (!u1.getApiData().getPercentChangeOneMonth().getFormatted().getMax().equals("")
                                    && !u2.getApiData().getPercentChangeOneMonth().getFormatted().getMax().equals("")) {
                                try {
                                    return Double.compare(Double.parseDouble(u1.getApiData().getPercentChangeOneMonth().getFormatted().getMax().replace("+", "")
                                                    .replace("%", "").replace(",", "")),
                                            Double.parseDouble(u2.getApiData().getPercentChangeOneMonth().getFormatted().getMax().replace("+", "")
                                                    .replace("%", "").replace(",", ""))
                                    );
                                } catch (Exception e) {
                                    return 0;
                                }
                            } else
                                return Boolean.compare(u1.getApiData().getPercentChangeOneMonth().getFormatted().getMax().equals(""), u2.getApiData().getPercentChangeOneMonth().getFormatted().getMax().equals(""));
                        }
                    });
                    // Status 1 reverses the ascending result into largest monthly gain first.
                    Collections.reverse(securitiesSortAss);
                }
                indusrtyGroupsDetailsList.add(new IndusrtyGroupsDetailsModel("",ItemType.Post,securitiesSortAss));
                indusrtyGroupsHeadersList.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));
            }
            adapter.submitList(indusrtyGroupsHeadersList);
            adapterGroups.submitList(indusrtyGroupsDetailsList);
            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            return;
        }
        // Fetches the group at the cursor, advances and repeats this month sort with the same
        // status; failures stop silently.
        IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);
        new BusinessManager().industryGroupsAllDataApiCall(context, isMoneyMarket, itemObject.getId() + "", new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String messsage) {
                IndustryGroupAllDataModel subItemObject = (IndustryGroupAllDataModel) response;
                itemObject.setSubItemObject(subItemObject);
                industryGroupsModel.getData().getItems().set(currentIndex, itemObject);
                currentIndex++;
                monthSort(status);
            }

            @Override
            public void onFailure(String failMessage) {

            }
        });
    }

    /**
     * Sort Value
     *
     * @param status =  column Year,
     *               0/1/2 value
     *               0 = down and 1 = Up and 2 = Nurmal
     * */
    private void fromFirstYearSort(int status) {
        // Same rebuild, ordered by the formatted maximum of the year-to-date percent change, with
        // the same catch for unparseable values.
        if (currentIndex >= industryGroupsModel.getData().getItems().size()) {
            List<IndusrtyGroupsHeadersModel> indusrtyGroupsHeadersList = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> indusrtyGroupsDetailsList = new ArrayList<>();
            for (Integer index = 0; index < industryGroupsModel.getData().getItems().size(); index++) {
                IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(index);

                indusrtyGroupsHeadersList.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type,item.getSubItemObject().getData().getSecurities()));
                indusrtyGroupsDetailsList.add(new IndusrtyGroupsDetailsModel("",ItemType.Header,null));
                securitiesSortAss = new ArrayList<>();
                securitiesSortAss = item.getSubItemObject().getData().getSecurities();
                // Down
                if (status == 0) {
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security u1, IndustryGroupAllDataModel.Security u2) {
                            // Empty values go after every number when sorting ascending, and end
                            // up at the front after the reverse in the status 1 branch.
                            if (!u1.getApiData().getPercentageChangeYearToDate().getFormatted().getMax().equals("")
                                    && !u2.getApiData().getPercentageChangeYearToDate().getFormatted().getMax().equals("")) {
                                try {
                                    return Double.compare(Double.parseDouble(u1.getApiData().getPercentageChangeYearToDate().getFormatted().getMax()
                                                    .replace("+", "").replace("%", "").replace(",", "")),
                                            Double.parseDouble(u2.getApiData().getPercentageChangeYearToDate().getFormatted().getMax()
                                                    .replace("+", "").replace("%", "").replace(",", ""))
                                    );
                                } catch (Exception e) {
                                    return 0;
                                }
                            } else
                                return Boolean.compare(u1.getApiData().getPercentageChangeYearToDate().getFormatted().getMax().equals(""), u2.getApiData().getPercentageChangeYearToDate().getFormatted().getMax().equals(""));
                        }
                    });
                } else if (status == 1) {
                    //UP
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security u1, IndustryGroupAllDataModel.Security u2) {
                            if (!u1.getApiData().getPercentageChangeYearToDate().getFormatted().getMax().equals("")
                                    && !u2.getApiData().getPercentageChangeYearToDate().getFormatted().getMax().equals("")) {
                                try {
                                    return Double.compare(Double.parseDouble(u1.getApiData().getPercentageChangeYearToDate().getFormatted().getMax()
                                                    .replace("+", "").replace("%", "").replace(",", "")),
                                            Double.parseDouble(u2.getApiData().getPercentageChangeYearToDate().getFormatted().getMax().replace("+", "")
                                                    .replace("%", "").replace(",", ""))
                                    );
                                } catch (Exception e) {
                                    return 0;
                                }
                            } else
                                return Boolean.compare(u1.getApiData().getPercentageChangeYearToDate().getFormatted().getMax().equals(""), u2.getApiData().getPercentageChangeYearToDate().getFormatted().getMax().equals(""));
                        }
                    });
                    // Status 1 reverses the ascending result into largest year-to-date gain first.
                    Collections.reverse(securitiesSortAss);
                }

                indusrtyGroupsDetailsList.add(new IndusrtyGroupsDetailsModel("",ItemType.Post,securitiesSortAss));
                indusrtyGroupsHeadersList.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));
            }
            adapter.submitList(indusrtyGroupsHeadersList);
            adapterGroups.submitList(indusrtyGroupsDetailsList);
            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            return;
        }
        // Fetches the group at the cursor, advances and repeats this year sort with the same
        // status; failures stop silently.
        IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);
        new BusinessManager().industryGroupsAllDataApiCall(context, isMoneyMarket, itemObject.getId() + "", new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String messsage) {
                IndustryGroupAllDataModel subItemObject = (IndustryGroupAllDataModel) response;
                itemObject.setSubItemObject(subItemObject);
                industryGroupsModel.getData().getItems().set(currentIndex, itemObject);
                currentIndex++;
                fromFirstYearSort(status);
            }

            @Override
            public void onFailure(String failMessage) {

            }
        });
    }


    /**
     * Rebuild the group lists in their loaded order
     *
     * @param status =  passed on while sub items are still loading,
     *               0 = down and 1 = Up and 2 = Nurmal
     **/

    private void headersSort(int status) {
        // Rebuilds both columns in the model's current item order without sorting securities. The
        // new ArrayList is replaced at once: items is pointed at the model's own item list, so the
        // set call in the fetch branch below writes into the model.
        items = new ArrayList<>();
        items = industryGroupsModel.getData().getItems();
        // When the cursor has passed the last item, every group must have its data stored, since
        // the loop reads getSubItemObject() with no null check.
        if (currentIndex >= industryGroupsModel.getData().getItems().size()) {
            List<IndusrtyGroupsHeadersModel> indusrtyGroupsHeadersList = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> indusrtyGroupsDetailsList = new ArrayList<>();
            for (Integer index = 0; index < items.size(); index++) {
                IndustryGroupsModel.Item item = items.get(index);

                indusrtyGroupsHeadersList.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type,item.getSubItemObject().getData().getSecurities()));
                indusrtyGroupsDetailsList.add(new IndusrtyGroupsDetailsModel("",ItemType.Header,null));
                securitiesSortAss = new ArrayList<>();
                securitiesSortAss = item.getSubItemObject().getData().getSecurities();

                indusrtyGroupsDetailsList.add(new IndusrtyGroupsDetailsModel("",ItemType.Post,securitiesSortAss));
                indusrtyGroupsHeadersList.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));
            }
            // Submitted and then fully refreshed, as in the column sorts, so both columns rebind
            // every row.
            adapter.submitList(indusrtyGroupsHeadersList);
            adapterGroups.submitList(indusrtyGroupsDetailsList);
            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            return;
        }

        // Reached only while groups are still loading: fetches the group at the cursor and, on
        // success, stores it in items and advances the cursor; a failure stops silently.
        IndustryGroupsModel.Item itemObject = items.get(currentIndex);
        new BusinessManager().industryGroupsAllDataApiCall(context, isMoneyMarket, itemObject.getId() + "", new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String messsage) {
                IndustryGroupAllDataModel subItemObject = (IndustryGroupAllDataModel) response;
                itemObject.setSubItemObject(subItemObject);
                items.set(currentIndex, itemObject);
                currentIndex++;
                weeksSort(status);
            }

            @Override
            public void onFailure(String failMessage) {

            }
        });
    }
}
