/*
 * Shows securities grouped by item in two side-by-side lists that scroll together. The narrow
 * header column and the wider detail column are always rebuilt row for row in parallel. setView
 * reads the fragment arguments. It then either wraps one menu item into a one-item model or
 * requests the group list, and in both cases getSubItems fetches each item's securities one
 * request at a time, advancing the shared currentIndex cursor. Each response rebuilds both columns
 * through _handleView, and the shimmer is hidden once a list is first built or a request fails.
 * Sort taps arrive in sortId, which waits in pendingSort until every item has loaded and then
 * reorders each item's securities. setCurreny narrows the view to one matching item.
 */
package com.torlelor.alsharq.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.adapters.CurrenciesStickyRecyclerViewAdapter;
import com.torlelor.alsharq.adapters.IndustryGroupsRecyclerViewAdapter;
import com.torlelor.alsharq.adapters.SortIndusrtyRecyclerViewAdapter;
import com.torlelor.alsharq.helpers.AppConstant;
import com.torlelor.alsharq.helpers.ItemType;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.interfaces.SetCurrency;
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
 * Acts as the sort header's callback through SortIndusrtyData and as the receiver of a currency
 * choice through SetCurrency. Both callbacks work only on the securities already stored in
 * industryGroupsModel.
 */
public class CurrenciesFragment extends Fragment implements SortIndusrtyData, SetCurrency {

    // Define the variables for RecycleView.
    RecyclerView industryGroupsRecyclerView;
    /**
     * Detail column list. setView fixes its width at 550dp, and synicReyclerView mirrors its
     * vertical and horizontal scrolling onto industryGroupsRecyclerView and back.
     */
    KmRecyclerView recyclerViewfullData;
    /**
     * Feeds the header column with IndusrtyGroupsHeadersModel rows. Each build in this class gives
     * it a list that grows in step with the list given to adapterGroups, so row k in one column
     * belongs to the same item as row k in the other.
     */
    private IndustryGroupsRecyclerViewAdapter adapter;
    /**
     * Feeds the detail column with IndusrtyGroupsDetailsModel rows. Each of its header rows is
     * empty, and each of its post rows carries one item's securities.
     */
    private CurrenciesStickyRecyclerViewAdapter adapterGroups;
    /**
     * Assigned twice during setup: initAdapter stores the header column's manager, then
     * initAdapterDetails overwrites it with the detail column's. After setView this field refers
     * to the detail list's manager, while the header list keeps the one already attached to it.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Overwritten in the same way as layoutManager. After setup it holds the detail column's
     * decoration, and the header column's decoration stays attached to its list.
     */
    private KmHeaderItemDecoration kmHeaderItemDecoration;
    // Define the variables for RecycleView sort.
    List<SortDrawbleModel> sortDrawbleModels;
    // Define the variables for RecycleView itemHeader.
    List<SortDrawbleModel> sortDrawbleModelsHeader;
    // Define the instance variables for the fragment.
    List<IndustryGroupAllDataModel.Security> securitiesSortAss = new ArrayList<>();
    /**
     * Collects the securities of each successful getSubItems response, appended in fetch order
     * across all items.
     */
    List<IndustryGroupAllDataModel.Security> fetchedSecurities = new ArrayList<>();
    /**
     * Inflated layout, kept so setView can look up every child view from it.
     */
    View rootView;
    /**
     * Cursor into the items for the sequential fetch. Only getSubItems advances it. Reaching the
     * size of the items means every item has its sub data.
     */
    int currentIndex = 0;
    /**
     * loading is true while getSubItems waits for an item, which it fetches with the isSubGroups
     * flag. A sort tapped before every item has loaded waits in pendingSort, and the chain
     * applies it once the last item is in.
     */
    boolean loading, isSubGroups;
    /**
     * Holds a call back into sortId with the column and arrow of a tap that came before all items
     * were loaded. Each early tap replaces it, so only the latest one is applied when the chain
     * reaches its end.
     */
    Runnable pendingSort;
    /**
     * Set to the hosting activity in onCreateView. Every API call receives it, and the click
     * listener in setMenuVisibility casts it to MainActivity.
     */
    Context context;
    /**
     * Horizontal list that shows the sort arrows for the five columns and is driven by
     * sortIndusrtyDataRecyclerViewAdapter.
     */
    RecyclerView sortRecyclerViewAdapter;
    // Define the variables for sort adapter.
    SortIndusrtyRecyclerViewAdapter sortIndusrtyDataRecyclerViewAdapter;
    /**
     * Filled from the fragment arguments in setView. type is sent with the group list request and
     * stored in every header row model. A non-empty menuId selects the one-item path instead of
     * the group list.
     */
    String type = "", menuId = "", menuName = "", menuType = "";
    // Define the models variables.
    IndustryGroupsModel industryGroupsModel = new IndustryGroupsModel();
    /**
     * This fragment seen as the sort callback; it is handed to the sort header adapter so that
     * column taps reach sortId.
     */
    SortIndusrtyData sortIndusrtyData = this;
    // Define list of items.
    List<IndustryGroupsModel.Item> items = new ArrayList<>();
    /**
     * Loading placeholder. setView starts it, and the first view build or a request failure hides
     * it.
     */
    private ShimmerFrameLayout mShimmerViewContainer;
    // This method is called when the fragment is being inflated for the first time.

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout file for the fragment.
        rootView = inflater.inflate(R.layout.fragment_industry_groups, container, false);
        // Get the context of the rootView.
        context = getActivity();
        // Call the setView() method.
        setView();
        // Return the rootView.
        return rootView;
    }

    /**
     * Called by the fragment framework when this fragment's menu visibility changes. It shows the
     * shared currency bar with a fixed title while the fragment is visible and hides the bar
     * otherwise. The bar and its text view are static fields on MainActivity. The click listener
     * is set on every call, and a later setOnClickListener call on that bar replaces it.
     */
    @Override
    public void setMenuVisibility(final boolean visible) {
        // Call the parent method to set the menu visibility.
        try {
            // Everything in this try, this super call included, is guarded: an exception is
            // printed and the rest of the block is skipped.
            super.setMenuVisibility(visible);
            // Check if the menu is visible.
            if (visible) {
                // If the menu is visible, make the best currency linear layout visible and set the text to "قائمة العملات".
                MainActivity.bestCurrencyLinearLayout.setVisibility(View.VISIBLE);
                // The title is written only when the bar becomes visible; hiding it leaves the
                // last text in place.
                MainActivity.bestCurrencyTextView.setText("قائمة العملات");
            } else {
                // If the menu is not visible, make the best currency linear layout invisible.
                MainActivity.bestCurrencyLinearLayout.setVisibility(View.GONE);
            }

            // Set an on click listener for the best currency linear layout.
            MainActivity.bestCurrencyLinearLayout.setOnClickListener(new View.OnClickListener() {
                // Swaps in a new BestCurrencyFragment with a fixed title through MainActivity.
                // When the bar is tapped, context must already hold the MainActivity set in
                // onCreateView.
                @Override
                // When the best currency linear layout is clicked, change the fragment to the best currency fragment.
                public void onClick(View v) {
                    ((MainActivity) context).changeFragmentMethod(BestCurrencyFragment.newInstance(), "أهم العملات"); // Change the fragment to the best currency fragment.
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides the shared currency bar before the framework's own teardown. Unlike setMenuVisibility,
     * this call is not wrapped in a try.
     */
    @Override
    public void onDestroy() {
        // Hide the best currency linear layout.
        MainActivity.bestCurrencyLinearLayout.setVisibility(View.GONE);

        // Call the parent method to destroy the fragment.
        super.onDestroy();
    }

    /**
     * Wires up every view and then starts loading. It runs from onCreateView, after rootView and
     * context are set. Both list adapters are created before any request starts, because loading
     * ends in submitList calls on them.
     */
    private void setView() {
        // Initialize the views.
        industryGroupsRecyclerView = rootView.findViewById(R.id.industryGroupsRecyclerView);
        recyclerViewfullData = rootView.findViewById(R.id.recyclerViewfullData);
        mShimmerViewContainer = rootView.findViewById(R.id.shimmer_view_container);
        // The shimmer runs until a list is first built or a request fails. It is stopped by
        // _handleView, by setBestCurrencyData, by each sort method and on a failure.
        mShimmerViewContainer.startShimmerAnimation();
        // Gives the detail list a fixed width of 550dp converted to pixels for the screen density.
        // For example, at a density of 2.0 it becomes 1100 px.
        ViewGroup.LayoutParams params = recyclerViewfullData.getLayoutParams();

// Set the width in dp units.
        params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 550, context.getResources().getDisplayMetrics());
        // The params object is set back on the view so that the list lays out again with the new
        // width.
        recyclerViewfullData.setLayoutParams(params);

        // Get the arguments from the fragment.
        type = getArguments().getString("type");
        // getArguments() must be non-null here. Each key is read as a string, and a key missing
        // from the bundle yields null.
        menuId = getArguments().getString("MENU_ID_KEY");
        menuName = getArguments().getString("MENU_NAME_KEY");
        // menuType may be null only when menuId is null or empty, because the one-item path below
        // calls toLowerCase on it.
        menuType = getArguments().getString("MENU_TYPE_KEY");

        // Initialize the recycler views.
        sortRecyclerViewAdapter = rootView.findViewById(R.id.sortRecyclerViewAdapter);
        // Call the initAdapter() method.
        initAdapter();
        // Call the initAdapterDetails() method.
        initAdapterDetails();
        // Sync the recycler views.
        synicReyclerView();

        // If the menu ID is not null and has a length greater than 0, then call the getSubItems() method with the inverse of the menu type.
        if (menuId != null && menuId.length() > 0) {
            // A non-empty menuId skips the group list request. The single menu item is wrapped in
            // a fresh model so that getSubItems treats it as a list of one. menuId must be a
            // decimal integer, or parseInt throws NumberFormatException.
            IndustryGroupsModel.Item item = new IndustryGroupsModel.Item();
            item.setId(Integer.parseInt(menuId));
            item.setName(menuName);

            IndustryGroupsModel.Data data = new IndustryGroupsModel.Data();
            // This local list shadows the items field; the model holds the local list.
            List<IndustryGroupsModel.Item> items = new ArrayList<>();
            items.add(item);
            data.setItems(items);
            // The new model replaces the one the field was initialised with, so the chain below
            // reads exactly this one item.
            industryGroupsModel = new IndustryGroupsModel();
            industryGroupsModel.setData(data);
            // A view built again starts the chain from the first item again.
            currentIndex = 0;
            // The flag is false only when menuType is "industrygroup" in any letter case, so
            // "IndustryGroup" gives false and any other value gives true.
            getSubItems(!menuType.toLowerCase().equals("industrygroup"));
        } else {
            // With no menu item, the whole group list is requested first, and its success callback
            // starts the per-item chain.
            industryGroupsApiCallMethod();
        }
    }

    /**
     * Keeps the two columns in step: scrolling either list scrolls the other by the same dx and
     * dy. The listeners live in a final array so that each anonymous listener can refer to the
     * other one, which is created after it.
     */
    private void synicReyclerView() {
        // Add a scroll listener to the recycler view.
        final RecyclerView.OnScrollListener[] scrollListeners = new RecyclerView.OnScrollListener[2];
        // Before echoing the scroll onto the detail list, it detaches that list's own listener and
        // then reattaches it. Without this, the echo would be sent back to this list and the two
        // lists would keep triggering each other. For example, a 40 px drag on the header list
        // leads to exactly one scrollBy(0, 40) on the detail list.
        scrollListeners[0] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Remove the scroll listener from the recycler view.
                recyclerViewfullData.removeOnScrollListener(scrollListeners[1]);
                // Scroll the other recycler view by the same amount.
                recyclerViewfullData.scrollBy(dx, dy);
                // Add the scroll listener to the recycler view.
                recyclerViewfullData.addOnScrollListener(scrollListeners[1]);
            }
        };
        // Mirror image of the first listener: scrolls of the detail list drive the header list,
        // with the header list's listener detached during the echo.
        scrollListeners[1] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Remove the scroll listener from the recycler view.
                industryGroupsRecyclerView.removeOnScrollListener(scrollListeners[0]);
                // Scroll the other recycler view by the same amount.
                industryGroupsRecyclerView.scrollBy(dx, dy);
                // Add the scroll listener to the recycler view.
                industryGroupsRecyclerView.addOnScrollListener(scrollListeners[0]);
            }
        };
        // Add the scroll listener to the first recycler view.
        industryGroupsRecyclerView.addOnScrollListener(scrollListeners[0]);
        // Add the scroll listener to the second recycler view.
        recyclerViewfullData.addOnScrollListener(scrollListeners[1]);
    }

    /**
     * Replaces both columns with a single group. The group is the first item, in list order,
     * holding a security whose currency equals the argument ignoring case. Later matches in any
     * item are skipped once pastHeaderModel is set. If nothing matches, or the argument is null,
     * both adapters get empty lists and the columns go blank. Every item must already carry its
     * sub data, since the securities are read with no null check.
     */
    public void setBestCurrencyData(String currencey) {
        // List of the headers for the best currencey.
        List<IndusrtyGroupsHeadersModel> bestCurrenceyHeaderList = new ArrayList<>();
        // List of the details for the best currencey.
        List<IndusrtyGroupsDetailsModel> bestCurrenceyDetailsList = new ArrayList<>();

        // Loop through the items in the industry groups model.
        IndusrtyGroupsHeadersModel pastHeaderModel = null;
        for (Integer i = 0; i < industryGroupsModel.getData().getItems().size(); i++) {
            // Get the item at the current index.
            IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(i);
            // Loop through the securities in the current item.
            for (int j = 0; j < item.getSubItemObject().getData().getSecurities().size(); j++) {
                // Get the security at the current index.
                IndustryGroupAllDataModel.Security security = item.getSubItemObject().getData().getSecurities().get(j);
                // If the security's currency matches and no header was added yet, add the item's securities to the lists.
                if (security.getApiData().getCurrency().equalsIgnoreCase(currencey) && pastHeaderModel == null) {
                    // The header row is titled with the currency string rather than the item name.
                    // It carries the item's whole securities list, not only the securities that
                    // matched.
                    pastHeaderModel = new IndusrtyGroupsHeadersModel(currencey, ItemType.Header, false, type, item.getSubItemObject().getData().getSecurities());
                    // Add the best currencey header and details to the lists.
                    bestCurrenceyHeaderList.add(pastHeaderModel);
                    // The empty header row in the detail column pairs with the header row in the
                    // header column, keeping the two lists the same length.
                    bestCurrenceyDetailsList.add(new IndusrtyGroupsDetailsModel("", ItemType.Header, null));
                    // Add the security details to the list.
                    securitiesSortAss = item.getSubItemObject().getData().getSecurities();
                    // The detail row shows all of the matched item's securities, and
                    // securitiesSortAss is left pointing at that list.
                    bestCurrenceyDetailsList.add(new IndusrtyGroupsDetailsModel("", ItemType.Post, securitiesSortAss));
                    // Add the best currencey header to the list.
                    bestCurrenceyHeaderList.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));
                }

            }
        }
        // Submit the lists to the adapters.
        adapter.submitList(bestCurrenceyHeaderList);
        adapterGroups.submitList(bestCurrenceyDetailsList);
        // The shimmer is hidden here whether or not a group matched.
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
    }


    /**
     * Sets up the header column with a vertical layout, a KmHeaderItemDecoration built on the same
     * adapter, and then the adapter itself.
     */
    private void initAdapter() {
        sortDrawbleModelsHeader = new ArrayList<>();

        adapter = new IndustryGroupsRecyclerViewAdapter();
        // Create a new LayoutManager.
        layoutManager = new LinearLayoutManager(getActivity());
        // Set the LayoutManager for the RecyclerView.
        industryGroupsRecyclerView.setLayoutManager(layoutManager);
        // This listener does nothing beyond the base callback; the scroll syncing between the
        // columns is added separately by synicReyclerView.
        industryGroupsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }
        });
        // The decoration is given the header adapter. The field holding it is replaced later by
        // initAdapterDetails, but this decoration stays attached to the header list.
        kmHeaderItemDecoration = new KmHeaderItemDecoration(adapter);
        industryGroupsRecyclerView.addItemDecoration(kmHeaderItemDecoration);
        industryGroupsRecyclerView.setAdapter(adapter);
    }

    /**
     * Sets up the detail column the same way initAdapter sets up the header column, then builds
     * the horizontal sort header. The header starts from one SortDrawbleModel with all five
     * columns on the neutral arrow. Its adapter gets this fragment as the callback, so a tap on a
     * column ends in sortId.
     */
    private void initAdapterDetails() {
        sortDrawbleModels = new ArrayList<>();
        // Create a new SortDrawbleModel.
        SortDrawbleModel sortDrawbleModel = new SortDrawbleModel();
        // Set the drawables for the SortDrawbleModel.
        // Add the SortDrawbleModel to the list.
        sortDrawbleModel.setValue(R.drawable.normal_arrow);
        sortDrawbleModel.setWeek(R.drawable.normal_arrow);
        sortDrawbleModel.setDay(R.drawable.normal_arrow);
        sortDrawbleModel.setNetChange(R.drawable.normal_arrow);
        sortDrawbleModel.setChangePercent(R.drawable.normal_arrow);
        // Only one model is added; it carries the arrow state of all five columns together.
        sortDrawbleModels.add(sortDrawbleModel);

        adapterGroups = new CurrenciesStickyRecyclerViewAdapter();
        // Replaces the layoutManager field set in initAdapter. The header list keeps its own
        // manager because that manager is already attached to it.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewfullData.setLayoutManager(layoutManager);

        // Built on the detail adapter, so each column's decoration is tied to its own adapter.
        kmHeaderItemDecoration = new KmHeaderItemDecoration(adapterGroups);
        recyclerViewfullData.addItemDecoration(kmHeaderItemDecoration);
        recyclerViewfullData.setAdapter(adapterGroups);

        sortRecyclerViewAdapter.setVisibility(View.VISIBLE);
        // Horizontal and not reversed, so the column arrows lie in one row.
        sortRecyclerViewAdapter.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // sortDrawbleModels is passed in, so the adapter and this fragment share that arrow state
        // list.
        sortIndusrtyDataRecyclerViewAdapter = new SortIndusrtyRecyclerViewAdapter(sortIndusrtyData, sortDrawbleModels);
        sortRecyclerViewAdapter.setAdapter(sortIndusrtyDataRecyclerViewAdapter);
    }

    /**
     * Loads the group list and then starts the per-item fetch from index 0. A failed call stops
     * the shimmer; a response whose success flag is false leaves it running. Either way the lists
     * stay empty.
     */
    private void industryGroupsApiCallMethod() {
        // Resets the cursor so the chain begins at the first group of the list that is about to
        // arrive.
        currentIndex = 0;
        new BusinessManager().industryGroupsApiCall(context, type, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                // The response replaces the whole model, including its item list.
                industryGroupsModel = (IndustryGroupsModel) response;
                if (industryGroupsModel.getSuccess()) {
                    // Top-level groups are fetched with isSubGroups false, and that value is also
                    // the one a later sort tap resumes the chain with.
                    getSubItems(false);
                }
            }

            @Override
            public void onFailure(String message) {
                // The failure hides the shimmer, and the lists stay empty.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rebuilds both columns from the current model, with one header row and one post row per item
     * in each list. For two loaded items A and B, the header list reads A header, A post, B
     * header, B post, and the detail list reads empty header, A securities, empty header, B
     * securities. An item whose sub data has not arrived gets only its two header rows. Reading
     * its securities then throws, the exception is printed, and its post rows are left out.
     */
    private void _handleView() {

        List<IndusrtyGroupsHeadersModel> headersModel = new ArrayList<>();
        List<IndusrtyGroupsDetailsModel> detailsModels = new ArrayList<>();

        for (Integer i = 0; i < industryGroupsModel.getData().getItems().size(); i++) {// Add the data to the main recycler view.
            IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(i);

            try {
                List<IndustryGroupAllDataModel.Security> allDataModelList = new ArrayList<>();
                if (item.getSubItemObject() != null) {
                    // An item without sub data gets a header row with an empty securities list
                    // instead of failing on this line.
                    allDataModelList = item.getSubItemObject().getData().getSecurities();
                }
                headersModel.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type, allDataModelList));
                detailsModels.add(new IndusrtyGroupsDetailsModel("", ItemType.Header, null));

                // After the loop, securitiesSortAss points at the securities of the last item that
                // has sub data.
                securitiesSortAss = item.getSubItemObject().getData().getSecurities();
                detailsModels.add(new IndusrtyGroupsDetailsModel("", ItemType.Post, securitiesSortAss));
                headersModel.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both adapters get freshly built lists on each call, so the repeated calls after each
        // response replace what was shown before.
        adapter.submitList(headersModel);
        adapterGroups.submitList(detailsModels);
        // The first build hides the shimmer, and nothing in this class starts it again, even while
        // later items are still loading.
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    /**
     * Fetches each item's securities strictly one after another, with currentIndex as the cursor.
     * The next request starts only from the previous one's success callback. A failed request ends
     * the chain and stops the shimmer, so later items stay unfetched until a sort tap resumes the
     * chain. isSubGroups is passed unchanged to every request.
     */
    private void getSubItems(final boolean isSubGroups) {
        // The flag is stored so that sortId can resume a stopped chain with the same value.
        this.isSubGroups = isSubGroups;
        // Base case of the chain. An empty item list goes straight to building the view with no
        // requests made. A sort tapped during the chain is applied here.
        if (currentIndex >= industryGroupsModel.getData().getItems().size()) {
            // The order here matters: loading is cleared, the view is built, and only then does
            // the pending sort run. That way it finds the list complete and works on the rows just
            // built.
            loading = false;
            _handleView();
            // The pending call re-enters sortId. sortId now sees every item loaded, clears
            // pendingSort and sorts.
            if (pendingSort != null) pendingSort.run();
            return;
        }
        // Captured as final so that the callback, which runs later, updates this exact item.
        final IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);
        // Stays true until this request's chain ends or fails. While it is true, sortId does not
        // start a second chain.
        loading = true;
        // The item id is sent as its decimal string, so 42 becomes "42".
        new BusinessManager().industryGroupsAllDataApiCall(context, isSubGroups, itemObject.getId() + "", new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                IndustryGroupAllDataModel allDataModel = (IndustryGroupAllDataModel) response;
                itemObject.setSubItemObject(allDataModel);
                // Writes the same item object back at the cursor's position, now holding its sub
                // data.
                industryGroupsModel.getData().getItems().set(currentIndex, itemObject);
                // Each security of this response is appended to fetchedSecurities.
                for (int i = 0; i < allDataModel.getData().getSecurities().size(); i++) {
                    fetchedSecurities.add(allDataModel.getData().getSecurities().get(i));


                }

                // The cursor must advance before the recursive call, or the same item would be
                // requested again without end. With three items, requests go to indexes 0, 1 and
                // 2, and the third success brings currentIndex to 3, which is the base case.
                currentIndex++;
                getSubItems(isSubGroups);
                // Runs after the recursive call returns, so the view is rebuilt after every
                // response. After the last response the view is built twice, the second time after
                // any pending sort has run.
                _handleView();

            }

            @Override
            public void onFailure(String message) {
                // Clearing loading lets the next sort tap restart the chain at this same index,
                // which the failure did not advance.
                loading = false;
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only forwards to the superclass; the visibility handling for this fragment is in
     * setMenuVisibility.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Callback from the sort header. column is the column index "0" to "4", and src is the arrow
     * drawable the header now shows for that column. Up arrow maps to status 1, down arrow to
     * status 0 and normal arrow to status 2. Columns map to last price, one-day percent change,
     * one-day net change, last day close price and 52-week high, in that order. Any other column or src
     * does nothing.
     */
    @Override
    public void sortId(String column, int src) {
        // Redraws the sort header first, so the tapped column's new arrow shows even when the sort
        // itself has to wait.
        sortIndusrtyDataRecyclerViewAdapter.notifyDataSetChanged();
        // Before every group has loaded, the tap waits for the load chain, which is resumed if a
        // failure stopped it.
        if (industryGroupsModel.getData() == null || currentIndex < industryGroupsModel.getData().getItems().size()) {
            // Storing the whole call lets the base case of getSubItems replay it unchanged. A
            // later early tap overwrites it.
            pendingSort = () -> sortId(column, src);
            // While a request is in flight, the running chain reaches the pending sort by itself,
            // so a chain is started only when none is loading. With no data yet there is nothing
            // to resume.
            if (!loading && industryGroupsModel.getData() != null) getSubItems(isSubGroups);
            return;
        }
        // Cleared here so that the base case of a later chain does not repeat this sort.
        pendingSort = null;
        // The blocks below are separate ifs, each testing its own column and arrow pair, so one
        // tap runs at most one sort as long as the column constants differ.
        if (column.equals(AppConstant.SortByValue) && src == R.drawable.up_black_arrow) {
            ValueAssSort(1);

        }
        if (column.equals(AppConstant.SortByValue) && src == R.drawable.down_black_arrow) {
            ValueAssSort(0);


        }
        if (column.equals(AppConstant.SortByValue) && src == R.drawable.normal_arrow) {
            //normal (2)
            ValueAssSort(2);

        }
        // netChangeAssSort orders on the one-day percent change.
        if (column.equals(AppConstant.SortByChange) && src == R.drawable.up_black_arrow) {
            netChangeAssSort(1);


        }
        if (column.equals(AppConstant.SortByChange) && src == R.drawable.down_black_arrow) {
            netChangeAssSort(0);

        }
        if (column.equals(AppConstant.SortByChange) && src == R.drawable.normal_arrow) {
            //normal (2)
            netChangeAssSort(2);

        }
        // netSort orders on the one-day net change.
        if (column.equals(AppConstant.SortByNetChange) && src == R.drawable.up_black_arrow) {
            netSort(1);


        }
        if (column.equals(AppConstant.SortByNetChange) && src == R.drawable.down_black_arrow) {
            netSort(0);

        }
        if (column.equals(AppConstant.SortByNetChange) && src == R.drawable.normal_arrow) {
            //normal (2)
            netSort(2);

        }
        // overDAy orders on the last day close price.
        if (column.equals(AppConstant.SortByDay) && src == R.drawable.up_black_arrow) {
            overDAy(1);


        }
        if (column.equals(AppConstant.SortByDay) && src == R.drawable.down_black_arrow) {
            overDAy(0);

        }
        if (column.equals(AppConstant.SortByDay) && src == R.drawable.normal_arrow) {
            //normal (2)
            overDAy(2);

        }
        // weeksSort orders on the 52-week high.
        if (column.equals(AppConstant.SortByWeek) && src == R.drawable.up_black_arrow) {
            weeksSort(1);


        }
        if (column.equals(AppConstant.SortByWeek) && src == R.drawable.down_black_arrow) {
            weeksSort(0);

        }
        if (column.equals(AppConstant.SortByWeek) && src == R.drawable.normal_arrow) {
            //normal (2)
            weeksSort(2);

        }


    }

    /**
     * Sorts each item's securities by last price and rebuilds both columns. Status 0 sorts
     * ascending, 1 descending, and 2 sorts nothing, so each list keeps its current order. sortId
     * calls this only after currentIndex has reached the item count, so it goes straight to the
     * rebuild branch. The fetch branch below loads one more item and then calls itself again with
     * the same status.
     */
    private void ValueAssSort(final int status) {
        if (currentIndex >= industryGroupsModel.getData().getItems().size()) {
            List<IndusrtyGroupsHeadersModel> headersModelSort = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> detailsModelsSort = new ArrayList<>();

            for (Integer i = 0; i < industryGroupsModel.getData().getItems().size(); i++) {// Add the data to the main recycler view.
                IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(i);

                // Unlike _handleView, this loop has no null guard, so every item must already have
                // its sub data.
                headersModelSort.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type, item.getSubItemObject().getData().getSecurities()));
                detailsModelsSort.add(new IndusrtyGroupsDetailsModel("", ItemType.Header, null));

                securitiesSortAss = item.getSubItemObject().getData().getSecurities();

                // Ascending order, for example: "1,200.50", "3" and "" come out as 3, then 1200.5,
                // then the empty value. If both values are empty the comparator returns 0, and
                // their relative order is kept.
                if (status == 0) {
                    Collections.sort(item.getSubItemObject().getData().getSecurities(), new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security p1, IndustryGroupAllDataModel.Security p2) {
                            // Empty strings sort after every number. "+", "%" and thousands
                            // separators are stripped before parsing, so "+1.25%" sorts as 1.25 and
                            // "-0.40%" as -0.40. Any other non-numeric character makes parseDouble
                            // throw.
                            if (!p1.getApiData().getLastPrice().getValue().equals("") && !p2.getApiData().getLastPrice().getValue().equals("")) {
                                return Double.compare(Double.parseDouble(p1.getApiData().getLastPrice().getValue().replace("+", "").replace("%", "").replace(",", "")), Double.parseDouble(p2.getApiData().getLastPrice().getValue().replace("+", "").replace("%", "").replace(",", "")));
                            }
                            return Boolean.compare(p1.getApiData().getLastPrice().getValue().equals(""), p2.getApiData().getLastPrice().getValue().equals(""));
                        }

                    });

                }
                // Descending is the ascending order reversed, which also moves empty values to the
                // front. The example above becomes the empty value, then 1200.5, then 3.
                if (status == 1) {
                    Collections.sort(item.getSubItemObject().getData().getSecurities(), new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security p1, IndustryGroupAllDataModel.Security p2) {
                            if (!p1.getApiData().getLastPrice().getValue().equals("") && !p2.getApiData().getLastPrice().getValue().equals("")) {
                                return Double.compare(Double.parseDouble(p1.getApiData().getLastPrice().getValue().replace("+", "").replace("%", "").replace(",", "")), Double.parseDouble(p2.getApiData().getLastPrice().getValue().replace("+", "").replace("%", "").replace(",", "")));
                            }
                            return Boolean.compare(p1.getApiData().getLastPrice().getValue().equals(""), p2.getApiData().getLastPrice().getValue().equals(""));
                        }

                    });
                    Collections.reverse(item.getSubItemObject().getData().getSecurities());

                }

                detailsModelsSort.add(new IndusrtyGroupsDetailsModel("", ItemType.Post, securitiesSortAss));
                // Here the post row in the header column carries the item name, whereas
                // _handleView and the other sort rebuilds pass null for it.
                headersModelSort.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));
            }
            adapter.submitList(headersModelSort);
            adapterGroups.submitList(detailsModelsSort);
            // notifyDataSetChanged makes each adapter rebind every row after the new lists are
            // handed over.
            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            // Hides the shimmer when the rebuild is done.
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            return;
        }

        // Fetch branch, reached only while currentIndex is below the item count. It requests the
        // item at the cursor with the stored isSubGroups flag. On success it advances the cursor
        // and calls itself again until the rebuild branch runs.
        final IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);


        new BusinessManager().industryGroupsAllDataApiCall(context, isSubGroups, itemObject.getId() + "", new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                IndustryGroupAllDataModel allDataModel = (IndustryGroupAllDataModel) response;
                itemObject.setSubItemObject(allDataModel);
                industryGroupsModel.getData().getItems().set(currentIndex, itemObject);

                currentIndex++;
                ValueAssSort(status);
            }

            // A failure does nothing here: the cursor stays put, loading is not touched and the
            // shimmer is left as it is.
            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Same shape as ValueAssSort, but keyed on the formatted max of the one-day percent change.
     * Status 0 sorts ascending, 1 sorts descending with empty values first, and 2 keeps the
     * current order. Like the others, sortId calls it only once every item is loaded.
     */
    private void netChangeAssSort(final int status) {
        if (currentIndex >= industryGroupsModel.getData().getItems().size()) {
            List<IndusrtyGroupsHeadersModel> headersModelNetSort = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> detailsModelsNetSort = new ArrayList<>();

            for (Integer i = 0; i < industryGroupsModel.getData().getItems().size(); i++) {// Add the data to the main recycler view.
                IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(i);
                IndusrtyGroupsHeadersModel headersModel = null;

                // If the header row cannot be built, the exception is printed and null goes into
                // the list in its place, so both lists still gain a header entry for this item.
                try {
                    headersModel = new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type, item.getSubItemObject().getData().getSecurities());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                headersModelNetSort.add(headersModel);
                detailsModelsNetSort.add(new IndusrtyGroupsDetailsModel("", ItemType.Header, null));

                securitiesSortAss = new ArrayList<>();
                securitiesSortAss = item.getSubItemObject().getData().getSecurities();
                if (status == 0) {

                    // For example, "+2.10%" parses as 2.10 and "-0.55%" as -0.55, so the ascending
                    // order puts -0.55 first.
                    Collections.sort(item.getSubItemObject().getData().getSecurities(), new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security p1, IndustryGroupAllDataModel.Security p2) {
                            // The formatted max string, stripped of "+" and "%", is the sort key.
                            // Empty values sort after every number.
                            if (!p1.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals("") && !p2.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals("")) {
                                return Double.compare(Double.parseDouble(p1.getApiData().getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")), Double.parseDouble(p2.getApiData().getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")));
                            }
                            return Boolean.compare(p1.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals(""), p2.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals(""));
                        }

                    });

                }
                if (status == 1) {
                    Collections.sort(item.getSubItemObject().getData().getSecurities(), new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security p1, IndustryGroupAllDataModel.Security p2) {
                            if (!p1.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals("") && !p2.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals("")) {
                                return Double.compare(Double.parseDouble(p1.getApiData().getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")), Double.parseDouble(p2.getApiData().getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")));
                            }
                            return Boolean.compare(p1.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals(""), p2.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals(""));
                        }

                    });
                    // Reversing the ascending order gives the largest percent change first and the
                    // empty values at the very front.
                    Collections.reverse(item.getSubItemObject().getData().getSecurities());

                }

                detailsModelsNetSort.add(new IndusrtyGroupsDetailsModel("", ItemType.Post, securitiesSortAss));
                headersModelNetSort.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));


            }
            adapter.submitList(headersModelNetSort);
            adapterGroups.submitList(detailsModelsNetSort);
            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            return;
        }

        final IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);


        // Fetch branch with the same flow as in ValueAssSort: it loads the item at the cursor,
        // advances, and calls this method again with the same status.
        new BusinessManager().industryGroupsAllDataApiCall(context, isSubGroups, itemObject.getId() + "", new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                IndustryGroupAllDataModel allDataModel = (IndustryGroupAllDataModel) response;
                itemObject.setSubItemObject(allDataModel);
                industryGroupsModel.getData().getItems().set(currentIndex, itemObject);

                currentIndex++;
                netChangeAssSort(status);
            }

            // The failure leaves the cursor, loading and the shimmer unchanged.
            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Same shape as ValueAssSort, but keyed on the formatted max of the one-day net change. The
     * same characters are stripped before parsing, so "+0.35" parses as 0.35 and "-1,250.00" as
     * -1250.0.
     */
    private void netSort(final int status) {
        if (currentIndex >= industryGroupsModel.getData().getItems().size()) {
            List<IndusrtyGroupsHeadersModel> headersModelNetSort2 = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> detailsModelsNetSort2 = new ArrayList<>();

            for (Integer i = 0; i < industryGroupsModel.getData().getItems().size(); i++) {// Add the data to the main recycler view.
                IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(i);

                headersModelNetSort2.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type, item.getSubItemObject().getData().getSecurities()));
                detailsModelsNetSort2.add(new IndusrtyGroupsDetailsModel("", ItemType.Header, null));


                securitiesSortAss = new ArrayList<>();
                securitiesSortAss = item.getSubItemObject().getData().getSecurities();
                if (status == 0) {


                    // Non-empty values are ordered by their parsed numbers, and empty values go
                    // after them.
                    Collections.sort(item.getSubItemObject().getData().getSecurities(), new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security p1, IndustryGroupAllDataModel.Security p2) {
                            if (!p1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("") && !p2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("")) {
                                return Double.compare(Double.parseDouble(p1.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")), Double.parseDouble(p2.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")));
                            }
                            return Boolean.compare(p1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""), p2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""));
                        }

                    });
                }
                if (status == 1) {
                    Collections.sort(item.getSubItemObject().getData().getSecurities(), new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security p1, IndustryGroupAllDataModel.Security p2) {
                            if (!p1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("") && !p2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("")) {
                                return Double.compare(Double.parseDouble(p1.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")), Double.parseDouble(p2.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")));
                            }
                            return Boolean.compare(p1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""), p2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""));
                        }

                    });
                    // Reversing puts the largest net change first, after any empty values.
                    Collections.reverse(item.getSubItemObject().getData().getSecurities());

                }

                detailsModelsNetSort2.add(new IndusrtyGroupsDetailsModel("", ItemType.Post, securitiesSortAss));
                headersModelNetSort2.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));


            }
            adapter.submitList(headersModelNetSort2);
            adapterGroups.submitList(detailsModelsNetSort2);
            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            return;
        }

        final IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);


        // Fetch branch: it loads the item at the cursor, then calls netSort again once
        // currentIndex has advanced.
        new BusinessManager().industryGroupsAllDataApiCall(context, isSubGroups, itemObject.getId() + "", new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                IndustryGroupAllDataModel allDataModel = (IndustryGroupAllDataModel) response;
                itemObject.setSubItemObject(allDataModel);
                industryGroupsModel.getData().getItems().set(currentIndex, itemObject);

                currentIndex++;
                netSort(status);
            }

            // The failure leaves the cursor, loading and the shimmer unchanged.
            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Same shape as ValueAssSort, but keyed on the formatted max of the last day close price. For
     * example, "1,050.00" parses as 1050.0 once the comma is removed.
     */
    private void overDAy(final int status) {
        if (currentIndex >= industryGroupsModel.getData().getItems().size()) {
            List<IndusrtyGroupsHeadersModel> headersModelOverDaySort3 = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> detailsModelsOverDaySort3 = new ArrayList<>();

            for (Integer i = 0; i < industryGroupsModel.getData().getItems().size(); i++) {// Add the data to the main recycler view.
                IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(i);

                headersModelOverDaySort3.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type, item.getSubItemObject().getData().getSecurities()));

                detailsModelsOverDaySort3.add(new IndusrtyGroupsDetailsModel("", ItemType.Header, null));
                securitiesSortAss = new ArrayList<>();
                securitiesSortAss = item.getSubItemObject().getData().getSecurities();
                if (status == 0) {
                    // Non-empty values are ordered by their parsed numbers, and empty values go
                    // after them.
                    Collections.sort(item.getSubItemObject().getData().getSecurities(), new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security p1, IndustryGroupAllDataModel.Security p2) {
                            if (!p1.getApiData().getLastDayClosePrice().getFormatted().getMax().equals("") && !p2.getApiData().getLastDayClosePrice().getFormatted().getMax().equals("")) {
                                return Double.compare(Double.parseDouble(p1.getApiData().getLastDayClosePrice().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")), Double.parseDouble(p2.getApiData().getLastDayClosePrice().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")));
                            }
                            return Boolean.compare(p1.getApiData().getLastDayClosePrice().getFormatted().getMax().equals(""), p2.getApiData().getLastDayClosePrice().getFormatted().getMax().equals(""));
                        }

                    });
                }
                if (status == 1) {
                    Collections.sort(item.getSubItemObject().getData().getSecurities(), new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security p1, IndustryGroupAllDataModel.Security p2) {
                            if (!p1.getApiData().getLastDayClosePrice().getFormatted().getMax().equals("") && !p2.getApiData().getLastDayClosePrice().getFormatted().getMax().equals("")) {
                                return Double.compare(Double.parseDouble(p1.getApiData().getLastDayClosePrice().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")), Double.parseDouble(p2.getApiData().getLastDayClosePrice().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")));
                            }
                            return Boolean.compare(p1.getApiData().getLastDayClosePrice().getFormatted().getMax().equals(""), p2.getApiData().getLastDayClosePrice().getFormatted().getMax().equals(""));
                        }

                    });
                    // Reversing puts the highest close price first, after any empty values.
                    Collections.reverse(item.getSubItemObject().getData().getSecurities());

                }

                detailsModelsOverDaySort3.add(new IndusrtyGroupsDetailsModel("", ItemType.Post, securitiesSortAss));
                headersModelOverDaySort3.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));


            }
            adapter.submitList(headersModelOverDaySort3);
            adapterGroups.submitList(detailsModelsOverDaySort3);
            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            return;
        }

        final IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);


        // Fetch branch: it loads the item at the cursor, then calls overDAy again once
        // currentIndex has advanced.
        new BusinessManager().industryGroupsAllDataApiCall(context, isSubGroups, itemObject.getId() + "", new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                IndustryGroupAllDataModel allDataModel = (IndustryGroupAllDataModel) response;
                itemObject.setSubItemObject(allDataModel);
                industryGroupsModel.getData().getItems().set(currentIndex, itemObject);

                currentIndex++;
                overDAy(status);
            }

            // The failure leaves the cursor, loading and the shimmer unchanged.
            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Same shape as ValueAssSort, but keyed on the formatted max of the 52-week high. The rebuild
     * branch needs every item's sub data, which sortId ensures by waiting for the chain.
     */
    private void weeksSort(final int status) {
        if (currentIndex >= industryGroupsModel.getData().getItems().size()) {
            List<IndusrtyGroupsHeadersModel> headersModelWeeksSort4 = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> detailsModelsWeekSort4 = new ArrayList<>();

            for (Integer i = 0; i < industryGroupsModel.getData().getItems().size(); i++) {// Add the data to the main recycler view.
                IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(i);

                headersModelWeeksSort4.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type, item.getSubItemObject().getData().getSecurities()));
                detailsModelsWeekSort4.add(new IndusrtyGroupsDetailsModel("", ItemType.Header, null));
                securitiesSortAss = new ArrayList<>();
                securitiesSortAss = item.getSubItemObject().getData().getSecurities();
                if (status == 0) {
                    // Non-empty values are ordered by their parsed numbers, and empty values go
                    // after them.
                    Collections.sort(item.getSubItemObject().getData().getSecurities(), new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security p1, IndustryGroupAllDataModel.Security p2) {
                            if (!p1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals("") && !p2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals("")) {
                                return Double.compare(Double.parseDouble(p1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")), Double.parseDouble(p2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")));
                            }
                            return Boolean.compare(p1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals(""), p2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals(""));
                        }

                    });
                }
                if (status == 1) {
                    Collections.sort(item.getSubItemObject().getData().getSecurities(), new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security p1, IndustryGroupAllDataModel.Security p2) {
                            if (!p1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals("") && !p2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals("")) {
                                return Double.compare(Double.parseDouble(p1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")), Double.parseDouble(p2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")));
                            }
                            return Boolean.compare(p1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals(""), p2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals(""));
                        }

                    });
                    // Reversing puts the highest 52-week high first, after any empty values.
                    Collections.reverse(item.getSubItemObject().getData().getSecurities());

                }

                detailsModelsWeekSort4.add(new IndusrtyGroupsDetailsModel("", ItemType.Post, securitiesSortAss));
                headersModelWeeksSort4.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));


            }
            adapter.submitList(headersModelWeeksSort4);
            adapterGroups.submitList(detailsModelsWeekSort4);
            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            return;
        }

        final IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);


        // Fetch branch: it loads the item at the cursor, then calls weeksSort again once
        // currentIndex has advanced.
        new BusinessManager().industryGroupsAllDataApiCall(context, isSubGroups, itemObject.getId() + "", new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                IndustryGroupAllDataModel allDataModel = (IndustryGroupAllDataModel) response;
                itemObject.setSubItemObject(allDataModel);
                industryGroupsModel.getData().getItems().set(currentIndex, itemObject);

                currentIndex++;
                weeksSort(status);
            }

            // The failure leaves the cursor, loading and the shimmer unchanged.
            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * SetCurrency callback that hands the chosen currency name to setBestCurrencyData. Every item
     * must already hold its sub data when it is called.
     */
    @Override
    public void setCurreny(String currenceyName) {
        setBestCurrencyData(currenceyName);
    }
}
