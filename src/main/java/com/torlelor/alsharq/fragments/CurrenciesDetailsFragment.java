/*
 * Shows the details screen for one security. onCreateView reads a model, a security code and an id
 * from the fragment arguments. initViews then finds the views, starts a day chart child fragment,
 * fills the price labels from whichever model was passed, and asks BusinessManager for a
 * disclaimer. The "isSearch" argument picks both the model that is read and the setter that fills
 * the views, so the two must agree. Tapping one of four period rows swaps the child
 * StockChartFragment in R.id.counter for that period, and moves the black label colour and the
 * visible underline view to that row.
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
 * Acts as the click listener for the period rows, though initViews later gives the month row its
 * own listener.
 */
public class CurrenciesDetailsFragment extends Fragment implements View.OnClickListener {
    /**
     * Exactly one of these two is assigned per onCreateView, chosen by whether the "isSearch"
     * argument is present; the other keeps its earlier value, which is null on first creation.
     */
    IndustryGroupAllDataModel.ApiData apiData;
    SearchItemsModel.ApiData apiDataSearch;
    /**
     * Kept across view recreations so onCreateView can detach the previous view from its parent
     * before it inflates a new one.
     */
    View rootView = null;
    TextView lowerPriceTextView, topYearValueLbl, TextPrice, textPriceSub, stockValue, stockValue1, lastUpdated,
            avrage_weeks, avrgeDay, topStock, openingValue, prevClosed, stockSize, lastDayClosePrice, percentageChangeYearToDate,
            textViewFiveYear, textViewYear, textViewMonth, textViewDay,
            viewOne, viewTwo, viewThree, viewFour,
            textCurrancy, disclaimerDesc;
    SeekBar seek_bar, seek_barWeeks;
    /**
     * Both are overwritten from the arguments. code goes to every chart fragment as
     * "securityCode", and id goes to stocksById. A missing argument makes getString return null,
     * and that null is passed on.
     */
    String code = "", id = "";
    ImageView arrow;
    LinearLayout dayLinearLayout, monthLinearLayout, yearLinearLayout, fiveYearLinearLayout;
    /**
     * Set from getActivity in onCreateView and used for every colour and drawable lookup and for
     * the disclaimer request, so it is null until the first view is created.
     */
    Context context;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so all input
     * must arrive through setArguments.
     */
    public CurrenciesDetailsFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Detaches a view left from an earlier onCreateView; a fresh view is inflated below in
        // every case.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_industry_details, container, false);
        context = getActivity();
        // getArguments must be non-null here. A missing "isSearch" value selects the
        // industry-group model, while any string value, even "false", selects the search model.
        if (getArguments().getString("isSearch") == null) {
            apiData = (IndustryGroupAllDataModel.ApiData) getArguments().getSerializable("INDUSTRY_DETAILS_KEY");
        } else {
            apiDataSearch = (SearchItemsModel.ApiData) getArguments().getSerializable("INDUSTRY_DETAILS_KEY");

        }
        code = getArguments().getString("code");
        id = getArguments().getString("id");

        ButterKnife.bind(this, rootView);
        // initViews reads rootView, context, code and id, so it must run after all four are set.
        initViews();
        return rootView;
    }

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
        // The seek bars only display values; swallow touches so the user can't drag them.
        seek_bar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        seek_barWeeks.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // Starts on the day chart. A new StockChartFragment with period "day" and the security
        // code replaces R.id.counter, and the day label and first underline are highlighted,
        // matching the dayLinearLayout case of onClick.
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
        // A view keeps only one click listener, so the later setOnClickListener on the month row
        // replaces the entry set here.
        dayLinearLayout.setOnClickListener(this);
        monthLinearLayout.setOnClickListener(this);
        yearLinearLayout.setOnClickListener(this);
        fiveYearLinearLayout.setOnClickListener(this);

        // This anonymous listener replaces the one set just above, so month taps run here and not
        // through the monthLinearLayout case of onClick. Both build the same "month" chart and
        // highlight the month label and second underline.
        monthLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // The setter is chosen by the same "isSearch" argument, so each setter reads the model
        // that onCreateView filled.
        if (getArguments().getString("isSearch") == null) {
            setViewData();
        } else {
            setViewDataNewsSearch();
        }
        // The disclaimer request runs after the views are filled and uses the id argument
        // whichever model was shown.
        stocksById();
    }

    /**
     * Requests the stock by id and, on success, shows its disclaimer text. The response is cast to
     * IndustryGroupAllDataModel, and each step of the chain is null-checked, so a missing model,
     * data or disclaimer leaves disclaimerDesc as the layout set it. onFailure does nothing, with
     * the same visible result.
     */
    void stocksById() {
        new BusinessManager().stocksById( context, id, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                IndustryGroupAllDataModel model = (IndustryGroupAllDataModel) response;
                if (model != null) {
                    if (model.getData() != null) {
                        if (model.getData().getDisclaimer() != null) {
                            if (disclaimerDesc != null) {
                                disclaimerDesc.setVisibility(View.VISIBLE);
                                disclaimerDesc.setText(model.getData().getDisclaimer().getDescription());
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Fills the labels from apiData. Every getter runs inside one try block, so the first null
     * along a getFormatted chain throws and is swallowed. Views set before that point keep their
     * new text, and every later view keeps its layout text.
     */
    private void setViewData() {

        try {
            String lastPrice = apiData.getLastPrice().getFormatted().getMax();
            // The formatted price is split at the dot. For example, "12.345" shows "12" in
            // TextPrice and "345." in textPriceSub, and a whole price leaves textPriceSub empty.
            String lastPriceArr[] = lastPrice.split("\\.");
            // Some labels show the min string of a field and others the max string of the same
            // field. For example, prevClosed shows the min of lastDayClosePrice, while
            // lastDayClosePrice shows its max.
            openingValue.setText("" + apiData.getOpenPrice().getFormatted().getMax());
            prevClosed.setText("" + apiData.getLastDayClosePrice().getFormatted().getMin());
            stockSize.setText("" + apiData.getPercentageChangeYearToDate().getFormatted().getMin());
            avrgeDay.setText(apiData.getHighPriceToday().getFormatted().getMin() + " - " + apiData.getLowPriceToday().getFormatted().getMin());
            topStock.setText(apiData.getHighPriceToday().getFormatted().getMax());
            avrage_weeks.setText(apiData.getHighPriceFiftyTwoWeeks().getFormatted().getMin() + " - " + apiData.getLowPriceFiftyTwoWeeks().getFormatted().getMin());
            // "up" gives a green arrow and green backgrounds, "fixed" hides the arrow and clears
            // both backgrounds, and any other status string falls to red. equals is called on the
            // status itself, so a null status throws and ends the method through the catch.
            if (apiData.getPercentChangeOneDay().getFormatted().getStatus().equals("up")) {
                arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.green_arrow_stocks));
                stockValue.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
                stockValue1.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
            } else if (apiData.getPercentChangeOneDay().getFormatted().getStatus().equals("fixed")) {
                // Nothing in this class makes the arrow visible again. Each view is freshly
                // inflated, so this holds only for the current view.
                arrow.setVisibility(View.GONE);
                stockValue.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                stockValue1.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            } else {
                arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.red_arrow_stocks));
                stockValue.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
                stockValue1.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
            }
            // Two fixed Arabic phrases are stripped from the formatted timestamp, the first with
            // its trailing space; text that lacks them passes through unchanged.
            lastUpdated.setText(apiData.getLastUpdatedAtFormatted().replace("آخر تحديث ", "").replace("بتوقيت غرينيتش", ""));
            TextPrice.setText(lastPriceArr[0]);
            textPriceSub.setText(lastPriceArr.length > 1 ? lastPriceArr[1] + "." : "");
            // Concatenating with "" turns a null currency into the text "null" instead of
            // throwing.
            textCurrancy.setText(""+apiData.getCurrency());
            lastDayClosePrice.setText("" + apiData.getLastDayClosePrice().getFormatted().getMax());
            percentageChangeYearToDate.setText("" + apiData.getPercentageChangeYearToDate().getFormatted().getMax());
            topYearValueLbl.setText("" + apiData.getHighPriceFiftyTwoWeeks().getFormatted().getMax());
            lowerPriceTextView.setText("" + apiData.getLowPriceFiftyTwoWeeks().getFormatted().getMax());
            // Utils.setSeekParDecimalPercentage receives the formatted max and min strings and the
            // raw value of the one-day change, and its int result becomes the bar's progress.
            seek_bar.setProgress(new Utils().setSeekParDecimalPercentage(apiData.getPercentChangeOneDay().getFormatted().getMax(), apiData.getPercentChangeOneDay().getFormatted().getMin(), apiData.getPercentChangeOneDay().getValue()));
            // The 52-week bar takes its max from the high price, its min from the low price, and
            // its value from the high price.
            seek_barWeeks.setProgress(new Utils().setSeekParDecimalPercentage(apiData.getHighPriceFiftyTwoWeeks().getFormatted().getMax(), apiData.getLowPriceFiftyTwoWeeks().getFormatted().getMin(), apiData.getHighPriceFiftyTwoWeeks().getValue()));
            stockValue.setText(apiData.getPercentChangeOneDay().getFormatted().getMax());
            stockValue1.setText( apiData.getNetChangeOneDay().getFormatted().getMax());
        } catch (Exception ex) {

        }

    }

    /**
     * Search-result counterpart of setViewData that reads apiDataSearch. It never sets the arrow,
     * stockValue, stockValue1 or textCurrancy, so those keep their layout defaults on this path.
     * Like setViewData, it stops silently at the first exception.
     */
    private void setViewDataNewsSearch() {
        try {
            String lastPrice = apiDataSearch.getLastPrice().getFormatted().getMax();
            String lastPriceArr[] = lastPrice.split("\\.");
            openingValue.setText("" + apiDataSearch.getOpenPrice().getFormatted().getMax());
            prevClosed.setText("" + apiDataSearch.getLastDayClosePrice().getFormatted().getMin());
            stockSize.setText("" + apiDataSearch.getPercentageChangeYearToDate().getFormatted().getMin());
            avrgeDay.setText(apiDataSearch.getHighPriceToday().getFormatted().getMin() + " - " + apiDataSearch.getLowPriceToday().getFormatted().getMin());
            topStock.setText(apiDataSearch.getHighPriceToday().getFormatted().getMax());
            avrage_weeks.setText(apiDataSearch.getHighPriceFiftyTwoWeeks().getFormatted().getMin() + " - " + apiDataSearch.getLowPriceFiftyTwoWeeks().getFormatted().getMin());
            lastUpdated.setText(apiDataSearch.getLastUpdatedAtFormatted().replace("آخر تحديث ", "").replace("بتوقيت غرينيتش", ""));
            TextPrice.setText(lastPriceArr[0]);
            textPriceSub.setText(lastPriceArr.length > 1 ? lastPriceArr[1] + "." : "");
            lastDayClosePrice.setText("" + apiDataSearch.getLastDayClosePrice().getFormatted().getMax());
            percentageChangeYearToDate.setText("" + apiDataSearch.getPercentageChangeYearToDate().getFormatted().getMax());
            topYearValueLbl.setText("" + apiDataSearch.getHighPriceFiftyTwoWeeks().getFormatted().getMax());
            lowerPriceTextView.setText("" + apiDataSearch.getLowPriceFiftyTwoWeeks().getFormatted().getMax());
            seek_bar.setProgress(new Utils().setSeekParDecimalPercentage(apiDataSearch.getPercentChangeOneDay().getFormatted().getMax(), apiDataSearch.getPercentChangeOneDay().getFormatted().getMin(), apiDataSearch.getPercentChangeOneDay().getValue()));
            seek_barWeeks.setProgress(new Utils().setSeekParDecimalPercentage(apiDataSearch.getHighPriceFiftyTwoWeeks().getFormatted().getMax(), apiDataSearch.getLowPriceFiftyTwoWeeks().getFormatted().getMin(), apiDataSearch.getHighPriceFiftyTwoWeeks().getValue()));
        } catch (Exception ex) {

        }


    }

    /**
     * Handles taps on the period rows. Each case builds a new StockChartFragment for its period
     * with the security code, replaces R.id.counter with it, and highlights only its own label in
     * black and its own underline view. A view id outside the four cases does nothing, and the
     * bundle and fragment made up front are dropped.
     */
    @Override
    public void onClick(View view) {

        // A fresh bundle and fragment are made on each tap, because a fragment's arguments must be
        // set before the fragment is added.
        Bundle bundle = new Bundle();
        StockChartFragment fragment = new StockChartFragment();
        FragmentManager fragmentManager = getChildFragmentManager();

        switch (view.getId()) {
            case R.id.dayLinearLayout:
                bundle.putString("perioid", "day");
                bundle.putString("securityCode", code);
                fragment.setArguments(bundle);
                // commit is asynchronous, so rapid taps queue several replace transactions, and
                // the last one executed decides which chart shows.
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
                // This case builds its own fragment instead of the one made above; either way each
                // tap yields one new fragment.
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
                // The key "perioid" and the period strings "day", "month", "year" and "5years"
                // reach the chart fragment exactly as spelled here, so renaming one here alone
                // changes what that fragment receives.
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
