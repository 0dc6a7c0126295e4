/*
 * Shows bond securities as a two-pane table grouped under headers: the left list holds group rows,
 * the right list, fixed at 820 dp wide, holds each group's data rows, and scrolling either pane
 * scrolls the other. On creation the fragment either builds a one-group list from the MENU_ID_KEY
 * argument or fetches the group list, then fetches each group's securities one request at a time
 * through getSubItems, redrawing both panes after each response. A horizontal sort bar calls back
 * into sortId with a column key and an arrow drawable, which picks one of five sort methods that
 * order each group's securities by one field and rebuild both panes. Sorting needs every group
 * loaded, so an early tap is parked in pendingSort and replayed when the load chain ends. Both
 * panes get one header row per group and, for loaded groups, one data row, in the same order, so
 * their positions line up.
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
import com.torlelor.alsharq.adapters.BondsStickyRecyclerViewAdapter;
import com.torlelor.alsharq.adapters.IndustryGroupsRecyclerViewAdapter;
import com.torlelor.alsharq.adapters.SortBondsRecyclerViewAdapter;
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

public class BondsFragment extends Fragment implements SortIndusrtyData {

    /**
     * Inflated layout, set in onCreateView before setView runs, since every view lookup goes
     * through it.
     */
    View rootView;
    RecyclerView industryGroupsRecyclerView;
    /**
     * Right-hand pane with the data columns; its width is forced to 820 dp in setView, and its
     * rows must stay aligned with the left pane's.
     */
    KmRecyclerView recyclerViewfullData;
    /**
     * Left-hand pane adapter, fed IndusrtyGroupsHeadersModel rows built by _handleView and the
     * sort methods.
     */
    private IndustryGroupsRecyclerViewAdapter adapter;
    /**
     * Assigned twice during setup: first to the left pane's manager, then replaced by the right
     * pane's in initAdapterDetails, so after setup it refers to the right pane's manager.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Like layoutManager, it ends up holding the right pane's decoration once initAdapterDetails
     * has run.
     */
    private KmHeaderItemDecoration kmHeaderItemDecoration;
    /**
     * Loading placeholder; setView starts it, and each full draw or failed request hides it.
     */
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Right-hand pane adapter, fed IndusrtyGroupsDetailsModel rows that carry each group's
     * securities.
     */
    private BondsStickyRecyclerViewAdapter adapterGroups;
    /**
     * Points at the securities list of whichever group the last draw or sort loop handled; each
     * loop iteration repoints it before adding a data row.
     */
    List<IndustryGroupAllDataModel.Security> securitiesSortAss = new ArrayList<>();
    /**
     * Index of the next group whose securities are still to be fetched. Only the load chain
     * advances it. After a complete load it equals the group count, so the sort methods skip the
     * fetch branch and only re-sort what is already held.
     */
    int currentIndex = 0;
    /**
     * loading is true while the load chain waits for a group, which it fetches with the
     * fromGroups flag. A sort tapped before every group has loaded waits in pendingSort, and the
     * chain applies it once the last group is in.
     */
    boolean loading, fromGroups;
    /**
     * Holds at most one deferred tap: a newer early tap replaces the older one, and sortId clears
     * it once the tap finally runs.
     */
    Runnable pendingSort;
    /**
     * The host activity, captured before setView, which needs it for the dp conversion, the sort
     * bar layout and every API call.
     */
    Context context;
    /**
     * Comes from the "type" argument; it is sent with the group list request and stored in every
     * left-pane row.
     */
    String type = "";
    /**
     * When this argument is non-empty, the fragment shows only that one group and skips the group
     * list request.
     */
    String menuId = "";
    String menuName = "";
    /**
     * Decides the fromGroups flag for the single-group path; only "industrygroup", in any letter
     * case, gives false.
     */
    String menuType = "";
    /**
     * The group list that every draw and sort reads; a response or the one-group path replaces it,
     * and each group item gains its securities as its request returns.
     */
    IndustryGroupsModel industryGroupsModel = new IndustryGroupsModel();
    /**
     * The horizontal sort bar, not an adapter despite its name.
     */
    RecyclerView sortRecyclerViewAdapter;
    /**
     * Sort bar adapter; taps on its arrows reach sortId through the callback it receives in
     * initAdapterDetails.
     */
    SortBondsRecyclerViewAdapter sortIndusrtyDataRecyclerViewAdapter;
    /**
     * Holds a single entry with one arrow drawable per sortable column, all set to the neutral
     * arrow at setup.
     */
    List<SortDrawbleModel> sortDrawbleModels;
    List<SortDrawbleModel> sortDrawbleModelsHeader;
    /**
     * The fragment itself as the sort callback, handed to the sort bar adapter.
     */
    SortIndusrtyData sortIndusrtyData = this;
    /**
     * Read only by headersSort, which points it at the model's own group list.
     */
    List<IndustryGroupsModel.Item> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_bonds, container, false);
        // Must be set before setView, which reads context for display metrics and request calls.
        context = getActivity();
        setView();
        return rootView;
    }

    /**
     * Finds the views, configures both panes and the sort bar, then starts loading; loading comes
     * last so the adapters exist before any response tries to draw.
     */
    private void setView() {
        industryGroupsRecyclerView = rootView.findViewById(R.id.industryGroupsRecyclerView);
        recyclerViewfullData = rootView.findViewById(R.id.recyclerViewfullData);
        this.mShimmerViewContainer = this.rootView.findViewById(R.id.shimmer_view_container);
        // Shown until the first draw or a failed request hides it.
        this.mShimmerViewContainer.startShimmerAnimation();
        ViewGroup.LayoutParams layoutParams = recyclerViewfullData.getLayoutParams();
        // Converts 820 dp to pixels for this screen's density, so on a density of 3.0 the right
        // pane becomes 2460 px wide.
        layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 820, context.getResources().getDisplayMetrics());
        recyclerViewfullData.setLayoutParams(layoutParams);
        // getArguments must return a Bundle here or the call throws; a missing key yields null,
        // and a null menuId sends the fragment down the group list path.
        type = getArguments().getString("type");
        menuId = getArguments().getString("MENU_ID_KEY");
        menuName = getArguments().getString("MENU_NAME_KEY");
        menuType = getArguments().getString("MENU_TYPE_KEY");
        sortRecyclerViewAdapter = rootView.findViewById(R.id.sortRecyclerViewAdapter);

        // Initialize
        initAdapter();
        // Needs sortRecyclerViewAdapter, which was looked up just above.
        initAdapterDetails();
        // Runs after both panes have their adapters, since the listeners scroll both lists.
        synicReyclerView();

        // With a menu id the fragment fakes a one-group list from the arguments instead of asking
        // for the group list.
        if (menuId != null && menuId.length() > 0) {
            IndustryGroupsModel.Item item = new IndustryGroupsModel.Item();
            // The id must be a decimal integer such as "17"; any other text makes parseInt throw
            // NumberFormatException during view creation.
            item.setId(Integer.parseInt(menuId));
            item.setName(menuName);

            IndustryGroupsModel.Data data = new IndustryGroupsModel.Data();
            List<IndustryGroupsModel.Item> list = new ArrayList<>();
            list.add(item);
            data.setItems(list);
            // Replaces the whole model so that every later draw and sort sees this single group
            // only.
            industryGroupsModel = new IndustryGroupsModel();
            industryGroupsModel.setData(data);

            // A view built again starts the chain from the first group again.
            currentIndex = 0;
            // menuType must be present when menuId is, since toLowerCase runs on it;
            // "IndustryGroup" gives fromGroups false, and any other type gives true.
            getSubItems(!menuType.toLowerCase().equals("industrygroup"));
        } else {
            // No menu id: the group list is requested, and its success starts the per-group chain.
            industryGroupsApiCallMethod();
        }

    }

    private void synicReyclerView() {
        // Each listener scrolls the other list; it is detached meanwhile to avoid a feedback loop
        final RecyclerView.OnScrollListener[] scrollListeners = new RecyclerView.OnScrollListener[2];
        scrollListeners[0] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                recyclerViewfullData.removeOnScrollListener(scrollListeners[1]);
                recyclerViewfullData.scrollBy(dx, dy);
                recyclerViewfullData.addOnScrollListener(scrollListeners[1]);
            }
        };
        scrollListeners[1] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                industryGroupsRecyclerView.removeOnScrollListener(scrollListeners[0]);
                industryGroupsRecyclerView.scrollBy(dx, dy);
                industryGroupsRecyclerView.addOnScrollListener(scrollListeners[0]);
            }
        };

        // Each pane gets the listener that scrolls the other; both must be attached for scrolling
        // to mirror in both directions.
        industryGroupsRecyclerView.addOnScrollListener(scrollListeners[0]);
        recyclerViewfullData.addOnScrollListener(scrollListeners[1]);
    }

    /**
     * Sets up the left pane; its header decoration is built on the same adapter that receives the
     * row lists.
     */
    private void initAdapter() {
        sortDrawbleModelsHeader = new ArrayList<>();
        adapter = new IndustryGroupsRecyclerViewAdapter();
        layoutManager = new LinearLayoutManager(getActivity());
        industryGroupsRecyclerView.setLayoutManager(layoutManager);

        // This listener only calls the base method and adds no behaviour of its own.
        industryGroupsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The sticky-header decoration reads the adapter to find header rows and keeps the current
        // one pinned while the list scrolls.
        kmHeaderItemDecoration = new KmHeaderItemDecoration(adapter);
        industryGroupsRecyclerView.addItemDecoration(kmHeaderItemDecoration);
        industryGroupsRecyclerView.setAdapter(adapter);

    }

    /**
     * Sets up the right pane and the sort bar; every column arrow starts neutral, so no sort is
     * shown as active.
     */
    private void initAdapterDetails() {
        sortDrawbleModels = new ArrayList<>();
        SortDrawbleModel sortDrawbleModel = new SortDrawbleModel();
        sortDrawbleModel.setValue(R.drawable.normal_arrow);
        sortDrawbleModel.setWeek(R.drawable.normal_arrow);
        sortDrawbleModel.setDay(R.drawable.normal_arrow);
        sortDrawbleModel.setNetChange(R.drawable.normal_arrow);
        sortDrawbleModel.setChangePercent(R.drawable.normal_arrow);
        sortDrawbleModels.add(sortDrawbleModel);
        adapterGroups = new BondsStickyRecyclerViewAdapter();
        // Overwrites the left pane's manager held in this field; the left pane keeps its own
        // manager through setLayoutManager.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewfullData.setLayoutManager(layoutManager);
        kmHeaderItemDecoration = new KmHeaderItemDecoration(adapterGroups);
        recyclerViewfullData.addItemDecoration(kmHeaderItemDecoration);
        recyclerViewfullData.setAdapter(adapterGroups);

        sortRecyclerViewAdapter.setVisibility(View.VISIBLE);
        sortRecyclerViewAdapter.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets the fragment as callback and the arrow model list, which it reads to
        // draw each column's arrow.
        sortIndusrtyDataRecyclerViewAdapter = new SortBondsRecyclerViewAdapter(sortIndusrtyData, sortDrawbleModels);
        sortRecyclerViewAdapter.setAdapter(sortIndusrtyDataRecyclerViewAdapter);
    }

    private void industryGroupsApiCallMethod() {
        // Resets the chain so the per-group loads start from the first group of the new list.
        currentIndex = 0;
        new BusinessManager().industryGroupsApiCall(context, type, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String messag) {
                // The response must be an IndustryGroupsModel, otherwise the cast throws
                // ClassCastException.
                industryGroupsModel = (IndustryGroupsModel) response;
                // When the response reports no success, no group is fetched and the shimmer keeps
                // running.
                if (industryGroupsModel.getSuccess()) {
                    // The group list path always loads groups with fromGroups false.
                    getSubItems(false);
                }
            }

            // When the group list fails, nothing is drawn and the shimmer stops.
            @Override
            public void onFailure(String msg) {
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rebuilds both panes from scratch out of the current model, so each call shows every group
     * loaded so far and header-only rows for the rest.
     */
    private void _handleView() {
        List<IndusrtyGroupsHeadersModel> industryGroupsHeadersModels = new ArrayList<>();
        List<IndusrtyGroupsDetailsModel> industryGroupsDetailsModels = new ArrayList<>();

        for (Integer index = 0; index < industryGroupsModel.getData().getItems().size(); index++) {
            IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(index);
            try {
                List<IndustryGroupAllDataModel.Security> securities = new ArrayList<>();
                // A group still waiting for its request keeps the empty list, so its header row is
                // built with no securities.
                if (item.getSubItemObject() != null) {
                    securities = item.getSubItemObject().getData().getSecurities();
                    for (Integer securityIndex = 0; securityIndex < securities.size(); securityIndex++) {
                        IndustryGroupAllDataModel.Security security = securities.get(securityIndex);
                        // A non-empty label name replaces the display name; a null or empty label
                        // leaves the display name as it was.
                        if (security.getLabelName() != null && !security.getLabelName().isEmpty()) {
                            security.setDisplayName(security.getLabelName());
                        }
                    }
                }

                // Left header row: group name plus its securities, with the collapse flag off.
                industryGroupsHeadersModels.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type, securities));
                // Right header row carries no data and only mirrors the left header so both panes
                // keep the same row positions.
                industryGroupsDetailsModels.add(new IndusrtyGroupsDetailsModel("", ItemType.Header, null));
                // For a group whose securities have not arrived, this line throws on the null
                // sub-item, and the catch leaves that group with just its header row in each pane.
                securitiesSortAss = item.getSubItemObject().getData().getSecurities();
                industryGroupsDetailsModels.add(new IndusrtyGroupsDetailsModel("", ItemType.Post, securitiesSortAss));
                // Left data row has no name; it pairs with the right data row added just above.
                industryGroupsHeadersModels.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Both panes are replaced in the same call so their row lists never differ in length on
        // screen.
        adapter.submitList(industryGroupsHeadersModels);
        adapterGroups.submitList(industryGroupsDetailsModels);
        this.mShimmerViewContainer.stopShimmerAnimation();
        this.mShimmerViewContainer.setVisibility(View.GONE);
    }

    /**
     * Fetches one group per call and calls itself from the success callback, so only one request
     * is in flight at a time; with 3 groups, three requests run one after another.
     */
    private void getSubItems(boolean fromGroups) {
        // Stored so that sortId can resume the chain with the same flag after a failure.
        this.fromGroups = fromGroups;
        // Once every group is loaded, the view is drawn, a sort tapped meanwhile is applied and the
        // recursion stops. With an empty group list, only the draw happens.
        if (currentIndex < industryGroupsModel.getData().getItems().size()) {
            // Read before the request so the callback writes the response into this same group
            // object.
            IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);
            loading = true;
            // The numeric id is sent as text, so id 42 becomes "42".
            new BusinessManager().industryGroupsAllDataApiCall(context, fromGroups, "" + itemObject.getId(), new ApiCallResponse() {
                @Override
                public void onSuccess(Object response, String messag) {
                    // The response must be an IndustryGroupAllDataModel or the cast throws
                    // ClassCastException.
                    IndustryGroupAllDataModel industryGroupAllDataModel = (IndustryGroupAllDataModel) response;
                    itemObject.setSubItemObject(industryGroupAllDataModel);
                    // currentIndex still points at this group here, because no other request can
                    // advance it while this one is pending.
                    industryGroupsModel.getData().getItems().set(currentIndex, itemObject);
                    currentIndex = currentIndex + 1;
                    // The next request is sent before the draw below. With 3 groups, after the
                    // first returns currentIndex is 1, group two is requested, and the draw shows
                    // group one in full and groups two and three as header rows only.
                    getSubItems(fromGroups);
                    // When the recursive call above found no groups left, it has already drawn and
                    // applied any pending sort, and this line draws once more.
                    _handleView();
                }

                // A failed request ends the chain and stops the shimmer. The groups after it keep
                // no securities until a sort tap resumes the chain.
                @Override
                public void onFailure(String msg) {
                    loading = false;
                    mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);
                }
            });
        } else {
            // Cleared before the pending sort runs, so that a sort arriving from now on does not
            // try to resume the chain.
            loading = false;
            _handleView();
            // sortId sees currentIndex equal to the group count, clears pendingSort and sorts.
            if (pendingSort != null) pendingSort.run();
        }

    }

    @Override
    public void sortId(String column, int drawble) {
        // Redraws the sort bar so the arrow the adapter just changed appears at once.
        sortIndusrtyDataRecyclerViewAdapter.notifyDataSetChanged();
        // Before every group has loaded, the tap waits for the load chain, which is resumed if a
        // failure stopped it.
        if (industryGroupsModel.getData() == null || currentIndex < industryGroupsModel.getData().getItems().size()) {
            // Captures this tap's column and arrow; the lambda calls sortId again, which then
            // reaches the sort below.
            pendingSort = () -> sortId(column, drawble);
            // Resumes only when no request is pending and a group list exists; otherwise the
            // running chain will pick up the tap when it ends.
            if (!loading && industryGroupsModel.getData() != null) getSubItems(fromGroups);
            return;
        }
        pendingSort = null;
        // Arrow to order: the up arrow gives 1 (largest first), the down arrow 0 (smallest first),
        // and the neutral arrow 2 (no reordering, only a rebuild). A column key or arrow outside
        // these checks leaves both panes as they are.
        if (column.equals(AppConstant.SortByValue) && drawble == R.drawable.up_black_arrow) {
            ValueAssSort(1);
        }
        if (column.equals(AppConstant.SortByValue) && drawble == R.drawable.down_black_arrow) {
            ValueAssSort(0);
        }
        if (column.equals(AppConstant.SortByValue) && drawble == R.drawable.normal_arrow) {
            ValueAssSort(2);
        }
        // The change column sorts by the formatted one-day percent change.
        if (column.equals(AppConstant.SortByChange) && drawble == R.drawable.up_black_arrow) {
            netChangeAssSort(1);
        }
        if (column.equals(AppConstant.SortByChange) && drawble == R.drawable.down_black_arrow) {
            netChangeAssSort(0);
        }
        if (column.equals(AppConstant.SortByChange) && drawble == R.drawable.normal_arrow) {
            netChangeAssSort(2);
        }
        // The net change column sorts by the formatted one-day net change.
        if (column.equals(AppConstant.SortByNetChange) && drawble == R.drawable.up_black_arrow) {
            netSort(1);
        }
        if (column.equals(AppConstant.SortByNetChange) && drawble == R.drawable.down_black_arrow) {
            netSort(0);
        }
        if (column.equals(AppConstant.SortByNetChange) && drawble == R.drawable.normal_arrow) {
            netSort(2);
        }
        // The day column sorts by the formatted last day close price.
        if (column.equals(AppConstant.SortByDay) && drawble == R.drawable.up_black_arrow) {
            overDAy(1);
        }
        if (column.equals(AppConstant.SortByDay) && drawble == R.drawable.down_black_arrow) {
            overDAy(0);
        }
        if (column.equals(AppConstant.SortByDay) && drawble == R.drawable.normal_arrow) {
            overDAy(2);
        }
        // The week column sorts by the formatted fifty-two-week high.
        if (column.equals(AppConstant.SortByWeek) && drawble == R.drawable.up_black_arrow) {
            weeksSort(1);
        }
        if (column.equals(AppConstant.SortByWeek) && drawble == R.drawable.down_black_arrow) {
            weeksSort(0);
        }
        if (column.equals(AppConstant.SortByWeek) && drawble == R.drawable.normal_arrow) {
            weeksSort(2);
        }
    }

    /**
     * Orders each group's securities by last price, then redraws both panes. typeShort 0 sorts
     * ascending, 1 sorts ascending then reverses, and any other value leaves each list in its
     * present order.
     */
    private void ValueAssSort(int typeShort) {
        // When groups remain unloaded, this loads the current one and calls itself again with the
        // same order until all are loaded.
        if (currentIndex < industryGroupsModel.getData().getItems().size()) {
            IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);
            new BusinessManager().industryGroupsAllDataApiCall(context, fromGroups, "" + itemObject.getId(), new ApiCallResponse() {
                @Override
                public void onSuccess(Object response, String messag) {
                    IndustryGroupAllDataModel industryGroupAllDataModel = (IndustryGroupAllDataModel) response;
                    itemObject.setSubItemObject(industryGroupAllDataModel);
                    industryGroupsModel.getData().getItems().set(currentIndex, itemObject);
                    currentIndex = currentIndex + 1;
                    ValueAssSort(typeShort);
                }

                // A failed request here ends the chain without drawing or hiding the shimmer.
                @Override
                public void onFailure(String msg) {
                }
            });
        } else {
            // Each group again adds a header row and a data row to each pane, in group order, as
            // _handleView does.
            List<IndusrtyGroupsHeadersModel> industryGroupsHeadersModels = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> industryGroupsDetailsModels = new ArrayList<>();

            for (Integer index = 0; index < industryGroupsModel.getData().getItems().size(); index++) {
                IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(index);
                industryGroupsHeadersModels.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type, item.getSubItemObject().getData().getSecurities()));
                industryGroupsDetailsModels.add(new IndusrtyGroupsDetailsModel("", ItemType.Header, null));
                securitiesSortAss = item.getSubItemObject().getData().getSecurities();
                if (typeShort == 0) {
                    // "+", "%" and thousands separators are stripped before parsing, so "+1.25%"
                    // compares as 1.25. Any other non-numeric character makes parseDouble throw
                    // NumberFormatException inside the sort. An empty value sorts after every
                    // number.
                    Collections.sort(securitiesSortAss, (o1, o2) -> {
                        if (!o1.getApiData().getLastPrice().getValue().equals("") && !o2.getApiData().getLastPrice().getValue().equals("")) {
                            return Double.compare(Double.parseDouble(o1.getApiData().getLastPrice().getValue().replace("+", "").replace("%", "").replace(",", "")), Double.parseDouble(o2.getApiData().getLastPrice().getValue().replace("+", "").replace("%", "").replace(",", "")));
                        } else {
                            return Boolean.compare(o1.getApiData().getLastPrice().getValue().equals(""), o2.getApiData().getLastPrice().getValue().equals(""));
                        }
                    });
                } else if (typeShort == 1) {
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security o1, IndustryGroupAllDataModel.Security o2) {
                            if (!o1.getApiData().getLastPrice().getValue().equals("") && !o2.getApiData().getLastPrice().getValue().equals("")) {
                                return Double.compare(Double.parseDouble(o1.getApiData().getLastPrice().getValue().replace("+", "").replace("%", "").replace(",", "")), Double.parseDouble(o2.getApiData().getLastPrice().getValue().replace("+", "").replace("%", "").replace(",", "")));
                            } else {
                                return Boolean.compare(o1.getApiData().getLastPrice().getValue().equals(""), o2.getApiData().getLastPrice().getValue().equals(""));
                            }
                        }
                    });
                    // With last prices "5", "" and "12", the sort gives 5, 12, empty and the
                    // reverse gives empty, 12, 5.
                    Collections.reverse(securitiesSortAss);
                }
                industryGroupsDetailsModels.add(new IndusrtyGroupsDetailsModel("", ItemType.Post, securitiesSortAss));
                // Unlike the other sort methods, this left data row also carries the group name.
                industryGroupsHeadersModels.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));
            }

            adapter.submitList(industryGroupsHeadersModels);
            adapterGroups.submitList(industryGroupsDetailsModels);

            // Follows submitList so that every visible row rebinds, including rows whose list
            // objects did not change.
            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            // Hides the shimmer in case a sort draws before any load did.
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
        }


    }

    /**
     * Same flow as ValueAssSort but orders securities by the formatted one-day percent change.
     */
    private void netChangeAssSort(int typeShort) {
        if (currentIndex < industryGroupsModel.getData().getItems().size()) {
            IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);
            new BusinessManager().industryGroupsAllDataApiCall(context, fromGroups, "" + itemObject.getId(), new ApiCallResponse() {
                @Override
                public void onSuccess(Object response, String messag) {
                    IndustryGroupAllDataModel industryGroupAllDataModel = (IndustryGroupAllDataModel) response;
                    itemObject.setSubItemObject(industryGroupAllDataModel);
                    industryGroupsModel.getData().getItems().set(currentIndex, itemObject);
                    currentIndex = currentIndex + 1;
                    netChangeAssSort(typeShort);
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        } else {
            List<IndusrtyGroupsHeadersModel> industryGroupsHeadersModels = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> industryGroupsDetailsModels = new ArrayList<>();

            for (Integer index = 0; index < industryGroupsModel.getData().getItems().size(); index++) {
                IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(index);
                IndusrtyGroupsHeadersModel headerModel = null;
                // If building the header throws, null is added in its place, so the left pane
                // keeps one entry per header position.
                try {
                    headerModel = new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type, item.getSubItemObject().getData().getSecurities());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                industryGroupsHeadersModels.add(headerModel);
                industryGroupsDetailsModels.add(new IndusrtyGroupsDetailsModel("", ItemType.Header, null));
                securitiesSortAss = new ArrayList<>();
                securitiesSortAss = item.getSubItemObject().getData().getSecurities();


                if (typeShort == 0) {
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security o1, IndustryGroupAllDataModel.Security o2) {
                            // Signs and percent marks are dropped before parsing, so "-0.40%"
                            // becomes -0.4. An empty value sorts after every number.
                            if (!o1.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals("") && !o2.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals("")) {
                                return Double.compare(Double.parseDouble(o1.getApiData().getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")), Double.parseDouble(o2.getApiData().getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")));
                            } else {
                                return Boolean.compare(o1.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals(""), o2.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals(""));
                            }
                        }
                    });
                } else if (typeShort == 1) {
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security o1, IndustryGroupAllDataModel.Security o2) {
                            if (!o1.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals("") && !o2.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals("")) {
                                return Double.compare(Double.parseDouble(o1.getApiData().getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")), Double.parseDouble(o2.getApiData().getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")));
                            } else {
                                return Boolean.compare(o1.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals(""), o2.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals(""));
                            }
                        }
                    });
                    Collections.reverse(securitiesSortAss);
                }
                industryGroupsDetailsModels.add(new IndusrtyGroupsDetailsModel("", ItemType.Post, securitiesSortAss));
                industryGroupsHeadersModels.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));
            }

            adapter.submitList(industryGroupsHeadersModels);
            adapterGroups.submitList(industryGroupsDetailsModels);

            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
        }


    }

    /**
     * Same flow as ValueAssSort but orders securities by the formatted one-day net change.
     */
    private void netSort(int typeShort) {
        if (currentIndex < industryGroupsModel.getData().getItems().size()) {
            IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);
            new BusinessManager().industryGroupsAllDataApiCall(context, fromGroups, "" + itemObject.getId(), new ApiCallResponse() {
                @Override
                public void onSuccess(Object response, String messag) {
                    IndustryGroupAllDataModel industryGroupAllDataModel = (IndustryGroupAllDataModel) response;
                    itemObject.setSubItemObject(industryGroupAllDataModel);
                    industryGroupsModel.getData().getItems().set(currentIndex, itemObject);
                    currentIndex = currentIndex + 1;
                    netSort(typeShort);
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        } else {
            List<IndusrtyGroupsHeadersModel> industryGroupsHeadersModels = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> industryGroupsDetailsModels = new ArrayList<>();

            for (Integer index = 0; index < industryGroupsModel.getData().getItems().size(); index++) {
                IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(index);
                industryGroupsHeadersModels.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type, item.getSubItemObject().getData().getSecurities()));
                industryGroupsDetailsModels.add(new IndusrtyGroupsDetailsModel("", ItemType.Header, null));
                securitiesSortAss = new ArrayList<>();
                securitiesSortAss = item.getSubItemObject().getData().getSecurities();
                if (typeShort == 0) {
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security o1, IndustryGroupAllDataModel.Security o2) {
                            // A minus sign survives the stripping and parses, so "-1,234.5"
                            // compares as -1234.5 and "+1,200.00" as 1200.
                            if (!o1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("") && !o2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("")) {
                                return Double.compare(Double.parseDouble(o1.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")), Double.parseDouble(o2.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")));
                            } else {
                                return Boolean.compare(o1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""), o2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""));
                            }
                        }
                    });
                } else if (typeShort == 1) {
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security o1, IndustryGroupAllDataModel.Security o2) {
                            if (!o1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("") && !o2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("")) {
                                return Double.compare(Double.parseDouble(o1.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")), Double.parseDouble(o2.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")));
                            } else {
                                return Boolean.compare(o1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""), o2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""));
                            }
                        }
                    });
                    Collections.reverse(securitiesSortAss);
                }
                industryGroupsDetailsModels.add(new IndusrtyGroupsDetailsModel("", ItemType.Post, securitiesSortAss));
                industryGroupsHeadersModels.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));
            }

            adapter.submitList(industryGroupsHeadersModels);
            adapterGroups.submitList(industryGroupsDetailsModels);

            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
        }

    }


    /**
     * Same flow as ValueAssSort but orders securities by the formatted last day close price.
     */
    private void overDAy(int typeShort) {
        if (currentIndex < industryGroupsModel.getData().getItems().size()) {
            IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);
            new BusinessManager().industryGroupsAllDataApiCall(context, fromGroups, "" + itemObject.getId(), new ApiCallResponse() {
                @Override
                public void onSuccess(Object response, String messag) {
                    IndustryGroupAllDataModel industryGroupAllDataModel = (IndustryGroupAllDataModel) response;
                    itemObject.setSubItemObject(industryGroupAllDataModel);
                    industryGroupsModel.getData().getItems().set(currentIndex, itemObject);
                    currentIndex = currentIndex + 1;
                    overDAy(typeShort);
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        } else {
            List<IndusrtyGroupsHeadersModel> industryGroupsHeadersModels = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> industryGroupsDetailsModels = new ArrayList<>();

            for (Integer index = 0; index < industryGroupsModel.getData().getItems().size(); index++) {
                IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(index);
                industryGroupsHeadersModels.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type, item.getSubItemObject().getData().getSecurities()));
                industryGroupsDetailsModels.add(new IndusrtyGroupsDetailsModel("", ItemType.Header, null));
                securitiesSortAss = new ArrayList<>();
                securitiesSortAss = item.getSubItemObject().getData().getSecurities();
                if (typeShort == 0) {
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security o1, IndustryGroupAllDataModel.Security o2) {
                            // Commas are stripped before parsing, so "1,050.25" compares as
                            // 1050.25; an empty price sorts last.
                            if (!o1.getApiData().getLastDayClosePrice().getFormatted().getMax().equals("") && !o2.getApiData().getLastDayClosePrice().getFormatted().getMax().equals("")) {
                                return Double.compare(Double.parseDouble(o1.getApiData().getLastDayClosePrice().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")), Double.parseDouble(o2.getApiData().getLastDayClosePrice().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")));
                            } else {
                                return Boolean.compare(o1.getApiData().getLastDayClosePrice().getFormatted().getMax().equals(""), o2.getApiData().getLastDayClosePrice().getFormatted().getMax().equals(""));
                            }
                        }
                    });
                } else if (typeShort == 1) {
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security o1, IndustryGroupAllDataModel.Security o2) {
                            if (!o1.getApiData().getLastDayClosePrice().getFormatted().getMax().equals("") && !o2.getApiData().getLastDayClosePrice().getFormatted().getMax().equals("")) {
                                return Double.compare(Double.parseDouble(o1.getApiData().getLastDayClosePrice().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")), Double.parseDouble(o2.getApiData().getLastDayClosePrice().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")));
                            } else {
                                return Boolean.compare(o1.getApiData().getLastDayClosePrice().getFormatted().getMax().equals(""), o2.getApiData().getLastDayClosePrice().getFormatted().getMax().equals(""));
                            }
                        }
                    });
                    Collections.reverse(securitiesSortAss);
                }
                industryGroupsDetailsModels.add(new IndusrtyGroupsDetailsModel("", ItemType.Post, securitiesSortAss));
                industryGroupsHeadersModels.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));
            }

            adapter.submitList(industryGroupsHeadersModels);
            adapterGroups.submitList(industryGroupsDetailsModels);

            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
        }


    }

    /**
     * Same flow as ValueAssSort but orders securities by the formatted fifty-two-week high.
     */
    private void weeksSort(int typeShort) {
        if (currentIndex < industryGroupsModel.getData().getItems().size()) {
            IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);
            new BusinessManager().industryGroupsAllDataApiCall(context, fromGroups, "" + itemObject.getId(), new ApiCallResponse() {
                @Override
                public void onSuccess(Object response, String messag) {
                    IndustryGroupAllDataModel industryGroupAllDataModel = (IndustryGroupAllDataModel) response;
                    itemObject.setSubItemObject(industryGroupAllDataModel);
                    industryGroupsModel.getData().getItems().set(currentIndex, itemObject);
                    currentIndex = currentIndex + 1;
                    weeksSort(typeShort);
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        } else {
            List<IndusrtyGroupsHeadersModel> industryGroupsHeadersModels = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> industryGroupsDetailsModels = new ArrayList<>();

            for (Integer index = 0; index < industryGroupsModel.getData().getItems().size(); index++) {
                IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(index);
                industryGroupsHeadersModels.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type, item.getSubItemObject().getData().getSecurities()));
                industryGroupsDetailsModels.add(new IndusrtyGroupsDetailsModel("", ItemType.Header, null));
                securitiesSortAss = new ArrayList<>();
                securitiesSortAss = item.getSubItemObject().getData().getSecurities();
                if (typeShort == 0) {
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security o1, IndustryGroupAllDataModel.Security o2) {
                            // Commas are stripped before parsing, so "2,300" compares as 2300; an
                            // empty high sorts last.
                            if (!o1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals("") && !o2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals("")) {
                                return Double.compare(Double.parseDouble(o1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")), Double.parseDouble(o2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")));
                            } else {
                                return Boolean.compare(o1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals(""), o2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals(""));
                            }
                        }
                    });
                } else if (typeShort == 1) {
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security o1, IndustryGroupAllDataModel.Security o2) {
                            if (!o1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals("") && !o2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals("")) {
                                return Double.compare(Double.parseDouble(o1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")), Double.parseDouble(o2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", "")));
                            } else {
                                return Boolean.compare(o1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals(""), o2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals(""));
                            }
                        }
                    });
                    Collections.reverse(securitiesSortAss);
                }
                industryGroupsDetailsModels.add(new IndusrtyGroupsDetailsModel("", ItemType.Post, securitiesSortAss));
                industryGroupsHeadersModels.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));
            }

            adapter.submitList(industryGroupsHeadersModels);
            adapterGroups.submitList(industryGroupsDetailsModels);

            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
        }


    }

    /**
     * Rebuilds both panes in the present order of each group's securities without sorting;
     * typeShort is only passed on when a group still has to be loaded.
     */
    private void headersSort(int typeShort) {
        items = new ArrayList<>();
        // items now refers to the model's own group list, so the set call below updates the model
        // too.
        items = industryGroupsModel.getData().getItems();
        if (currentIndex < industryGroupsModel.getData().getItems().size()) {
            IndustryGroupsModel.Item itemObject = items.get(currentIndex);
            new BusinessManager().industryGroupsAllDataApiCall(context, fromGroups, "" + itemObject.getId(), new ApiCallResponse() {
                @Override
                public void onSuccess(Object response, String messag) {
                    IndustryGroupAllDataModel industryGroupAllDataModel = (IndustryGroupAllDataModel) response;
                    itemObject.setSubItemObject(industryGroupAllDataModel);
                    items.set(currentIndex, itemObject);
                    currentIndex = currentIndex + 1;
                    // After this load the chain continues through weeksSort with the same order,
                    // which loads the rest and then sorts by the fifty-two-week high.
                    weeksSort(typeShort);
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        } else {
            List<IndusrtyGroupsHeadersModel> industryGroupsHeadersModels = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> industryGroupsDetailsModels = new ArrayList<>();

            // Builds the same header and data row pairs as _handleView, with no sorting.
            for (Integer index = 0; index < items.size(); index++) {
                IndustryGroupsModel.Item item = items.get(index);
                industryGroupsHeadersModels.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type, item.getSubItemObject().getData().getSecurities()));
                industryGroupsDetailsModels.add(new IndusrtyGroupsDetailsModel("", ItemType.Header, null));
                securitiesSortAss = new ArrayList<>();
                securitiesSortAss = item.getSubItemObject().getData().getSecurities();
                industryGroupsDetailsModels.add(new IndusrtyGroupsDetailsModel("", ItemType.Post, securitiesSortAss));
                industryGroupsHeadersModels.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));
            }

            adapter.submitList(industryGroupsHeadersModels);
            adapterGroups.submitList(industryGroupsDetailsModels);

            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
        }


    }
}
