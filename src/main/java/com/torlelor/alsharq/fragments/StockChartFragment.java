/*
 * Loads chart data for a security and period taken from the fragment's arguments and shows it in a
 * RecyclerView through ChartAdapter. onCreateView inflates the layout and starts
 * getChartDataApiCall. The callback checks the model, its data and its price list for null in turn
 * and stops at the first one missing. Otherwise it collects the second value of each price entry
 * and hands them to a new adapter. The loading indicator is hidden on every outcome, and the
 * period id is also copied into a static field that other classes can read.
 */
package com.torlelor.alsharq.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.adapters.ChartAdapter;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.ChartDataModel;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class StockChartFragment extends Fragment {

    View rootView = null;
    Context context;
    AVLoadingIndicatorView avLoadingIndicatorView;
    /**
     * Static, so every instance shares it, and the most recent load overwrites it.
     */
    public static String periodString = "";
    List<Float> chartValues = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // A previous view that is still attached to a parent is detached before a new one is
        // inflated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        rootView = inflater.inflate(R.layout.fragment_stocks, container, false);
        context = getActivity();
        avLoadingIndicatorView = rootView.findViewById(R.id.avi);
        ButterKnife.bind(StockChartFragment.this, rootView);
        getChartDataApiCall();
        return rootView;
    }

    private void getChartDataApiCall() {
        // Both the security code and the period are read from the arguments, and the period key is
        // spelled "perioid". Callers must use these exact keys, or the values are null. A missing
        // Bundle makes getArguments() return null and throw.
        String securityCode = getArguments().getString("securityCode");
        String periodId = getArguments().getString("perioid");
        periodString = getArguments().getString("perioid");
        BusinessManager businessManager = new BusinessManager();
        // The context passed here is the static MainActivity.mainActivity, not this fragment's own
        // activity.
        businessManager.industryGroupsChartDataApiCall(MainActivity.mainActivity, securityCode, periodId, new ApiCallResponse() {
            @Override
            public void onSuccess(Object t, String propertyName) {
                ChartDataModel chartDataModel = (ChartDataModel) t;
                // Each early return hides the indicator and leaves the RecyclerView without an
                // adapter.
                if (chartDataModel == null) {
                    avLoadingIndicatorView.setVisibility(View.GONE);
                    return;
                } else {
                    if (chartDataModel.getData() == null) {
                        avLoadingIndicatorView.setVisibility(View.GONE);
                        return;
                    } else {
                        if (chartDataModel.getData().getPrice() == null) {
                            avLoadingIndicatorView.setVisibility(View.GONE);
                            return;
                        }

                    }
                }

                // Only index 1 of each price entry is plotted, so every entry needs at least two
                // elements. chartValues is a field, so it is emptied before a response's values go in.
                chartValues.clear();
                for (int i = 0; i < chartDataModel.getData().getPrice().size(); i++) {
                    chartValues.add(chartDataModel.getData().getPrice().get(i).get(1));
                }
                ChartAdapter chartAdapter = new ChartAdapter(chartValues);
                // The RecyclerView is looked up again on each response, and its own nested
                // scrolling is turned off before the adapter is set.
                RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(chartAdapter);
                avLoadingIndicatorView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String e) {
                avLoadingIndicatorView.setVisibility(View.GONE);
            }
        });


    }
}
