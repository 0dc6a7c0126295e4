/*
 * Shows a per-country table of region rows as two lists side by side, a header list and a wide
 * detail grid kept scrolled together, above a one-row header of sort arrows. onCreateView sets the
 * layout managers and fetches the rows for the country code held in the fragment arguments. It
 * also builds the sort header with every column at the neutral arrow. Taps on that header reach
 * sortId, which sorts the shared securities list in place by one of the one-day change figures. It
 * then rebuilds both list adapters from that list, so the header rows and grid rows come out in
 * the same order.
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

import butterknife.ButterKnife;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.adapters.RegeonsDetailsRecyclerViewAdapter;
import com.torlelor.alsharq.adapters.RegeonsHeaderRecyclerViewAdapter;
import com.torlelor.alsharq.adapters.SortIndusrtyMonyMarketDataRecyclerViewAdapter;
import com.torlelor.alsharq.helpers.AppConstant;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.interfaces.SortIndusrtyData;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.AllRegionsDetailsModel;
import com.torlelor.alsharq.models.SortDrawbleModel;
import com.torlelor.alsharq.utilities.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AllRegeionsDetailsFragment extends Fragment implements SortIndusrtyData {
    RecyclerView industryGroupsRecyclerView, recyclerViewfullData, sortRecyclerViewAdapter;
    Context context;
    /**
     * The code passed to newInstance last; each instance reads its own code from its arguments.
     */
    public static String counrtyCodeString = "";
    View rootView = null;
    RegeonsHeaderRecyclerViewAdapter headerRecyclerViewAdapter;
    List<SortDrawbleModel> sortDrawbleModels;
    SortIndusrtyMonyMarketDataRecyclerViewAdapter sortIndusrtyDataRecyclerViewAdapter;
    /**
     * Refers to this fragment so it can be handed to the sort header adapter as its callback.
     */
    SortIndusrtyData sortIndusrtyData = this;
    /**
     * Starts as an empty list, so a sort run before the response arrives, or after a failed
     * request, reorders no rows instead of failing on null. onSuccess replaces it with the
     * response rows.
     */
    List<AllRegionsDetailsModel.Datum> securities = new ArrayList<>();

    /**
     * The code goes both into the shared static field and into the arguments bundle. The bundle is
     * saved and restored with the fragment's state when the system recreates it, so
     * setRegionDetails reads from there.
     */
    public static AllRegeionsDetailsFragment newInstance(String countryCode) {
        AllRegeionsDetailsFragment fragment = new AllRegeionsDetailsFragment();
        counrtyCodeString = countryCode;
        Bundle arguments = new Bundle();
        arguments.putString("countryCode", countryCode);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        View view = inflater.inflate(R.layout.fragment_details_best_currency, container, false);
        // The activity context is needed below to read the display metrics for the dp conversion.
        context = getActivity();

        industryGroupsRecyclerView = view.findViewById(R.id.industryGroupsRecyclerView);
        sortRecyclerViewAdapter = view.findViewById(R.id.sortRecyclerViewAdapter);

        recyclerViewfullData = view.findViewById(R.id.recyclerViewfullData);

        /** scroll width code starts here **/
        ViewGroup.LayoutParams params = recyclerViewfullData.getLayoutParams();
        // Converts 770 dp to pixels for the current screen, so at a density of 2.0 the grid is
        // 1540 px wide. It keeps that width whatever the screen size.
        params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 770, context.getResources().getDisplayMetrics());
        recyclerViewfullData.setLayoutParams(params);
        /** scroll width code ends here **/

        industryGroupsRecyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.mainActivity));
        // Layout managers are set before setRegionDetails, whose callback attaches the adapters.
        recyclerViewfullData.setLayoutManager(new LinearLayoutManager(MainActivity.mainActivity));
        sortRecyclerViewAdapter.setLayoutManager(new LinearLayoutManager(MainActivity.mainActivity));

        setRegionDetails();


        // One model holds one arrow drawable per sortable column, and every column starts at
        // normal_arrow.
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

        // The sort header adapter receives this list and this fragment as its SortIndusrtyData
        // callback, which is the route by which sortId is reached.
        sortIndusrtyDataRecyclerViewAdapter = new SortIndusrtyMonyMarketDataRecyclerViewAdapter(sortIndusrtyData, sortDrawbleModels);
        sortRecyclerViewAdapter.setAdapter(sortIndusrtyDataRecyclerViewAdapter);

        ButterKnife.bind(this, view);
        // Scroll linking is set up last, after both RecyclerViews have been looked up from the
        // inflated view.
        synicReyclerView();

        return view;
    }

    /**
     * Keeps the header list and the detail grid at the same scroll position by forwarding each
     * one's scroll deltas to the other.
     */
    private void synicReyclerView() {
        // An array lets each anonymous listener refer to the other one, which is not yet created
        // when the first listener is written.
        RecyclerView.OnScrollListener[] listeners = new RecyclerView.OnScrollListener[2];

        listeners[0] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The grid's own listener is detached during the forwarded scrollBy. Otherwise a
                // header scroll of dy 40 would fire listeners[1], push the same 40 back into the
                // header, and the two lists would keep bouncing the delta between them.
                recyclerViewfullData.removeOnScrollListener(listeners[1]);
                recyclerViewfullData.scrollBy(dx, dy);
                recyclerViewfullData.addOnScrollListener(listeners[1]);
            }
        };

        listeners[1] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Same guard in the other direction: the header's listener is off while the grid's
                // delta is applied to it.
                industryGroupsRecyclerView.removeOnScrollListener(listeners[0]);
                industryGroupsRecyclerView.scrollBy(dx, dy);
                industryGroupsRecyclerView.addOnScrollListener(listeners[0]);
            }
        };

        industryGroupsRecyclerView.addOnScrollListener(listeners[0]);
        recyclerViewfullData.addOnScrollListener(listeners[1]);
    }

    /**
     * Shows the progress dialog and then asks BusinessManager for this fragment's country rows;
     * the dialog is dismissed on both success and failure.
     */
    private void setRegionDetails() {
        new Utils().showProccessDialog(getActivity());
        // getArguments() is null unless the fragment was created through newInstance, and in that
        // case this line throws before any request is made.
        new BusinessManager().getAllRegionsDetails(getActivity(), getArguments().getString("countryCode"), new ApiCallResponse() {
            @Override
            public void onSuccess(Object objectResponse, String message) {
                AllRegionsDetailsModel allRegionsDetailsModel = (AllRegionsDetailsModel) objectResponse;
                headerRecyclerViewAdapter = new RegeonsHeaderRecyclerViewAdapter(MainActivity.mainActivity, allRegionsDetailsModel.getData());
                industryGroupsRecyclerView.setAdapter(headerRecyclerViewAdapter);
                // securities takes the same response rows the two adapters get, so later sorts
                // start from what is on screen.
                securities = allRegionsDetailsModel.getData();
                recyclerViewfullData.setAdapter(new RegeonsDetailsRecyclerViewAdapter(getActivity(), allRegionsDetailsModel.getData()));
                new Utils().dismissProccessDialog();
            }

            @Override
            public void onFailure(String message) {
                // On failure no adapters are set and securities stays as it was, so both lists
                // stay empty.
                new Utils().dismissProccessDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Only hides the shared bar from MainActivity, both here and on resume; this fragment
        // never shows it again.
        MainActivity.bestCurrencyLinearLayout.setVisibility(View.GONE);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        MainActivity.bestCurrencyLinearLayout.setVisibility(View.GONE);
        super.onResume();
    }

    /**
     * arrow 0 sorts ascending by one-day net change. Any other value sorts ascending and then
     * reverses, giving descending order. The row order produced is the same as in
     * netChangeAssSort.
     */
    private void netSort(int arrow) {


        if (arrow == 0) {
            Collections.sort(securities, new Comparator<AllRegionsDetailsModel.Datum>() {
                public int compare(AllRegionsDetailsModel.Datum o1, AllRegionsDetailsModel.Datum o2) {
                    // An empty value sorts after every number, and two empty values compare as
                    // equal. Any other text that isn't a number makes parseDouble throw
                    // NumberFormatException.
                    if (!o1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("")) {
                        if (!o2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("")) {
                            // Strips '+' and '%' before parsing, so '+1.25%' becomes 1.25 and
                            // '-0.40' becomes -0.4.
                            return Double.compare(Double.parseDouble(o1.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "")), Double.parseDouble(o2.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "")));
                        }
                    }
                    return Boolean.compare(o1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""), o2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""));
                }
            });

        } else {
            Collections.sort(securities, new Comparator<AllRegionsDetailsModel.Datum>() {
                public int compare(AllRegionsDetailsModel.Datum o1, AllRegionsDetailsModel.Datum o2) {if (!o1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("")) {
                    if (!o2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("")) {
                        return Double.compare(Double.parseDouble(o1.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "")), Double.parseDouble(o2.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "")));
                    }
                }
                    return Boolean.compare(o1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""), o2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""));
                }
            });
            // Reversing also moves empty values, which the comparator put last, to the front. For
            // example, '', '-0.5', '+2%' sorts to -0.5, 2, '' and reverses to '', 2, -0.5.
            Collections.reverse(securities);
        }
        // Both adapters are rebuilt from the same reordered list so each header row stays beside
        // its grid row. The new header adapter is also kept in the field.
        recyclerViewfullData.setAdapter(new RegeonsDetailsRecyclerViewAdapter(getActivity(), securities));
        headerRecyclerViewAdapter = new RegeonsHeaderRecyclerViewAdapter(MainActivity.mainActivity, securities);
        industryGroupsRecyclerView.setAdapter(headerRecyclerViewAdapter);

    }

    /**
     * Same scheme as netSort but keyed on the one-day percent change: 0 gives ascending order, any
     * other value gives descending.
     */
    private void ValueAssSort(int arrow) {


        if (arrow == 0) {
            Collections.sort(securities, new Comparator<AllRegionsDetailsModel.Datum>() {
                public int compare(AllRegionsDetailsModel.Datum o1, AllRegionsDetailsModel.Datum o2) {
                    if (!o1.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals("")) {
                        if (!o2.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals("")) {
                            // '+3.1%' parses as 3.1 once the sign and the percent sign are
                            // removed; an empty value never reaches this line.
                            return Double.compare(Double.parseDouble(o1.getApiData().getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "")), Double.parseDouble(o2.getApiData().getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "")));
                        }
                    }
                    return Boolean.compare(o1.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals(""), o2.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals(""));

                }
            });

        } else {


            Collections.sort(securities, new Comparator<AllRegionsDetailsModel.Datum>() {
                public int compare(AllRegionsDetailsModel.Datum o1, AllRegionsDetailsModel.Datum o2) {
                    if (!o1.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals("")) {
                        if (!o2.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals("")) {
                            return Double.compare(Double.parseDouble(o1.getApiData().getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "")), Double.parseDouble(o2.getApiData().getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "")));
                        }
                    }
                    return Boolean.compare(o1.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals(""), o2.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals(""));

                 }
            });
            // As in netSort, the reversed order lists rows with an empty percent change first.
            Collections.reverse(securities);

        }


        recyclerViewfullData.setAdapter(new RegeonsDetailsRecyclerViewAdapter(getActivity(), securities));
        headerRecyclerViewAdapter = new RegeonsHeaderRecyclerViewAdapter(MainActivity.mainActivity, securities);
        industryGroupsRecyclerView.setAdapter(headerRecyclerViewAdapter);

    }

    /**
     * Sorts by one-day net change; 0 gives ascending order, any other value gives descending.
     */
    private void netChangeAssSort(int arrow) {

        if (arrow == 0) {
            Collections.sort(securities, new Comparator<AllRegionsDetailsModel.Datum>() {
                public int compare(AllRegionsDetailsModel.Datum o1, AllRegionsDetailsModel.Datum o2) {
                    if (!o1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("")) {
                        if (!o2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("")) {
                            return Double.compare(Double.parseDouble(o1.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "")), Double.parseDouble(o2.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "")));
                        }
                    }
                    return Boolean.compare(o1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""), o2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""));

                }
            });

        }else {
            Collections.sort(securities, new Comparator<AllRegionsDetailsModel.Datum>() {
                public int compare(AllRegionsDetailsModel.Datum o1, AllRegionsDetailsModel.Datum o2) {
                    if (!o1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("")) {
                        if (!o2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("")) {
                            return Double.compare(Double.parseDouble(o1.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "")), Double.parseDouble(o2.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "")));
                        }
                    }
                    return Boolean.compare(o1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""), o2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""));
                                                             }
            });
            // Descending order here also puts rows with an empty net change at the top.
            Collections.reverse(securities);

        }
        recyclerViewfullData.setAdapter(new RegeonsDetailsRecyclerViewAdapter(getActivity(), securities));
        headerRecyclerViewAdapter =  new RegeonsHeaderRecyclerViewAdapter(MainActivity.mainActivity, securities);
        industryGroupsRecyclerView.setAdapter(headerRecyclerViewAdapter);
    }

    /**
     * column is the tapped column: "0" sorts by percent change, "1" and "2" by net change. The up
     * arrow passes 1 and the normal arrow passes 2, both descending; the down arrow passes 0,
     * ascending. Any other pair only refreshes the header.
     */
    @Override
    public void sortId(String column, int drawblae) {
        // Refreshes the sort header first, so its arrow icons redraw whichever branch below runs.
        sortIndusrtyDataRecyclerViewAdapter.notifyDataSetChanged();


        // The nine tests are independent ifs rather than else-ifs, so every one is evaluated on
        // each tap.
        if (column.equals(AppConstant.SortByValue) && drawblae == R.drawable.up_black_arrow)
            ValueAssSort(1);
        if (column.equals(AppConstant.SortByValue) && drawblae == R.drawable.down_black_arrow)
            ValueAssSort(0);
        if (column.equals(AppConstant.SortByValue) && drawblae == R.drawable.normal_arrow)
            ValueAssSort(2);

        if (column.equals(AppConstant.SortByChange) && drawblae == R.drawable.up_black_arrow)
            netChangeAssSort(1);
        if (column.equals(AppConstant.SortByChange) && drawblae == R.drawable.down_black_arrow)
            netChangeAssSort(0);
        if (column.equals(AppConstant.SortByChange) && drawblae == R.drawable.normal_arrow)
            netChangeAssSort(2);


        if (column.equals(AppConstant.SortByNetChange) && drawblae == R.drawable.up_black_arrow)
            netSort(1);
        if (column.equals(AppConstant.SortByNetChange) && drawblae == R.drawable.down_black_arrow)
            netSort(0);
        if (column.equals(AppConstant.SortByNetChange) && drawblae == R.drawable.normal_arrow)
            netSort(2);
    }
}
