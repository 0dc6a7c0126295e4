/*
 * Shows the detail screen for one market index or industry group. All values come from the
 * fragment arguments: the serialized ApiData row, the security code, the description and the id.
 * onCreateView reads them and calls initViews, which binds the views, puts a day-period
 * StockChartFragment into the counter container and wires the four period tabs. It then calls
 * setViewData, which fills prices, ranges, change colours and read-only seek bars from ApiData,
 * and stocksById, which fetches the disclaimer asynchronously. Each period tab replaces the child
 * chart and moves the highlight and underline to the chosen tab.
 */
package com.torlelor.alsharq.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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

import butterknife.ButterKnife;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;
import com.torlelor.alsharq.utilities.Utils;

public class MoneyMarketsDetailsFragment extends Fragment implements View.OnClickListener {


    /**
     * Fields are assigned by findViewById in initViews, so they are null until onCreateView has
     * run.
     */
    TextView topStock, TextPrice, textPriceSub, textCurrancy, stockValue, stockValue1, lastUpdated, avrage_weeks,
            aboutMarket, avrgeDay, openingValue, prevClosed, stockSize, marketTotalVolume, marketTotalValue, textViewFiveYear, textViewYear, textViewMonth, textViewDay,
            currentOneYearReturn, priceEarningsRatio, avrgeDaySouq, descrptionsTextView, disclaimerDesc, disclaimerTitle;

    ImageView arrow;
    SeekBar seek_bar, seek_barWeeks;
    Context context;
    /**
     * Deserialized from the INDUSTRY_DETAILS_KEY argument in onCreateView; setViewData reads every
     * displayed figure from it.
     */
    IndustryGroupAllDataModel.ApiData apiData;

    LinearLayout dayLinearLayout, monthLinearLayout, yearLinearLayout, fiveYearLinearLayout;
    TextView viewOne, viewTwo, viewThree, viewFour;
    /**
     * Kept across onCreateView calls so a view from an earlier creation can be detached from its
     * old parent before a new one is inflated.
     */
    View rootView = null;

    /**
     * The empty-string defaults are overwritten in onCreateView by Bundle.getString, which yields
     * null for a missing key. code goes to every chart, description to the about section, and id
     * to the disclaimer request.
     */
    String code = "", description = "", id = "";

    public MoneyMarketsDetailsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from an earlier creation may still be attached to a parent, so it is removed
        // first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        rootView = inflater.inflate(R.layout.fragment_money_markets_details, container, false);
        context = getActivity();
        // getArguments() must be non-null and must carry these four keys; every later step depends
        // on the values read here.
        apiData = (IndustryGroupAllDataModel.ApiData) getArguments().getSerializable("INDUSTRY_DETAILS_KEY");
        code = getArguments().getString("code");
        description = getArguments().getString("description");
        id = getArguments().getString("id");
        ButterKnife.bind(this, rootView);
        // initViews runs after inflation and binding because it looks up views in rootView and
        // ends by filling them with data.
        initViews();
        return rootView;
    }

    private void initViews() {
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
        aboutMarket = rootView.findViewById(R.id.txtAboutMarket);
        seek_bar = rootView.findViewById(R.id.seek_bar);
        seek_barWeeks = rootView.findViewById(R.id.seek_barWeeks);
        disclaimerTitle = rootView.findViewById(R.id.disclaimerTitle);
        disclaimerDesc = rootView.findViewById(R.id.disclaimerDesc);
        // Returning true consumes every touch event, so the bar moves only through setProgress in
        // setViewData.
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
        }); //Prevent touching by user on seekbar progress
        openingValue = rootView.findViewById(R.id.openingValue);
        prevClosed = rootView.findViewById(R.id.prevClosed);
        stockSize = rootView.findViewById(R.id.stockSize);
        marketTotalVolume = rootView.findViewById(R.id.marketTotalVolume);
        marketTotalValue = rootView.findViewById(R.id.marketTotalValue);

        dayLinearLayout = rootView.findViewById(R.id.dayLinearLayout);
        monthLinearLayout = rootView.findViewById(R.id.monthLinearLayout);
        yearLinearLayout = rootView.findViewById(R.id.yearLinearLayout);
        fiveYearLinearLayout = rootView.findViewById(R.id.fiveYearLinearLayout);

        textViewFiveYear = rootView.findViewById(R.id.textViewFiveYear);
        textViewYear = rootView.findViewById(R.id.textViewYear);
        textViewMonth = rootView.findViewById(R.id.textViewMonth);
        textViewDay = rootView.findViewById(R.id.textViewDay);

        currentOneYearReturn = rootView.findViewById(R.id.currentOneYearReturn);
        priceEarningsRatio = rootView.findViewById(R.id.priceEarningsRatio);
        avrgeDaySouq = rootView.findViewById(R.id.avrgeDaySouq);

        viewOne = rootView.findViewById(R.id.viewOne);
        viewTwo = rootView.findViewById(R.id.viewTwo);
        viewThree = rootView.findViewById(R.id.viewThree);
        viewFour = rootView.findViewById(R.id.viewFour);

        descrptionsTextView = rootView.findViewById(R.id.descrptionsTextView);

        // The screen opens on the day period. This transaction and the matching black label and
        // visible viewOne give the same state as choosing the day tab in onClick.
        Bundle bundle = new Bundle();
        bundle.putString("perioid", "day");
        bundle.putString("securityCode", code);

        StockChartFragment stockChartFragment = new StockChartFragment();
        stockChartFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.counter, stockChartFragment)
                .commit();

        // Day label black, others dark gray; viewOne–viewFour are the underlines under day, month,
        // year and five years, and only the selected one is visible.
        textViewDay.setTextColor(context.getResources().getColor(R.color.black));
        textViewMonth.setTextColor(context.getResources().getColor(R.color.darker_gray));
        textViewYear.setTextColor(context.getResources().getColor(R.color.darker_gray));
        textViewFiveYear.setTextColor(context.getResources().getColor(R.color.darker_gray));
        viewOne.setVisibility(View.VISIBLE);
        viewTwo.setVisibility(View.GONE);
        viewThree.setVisibility(View.GONE);
        viewFour.setVisibility(View.GONE);


        // All four tabs route to onClick, which switches on the view id.
        dayLinearLayout.setOnClickListener(this);
        monthLinearLayout.setOnClickListener(this);
        yearLinearLayout.setOnClickListener(this);
        fiveYearLinearLayout.setOnClickListener(this);

        // setOnClickListener keeps one listener per view, so this anonymous listener replaces the
        // one set two lines above. Month taps run this block, which does the same as the month
        // case in onClick.
        monthLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("perioid", "month");
                bundle.putString("securityCode", code);
                StockChartFragment stockChartFragment = new StockChartFragment();
                stockChartFragment.setArguments(bundle);
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.counter, stockChartFragment)
                        .commit();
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

        // setViewData fills the screen at once from the argument data; stocksById then starts a
        // network request whose callback later changes only the disclaimer views.
        setViewData();
        stocksById();

    }

    /**
     * Requests the item by id through BusinessManager. On success the response is cast to
     * IndustryGroupAllDataModel; only when the model, its data and its disclaimer are all non-null
     * is the disclaimer text shown and its title hidden. On failure the disclaimer views stay as
     * the layout defines them.
     */
    void stocksById() {
        new BusinessManager().stocksById(context, id, new ApiCallResponse() {
            @Override
            public void onSuccess(Object object, String message) {
                IndustryGroupAllDataModel industryGroupAllDataModel = (IndustryGroupAllDataModel) object;
                if (industryGroupAllDataModel != null && industryGroupAllDataModel.getData() != null && industryGroupAllDataModel.getData().getDisclaimer() != null) {
                    disclaimerDesc.setVisibility(View.VISIBLE);
                    disclaimerTitle.setVisibility(View.GONE);
                    disclaimerDesc.setText(industryGroupAllDataModel.getData().getDisclaimer().getDescription());
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Copies ApiData into the views, mostly using each formatted value's min string. The whole
     * body is inside one try, so the first exception stops all later updates and is only logged;
     * views set before it keep their new values.
     */
    private void setViewData() {

        try {
            // Fixed Arabic default label, replaced by apiData's label name when that is non-empty.
            String marketTxt = "المؤشر";
            if (apiData.getLabelName().length() > 0) {
                marketTxt = apiData.getLabelName();
            }

            // A null or blank description hides the about heading and clears its text; otherwise
            // the heading is a fixed Arabic prefix followed by marketTxt.
            if (null != description && !description.trim().isEmpty()) {
                aboutMarket.setText("عن " + marketTxt);
            } else {
                aboutMarket.setVisibility(View.GONE);
                aboutMarket.setText("");
            }
            // Concatenating with "" turns a null result into the text "null" rather than throwing.
            currentOneYearReturn.setText("" + apiData.getCurrentOneYearReturn().getFormatted().getMin());
            priceEarningsRatio.setText("" + apiData.getPriceEarningsRatio().getFormatted().getMin());
            marketTotalVolume.setText("" + apiData.getMarketTotalVolume().getFormatted());
            avrgeDaySouq.setText("" + apiData.getCurrentMarketCapital().getFormatted().getMin());
            marketTotalValue.setText("" + apiData.getMarketTotalValue().getFormatted());
            descrptionsTextView.setText(description);
            String lastPrice = apiData.getLastPrice().getFormatted().getMin();//get latest price of industry group
            // The dot is escaped because split takes a regex. For example "1234.5678" gives
            // ["1234", "5678"]. With no dot, priceParts has a single element.
            String[] priceParts = lastPrice.split("\\."); //extract interger and fraction value for latest price
            openingValue.setText("" + apiData.getOpenPrice().getFormatted().getMin());
            prevClosed.setText("" + apiData.getLastDayClosePrice().getFormatted().getMin());
            stockSize.setText("" + apiData.getPercentageChangeYearToDate().getFormatted().getMin());
            // Today's range is shown as "low - high"; the 52-week range below uses the same
            // format.
            avrgeDay.setText(apiData.getLowPriceToday().getFormatted().getMin() + " - " +
                    apiData.getHighPriceToday().getFormatted().getMin());
            topStock.setText(apiData.getHighPriceToday().getFormatted().getMin());
            avrage_weeks.setText(apiData.getLowPriceFiftyTwoWeeks().getFormatted().getMin() + " - " +
                    apiData.getHighPriceFiftyTwoWeeks().getFormatted().getMin());
            // Status "up" gives a green arrow and green backgrounds, "fixed" hides the arrow and
            // makes both backgrounds transparent, and any other status gives a red arrow and red
            // backgrounds.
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
            // Forces left-to-right layout on these two views whatever the surrounding layout
            // direction is.
            stockValue.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            currentOneYearReturn.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            // Removes two fixed Arabic phrases from the formatted timestamp, so only the remaining
            // time text is shown.
            lastUpdated.setText(apiData.getLastUpdatedAtFormatted()
                    .replace("آخر تحديث ", "").replace("بتوقيت غرينيتش", ""));

            // Integer part of the last price, e.g. "1234" for "1234.5678".
            TextPrice.setText(priceParts[0]);
            try {
                // The first two fraction digits plus a dot, e.g. "56." for "1234.5678". With no
                // dot or fewer than two fraction digits the index or substring throws; the inner
                // catch only prints it, so textPriceSub keeps its previous text and the rest of
                // setViewData still runs.
                textPriceSub.setText(priceParts[1].substring(0, 2) + ".");
            } catch (Exception e) {
                e.printStackTrace();
            }

            /*
             * Setting the progress value to seekbar for low and high price of today
             * */
            seek_bar.setProgress(new Utils().setSeekParDecimalPercentage(apiData.getHighPriceToday().getFormatted().getMax()
                    , apiData.getLowPriceToday().getFormatted().getMax(),
                    apiData.getLastPrice().getFormatted().getMax()));
            /*
             * Setting the progress value to seekbar for low and high price of 52 weeks
             * */
            seek_barWeeks.setProgress(new Utils().setSeekParDecimalPercentage(apiData.getHighPriceFiftyTwoWeeks().getFormatted().getMax(),
                    apiData.getLowPriceFiftyTwoWeeks().getFormatted().getMax(),
                    apiData.getLastPrice().getFormatted().getMax()));
            // Concatenation shows a null currency as "null".
            textCurrancy.setText("" + apiData.getCurrency());
            // Makes the same up, fixed or other choice as above and sets the same two change texts
            // again, after the seek bars and currency.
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
        } catch (Exception e) {
            // Any failure in the method ends up here and is only logged at debug level, so the
            // screen can stay partly filled.
            Log.d("StackOVErFlowEEEEE", e.toString());
        }

    }

    /**
     * Handles the tab clicks. Each case gives a new StockChartFragment the period string and
     * security code, replaces the counter container with it, makes the chosen label black and the
     * others dark gray, and shows only that tab's underline.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        StockChartFragment stockChartFragment = new StockChartFragment();
        FragmentManager mFragmentManager = getChildFragmentManager();
        // For an id other than the four tabs nothing happens and the bundle and fragment built
        // above are dropped.
        switch (v.getId()) {
            case R.id.dayLinearLayout:
                bundle.putString("perioid", "day");
                bundle.putString("securityCode", code);
                stockChartFragment.setArguments(bundle);
                mFragmentManager.beginTransaction()
                        .replace(R.id.counter, stockChartFragment)
                        .commit();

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
                // The month case builds its own instance; the stockChartFragment created before
                // the switch is not used in this branch.
                StockChartFragment monthChartFragment = new StockChartFragment();
                monthChartFragment.setArguments(bundle);
                mFragmentManager.beginTransaction()
                        .replace(R.id.counter, monthChartFragment)
                        .commit();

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
                stockChartFragment.setArguments(bundle);
                mFragmentManager.beginTransaction()
                        .replace(R.id.counter, stockChartFragment)
                        .commit();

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
                bundle.putString("perioid", "5years");
                bundle.putString("securityCode", code);
                stockChartFragment.setArguments(bundle);
                mFragmentManager.beginTransaction()
                        .replace(R.id.counter, stockChartFragment)
                        .commit();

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
