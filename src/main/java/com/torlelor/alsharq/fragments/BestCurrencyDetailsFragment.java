/*
 * Fetches the securities for one country code and shows them in two lists side by side: one backed
 * by CurrencyHeaderRecyclerViewAdapter and a wider one backed by
 * BestCurrencyDetailsRecyclerViewAdapter. Above them is a one-row sort bar, and its taps re-order
 * both lists. newInstance puts the code into the arguments. onCreateView starts the fetch, builds
 * the sort bar and ties the scrolling of the two lists together. On success, the one shared
 * securities list feeds both adapters; each sort re-orders that same list in place and rebuilds
 * both adapters, so rows stay paired. onResume hides a layout held statically by MainActivity, and
 * onDestroy shows it again.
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
import com.torlelor.alsharq.adapters.BestCurrencyDetailsRecyclerViewAdapter;
import com.torlelor.alsharq.adapters.CurrencyHeaderRecyclerViewAdapter;
import com.torlelor.alsharq.adapters.SortBestCurrencyRecyclerViewAdapter;
import com.torlelor.alsharq.helpers.AppConstant;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.interfaces.SortIndusrtyData;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.BestCurrencyDetailsModel;
import com.torlelor.alsharq.models.SortDrawbleModel;
import com.torlelor.alsharq.utilities.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements SortIndusrtyData so that the sort bar adapter can call sortId on this fragment when a
 * sort arrow is tapped.
 */
public class BestCurrencyDetailsFragment extends Fragment implements SortIndusrtyData {

    /**
     * The code from the most recent newInstance call; each instance sends the code kept in its own
     * arguments.
     */
    public static String counrtyCodeString = "";
    View rootView = null;
    Context context;
    /**
     * Starts empty, so a sort that runs before the fetch returns has nothing to reorder; onSuccess
     * replaces it with the response's list, which both row adapters and every sort then share.
     */
    List<BestCurrencyDetailsModel.Security> securities = new ArrayList<>();
    SortIndusrtyData sortIndusrtyData = this;
    RecyclerView recyclerViewfullData, sortRecyclerViewAdapter;
    /**
     * Holds a single model whose fields all start at the neutral arrow; the sort bar adapter is
     * built from this list.
     */
    List<SortDrawbleModel> sortDrawbleModels;
    SortBestCurrencyRecyclerViewAdapter sortIndusrtyDataRecyclerViewAdapter;

    RecyclerView industryGroupsRecyclerView;
    CurrencyHeaderRecyclerViewAdapter headerRecyclerViewAdapter;

    /**
     * The country code goes into the fragment arguments as well as the static field.
     */
    public static BestCurrencyDetailsFragment newInstance(String countryCode) {
        BestCurrencyDetailsFragment fragment = new BestCurrencyDetailsFragment();
        counrtyCodeString = countryCode;
        Bundle arguments = new Bundle();
        arguments.putString("countryCode", countryCode);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When rootView is set, it is removed from its current parent first, because a View can
        // belong to only one parent at a time.
        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();

            if (parentViewGroup != null) {
                parentViewGroup.removeView(rootView);
            }
        }

        View view = inflater.inflate(R.layout.fragment_details_best_currency, container, false);
        context = getActivity();
        industryGroupsRecyclerView = view.findViewById(R.id.industryGroupsRecyclerView);
        sortRecyclerViewAdapter = view.findViewById(R.id.sortRecyclerViewAdapter);
        recyclerViewfullData = view.findViewById(R.id.recyclerViewfullData);
        ViewGroup.LayoutParams parms = recyclerViewfullData.getLayoutParams();
        // Fixes the data list at 550 dp, converted to pixels for the screen density; on a screen
        // with density 2.0 that is 1100 px.
        parms.width = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 550, context.getResources().getDisplayMetrics()));
        recyclerViewfullData.setLayoutParams(parms);
        industryGroupsRecyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.mainActivity));
        recyclerViewfullData.setLayoutManager(new LinearLayoutManager(MainActivity.mainActivity));
        sortRecyclerViewAdapter.setLayoutManager(new LinearLayoutManager(MainActivity.mainActivity));
        // Adapters for the two row lists are set only in the fetch's success callback, so both
        // lists stay empty until a response arrives.
        setCurrencyDetails();
        sortDrawbleModels = new ArrayList<>();
        SortDrawbleModel sortDrawbleModel = new SortDrawbleModel();
        sortDrawbleModel.setValue(R.drawable.normal_arrow);
        sortDrawbleModel.setChangePercent(R.drawable.normal_arrow);
        sortDrawbleModel.setNetChange(R.drawable.normal_arrow);
        sortDrawbleModel.setChangePercent(R.drawable.normal_arrow);
        sortDrawbleModel.setMontth(R.drawable.normal_arrow);
        sortDrawbleModels.add(sortDrawbleModel);
        // Passes this fragment as the callback, so arrow taps in the sort bar arrive at sortId.
        sortIndusrtyDataRecyclerViewAdapter = new SortBestCurrencyRecyclerViewAdapter(sortDrawbleModels, sortIndusrtyData);
        sortRecyclerViewAdapter.setAdapter(sortIndusrtyDataRecyclerViewAdapter);
        ButterKnife.bind(this, view);
        synicReyclerView();
        return view;
    }


    /**
     * Keeps the two lists scrolled together: each listener forwards its own list's dx and dy to
     * the other list through scrollBy. The array lets each anonymous listener refer to the other
     * one, which is created after it.
     */
    private void synicReyclerView() {
        final RecyclerView.OnScrollListener[] scrollListeners = new RecyclerView.OnScrollListener[2];

        scrollListeners[0] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The partner list's listener is removed during the forwarded scroll and re-added
                // afterwards, so scrollBy does not bounce a scroll back into this list and loop; a
                // 40 px drag on the header list moves the data list by 40 px exactly once.
                recyclerViewfullData.removeOnScrollListener(scrollListeners[1]);
                recyclerViewfullData.scrollBy(dx, dy);
                recyclerViewfullData.addOnScrollListener(scrollListeners[1]);
            }
        };

        scrollListeners[1] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Mirror of the first listener: scrolls of the data list move the header list,
                // with the header list's own listener detached meanwhile.
                industryGroupsRecyclerView.removeOnScrollListener(scrollListeners[0]);
                industryGroupsRecyclerView.scrollBy(dx, dy);
                industryGroupsRecyclerView.addOnScrollListener(scrollListeners[0]);
            }
        };

        // Each listener is registered once here; after that, the forwarding code only removes and
        // re-adds them around each forwarded scroll.
        industryGroupsRecyclerView.addOnScrollListener(scrollListeners[0]);
        recyclerViewfullData.addOnScrollListener(scrollListeners[1]);
    }

    /**
     * Shows the progress dialog and then fetches the securities for the argument's country code.
     */
    private void setCurrencyDetails() {
        new Utils().showProccessDialog(getActivity());
        // Needs the countryCode argument that newInstance sets; a fragment built another way has
        // no arguments to read.
        new BusinessManager().getBestCurrencyDetails(getActivity(), getArguments().getString("countryCode"), new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String msg) {
                BestCurrencyDetailsModel model = (BestCurrencyDetailsModel) response;
                // The same list object goes to both adapters below, so a later in-place sort
                // changes the data behind both of them.
                securities = model.getData().getSecurities();
                securities = model.getData().getSecurities();
                headerRecyclerViewAdapter = new CurrencyHeaderRecyclerViewAdapter(MainActivity.mainActivity, securities);
                industryGroupsRecyclerView.setAdapter(headerRecyclerViewAdapter);
                recyclerViewfullData.setAdapter(new BestCurrencyDetailsRecyclerViewAdapter(getActivity(), securities));
                new Utils().dismissProccessDialog();
            }

            @Override
            public void onFailure(String msg) {
                // The dialog is dismissed on failure too; no adapter is set, and securities keeps
                // its previous contents.
                new Utils().dismissProccessDialog();
            }
        });

    }

    @Override
    public void onDestroy() {
        // Shows the activity's layout again only on destroy, not on pause, so it stays hidden from
        // the first resume until this fragment is destroyed.
        MainActivity.bestCurrencyLinearLayout.setVisibility(View.VISIBLE);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        MainActivity.bestCurrencyLinearLayout.setVisibility(View.GONE);
        super.onResume();
    }

    /**
     * Sorts securities by the one-day net change parsed from its formatted text after "+" and "%"
     * are dropped. A sortType of 0 gives ascending order; any other value sorts ascending and then
     * reverses. For "-0.3", "+1.5%" and "" that gives -0.3, 1.5, empty for 0, and empty, 1.5, -0.3
     * otherwise. Text that is still not a number makes Double.parseDouble throw
     * NumberFormatException out of the sort.
     */
    private void netSort(final int sortType) {
        if (sortType == 0) {
            Collections.sort(securities, new Comparator<BestCurrencyDetailsModel.Security>() {
                @Override
                public int compare(BestCurrencyDetailsModel.Security p1, BestCurrencyDetailsModel.Security p2) {
                    // An empty formatted value sorts after every number, and two empty values
                    // compare as equal, keeping their relative order.
                    if (!p1.getNetChangeOneDay().getFormatted().getMax().equals("") && !p2.getNetChangeOneDay().getFormatted().getMax().equals("")) {

                        return Double.compare(Double.parseDouble(p1.getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "")),
                                Double.parseDouble(p2.getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "")));
                    }
                    return Boolean.compare(p1.getNetChangeOneDay().getFormatted().getMax().equals(""), p2.getNetChangeOneDay().getFormatted().getMax().equals(""));
                }

            });
        } else {

            Collections.sort(securities, new Comparator<BestCurrencyDetailsModel.Security>() {
                @Override
                public int compare(BestCurrencyDetailsModel.Security p1, BestCurrencyDetailsModel.Security p2) {
                    if (!p1.getNetChangeOneDay().getFormatted().getMax().equals("") && !p2.getNetChangeOneDay().getFormatted().getMax().equals("")) {

                        return Double.compare(Double.parseDouble(p1.getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "")),
                                Double.parseDouble(p2.getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "")));
                    }
                    return Boolean.compare(p1.getNetChangeOneDay().getFormatted().getMax().equals(""), p2.getNetChangeOneDay().getFormatted().getMax().equals(""));
                }

            });
            // Reversing also moves the empty values to the front and reverses the order of values
            // that compare equal.
            Collections.reverse(securities);

        }

        // Both adapters are rebuilt around the re-ordered list so that the rows of the two lists
        // stay in the same order and in step.
        recyclerViewfullData.setAdapter(new BestCurrencyDetailsRecyclerViewAdapter(getActivity(), securities));
        headerRecyclerViewAdapter = new CurrencyHeaderRecyclerViewAdapter(MainActivity.mainActivity, securities);
        industryGroupsRecyclerView.setAdapter(headerRecyclerViewAdapter);
    }


    /**
     * Follows the same scheme as netSort but is keyed on the one-day percent change: 0 sorts
     * ascending with empty values last, and any other value sorts descending with empty values
     * first.
     */
    private void ValueAssSort(final int sortType) {
        if (sortType == 0) {
            Collections.sort(securities, new Comparator<BestCurrencyDetailsModel.Security>() {
                @Override
                public int compare(BestCurrencyDetailsModel.Security p1, BestCurrencyDetailsModel.Security p2) {
                    if (!p1.getPercentChangeOneDay().getFormatted().getMax().equals("") && !p2.getPercentChangeOneDay().getFormatted().getMax().equals("")) {

                        return Double.compare(Double.parseDouble(p1.getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "")),
                                Double.parseDouble(p2.getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "")));
                    }
                    return Boolean.compare(p1.getPercentChangeOneDay().getFormatted().getMax().equals(""), p2.getPercentChangeOneDay().getFormatted().getMax().equals(""));
                }

            });
        } else {
            Collections.sort(securities, new Comparator<BestCurrencyDetailsModel.Security>() {
                @Override
                public int compare(BestCurrencyDetailsModel.Security p1, BestCurrencyDetailsModel.Security p2) {
                    if (!p1.getPercentChangeOneDay().getFormatted().getMax().equals("") && !p2.getPercentChangeOneDay().getFormatted().getMax().equals("")) {

                        return Double.compare(Double.parseDouble(p1.getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "")),
                                Double.parseDouble(p2.getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "")));
                    }
                    return Boolean.compare(p1.getPercentChangeOneDay().getFormatted().getMax().equals(""), p2.getPercentChangeOneDay().getFormatted().getMax().equals(""));
                }

            });
            Collections.reverse(securities);

        }

        recyclerViewfullData.setAdapter(new BestCurrencyDetailsRecyclerViewAdapter(getActivity(), securities));
        headerRecyclerViewAdapter = new CurrencyHeaderRecyclerViewAdapter(MainActivity.mainActivity, securities);
        industryGroupsRecyclerView.setAdapter(headerRecyclerViewAdapter);
    }

    /**
     * Sorts on the same one-day net-change field as netSort, with the same rule: 0 is ascending,
     * any other value is descending.
     */
    private void netChangeAssSort(final int sortType) {
        if (sortType == 0) {
            Collections.sort(securities, new Comparator<BestCurrencyDetailsModel.Security>() {
                @Override
                public int compare(BestCurrencyDetailsModel.Security p1, BestCurrencyDetailsModel.Security p2) {
                    if (!p1.getNetChangeOneDay().getFormatted().getMax().equals("") && !p2.getNetChangeOneDay().getFormatted().getMax().equals("")) {

                        return Double.compare(Double.parseDouble(p1.getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "")),
                                Double.parseDouble(p2.getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "")));
                    }
                    return Boolean.compare(p1.getNetChangeOneDay().getFormatted().getMax().equals(""), p2.getNetChangeOneDay().getFormatted().getMax().equals(""));
                }

            });
        } else {
            Collections.sort(securities, new Comparator<BestCurrencyDetailsModel.Security>() {
                @Override
                public int compare(BestCurrencyDetailsModel.Security p1, BestCurrencyDetailsModel.Security p2) {
                    if (!p1.getNetChangeOneDay().getFormatted().getMax().equals("") && !p2.getNetChangeOneDay().getFormatted().getMax().equals("")) {

                        return Double.compare(Double.parseDouble(p1.getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "")),
                                Double.parseDouble(p2.getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "")));
                    }
                    return Boolean.compare(p1.getNetChangeOneDay().getFormatted().getMax().equals(""), p2.getNetChangeOneDay().getFormatted().getMax().equals(""));
                }

            });
            Collections.reverse(securities);

        }

        recyclerViewfullData.setAdapter(new BestCurrencyDetailsRecyclerViewAdapter(getActivity(), securities));
        headerRecyclerViewAdapter = new CurrencyHeaderRecyclerViewAdapter(MainActivity.mainActivity, securities);
        industryGroupsRecyclerView.setAdapter(headerRecyclerViewAdapter);
    }

    /**
     * Maps a sort bar tap to a sort. SortByValue sorts on the percent change, while SortByChange
     * and SortByNetChange both sort on the net change. An up arrow passes 1 (descending), a down
     * arrow passes 0 (ascending), and the neutral arrow passes 2, which also takes the descending
     * branch. Any other Id or arrow leaves the list and both adapters untouched.
     */
    @Override
    public void sortId(String Id, int arrow) {
        // The sort bar is redrawn first, whatever Id was tapped.
        sortIndusrtyDataRecyclerViewAdapter.notifyDataSetChanged();
        if (Id.equals(AppConstant.SortByValue) && arrow == R.drawable.up_black_arrow) {
            ValueAssSort(1);
        }
        if (Id.equals(AppConstant.SortByValue) && arrow == R.drawable.down_black_arrow) {
            ValueAssSort(0);
        }
        if (Id.equals(AppConstant.SortByValue) && arrow == R.drawable.normal_arrow) {
            ValueAssSort(2);
        }

        if (Id.equals(AppConstant.SortByChange) && arrow == R.drawable.up_black_arrow) {
            netChangeAssSort(1);
        }
        if (Id.equals(AppConstant.SortByChange) && arrow == R.drawable.down_black_arrow) {
            netChangeAssSort(0);
        }
        if (Id.equals(AppConstant.SortByChange) && arrow == R.drawable.normal_arrow) {
            netChangeAssSort(2);
        }

        if (Id.equals(AppConstant.SortByNetChange) && arrow == R.drawable.up_black_arrow) {
            netSort(1);
        }
        if (Id.equals(AppConstant.SortByNetChange) && arrow == R.drawable.down_black_arrow) {
            netSort(0);
        }
        if (Id.equals(AppConstant.SortByNetChange) && arrow == R.drawable.normal_arrow) {
            netSort(2);
        }
    }
}
