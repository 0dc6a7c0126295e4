/*
 * Shows key figures for one stock as label and value rows. It reads the details object from the
 * arguments, builds a list of Arabic labels and a list of values, adding each entry only when its
 * source value is non-empty, and gives both lists to StocksImportantInfoRecyclerViewAdapter. Each
 * label uses the same condition as its value, so the two lists always have the same length, at
 * most nine entries.
 */
package com.torlelor.alsharq.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.adapters.StocksImportantInfoRecyclerViewAdapter;
import com.torlelor.alsharq.models.ApiDataStocks;

import java.util.ArrayList;
import java.util.List;

public class StocksImportantInfoFragment extends Fragment {

    View rootView = null;
    Context context;
    RecyclerView stocksInfoRecyclerView;
    ApiDataStocks.ApiData apiData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_stocks_important_info, container, false);

        context = getActivity();
        stocksInfoRecyclerView = view.findViewById(R.id.stocksInfoRecyclerView);

        stocksInfoRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // This is outside the try, so missing arguments throw here; a null or incomplete details
        // object throws inside the try instead and is caught.
        apiData = (ApiDataStocks.ApiData) getArguments().getSerializable("INDUSTRY_DETAILS_KEY");
        // Any exception while the lists are built, such as a nested value being null, is
        // swallowed, and the list then gets no adapter and stays empty.
        try {
            // Labels; entry i pairs with entry i of dataList below.
            List<String> headerList = new ArrayList<>();
            if (!apiData.getPriceEarningsRatio().getFormatted().getMin().equals("") && apiData.getPriceEarningsRatio().getFormatted().getMin() != null)
                headerList.add("التغير منذ بداية العام");

            if (!apiData.getPriceEarningsRatio().getFormatted().getMin().equals("") && apiData.getPriceEarningsRatio().getFormatted().getMin() != null)
                headerList.add("مكرر الربحية");

            if (!apiData.getPriceToBookRatio().getFormatted().getMin().equals("") && apiData.getPriceToBookRatio().getFormatted().getMin() != null)
                headerList.add("مضاعف القيمة الدفترية");

            if (!apiData.getEarningsPerShareTwelveMonths().getFormatted().getMin().equals("") && apiData.getEarningsPerShareTwelveMonths().getFormatted().getMin() != null)
                headerList.add("ربحية السهم");

            if (!apiData.getNoOfShares().getFormatted().getMin().equals("") && apiData.getNoOfShares().getFormatted().getMin() != null)
                headerList.add("عدد الأسهم المدرجة (مليون)");

            // Here the formatted value is a plain string, not an object with min and max.
            if (!apiData.getVolumeAverageThirtyDays().getFormatted().equals("") && apiData.getVolumeAverageThirtyDays().getFormatted() != null)
                headerList.add("متوسط حجم التداول - 30 يوم");

            if (!apiData.getDividendIncome().getFormatted().getMin().equals("") && apiData.getDividendIncome().getFormatted().getMin() != null)
                headerList.add("عائد التوزيعات");

            if (!apiData.getDividendDistribution().getFormatted().getMax().equals("") && apiData.getDividendDistribution().getFormatted().getMax() != null)
                headerList.add("توزيع الأرباح السابق");

            // For the report date only emptiness is checked.
            if (!apiData.getExpectedEarningsReportDate().equals(""))
                headerList.add("موعد الاعلان القادم");


            // Values, built under the same conditions as the labels above, so the positions line
            // up.
            List<String> dataList = new ArrayList<>();
            if (!apiData.getPriceEarningsRatio().getFormatted().getMin().equals("") && apiData.getPriceEarningsRatio().getFormatted().getMin() != null)
                dataList.add(apiData.getPercentageChangeYearToDate().getFormatted().getMin());

            if (!apiData.getPriceEarningsRatio().getFormatted().getMin().equals("") && apiData.getPriceEarningsRatio().getFormatted().getMin() != null)
                dataList.add(apiData.getPriceEarningsRatio().getFormatted().getMin());

            if (!apiData.getPriceToBookRatio().getFormatted().getMin().equals("") && apiData.getPriceToBookRatio().getFormatted().getMin() != null)
                dataList.add(apiData.getPriceToBookRatio().getFormatted().getMin());

            if (!apiData.getEarningsPerShareTwelveMonths().getFormatted().getMin().equals("") && apiData.getEarningsPerShareTwelveMonths().getFormatted().getMin() != null)
                dataList.add(apiData.getEarningsPerShareTwelveMonths().getFormatted().getMin());

            if (!apiData.getNoOfShares().getFormatted().getMin().equals("") && apiData.getNoOfShares().getFormatted().getMin() != null)
                dataList.add(apiData.getNoOfShares().getFormatted().getMin());

            if (!apiData.getVolumeAverageThirtyDays().getFormatted().equals("") && apiData.getVolumeAverageThirtyDays().getFormatted() != null)
                dataList.add(apiData.getVolumeAverageThirtyDays().getFormatted());

            if (!apiData.getDividendIncome().getFormatted().getMin().equals("") && apiData.getDividendIncome().getFormatted().getMin() != null)
                dataList.add(apiData.getDividendIncome().getFormatted().getMin());

            if (!apiData.getDividendDistribution().getFormatted().getMax().equals("") && apiData.getDividendDistribution().getFormatted().getMax() != null)
                dataList.add(apiData.getDividendDistribution().getFormatted().getMin());

            if (!apiData.getExpectedEarningsReportDate().equals(""))
                dataList.add(apiData.getExpectedEarningsReportDate());

            // The adapter pairs labels and values by position.
            StocksImportantInfoRecyclerViewAdapter
                    stocksImportantInfoRecyclerViewAdapter = new StocksImportantInfoRecyclerViewAdapter(getActivity(), headerList,
                    dataList);
            stocksInfoRecyclerView.setAdapter(stocksImportantInfoRecyclerViewAdapter);
        } catch (Exception x) {

        }
        return view;

    }
}
