/*
 * Shows the details of one stock. All of its data comes from the fragment's arguments: an
 * ApiDataStocks.ApiData object, a security code, an id, a description, a bank name and an address
 * array. The board and executive-officer lists are set through newInstance or setBoardAndOfficers
 * and restored from saved state when the system re-creates the fragment. onCreateView reads the
 * arguments, and initViews then binds the views, fills them in setViewData, and builds the two
 * list adapters. A child StockChartFragment is placed in R.id.counter, and tapping a period tab
 * swaps in a new chart for that period. stocksById loads a disclaimer from BusinessManager and
 * shows it once the call succeeds.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.adapters.BoradRecyclerViewAdapter;
import com.torlelor.alsharq.adapters.ExecOfficersRecyclerViewAdapter;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.ApiDataStocks;
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;
import com.torlelor.alsharq.models.StocksBoardModel;
import com.torlelor.alsharq.utilities.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StocksDetailsFragment extends Fragment implements View.OnClickListener {

    /**
     * Kept across onCreateView calls so a view from an earlier call can be detached from its
     * parent before a new one is inflated.
     */
    View rootView = null;
    TextView website, mobileNumber, currentOneYearReturn, priceEarningsRatio, topStock, avrgeDay, stockValue, stockValue1, TextPrice,
            textCurrancy, descrptionsTextView, bankName, address, textPriceSub, lastUpdated, openingValue, prevClosed, marketTotalVolume,
            marketTotalValue, lastDayClosePrice, textViewDay, textViewMonth, textViewYear, textViewFiveYear, disclaimerDesc;
    TextView viewOne, viewTwo, viewThree, viewFour;
    LinearLayout dayLinearLayout, monthLinearLayout, yearLinearLayout, fiveYearLinearLayout;
    SeekBar seek_bar, seek_barWeeks;
    ImageView arrow;
    /**
     * Read from the "INDUSTRY_DETAILS_KEY" argument; setViewData reads every price, range and
     * company field from it.
     */
    ApiDataStocks.ApiData apiData;
    /**
     * Default to empty strings until onCreateView reads them from the arguments. code is sent to
     * each chart as "securityCode", and id is the key passed to BusinessManager.stocksById.
     */
    String code = "", id = "", description = "", bankNameTxt = "";
    Context context;
    /**
     * Joined into one line for the address view, with two spaces after each entry.
     */
    String[] addressList;
    /**
     * Start as empty lists and are replaced by the references given to setBoardAndOfficers or
     * restored from saved state.
     */
    List<StocksBoardModel> boardModelsList = new ArrayList<>();
    List<StocksBoardModel> execOfficersList = new ArrayList<>();
    RecyclerView boardRecyclerView, execOfficersRecyclerView;

    /**
     * This is the static method used to get the instance of StocksDetailsFragment
     *
     * @return - instance object of StocksDetailsFragment.
     */
    public static StocksDetailsFragment newInstance(List<StocksBoardModel> boardList, List<StocksBoardModel> execOfficersList) {
        // The arguments bundle is not set here. The caller must set it with the keys read in
        // onCreateView before the view is created, because onCreateView calls getArguments()
        // without a null check.
        StocksDetailsFragment fragment = new StocksDetailsFragment();
        fragment.setBoardAndOfficers(boardList, execOfficersList);

        return fragment;
    }

    /**
     * Stores the given list references as they are, without copying them. The adapters are later
     * built on these same lists, and onSaveInstanceState keeps them for a re-created fragment.
     */
    public void setBoardAndOfficers(List<StocksBoardModel> boardList, List<StocksBoardModel> execOfficersList) {
        this.execOfficersList = execOfficersList;
        this.boardModelsList = boardList;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The casts to Serializable need list implementations that are Serializable, as ArrayList
        // is. The keys are the same ones onCreateView reads back.
        super.onSaveInstanceState(outState);
        outState.putSerializable("boardList", (Serializable) boardModelsList);
        outState.putSerializable("execOfficersList", (Serializable) execOfficersList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // If an earlier view is still attached, it is removed from its parent, and the field then
        // moves on to the newly inflated view.
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();

            if (null != parent)
                parent.removeView(rootView);
        }

        rootView = inflater.inflate(R.layout.fragment_stocks_details, container, false);

        // Held for resource lookups in this class and passed to the adapters and to
        // BusinessManager.
        context = getActivity();

        apiData = (ApiDataStocks.ApiData) this.getArguments().getSerializable("INDUSTRY_DETAILS_KEY");
        code = this.getArguments().getString("code");
        id = this.getArguments().getString("id");
        description = this.getArguments().getString("description");
        bankNameTxt = this.getArguments().getString("bankName");
        addressList = this.getArguments().getStringArray("address");
        // A fragment the system re-creates gets the lists back from its saved state.
        if (savedInstanceState != null) {
            boardModelsList = (List<StocksBoardModel>) savedInstanceState.getSerializable("boardList");
            execOfficersList = (List<StocksBoardModel>) savedInstanceState.getSerializable("execOfficersList");
        }

        // ButterKnife binds against the new root view before initViews looks up the views by hand.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    /**
     * Looks up every view, makes both seek bars display-only, loads the day chart, and sets the
     * day tab as selected. It then fills the views and builds the adapters. setViewData must run
     * after the lookups, because it writes to the fields assigned here.
     */
    private void initViews() {
        boardRecyclerView = rootView.findViewById(R.id.boardRecyclerView);
        execOfficersRecyclerView = rootView.findViewById(R.id.execOfficersRecyclerView);

        bankName = rootView.findViewById(R.id.bankName);
        TextPrice = rootView.findViewById(R.id.TextPrice);
        textPriceSub = rootView.findViewById(R.id.textPriceSub);
        stockValue = rootView.findViewById(R.id.stockValue);
        stockValue1 = rootView.findViewById(R.id.stockValue1);
        arrow = rootView.findViewById(R.id.arrow);
        lastUpdated = rootView.findViewById(R.id.lastUpdated);
        avrgeDay = rootView.findViewById(R.id.avrgeDay);
        topStock = rootView.findViewById(R.id.topStock);

        seek_bar = rootView.findViewById(R.id.seek_bar);
        seek_barWeeks = rootView.findViewById(R.id.seek_barWeeks);
        // Returning true consumes every touch event, so the user cannot drag either bar. Their
        // positions come only from setProgress in setViewData.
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

        openingValue = rootView.findViewById(R.id.openingValue);
        textCurrancy = rootView.findViewById(R.id.textCurrancy);
        prevClosed = rootView.findViewById(R.id.prevClosed);
        marketTotalVolume = rootView.findViewById(R.id.marketTotalVolume);
        marketTotalValue = rootView.findViewById(R.id.marketTotalValue);
        address = rootView.findViewById(R.id.address);
        lastDayClosePrice = rootView.findViewById(R.id.prevClosed);

        dayLinearLayout = rootView.findViewById(R.id.dayLinearLayout);
        monthLinearLayout = rootView.findViewById(R.id.monthLinearLayout);
        yearLinearLayout = rootView.findViewById(R.id.yearLinearLayout);
        fiveYearLinearLayout = rootView.findViewById(R.id.fiveYearLinearLayout);
        textViewFiveYear = rootView.findViewById(R.id.textViewFiveYear);
        textViewYear = rootView.findViewById(R.id.textViewYear);
        textViewMonth = rootView.findViewById(R.id.textViewMonth);
        textViewDay = rootView.findViewById(R.id.textViewDay);
        disclaimerDesc = rootView.findViewById(R.id.disclaimerDesc);

        viewOne = rootView.findViewById(R.id.viewOne);
        viewTwo = rootView.findViewById(R.id.viewTwo);
        viewThree = rootView.findViewById(R.id.viewThree);
        viewFour = rootView.findViewById(R.id.viewFour);

        website = rootView.findViewById(R.id.website);
        mobileNumber = rootView.findViewById(R.id.mobileNumber);
        descrptionsTextView = rootView.findViewById(R.id.descrptionsTextView);

        // The first chart shows the "day" period, and the colours and indicator views below mark
        // the day tab as selected to match. replace swaps out any chart already in R.id.counter.
        Bundle bundle = new Bundle();
        bundle.putString("perioid", "day");
        bundle.putString("securityCode", code);
        StockChartFragment stockChartFragment = new StockChartFragment();
        stockChartFragment.setArguments(bundle);
        FragmentManager childFragmentManager = getChildFragmentManager();
        childFragmentManager.beginTransaction().replace(R.id.counter, stockChartFragment).commit();

        currentOneYearReturn = rootView.findViewById(R.id.currentOneYearReturn);
        priceEarningsRatio = rootView.findViewById(R.id.priceEarningsRatio);
        // Tab selection is shown in two ways: the selected label is black and the others are
        // darker_gray, and only the indicator view for that tab is visible. viewOne goes with day,
        // viewTwo with month, viewThree with year and viewFour with five years.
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
        // A view holds only one click listener, so this listener replaces the fragment listener
        // set just above for monthLinearLayout. It does the same work as the month case in
        // onClick.
        monthLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("perioid", "month");
                bundle.putString("securityCode", code);
                StockChartFragment stockChartFragment = new StockChartFragment();
                stockChartFragment.setArguments(bundle);
                FragmentManager childFragmentManager = getChildFragmentManager();
                childFragmentManager.beginTransaction().replace(R.id.counter, stockChartFragment).commit();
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


        setViewData();
        setBoardRecyclerViewAdapter();
    }

    /**
     * Both adapters get the same list references this fragment holds, so they show whatever
     * setBoardAndOfficers or the restored saved state supplied.
     */
    private void setBoardRecyclerViewAdapter() {
        boardRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        execOfficersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Nested scrolling is turned off on both lists. Each list then does not start nested
        // scrolling with a scrolling parent.
        boardRecyclerView.setNestedScrollingEnabled(false);
        execOfficersRecyclerView.setNestedScrollingEnabled(false);

        BoradRecyclerViewAdapter boardRecyclerViewAdapter = new BoradRecyclerViewAdapter(context, boardModelsList);
        boardRecyclerView.setAdapter(boardRecyclerViewAdapter);

        ExecOfficersRecyclerViewAdapter execOfficersRecyclerViewAdapter = new ExecOfficersRecyclerViewAdapter(context, execOfficersList);
        execOfficersRecyclerView.setAdapter(execOfficersRecyclerViewAdapter);
    }

    /**
     * Fills every data view from apiData and the string arguments, then starts the disclaimer
     * request. It runs once per created view, so a view hidden here, such as the arrow, stays
     * hidden until the view is created again.
     */
    private void setViewData() {
        String addressTxt = "";
        // Any exception, such as a null field, stops the rest of this block. Views set before the
        // failure keep their new text, later ones keep their layout defaults, and stocksById is
        // never called.
        try {
            textCurrancy.setText(apiData.getCurrency());
            descrptionsTextView.setText(description);
            // The bank name is shown after a fixed Arabic prefix.
            bankName.setText("عن " + bankNameTxt);
            String lastPriceTxt = apiData.getLastPrice().getFormatted().getMin();
            // split takes a regex, so the dot is escaped to split on a literal dot. For example,
            // "12.345" gives ["12", "345"], and a whole price such as "12" gives ["12"].
            String[] lastPriceParts = lastPriceTxt.split("\\.");

            // Every price field uses the min value of its formatted object. The seek bar
            // calculations further down use the max values instead.
            String openigVal = String.valueOf(apiData.getOpenPrice().getFormatted().getMin());
            openingValue.setText(openigVal);
            String closeing = String.valueOf(apiData.getLastDayClosePrice().getFormatted().getMin());
            prevClosed.setText(closeing);
            // Each range is shown as low then high, for example "10.1 - 10.9". Today's range goes
            // into marketTotalVolume and the 52-week range into marketTotalValue.
            String todayRange = apiData.getLowPriceToday().getFormatted().getMin() + " - " + apiData.getHighPriceToday().getFormatted().getMin();
            marketTotalVolume.setText(todayRange);
            String fiftyTwoWeekRange = apiData.getLowPriceFiftyTwoWeeks().getFormatted().getMin() + " - " + apiData.getHighPriceFiftyTwoWeeks().getFormatted().getMin();
            marketTotalValue.setText(fiftyTwoWeekRange);

            // The one-day status picks the colour. "up" gives a green arrow and green backgrounds.
            // "fixed" hides the arrow and makes both backgrounds transparent. Any other status,
            // including null-free values such as "down", gives the red arrow and red backgrounds.
            // A null status throws here and ends the block.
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
            stockValue.setText(apiData.getPercentChangeOneDay().getFormatted().getMin());
            stockValue1.setText(apiData.getNetChangeOneDay().getFormatted().getMin());
            // Two fixed Arabic phrases are removed from the formatted update time, and only the
            // rest is shown.
            String lastupdate = apiData.getLastUpdatedAtFormatted().replace("آخر تحديث ", "")
                    .replace("بتوقيت غرينيتش", "");
            lastUpdated.setText(lastupdate);

            // For "12.345", TextPrice shows "12" and textPriceSub shows "345.", with the dot
            // appended after the fraction. A whole price leaves textPriceSub empty.
            TextPrice.setText(lastPriceParts[0]);
            textPriceSub.setText(lastPriceParts.length > 1 ? lastPriceParts[1] + "." : "");
            // The helper takes high, low, then last price, in that order, using the max values.
            // Its returned int becomes the bar's progress. The same call gives today's bar and the
            // 52-week bar.
            int todayProgress = new Utils().setSeekParDecimalPercentage(apiData.getHighPriceToday().getFormatted().getMax(), apiData.getLowPriceToday().getFormatted().getMax(), apiData.getLastPrice().getFormatted().getMax());
            seek_bar.setProgress(todayProgress);
            int fiftyTwoWeekProgress = new Utils().setSeekParDecimalPercentage(apiData.getHighPriceFiftyTwoWeeks().getFormatted().getMax(), apiData.getLowPriceFiftyTwoWeeks().getFormatted().getMax(),
                    apiData.getLastPrice().getFormatted().getMax());
            seek_barWeeks.setProgress(fiftyTwoWeekProgress);
            mobileNumber.setText(apiData.getCompanyPhone());
            website.setText(apiData.getCompanyWebsite());
            currentOneYearReturn.setText(String.valueOf(apiData.getCurrentOneYearReturn().getFormatted().getMin()));
            priceEarningsRatio.setText(String.valueOf(apiData.getPriceEarningsRatio().getFormatted().getMin()));
            topStock.setText(apiData.getVolume().getFormatted());
            avrgeDay.setText(apiData.getCurrentMarketCapital().getFormatted().getMin());
            // Writes the previous close again, taken from the same getLastDayClosePrice value used
            // for prevClosed above.
            lastDayClosePrice.setText(String.valueOf(apiData.getLastDayClosePrice().getFormatted().getMin()));
            // Each entry is followed by two spaces, so ["A", "B"] becomes "A  B  " with the
            // trailing spaces kept. An empty array gives empty text, and a null array throws into
            // the catch below.
            for (int i = 0; i < addressList.length; i++) {
                addressTxt = addressTxt + addressList[i] + "  ";
            }
            address.setText(addressTxt);

            // This call comes last in the try block, so the disclaimer request is sent only when
            // every view above was filled without an exception.
            stocksById();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks BusinessManager for the stock with this id. The disclaimer is shown only when the
     * response holds a model with data and a disclaimer.
     */
    void stocksById() {

        BusinessManager businessManager = new BusinessManager();
        businessManager.stocksById(context, id, new ApiCallResponse() {
            @Override
            public void onSuccess(Object object, String message) {
                // The response object is cast to IndustryGroupAllDataModel. Each step of the chain
                // is null-checked so that a partial response leaves the disclaimer as it is.
                IndustryGroupAllDataModel model = (IndustryGroupAllDataModel) object;
                if (null != model && null != model.getData() && null != model.getData().getDisclaimer()) {
                    // disclaimerDesc is checked separately, so a missing view skips the update
                    // instead of throwing inside the callback.
                    if (null != disclaimerDesc) {
                        disclaimerDesc.setVisibility(View.VISIBLE);
                        disclaimerDesc.setText(model.getData().getDisclaimer().getDescription());
                    }

                }
            }

            // On failure nothing happens, so the disclaimer view keeps its layout state.
            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Handles clicks on the period tabs by view id. Each case builds a StockChartFragment for its
     * period ("day", "year", "month" or "5years") with the same securityCode and swaps it into
     * R.id.counter. It then colours the labels and shows the single indicator view for that tab.
     * Ids not listed fall through the switch and do nothing.
     */
    @Override
    public void onClick(View v) {
        // Declared before the switch because every case assigns it. Each case keeps its own bundle
        // and fragment variables.
        FragmentManager childFragmentManager;
        switch (v.getId()) {
            case R.id.dayLinearLayout:
                Bundle bundle = new Bundle();
                bundle.putString("perioid", "day");
                bundle.putString("securityCode", code);
                StockChartFragment stockChartFragment = new StockChartFragment();
                stockChartFragment.setArguments(bundle);
                childFragmentManager = getChildFragmentManager();
                childFragmentManager.beginTransaction().replace(R.id.counter, stockChartFragment).commit();
                textViewDay.setTextColor(context.getResources().getColor(R.color.black));
                textViewMonth.setTextColor(context.getResources().getColor(R.color.darker_gray));
                textViewYear.setTextColor(context.getResources().getColor(R.color.darker_gray));
                textViewFiveYear.setTextColor(context.getResources().getColor(R.color.darker_gray));
                viewOne.setVisibility(View.VISIBLE);
                viewTwo.setVisibility(View.GONE);
                viewThree.setVisibility(View.GONE);
                viewFour.setVisibility(View.GONE);
                break;
            case R.id.yearLinearLayout:
                Bundle yearBundle = new Bundle();
                yearBundle.putString("perioid", "year");
                yearBundle.putString("securityCode", code);
                StockChartFragment yearChartFragment = new StockChartFragment();
                yearChartFragment.setArguments(yearBundle);
                childFragmentManager = getChildFragmentManager();
                childFragmentManager.beginTransaction().replace(R.id.counter, yearChartFragment).commit();
                textViewDay.setTextColor(context.getResources().getColor(R.color.darker_gray));
                textViewMonth.setTextColor(context.getResources().getColor(R.color.darker_gray));
                textViewYear.setTextColor(context.getResources().getColor(R.color.black));
                textViewFiveYear.setTextColor(context.getResources().getColor(R.color.darker_gray));
                viewOne.setVisibility(View.GONE);
                viewTwo.setVisibility(View.GONE);
                viewThree.setVisibility(View.VISIBLE);
                viewFour.setVisibility(View.GONE);
                break;
            case R.id.monthLinearLayout:
                Bundle monthBundle = new Bundle();
                monthBundle.putString("perioid", "month");
                monthBundle.putString("securityCode", code);
                StockChartFragment monthChartFragment = new StockChartFragment();
                monthChartFragment.setArguments(monthBundle);
                childFragmentManager = getChildFragmentManager();
                childFragmentManager.beginTransaction().replace(R.id.counter, monthChartFragment).commit();
                textViewDay.setTextColor(context.getResources().getColor(R.color.darker_gray));
                textViewMonth.setTextColor(context.getResources().getColor(R.color.black));
                textViewYear.setTextColor(context.getResources().getColor(R.color.darker_gray));
                textViewFiveYear.setTextColor(context.getResources().getColor(R.color.darker_gray));
                viewOne.setVisibility(View.GONE);
                viewTwo.setVisibility(View.VISIBLE);
                viewThree.setVisibility(View.GONE);
                viewFour.setVisibility(View.GONE);
                break;
            case R.id.fiveYearLinearLayout:
                Bundle fiveYearBundle = new Bundle();
                fiveYearBundle.putString("perioid", "5years");
                fiveYearBundle.putString("securityCode", code);
                StockChartFragment fiveYearChartFragment = new StockChartFragment();
                fiveYearChartFragment.setArguments(fiveYearBundle);
                childFragmentManager = getChildFragmentManager();
                childFragmentManager.beginTransaction().replace(R.id.counter, fiveYearChartFragment).commit();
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
