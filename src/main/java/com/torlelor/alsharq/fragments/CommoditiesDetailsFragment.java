/*
 * Shows one commodity's price details. onCreateView reads the selected item, its code and its id
 * from the fragment arguments, and initViews then binds the views, opens a day chart, fills the
 * values and asks for the disclaimer. The item arrives either as an
 * IndustryGroupAllDataModel.ApiData or as a SearchItemsModel.ApiData, chosen by whether the
 * "isSearch" argument is present. A StockChartFragment lives in the R.id.counter container and is
 * swapped out whenever a period tab is clicked. On each swap, that tab's label turns black and its
 * indicator view is shown.
 */
package com.torlelor.alsharq.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;
import com.torlelor.alsharq.models.SearchItemsModel;
import com.torlelor.alsharq.utilities.Utils;

/**
 * Serves as the click listener for the period tabs, which it registers on itself in initViews.
 */
public class CommoditiesDetailsFragment extends Fragment implements View.OnClickListener {
    /**
     * Kept between onCreateView calls so that a previous root can be detached from its old parent
     * before a new one is inflated.
     */
    View rootView = null;
    Context context;

    LinearLayout dayLinearLayout;
    LinearLayout monthLinearLayout;
    LinearLayout yearLinearLayout;
    LinearLayout fiveYearLinearLayout;
    TextView textViewFiveYear;
    TextView textViewYear;
    TextView textViewMonth;
    TextView textViewDay;
    TextView viewOne;
    TextView viewTwo;
    TextView viewThree;
    TextView viewFour;
    TextView openingValue;
    TextView prevClosed;
    TextView stockSize;
    TextView avrgeDay;
    TextView topStock;
    TextView avrage_weeks;
    TextView lastDayClosePrice;
    TextView percentageChangeYearToDate;
    TextView topYearValueLbl;
    TextView lowerPriceTextView;
    TextView textPriceSub;
    TextView textCurrancy;
    TextView TextPrice;
    TextView stockValue;
    TextView stockValue1;
    TextView lastUpdated;
    SeekBar seek_bar;
    SeekBar seek_barWeeks;
    ImageView arrow;
    TextView disclaimerDesc;

    /**
     * onCreateView assigns only one of these two, depending on the "isSearch" argument; the other
     * keeps its previous value, null on first creation.
     */
    IndustryGroupAllDataModel.ApiData apiData;
    SearchItemsModel.ApiData apiDataSearch;
    /**
     * code is passed to every StockChartFragment as "securityCode", and id is sent to stocksById.
     * Both start empty but are overwritten from the arguments, possibly with null.
     */
    String code = "";
    String id = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Detaches the root left from an earlier call, since the reference is replaced by a fresh
        // inflate just below and the old view is not reused.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        rootView = inflater.inflate(R.layout.fragment_commodities_details, container, false);
        context = getActivity();
        // getArguments() must be non-null here, or this line throws. Any non-null "isSearch"
        // value, even an empty one, selects the search model. Both branches read the same
        // "INDUSTRY_DETAILS_KEY" entry.
        if (getArguments().getString("isSearch") == null) {
            apiData = (IndustryGroupAllDataModel.ApiData) getArguments().getSerializable("INDUSTRY_DETAILS_KEY");
        } else {
            apiDataSearch = (SearchItemsModel.ApiData) getArguments().getSerializable("INDUSTRY_DETAILS_KEY");
        }
        code = getArguments().getString("code");
        id = getArguments().getString("id");
        ButterKnife.bind(this, rootView);
        // initViews needs rootView, context and code to be set first, because it finds views in
        // rootView, reads colours through context and passes code to the chart.
        initViews();
        return rootView;
    }

    /**
     * Finds every view, makes both seek bars read-only, shows the day chart as the default tab,
     * wires the tab clicks, fills the values and finally starts the disclaimer request, in that
     * order.
     */
    private void initViews() {
        lowerPriceTextView = rootView.findViewById(R.id.lowerPriceTextView);
        disclaimerDesc = rootView.findViewById(R.id.disclaimerDesc);
        topYearValueLbl = rootView.findViewById(R.id.topYearValueLbl);
        percentageChangeYearToDate = rootView.findViewById(R.id.percentageChangeYearToDate);
        TextPrice = rootView.findViewById(R.id.TextPrice);
        textPriceSub = rootView.findViewById(R.id.textPriceSub);
        textCurrancy = rootView.findViewById(R.id.textCurrancy);
        stockValue = rootView.findViewById(R.id.stockValue);
        stockValue1 = rootView.findViewById(R.id.stockValue1);
        arrow = rootView.findViewById(R.id.arrow);
        lastUpdated = rootView.findViewById(R.id.lastUpdated);
        avrage_weeks = rootView.findViewById(R.id.avrage_weeks);
        avrgeDay = rootView.findViewById(R.id.avrgeDay);
        topStock = rootView.findViewById(R.id.topStock);
        openingValue = rootView.findViewById(R.id.openingValue);
        prevClosed = rootView.findViewById(R.id.prevClosed);
        stockSize = rootView.findViewById(R.id.stockSize);
        lastDayClosePrice = rootView.findViewById(R.id.lastDayClosePrice);
        dayLinearLayout = rootView.findViewById(R.id.dayLinearLayout);
        monthLinearLayout = rootView.findViewById(R.id.monthLinearLayout);
        yearLinearLayout = rootView.findViewById(R.id.yearLinearLayout);
        fiveYearLinearLayout = rootView.findViewById(R.id.fiveYearLinearLayout);
        textViewFiveYear = rootView.findViewById(R.id.textViewFiveYear);
        textViewYear = rootView.findViewById(R.id.textViewYear);
        textViewMonth = rootView.findViewById(R.id.textViewMonth);
        textViewDay = rootView.findViewById(R.id.textViewDay);
        viewOne = rootView.findViewById(R.id.viewOne);
        viewTwo = rootView.findViewById(R.id.viewTwo);
        viewThree = rootView.findViewById(R.id.viewThree);
        viewFour = rootView.findViewById(R.id.viewFour);
        seek_bar = rootView.findViewById(R.id.seek_bar);
        seek_barWeeks = rootView.findViewById(R.id.seek_barWeeks);
        // Seek bars only display values; swallow touches so the user can't move them
        seek_bar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        seek_barWeeks.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Sets up the default selection: the day chart goes into R.id.counter and the day tab is
        // styled as selected, the same steps the day case of onClick performs.
        Bundle bundle = new Bundle();
        bundle.putString("perioid", "day");
        bundle.putString("securityCode", code);
        StockChartFragment fragment = new StockChartFragment();
        fragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.counter, fragment).commit();
        textViewDay.setTextColor(context.getResources().getColor(R.color.black));
        textViewMonth.setTextColor(context.getResources().getColor(R.color.darker_gray));
        textViewYear.setTextColor(context.getResources().getColor(R.color.darker_gray));
        textViewFiveYear.setTextColor(context.getResources().getColor(R.color.darker_gray));
        viewOne.setVisibility(View.VISIBLE);
        viewTwo.setVisibility(View.GONE);
        viewThree.setVisibility(View.GONE);
        viewFour.setVisibility(View.GONE);
        dayLinearLayout.setOnClickListener(this);
        monthLinearLayout.setOnClickListener(this);
        yearLinearLayout.setOnClickListener(this);
        fiveYearLinearLayout.setOnClickListener(this);

        // Replaces the listener set on monthLinearLayout a few lines above, so month clicks run
        // this block instead of onClick. It performs the same steps as onClick's month case.
        monthLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("perioid", "month");
                bundle.putString("securityCode", code);
                StockChartFragment fragment = new StockChartFragment();
                fragment.setArguments(bundle);
                getChildFragmentManager().beginTransaction().replace(R.id.counter, fragment).commit();
                textViewDay.setTextColor(context.getResources().getColor(R.color.darker_gray));
                textViewMonth.setTextColor(context.getResources().getColor(R.color.black));
                textViewYear.setTextColor(context.getResources().getColor(R.color.darker_gray));
                textViewFiveYear.setTextColor(context.getResources().getColor(R.color.darker_gray));
                viewOne.setVisibility(View.GONE);
                viewTwo.setVisibility(View.VISIBLE);
                viewThree.setVisibility(View.GONE);
                viewFour.setVisibility(View.GONE);
            }
        });
        // Keyed on "search", not on the "isSearch" key read in onCreateView. setViewData reads
        // apiData and setViewDataNewsSearch reads apiDataSearch, and a null model is absorbed by
        // their catch blocks.
        if (getArguments().getString("search") == null) {
            setViewData();
        } else {
            setViewDataNewsSearch();
        }

        // Called last. The callback checks disclaimerDesc for null itself.
        stocksById();
    }

    /**
     * Requests the stock by id. On success it shows and fills the disclaimer only when the
     * response, its data, its disclaimer and the view are all non-null. On failure nothing
     * changes, so disclaimerDesc keeps whatever visibility it had.
     */
    void stocksById() {
        new BusinessManager().stocksById(context, id, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                // Cast without a type check, so a response of any other type throws
                // ClassCastException inside this callback.
                IndustryGroupAllDataModel industryGroupAllDataModel = (IndustryGroupAllDataModel) response;
                if (industryGroupAllDataModel != null && industryGroupAllDataModel.getData() != null &&
                        industryGroupAllDataModel.getData().getDisclaimer() != null && disclaimerDesc != null) {
                    disclaimerDesc.setVisibility(View.VISIBLE);
                    disclaimerDesc.setText(industryGroupAllDataModel.getData().getDisclaimer().getDescription());
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });

    }

    /**
     * Fills the price views from apiData inside one try. The first exception, such as a null model
     * or field or a price without a decimal point, silently stops the remaining views from being
     * set. Views already set keep their new text.
     */
    private void setViewData() {
        try {
            String lastPrice = apiData.getLastPrice().getFormatted().getMin();
            // Splits the last price at its decimal point: "1834.25" gives data[0] = "1834" and
            // data[1] = "25". A value with no point yields one element, and reading data[1]
            // further down throws.
            String[] data = lastPrice.split("\\.");
            openingValue.setText(apiData.getOpenPrice().getFormatted().getMin() + "");
            prevClosed.setText(apiData.getLastDayClosePrice().getFormatted().getMin() + "");
            stockSize.setText(apiData.getPercentageChangeYearToDate().getFormatted().getMin() + "");
            // Daily range is shown as high, a dash, then low, e.g. "1840.10 - 1828.00".
            avrgeDay.setText(apiData.getHighPriceToday().getFormatted().getMin() + " - " + apiData.getLowPriceToday().getFormatted().getMin());
            topStock.setText(apiData.getHighPriceToday().getFormatted().getMin());
            avrage_weeks.setText(apiData.getHighPriceFiftyTwoWeeks().getFormatted().getMin() + " - " + apiData.getLowPriceFiftyTwoWeeks().getFormatted().getMin());

            // Status "up" gives a green arrow and green badges, and "fixed" hides the arrow and
            // makes the badges transparent. Any other status gives red. A null status throws and
            // ends the fill here. Nothing in this class makes the arrow visible again once it is
            // hidden.
            if (apiData.getPercentChangeOneDay().getFormatted().getStatus().equals("up")) {
                arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.green_arrow_stocks));
                stockValue.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
                stockValue1.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
            } else if (apiData.getPercentChangeOneDay().getFormatted().getStatus().equals("fixed")) {
                arrow.setVisibility(View.GONE);
                stockValue.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                stockValue1.setBackgroundColor(context.getResources().getColor(R.color.transparent));

            } else {
                arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.red_arrow_stocks));
                stockValue.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
                stockValue1.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));

            }
            // Strips two fixed Arabic phrases from the formatted timestamp, so only the remaining
            // text is shown.
            lastUpdated.setText(apiData.getLastUpdatedAtFormatted().replace("آخر تحديث ", "").replace("بتوقيت غرينيتش", ""));
            TextPrice.setText(data[0]);
            // The decimal digits get a point appended, so with "1834.25" this label reads "25.".
            textPriceSub.setText(data[1] + ".");
            textCurrancy.setText(apiData.getCurrency() + "");
            lastDayClosePrice.setText(apiData.getLastDayClosePrice().getFormatted().getMin() + "");
            percentageChangeYearToDate.setText(apiData.getPercentageChangeYearToDate().getFormatted().getMin() + "");
            topYearValueLbl.setText(apiData.getHighPriceFiftyTwoWeeks().getFormatted().getMin() + "");
            lowerPriceTextView.setText(apiData.getLowPriceFiftyTwoWeeks().getFormatted().getMin() + "");

            // Progress comes from Utils.setSeekParDecimalPercentage. For the one-day bar, the same
            // formatted change is passed as both of the first two arguments, followed by its raw
            // value.
            seek_bar.setProgress(new Utils().setSeekParDecimalPercentage(apiData.getPercentChangeOneDay().getFormatted().getMin(), apiData.getPercentChangeOneDay().getFormatted().getMin(), apiData.getPercentChangeOneDay().getValue()));
            // The 52-week bar passes the formatted high, then the formatted low, then the high's
            // raw value.
            seek_barWeeks.setProgress(new Utils().setSeekParDecimalPercentage(apiData.getHighPriceFiftyTwoWeeks().getFormatted().getMin(), apiData.getLowPriceFiftyTwoWeeks().getFormatted().getMin(), apiData.getHighPriceFiftyTwoWeeks().getValue()));
            stockValue.setText(apiData.getPercentChangeOneDay().getFormatted().getMin());
            stockValue1.setText(apiData.getNetChangeOneDay().getFormatted().getMin());
        } catch (Exception e) {
        }

    }

    /**
     * Does the same filling as setViewData but from apiDataSearch. It does not set the arrow,
     * badge colours, currency, stockValue or stockValue1. It has the same single try, in which the
     * first exception ends the fill.
     */
    private void setViewDataNewsSearch() {
        try {

            String lastPrice = apiDataSearch.getLastPrice().getFormatted().getMin();
            String[] data = lastPrice.split("\\.");
            openingValue.setText(apiDataSearch.getOpenPrice().getFormatted().getMin() + "");
            prevClosed.setText(apiDataSearch.getLastDayClosePrice().getFormatted().getMin() + "");
            stockSize.setText(apiDataSearch.getPercentageChangeYearToDate().getFormatted().getMin() + "");
            avrgeDay.setText(apiDataSearch.getHighPriceToday().getFormatted().getMin() + " - " + apiDataSearch.getLowPriceToday().getFormatted().getMin());
            topStock.setText(apiDataSearch.getHighPriceToday().getFormatted().getMin());
            avrage_weeks.setText(apiDataSearch.getHighPriceFiftyTwoWeeks().getFormatted().getMin() + " - " + apiDataSearch.getLowPriceFiftyTwoWeeks().getFormatted().getMin());
            // The same two phrases are removed from the timestamp as in setViewData.
            lastUpdated.setText(apiDataSearch.getLastUpdatedAtFormatted().replace("آخر تحديث ", "").replace("بتوقيت غرينيتش", ""));
            TextPrice.setText(data[0]);
            textPriceSub.setText(data[1] + ".");
            lastDayClosePrice.setText(apiDataSearch.getLastDayClosePrice().getFormatted().getMin() + "");
            percentageChangeYearToDate.setText(apiDataSearch.getPercentageChangeYearToDate().getFormatted().getMin() + "");
            topYearValueLbl.setText(apiDataSearch.getHighPriceFiftyTwoWeeks().getFormatted().getMin() + "");
            lowerPriceTextView.setText(apiDataSearch.getLowPriceFiftyTwoWeeks().getFormatted().getMin() + "");
            seek_bar.setProgress(new Utils().setSeekParDecimalPercentage(apiDataSearch.getPercentChangeOneDay().getFormatted().getMin(), apiDataSearch.getPercentChangeOneDay().getFormatted().getMin(), apiDataSearch.getPercentChangeOneDay().getValue()));
            seek_barWeeks.setProgress(new Utils().setSeekParDecimalPercentage(apiDataSearch.getHighPriceFiftyTwoWeeks().getFormatted().getMin(), apiDataSearch.getLowPriceFiftyTwoWeeks().getFormatted().getMin(), apiDataSearch.getHighPriceFiftyTwoWeeks().getValue()));

        } catch (Exception e) {
        }
    }


    /**
     * Each case replaces the child chart with a new StockChartFragment whose "perioid" argument is
     * "day", "month", "year" or "5years". It then turns that tab's label black and the other three
     * gray, and shows only that tab's indicator view. An id matching no case leaves the screen
     * unchanged.
     */
    @Override
    public void onClick(View v) {

        Bundle bundle = new Bundle();
        StockChartFragment fragment = new StockChartFragment();
        // The child fragment manager ties the chart to this fragment, so each replace swaps only
        // what sits in this fragment's R.id.counter container.
        FragmentManager fragmentManager = getChildFragmentManager();
        switch (v.getId()) {
            case R.id.dayLinearLayout:
                // The argument key is spelled "perioid" and must match exactly what
                // StockChartFragment reads.
                bundle.putString("perioid", "day");
                bundle.putString("securityCode", code);
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.counter, fragment).commit();
                textViewDay.setTextColor(context.getResources().getColor(R.color.black));
                textViewMonth.setTextColor(context.getResources().getColor(R.color.darker_gray));
                textViewYear.setTextColor(context.getResources().getColor(R.color.darker_gray));
                textViewFiveYear.setTextColor(context.getResources().getColor(R.color.darker_gray));
                viewOne.setVisibility(View.VISIBLE);
                viewTwo.setVisibility(View.GONE);
                viewThree.setVisibility(View.GONE);
                viewFour.setVisibility(View.GONE);
                break;
            case R.id.monthLinearLayout:
                bundle.putString("perioid", "month");
                bundle.putString("securityCode", code);
                // Builds its own fragment instance instead of using the shared one, but otherwise
                // follows the same steps as the other cases.
                StockChartFragment monthChartFragment = new StockChartFragment();
                monthChartFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.counter, monthChartFragment).commit();
                textViewDay.setTextColor(context.getResources().getColor(R.color.darker_gray));
                textViewMonth.setTextColor(context.getResources().getColor(R.color.black));
                textViewYear.setTextColor(context.getResources().getColor(R.color.darker_gray));
                textViewFiveYear.setTextColor(context.getResources().getColor(R.color.darker_gray));
                viewOne.setVisibility(View.GONE);
                viewTwo.setVisibility(View.VISIBLE);
                viewThree.setVisibility(View.GONE);
                viewFour.setVisibility(View.GONE);
                break;
            case R.id.yearLinearLayout:
                bundle.putString("perioid", "year");
                bundle.putString("securityCode", code);
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.counter, fragment).commit();
                textViewDay.setTextColor(context.getResources().getColor(R.color.darker_gray));
                textViewMonth.setTextColor(context.getResources().getColor(R.color.darker_gray));
                textViewYear.setTextColor(context.getResources().getColor(R.color.black));
                textViewFiveYear.setTextColor(context.getResources().getColor(R.color.darker_gray));
                viewOne.setVisibility(View.GONE);
                viewTwo.setVisibility(View.GONE);
                viewThree.setVisibility(View.VISIBLE);
                viewFour.setVisibility(View.GONE);
                break;
            case R.id.fiveYearLinearLayout:
                // The five-year period is sent as "5years", unlike the single-word values of the
                // other tabs.
                bundle.putString("perioid", "5years");
                bundle.putString("securityCode", code);
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.counter, fragment).commit();
                textViewDay.setTextColor(context.getResources().getColor(R.color.darker_gray));
                textViewMonth.setTextColor(context.getResources().getColor(R.color.darker_gray));
                textViewYear.setTextColor(context.getResources().getColor(R.color.darker_gray));
                textViewFiveYear.setTextColor(context.getResources().getColor(R.color.black));
                viewOne.setVisibility(View.GONE);
                viewTwo.setVisibility(View.GONE);
                viewThree.setVisibility(View.GONE);
                viewFour.setVisibility(View.VISIBLE);
                break;
        }
    }
}
