/*
 * Shows groups of securities as two lists kept in step: one of group rows built from header
 * models, and one of detail rows holding each group's securities, plus a horizontal sort bar.
 * onCreateView wires the adapters and the scroll link. It then either builds a one-group list from
 * the fragment arguments or requests the group list from the server. getSubItems then fetches each
 * group's securities one request at a time, and _handleView turns the groups into two equal-length
 * lists so their rows line up. Sort bar taps arrive through sortId, which waits for loading to
 * finish and then sorts each group's securities within that group by one column.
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
import com.torlelor.alsharq.adapters.CommoditiesStickyRecyclerViewAdapter;
import com.torlelor.alsharq.adapters.IndustryGroupsRecyclerViewAdapter;
import com.torlelor.alsharq.adapters.SortCommoditiesRecyclerViewAdapter;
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
 * Implements SortIndusrtyData so that the sort bar adapter can call sortId on this fragment; the
 * sortIndusrtyData field below is this same object, handed to that adapter.
 */
public class CommoditiesFragment extends Fragment implements SortIndusrtyData {
    Context context;
    View rootView;
    /**
     * Detail list; setView gives it a width of 440dp, and its scrolling is mirrored onto
     * industryGroupsRecyclerView.
     */
    KmRecyclerView recyclerViewfullData;
    RecyclerView sortRecyclerViewAdapter;
    /**
     * List fed with the header models; its rows are kept scroll-aligned with recyclerViewfullData.
     */
    RecyclerView industryGroupsRecyclerView;
    /**
     * Holds only the decoration created last, the one for recyclerViewfullData; each list keeps
     * its own decoration once it has been added.
     */
    private KmHeaderItemDecoration kmHeaderItemDecoration;
    List<SortDrawbleModel> sortDrawbleModelsHeader;
    /**
     * A single SortDrawbleModel holding one arrow drawable ID per column, shared with the sort bar
     * adapter.
     */
    List<SortDrawbleModel> sortDrawbleModels;
    SortCommoditiesRecyclerViewAdapter sortIndusrtyDataRecyclerViewAdapter;
    /**
     * Reassigned for each group during a render or sort pass, so after a pass it refers to the
     * security list of the last group processed.
     */
    List<IndustryGroupAllDataModel.Security> securitiesSortAss = new ArrayList<>();
    /**
     * Securities from every successful load-chain response, appended in the order the groups
     * loaded.
     */
    List<IndustryGroupAllDataModel.Security> fetchedSecurities = new ArrayList<>();
    /**
     * Index of the next item whose securities still need fetching. Only the load chain advances
     * it. It equals the item count once everything has loaded, and the sort methods rely on that
     * to skip the network.
     */
    int currentIndex = 0;
    /**
     * loading is true while the load chain waits for an item, which it fetches with the
     * isSubGroups flag. A sort tapped before every item has loaded waits in pendingSort, and the
     * chain applies it once the last item is in.
     */
    boolean loading, isSubGroups;
    Runnable pendingSort;
    /**
     * Read from the arguments; it is sent with the group-list request and passed into every header
     * model.
     */
    String type = "";
    /**
     * Read from the arguments; a non-empty menuId makes the fragment show just that one group
     * instead of requesting the group list.
     */
    String menuId = "";
    String menuName = "";
    String menuType = "";
    /**
     * sortId treats a null getData() as nothing loaded yet; setView or the group-list response
     * replaces this model.
     */
    IndustryGroupsModel industryGroupsModel = new IndustryGroupsModel();
    private IndustryGroupsRecyclerViewAdapter adapter;
    private CommoditiesStickyRecyclerViewAdapter adapterGroups;
    /**
     * Reassigned in both init methods, because each RecyclerView needs its own
     * LinearLayoutManager: one layout manager can be attached to only one RecyclerView at a time.
     */
    private LinearLayoutManager layoutManager;
    SortIndusrtyData sortIndusrtyData = this;
    /**
     * Set only by headersSort, to the list returned by getItems().
     */
    List<IndustryGroupsModel.Item> items = new ArrayList<>();

    private ShimmerFrameLayout mShimmerViewContainer;


    public CommoditiesFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_commodities, container, false);
        // context has to be set before setView runs, since setView reads it for the display
        // metrics and passes it to every request.
        context = getActivity();
        setView();
        return rootView;
    }


    /**
     * Set view action related to the views.
     *
     **/
    private void setView() {
        industryGroupsRecyclerView = rootView.findViewById(R.id.industryGroupsRecyclerView);
        recyclerViewfullData = rootView.findViewById(R.id.recyclerViewfullData);
        mShimmerViewContainer = rootView.findViewById(R.id.shimmer_view_container);     /////////////////// ShimmerFrameLayout object created here
        // Started here and stopped on a render path or a failed request. If neither runs, the
        // shimmer stays visible.
        mShimmerViewContainer.startShimmerAnimation();

        ViewGroup.LayoutParams layoutParams = recyclerViewfullData.getLayoutParams();
        // Converts 440dp to pixels for the device density; for example, at density 2.0 this gives
        // 880 pixels.
        layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 440, context.getResources().getDisplayMetrics());
        recyclerViewfullData.setLayoutParams(layoutParams);

        // getArguments() is read without a null check, so the fragment must be created with an
        // arguments Bundle; a missing key gives null.
        type = getArguments().getString("type");
        menuId = getArguments().getString("MENU_ID_KEY");
        menuName = getArguments().getString("MENU_NAME_KEY");
        menuType = getArguments().getString("MENU_TYPE_KEY");

        sortRecyclerViewAdapter = rootView.findViewById(R.id.sortRecyclerViewAdapter);

        // The adapters and the scroll link are set up before any request starts, because the
        // response callbacks submit lists to these adapters.
        initAdapter();
        initAdapterDetails();
        synicReyclerView();

        // A non-empty menuId builds a one-item group list locally, so the group-list request is
        // skipped.
        if (menuId != null && menuId.length() > 0) {
            IndustryGroupsModel.Item item = new IndustryGroupsModel.Item();
            // menuId must be a decimal integer; any other text makes parseInt throw
            // NumberFormatException.
            item.setId(Integer.parseInt(menuId));
            item.setName(menuName);

            IndustryGroupsModel.Data data = new IndustryGroupsModel.Data();
            List<IndustryGroupsModel.Item> itemList = new ArrayList<>();
            itemList.add(item);
            data.setItems(itemList);
            industryGroupsModel = new IndustryGroupsModel();
            industryGroupsModel.setData(data);
            // A view built again starts the chain from the first item again.
            currentIndex = 0;
            // Only a menuType equal to industrygroup, ignoring case, fetches with isSubGroups
            // false; every other value fetches with true. menuType must not be null on this path,
            // because toLowerCase is called on it.
            getSubItems(!menuType.toLowerCase().equals("industrygroup"));
        } else {
            industryGroupsApiCallMethod();
        }
    }

    /**
     * Links the two lists so that scrolling either one scrolls the other by the same x and y
     * distance. The listeners sit in a two-slot array so that each anonymous listener can refer to
     * the other, which a local variable could not do before it is assigned.
     */
    private void synicReyclerView() {
        RecyclerView.OnScrollListener[] scrollListeners = new RecyclerView.OnScrollListener[2];

        scrollListeners[0] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int x, int y) {
                super.onScrolled(recyclerView, x, y);

                // The other list's listener is removed while scrollBy runs. scrollBy fires
                // onScrolled on that list, which would otherwise scroll this list back and keep
                // bouncing the movement between the two. The listener is added again afterwards.
                recyclerViewfullData.removeOnScrollListener(scrollListeners[1]);
                recyclerViewfullData.scrollBy(x, y);
                recyclerViewfullData.addOnScrollListener(scrollListeners[1]);

            }
        };

        scrollListeners[1] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int x, int y) {
                super.onScrolled(recyclerView, x, y);

                // Mirrors the first listener with the two lists swapped.
                industryGroupsRecyclerView.removeOnScrollListener(scrollListeners[0]);
                industryGroupsRecyclerView.scrollBy(x, y);
                industryGroupsRecyclerView.addOnScrollListener(scrollListeners[0]);

            }
        };

        // Each listener is attached to the list whose scrolling it copies to the other list.
        industryGroupsRecyclerView.addOnScrollListener(scrollListeners[0]);
        recyclerViewfullData.addOnScrollListener(scrollListeners[1]);
    }


    /**
     * Sets up the group list with its own layout manager and a sticky-header decoration built on
     * the same adapter.
     */
    private void initAdapter() {
        sortDrawbleModelsHeader = new ArrayList<>();
        adapter = new IndustryGroupsRecyclerViewAdapter();
        layoutManager = new LinearLayoutManager(getActivity());
        industryGroupsRecyclerView.setLayoutManager(layoutManager);
        industryGroupsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        kmHeaderItemDecoration = new KmHeaderItemDecoration(adapter);
        industryGroupsRecyclerView.addItemDecoration(kmHeaderItemDecoration);

        industryGroupsRecyclerView.setAdapter(adapter);
    }



    private void initAdapterDetails() {
        sortDrawbleModels = new ArrayList<>();
        // Every column's arrow starts as the normal arrow.
        SortDrawbleModel sortDrawbleModel = new SortDrawbleModel();
        sortDrawbleModel.setValue(R.drawable.normal_arrow);
        sortDrawbleModel.setWeek(R.drawable.normal_arrow);
        sortDrawbleModel.setDay(R.drawable.normal_arrow);
        sortDrawbleModel.setNetChange(R.drawable.normal_arrow);
        sortDrawbleModel.setChangePercent(R.drawable.normal_arrow);

        sortDrawbleModels.add(sortDrawbleModel);
        adapterGroups = new CommoditiesStickyRecyclerViewAdapter();
        layoutManager = new LinearLayoutManager(getActivity());


        recyclerViewfullData.setLayoutManager(layoutManager);
        kmHeaderItemDecoration = new KmHeaderItemDecoration(adapterGroups);
        recyclerViewfullData.addItemDecoration(kmHeaderItemDecoration);
        recyclerViewfullData.setAdapter(adapterGroups);


        // The sort bar is shown with a horizontal layout, and its adapter gets this fragment as
        // the target of sortId.
        sortRecyclerViewAdapter.setVisibility(View.VISIBLE);
        sortRecyclerViewAdapter.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        //set data and list adapter
        sortIndusrtyDataRecyclerViewAdapter = new SortCommoditiesRecyclerViewAdapter(sortIndusrtyData, sortDrawbleModels);
        sortRecyclerViewAdapter.setAdapter(sortIndusrtyDataRecyclerViewAdapter);

    }


    /**
     * Get industrygroup Api call. and set data to the recyclerview
     **/
    private void industryGroupsApiCallMethod() {
        // Reset so that the load chain for the new group list starts at its first item.
        currentIndex = 0;
        new BusinessManager().industryGroupsApiCall(context, type, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                // The callback's response is cast without a check, so it must be an
                // IndustryGroupsModel. When getSuccess() is false, nothing is fetched or rendered.
                industryGroupsModel = (IndustryGroupsModel) response;
                if (industryGroupsModel.getSuccess()) {
                    getSubItems(false);
                }
            }

            @Override
            public void onFailure(String message) {
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Rebuilds both adapters' lists from industryGroupsModel in group order. Each group adds a
     * Header entry to both lists and, once its securities have loaded, a Post entry to both. The
     * two lists therefore stay equal in length, and row n of one matches row n of the other, which
     * the scroll link depends on. For example, three groups with two of them loaded give five
     * entries in each list. Each call also stops the shimmer.
     */
    private void _handleView() {

        List<IndusrtyGroupsHeadersModel> headers = new ArrayList<>();
        List<IndusrtyGroupsDetailsModel> details = new ArrayList<>();

        for (Integer i = 0; i < industryGroupsModel.getData().getItems().size(); i++) {
            IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(i);
            try {

                List<IndustryGroupAllDataModel.Security> secuList = new ArrayList<>();
                // A group with no response yet gets an empty security list in its header entry.
                if(item.getSubItemObject()!=null){

                    secuList= item.getSubItemObject().getData().getSecurities();
                }

                headers.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type,secuList));
                details.add(new IndusrtyGroupsDetailsModel("", ItemType.Header,null));

                // For a group with no response yet this lookup throws NullPointerException before
                // either Post entry is added, so the group shows as a header only and the two
                // lists stay the same length.
                securitiesSortAss = item.getSubItemObject().getData().getSecurities();
                details.add(new IndusrtyGroupsDetailsModel("", ItemType.Post, securitiesSortAss));
                headers.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        // Both lists are handed over together, so the adapters receive matching lengths.
        adapter.submitList(headers);
        adapterGroups.submitList(details);
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
    }


    /**
     * Loads each group's securities one request at a time, with currentIndex marking the next
     * item. The next request starts only from onSuccess. A failed request ends the chain at that
     * item and stops the shimmer, until a sort tap resumes the chain. When the items list is
     * empty, this renders two empty lists at once.
     */
    private void getSubItems(boolean isSubGroups) {
        // Stored so that sortId and the sort methods resume fetching with the same flag.
        this.isSubGroups = isSubGroups;
        // Base case: every item has been fetched, so render, apply a sort tapped meanwhile and
        // stop.
        if (currentIndex >= industryGroupsModel.getData().getItems().size()) {
            loading = false;
            _handleView();
            if (pendingSort != null) pendingSort.run();
            return;
        }

        // Captured as final so that the response callback updates this exact item.
        final IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);

        // loading stays true until this request answers; sortId reads it so that it does not start
        // a second request while this one is pending.
        loading = true;
        new BusinessManager().industryGroupsAllDataApiCall(context, isSubGroups, "" + itemObject.getId(), new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                // The response is cast without a check, so it must be an
                // IndustryGroupAllDataModel.
                IndustryGroupAllDataModel allDataModel = (IndustryGroupAllDataModel) response;
                itemObject.setSubItemObject(allDataModel);
                // Writes the item back at currentIndex, which still names this item as long as
                // only one request is pending.
                industryGroupsModel.getData().getItems().set(currentIndex, itemObject);

                for (int i = 0; i < allDataModel.getData().getSecurities().size(); i++) {
                    fetchedSecurities.add(allDataModel.getData().getSecurities().get(i));
                }

                // currentIndex moves forward before the recursive call. That call either starts
                // the next request or, after the last item, renders and runs any pending sort.
                currentIndex++;
                getSubItems(isSubGroups);
                // Rendering after every response lets the groups appear one by one; groups not yet
                // loaded show as headers only.
                _handleView();
            }

            @Override
            public void onFailure(String message) {
                // Clearing loading lets a later sort tap restart the chain at the same item.
                loading = false;
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }
        });
    }


    /**
     * id picks the column, "0" through "4", and arrow is matched against the arrow drawable
     * resource IDs. The up arrow maps to key 1, the down arrow to key 0 and the normal arrow to
     * key 2. Any other combination changes nothing but the redraw.
     */
    @Override
    public void sortId(String id, int arrow) {

        // The sort bar is redrawn first, so it shows the tapped arrow even when the sort itself
        // has to wait.
        sortIndusrtyDataRecyclerViewAdapter.notifyDataSetChanged();
        // Before every group has loaded, the tap waits for the load chain, which is resumed if a
        // failure stopped it.
        if (industryGroupsModel.getData() == null || currentIndex < industryGroupsModel.getData().getItems().size()) {
            // Only the latest waiting tap is kept, because each new tap replaces the stored one.
            // The stored call re-enters sortId, which by then takes the sort path.
            pendingSort = () -> sortId(id, arrow);
            // The chain is restarted only when no request is pending, so a second request never
            // advances currentIndex alongside the first. While getData() is null, starting the
            // chain is left to the group-list response.
            if (!loading && industryGroupsModel.getData() != null) getSubItems(isSubGroups);
            return;
        }
        // Cleared once the sort runs, so a later end of the load chain does not repeat this tap.
        pendingSort = null;

        // The up arrow gives key 1, which sorts ascending and then reverses, so largest values
        // come first; the down arrow's key 0 puts the smallest first. Only one of these pairs can
        // match a given id and arrow.
        if (id.equals(AppConstant.SortByValue) && arrow == R.drawable.up_black_arrow) {
            ValueAssSort(1);
        }
        if (id.equals(AppConstant.SortByValue) && arrow == R.drawable.down_black_arrow) {
            ValueAssSort(0);
        }
        if (id.equals(AppConstant.SortByValue) && arrow == R.drawable.normal_arrow) {
            ValueAssSort(2);
        }
        // SortByChange orders each group by its one-day percent change text.
        if (id.equals(AppConstant.SortByChange) && arrow == R.drawable.up_black_arrow) {
            netChangeAssSort(1);
        }
        if (id.equals(AppConstant.SortByChange) && arrow == R.drawable.down_black_arrow) {
            netChangeAssSort(0);
        }
        if (id.equals(AppConstant.SortByChange) && arrow == R.drawable.normal_arrow) {
            netChangeAssSort(2);
        }
        // SortByNetChange orders each group by its one-day net change text.
        if (id.equals(AppConstant.SortByNetChange) && arrow == R.drawable.up_black_arrow) {
            netSort(1);
        }
        if (id.equals(AppConstant.SortByNetChange) && arrow == R.drawable.down_black_arrow) {
            netSort(0);
        }
        if (id.equals(AppConstant.SortByNetChange) && arrow == R.drawable.normal_arrow) {
            netSort(2);
        }
        // SortByDay orders each group by its last day close price text.
        if (id.equals(AppConstant.SortByDay) && arrow == R.drawable.up_black_arrow) {
            overDAy(1);
        }
        if (id.equals(AppConstant.SortByDay) && arrow == R.drawable.down_black_arrow) {
            overDAy(0);
        }
        if (id.equals(AppConstant.SortByDay) && arrow == R.drawable.normal_arrow) {
            overDAy(2);
        }
        // SortByWeek orders each group by its 52-week high text.
        if (id.equals(AppConstant.SortByWeek) && arrow == R.drawable.up_black_arrow) {
            weeksSort(1);
        }
        if (id.equals(AppConstant.SortByWeek) && arrow == R.drawable.down_black_arrow) {
            weeksSort(0);
        }
        if (id.equals(AppConstant.SortByWeek) && arrow == R.drawable.normal_arrow) {
            weeksSort(2);
        }

    }


    //value
    private void ValueAssSort(int key) {
        // sortId calls this only once every item has loaded, so currentIndex equals the item
        // count and this branch sorts the cached data with no network call. Otherwise the
        // remaining items would be fetched first and the sort would run once they are all in.
        // currentIndex is not reset on this path, so later sorts also take this branch.
        if (currentIndex >= industryGroupsModel.getData().getItems().size()) {
            // Each group keeps its place, and only the securities inside each group are reordered.
            // The entries are laid out as in _handleView: a Header entry and then a Post entry for
            // every group, in both lists.
            List<IndusrtyGroupsHeadersModel> headers = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> details = new ArrayList<>();
            for (Integer i = 0; i < industryGroupsModel.getData().getItems().size(); i++) {
                IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(i);
                // Unlike _handleView, this calls getSubItemObject() outside a try, which sortId's
                // all-loaded check makes possible.
                headers.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type, item.getSubItemObject().getData().getSecurities()));
                details.add(new IndusrtyGroupsDetailsModel("", ItemType.Header,null));
                // Collections.sort below works directly on the list that getSecurities() returned,
                // not on a new list.
                securitiesSortAss = item.getSubItemObject().getData().getSecurities();
                // key 0 sorts ascending by last price and key 1 sorts descending. Any other key,
                // such as 2, sorts nothing and renders the lists in their current order.
                if (key == 0) {
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security listData1, IndustryGroupAllDataModel.Security listData2) {

                            double valueA = 0;
                            double valueB = 0;
                            // An empty value sorts after every number, and two empty values are
                            // equal.
                            if (listData1.getApiData().getLastPrice().getValue().equals("") || listData2.getApiData().getLastPrice().getValue().equals("")) {
                                return Boolean.compare(listData1.getApiData().getLastPrice().getValue().equals(""), listData2.getApiData().getLastPrice().getValue().equals(""));
                            }
                            // The plus sign, percent sign and thousands separators are stripped
                            // before parsing, e.g. "+1.25%" becomes 1.25 and "1,234.5" becomes
                            // 1234.5. Any other text makes Double.parseDouble throw
                            // NumberFormatException.
                            valueA = Double.parseDouble(listData1.getApiData().getLastPrice().getValue().replace("+", "").replace("%", "").replace(",", ""));
                            valueB = Double.parseDouble(listData2.getApiData().getLastPrice().getValue().replace("+", "").replace("%", "").replace(",", ""));
                            return Double.compare(valueA, valueB);
                        }
                    });
                } else if (key == 1) {
                    // Uses the same comparison as key 0; the descending order comes from the
                    // reverse that follows.
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security listData1, IndustryGroupAllDataModel.Security listData2) {

                            double valueA = 0;
                            double valueB = 0;
                            if (listData1.getApiData().getLastPrice().getValue().equals("") || listData2.getApiData().getLastPrice().getValue().equals("")) {
                                return Boolean.compare(listData1.getApiData().getLastPrice().getValue().equals(""), listData2.getApiData().getLastPrice().getValue().equals(""));
                            }
                            valueA = Double.parseDouble(listData1.getApiData().getLastPrice().getValue().replace("+", "").replace("%", "").replace(",", ""));
                            valueB = Double.parseDouble(listData2.getApiData().getLastPrice().getValue().replace("+", "").replace("%", "").replace(",", ""));
                            return Double.compare(valueA, valueB);

                        }
                    });
                    // Reversing the ascending result gives descending order; for example, 2, 3 and
                    // 1200 become 1200, 3 and 2. Empty values, which the comparator puts last, end
                    // up first, and items that compare equal swap their relative order.
                    Collections.reverse(securitiesSortAss);
                }
                details.add(new IndusrtyGroupsDetailsModel("", ItemType.Post, securitiesSortAss));
                headers.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));
            }
            // Both lists are submitted and then fully rebound with notifyDataSetChanged.
            adapter.submitList(headers);
            adapterGroups.submitList(details);
            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            // The shimmer is hidden here as well, since this path does not go through _handleView.
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            return;
        }

        final IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);

        // Items fetched on this path use the sub-group flag of the load chain.
        new BusinessManager().industryGroupsAllDataApiCall(context, isSubGroups, "" + itemObject.getId(), new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                IndustryGroupAllDataModel allDataModel = (IndustryGroupAllDataModel) response;
                itemObject.setSubItemObject(allDataModel);
                industryGroupsModel.getData().getItems().set(currentIndex, itemObject);

                currentIndex++;
                // Recursing after each response keeps requests one at a time until currentIndex
                // reaches the item count and the cached branch sorts.
                ValueAssSort(key);
            }

            // A failure ends this chain with currentIndex still on the failed item, and nothing is
            // rendered.
            @Override
            public void onFailure(String message) {
            }
        });
    }

    //percent change
    private void netChangeAssSort(int key) {
        // Works like ValueAssSort but orders by the getPercentChangeOneDay() formatted max text.
        if (currentIndex >= industryGroupsModel.getData().getItems().size()) {
            List<IndusrtyGroupsHeadersModel> headers = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> details = new ArrayList<>();
            for (Integer i = 0; i < industryGroupsModel.getData().getItems().size(); i++) {
                IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(i);
                // If building the header entry throws, a null entry is added in its place, so this
                // list still grows together with details.
                try {
                    headers.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type, item.getSubItemObject().getData().getSecurities()));
                } catch (Exception e) {
                    e.printStackTrace();
                    headers.add(null);
                }
                details.add(new IndusrtyGroupsDetailsModel("", ItemType.Header,null));
                securitiesSortAss = new ArrayList<>();
                securitiesSortAss = item.getSubItemObject().getData().getSecurities();
                // key 0 sorts ascending, key 1 sorts descending, and any other key leaves the
                // group's order unchanged.
                if (key == 0) {
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security listData1, IndustryGroupAllDataModel.Security listData2) {
                            double valueA = 0;
                            double valueB = 0;


                            // An empty first value sorts after the second value, or counts as
                            // equal when both are empty; an empty second value makes the first
                            // come before it. In ascending order, empty values therefore go last.
                            if (listData1.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals("")) {
                                return listData2.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals("") ? 0 : 1;
                            }

                            if (listData2.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals("")) {
                                return -1;
                            }
                            // After stripping, "+1.5%" parses as 1.5 and "-0.75%" as -0.75. The
                            // minus sign is kept, so an ascending sort puts -0.75 first.
                            valueA = Double.parseDouble(listData1.getApiData().getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                            valueB = Double.parseDouble(listData2.getApiData().getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));


                            return Double.compare(valueA, valueB);
                        }
                    });
                } else if (key == 1) {
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security listData1, IndustryGroupAllDataModel.Security listData2) {

                            double valueA = 0;
                            double valueB = 0;


                            if (listData1.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals("")) {
                                return listData2.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals("") ? 0 : 1;
                            }

                            if (listData2.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals("")) {
                                return -1;
                            }


                            valueA = Double.parseDouble(listData1.getApiData().getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                            valueB = Double.parseDouble(listData2.getApiData().getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                            return Double.compare(valueA, valueB);

                        }
                    });
                    // Reversing the ascending order makes it descending and moves empty values to
                    // the front.
                    Collections.reverse(securitiesSortAss);
                }
                // The sorted list becomes this group's Post entry in details, after its Header
                // entry.
                details.add(new IndusrtyGroupsDetailsModel("", ItemType.Post, securitiesSortAss));
                headers.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));
            }
            // Both adapters get the rebuilt lists and are then fully rebound.
            adapter.submitList(headers);
            adapterGroups.submitList(details);
            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            return;
        }

        final IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);

        // Follows ValueAssSort's network branch, with this method as the continuation after each
        // response.
        new BusinessManager().industryGroupsAllDataApiCall(context, isSubGroups, "" + itemObject.getId(), new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                IndustryGroupAllDataModel allDataModel = (IndustryGroupAllDataModel) response;
                itemObject.setSubItemObject(allDataModel);
                industryGroupsModel.getData().getItems().set(currentIndex, itemObject);
                currentIndex++;
                // Recursing with the same key lets the sort run once the last item is in.
                netChangeAssSort(key);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    //netSort
    private void netSort(int key) {
        // Works like netChangeAssSort but orders by the getNetChangeOneDay() formatted max text.
        if (currentIndex >= industryGroupsModel.getData().getItems().size()) {
            List<IndusrtyGroupsHeadersModel> headers = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> details = new ArrayList<>();
            for (Integer i = 0; i < industryGroupsModel.getData().getItems().size(); i++) {
                IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(i);
                headers.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type, item.getSubItemObject().getData().getSecurities()));
                details.add(new IndusrtyGroupsDetailsModel("", ItemType.Header,null));
                securitiesSortAss = new ArrayList<>();
                securitiesSortAss = item.getSubItemObject().getData().getSecurities();
                if (key == 0) {
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security listData1, IndustryGroupAllDataModel.Security listData2) {

                            double valueA = 0;
                            double valueB = 0;


                            // Empty values sort last in ascending order, and two empty values
                            // compare as equal.
                            if (listData1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("")) {
                                return listData2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("") ? 0 : 1;
                            }

                            if (listData2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("")) {
                                return -1;
                            }

                            // Thousands separators are removed first; for example, "1,234.50"
                            // parses as 1234.5, and "-12.3" keeps its sign.
                            valueA = Double.parseDouble(listData1.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                            valueB = Double.parseDouble(listData2.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                            return Double.compare(valueA, valueB);

                        }
                    });
                } else if (key == 1) {
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security listData1, IndustryGroupAllDataModel.Security listData2) {

                            double valueA = 0;
                            double valueB = 0;


                            if (listData1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("")) {
                                return listData2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("") ? 0 : 1;
                            }

                            if (listData2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("")) {
                                return -1;
                            }

                            valueA = Double.parseDouble(listData1.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                            valueB = Double.parseDouble(listData2.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                            return Double.compare(valueA, valueB);

                        }
                    });
                    // Reversing gives descending order, with empty values at the front.
                    Collections.reverse(securitiesSortAss);
                }
                details.add(new IndusrtyGroupsDetailsModel("", ItemType.Post, securitiesSortAss));
                headers.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));
            }
            // Both lists are submitted and then fully rebound.
            adapter.submitList(headers);
            adapterGroups.submitList(details);
            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            return;
        }

        final IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);

        // The network branch fetches one item per call and recurses into netSort with the same
        // key.
        new BusinessManager().industryGroupsAllDataApiCall(context, isSubGroups, "" + itemObject.getId(), new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                IndustryGroupAllDataModel allDataModel = (IndustryGroupAllDataModel) response;
                itemObject.setSubItemObject(allDataModel);

                industryGroupsModel.getData().getItems().set(currentIndex, itemObject);
                currentIndex++;
                netSort(key);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    //overDay
    private void overDAy(int key) {
        // Works like netChangeAssSort but orders by the getLastDayClosePrice() formatted max text.
        if (currentIndex >= industryGroupsModel.getData().getItems().size()) {
            List<IndusrtyGroupsHeadersModel> headers = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> details = new ArrayList<>();
            for (Integer i = 0; i < industryGroupsModel.getData().getItems().size(); i++) {
                IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(i);

                headers.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type, item.getSubItemObject().getData().getSecurities()));
                details.add(new IndusrtyGroupsDetailsModel("", ItemType.Header,null));
                securitiesSortAss = new ArrayList<>();
                securitiesSortAss = item.getSubItemObject().getData().getSecurities();
                if (key == 0) {
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security listData1, IndustryGroupAllDataModel.Security listData2) {

                            double valueA = 0;
                            double valueB = 0;


                            // Empty values sort last in ascending order, and two empty values
                            // compare as equal.
                            if (listData1.getApiData().getLastDayClosePrice().getFormatted().getMax().equals("")) {
                                return listData2.getApiData().getLastDayClosePrice().getFormatted().getMax().equals("") ? 0 : 1;
                            }

                            if (listData2.getApiData().getLastDayClosePrice().getFormatted().getMax().equals("")) {
                                return -1;
                            }

                            // For example, "+3.10" parses as 3.1 and "2,000" as 2000, so an
                            // ascending sort puts 3.1 first.
                            valueA = Double.parseDouble(listData1.getApiData().getLastDayClosePrice().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                            valueB = Double.parseDouble(listData2.getApiData().getLastDayClosePrice().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                            return Double.compare(valueA, valueB);

                        }
                    });
                } else if (key == 1) {
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security listData1, IndustryGroupAllDataModel.Security listData2) {

                            double valueA = 0;
                            double valueB = 0;


                            if (listData1.getApiData().getLastDayClosePrice().getFormatted().getMax().equals("")) {
                                return listData2.getApiData().getLastDayClosePrice().getFormatted().getMax().equals("") ? 0 : 1;
                            }

                            if (listData2.getApiData().getLastDayClosePrice().getFormatted().getMax().equals("")) {
                                return -1;
                            }

                            valueA = Double.parseDouble(listData1.getApiData().getLastDayClosePrice().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                            valueB = Double.parseDouble(listData2.getApiData().getLastDayClosePrice().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                            return Double.compare(valueA, valueB);

                        }
                    });
                    // Reversing gives descending order, with empty values at the front.
                    Collections.reverse(securitiesSortAss);
                }
                details.add(new IndusrtyGroupsDetailsModel("", ItemType.Post, securitiesSortAss));
                headers.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));
            }
            // Both lists are submitted and then fully rebound.
            adapter.submitList(headers);
            adapterGroups.submitList(details);
            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            return;
        }

        final IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);

        // The network branch fetches one item per call and recurses into overDAy with the same
        // key.
        new BusinessManager().industryGroupsAllDataApiCall(context, isSubGroups, "" + itemObject.getId(), new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                IndustryGroupAllDataModel allDataModel = (IndustryGroupAllDataModel) response;
                itemObject.setSubItemObject(allDataModel);

                industryGroupsModel.getData().getItems().set(currentIndex, itemObject);
                currentIndex++;
                overDAy(key);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    //52 weeks high
    private void weeksSort(int key) {
        // Works like netChangeAssSort but orders by the getHighPriceFiftyTwoWeeks() formatted max
        // text.
        if (currentIndex >= industryGroupsModel.getData().getItems().size()) {
            List<IndusrtyGroupsHeadersModel> headers = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> details = new ArrayList<>();
            for (Integer i = 0; i < industryGroupsModel.getData().getItems().size(); i++) {
                IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(i);
                headers.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type, item.getSubItemObject().getData().getSecurities()));
                details.add(new IndusrtyGroupsDetailsModel("", ItemType.Header,null));
                securitiesSortAss = new ArrayList<>();

                securitiesSortAss = item.getSubItemObject().getData().getSecurities();
                if (key == 0) {
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security listData1, IndustryGroupAllDataModel.Security listData2) {

                            double valueA = 0;
                            double valueB = 0;


                            // Empty values sort last in ascending order, and two empty values
                            // compare as equal.
                            if (listData1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals("")) {
                                return listData2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals("") ? 0 : 1;
                            }

                            if (listData2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals("")) {
                                return -1;
                            }
                            // For example, "12,500.75" parses as 12500.75 and "980" as 980, so an
                            // ascending sort puts 980 first.
                            valueA = Double.parseDouble(listData1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                            valueB = Double.parseDouble(listData2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                            return Double.compare(valueA, valueB);

                        }
                    });
                } else if (key == 1) {
                    Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                        @Override
                        public int compare(IndustryGroupAllDataModel.Security listData1, IndustryGroupAllDataModel.Security listData2) {

                            double valueA = 0;
                            double valueB = 0;


                            if (listData1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals("")) {
                                return listData2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals("") ? 0 : 1;
                            }

                            if (listData2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals("")) {
                                return -1;
                            }
                            valueA = Double.parseDouble(listData1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                            valueB = Double.parseDouble(listData2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                            return Double.compare(valueA, valueB);

                        }
                    });
                    // Reversing gives descending order, with empty values at the front.
                    Collections.reverse(securitiesSortAss);
                }
                details.add(new IndusrtyGroupsDetailsModel("", ItemType.Post, securitiesSortAss));
                headers.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));
            }
            // Both lists are submitted and then fully rebound.
            adapter.submitList(headers);
            adapterGroups.submitList(details);
            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            return;
        }

        final IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);

        // The network branch fetches one item per call and recurses into weeksSort with the same
        // key.
        new BusinessManager().industryGroupsAllDataApiCall(context, isSubGroups, "" + itemObject.getId(), new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                IndustryGroupAllDataModel allDataModel = (IndustryGroupAllDataModel) response;
                itemObject.setSubItemObject(allDataModel);

                industryGroupsModel.getData().getItems().set(currentIndex, itemObject);
                currentIndex++;
                weeksSort(key);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Its cached branch reads no key: it rebuilds both lists in the groups' current order, with
     * the same Header-then-Post layout.
     */
    private void headersSort(int key) {
        items = new ArrayList<>();
        items = industryGroupsModel.getData().getItems();

        // Takes the same all-loaded check as the sort methods, so no request is made once every
        // group has its response.
        if (currentIndex >= industryGroupsModel.getData().getItems().size()) {
            List<IndusrtyGroupsHeadersModel> headers = new ArrayList<>();
            List<IndusrtyGroupsDetailsModel> details = new ArrayList<>();
            for (Integer i = 0; i < items.size(); i++) {
                IndustryGroupsModel.Item item = items.get(i);
                headers.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type, item.getSubItemObject().getData().getSecurities()));
                details.add(new IndusrtyGroupsDetailsModel("", ItemType.Header,null));
                securitiesSortAss = new ArrayList<>();
                securitiesSortAss = item.getSubItemObject().getData().getSecurities();
                // Each group's securities go into its Post entry unsorted.
                details.add(new IndusrtyGroupsDetailsModel("", ItemType.Post, securitiesSortAss));
                headers.add(new IndusrtyGroupsHeadersModel(null, ItemType.Post, false, type, item.getSubItemObject().getData().getSecurities()));
            }
            // Both lists are submitted and then fully rebound.
            adapter.submitList(headers);
            adapterGroups.submitList(details);
            adapter.notifyDataSetChanged();
            adapterGroups.notifyDataSetChanged();
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            return;
        }

        // Read from items, which headersSort set from getItems() above.
        final IndustryGroupsModel.Item itemObject = items.get(currentIndex);

        new BusinessManager().industryGroupsAllDataApiCall(context, isSubGroups, "" + itemObject.getId(), new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                IndustryGroupAllDataModel allDataModel = (IndustryGroupAllDataModel) response;
                itemObject.setSubItemObject(allDataModel);

                items.set(currentIndex, itemObject);
                currentIndex++;
                weeksSort(key);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

}
