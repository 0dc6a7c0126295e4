package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.CurrenciesDetailsFragment;
import com.torlelor.alsharq.fragments.CurrenciesFragment;
import com.torlelor.alsharq.fragments.CurrenciesPagerFragment;
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Job 23: a security's price chart draws the points of the period picked in its period tabs. */
public class PriceChartTest extends MarketsTestBase {

    @Test
    public void periodTabsDrawThatPeriodsPoints() throws ReflectiveOperationException {
        MainActivity main = startMain();
        View list = openMarketsTab(main, 2, CurrenciesFragment.class).requireView();
        names(list, "يورو / دولار أمريكي");
        tap(list, "يورو / دولار أمريكي");
        waitFor("currency screen", () -> top(main) instanceof CurrenciesPagerFragment);
        Fragment details = openTab(top(main), 0, CurrenciesDetailsFragment.class);

        // 5-minute points of the last session, then 22 days, 53 weeks and 61 months.
        List<Float> day = prices(details, 61);
        assertEquals("the last point is the last price", 1.0976f, day.get(60), 0.00005f);
        details.requireView().findViewById(R.id.monthLinearLayout).performClick();
        prices(details, 22);
        details.requireView().findViewById(R.id.yearLinearLayout).performClick();
        prices(details, 53);
        details.requireView().findViewById(R.id.fiveYearLinearLayout).performClick();
        assertNotEquals(day, prices(details, 61));

        // Shown again after another screen, a whole last price still shows the rest of the quote.
        ((IndustryGroupAllDataModel.ApiData) details.requireArguments().getSerializable("INDUSTRY_DETAILS_KEY")).getLastPrice().getFormatted().setMax("1");
        main.findViewById(R.id.action_more).performClick();
        idle();
        main.onBackPressed();
        details = openTab(top(main), 0, CurrenciesDetailsFragment.class);
        waitForText(details.requireView(), "-0.11%");

        // A period whose points can't be had stops the chart's loading indicator.
        breakStore("securities");
        details.requireView().findViewById(R.id.dayLinearLayout).performClick();
        idle();
        View loading = details.getChildFragmentManager().findFragmentById(R.id.counter).requireView().findViewById(R.id.avi);
        waitFor("the loading indicator to go", () -> loading.getVisibility() == View.GONE);
    }

    /** Waits for the chart to draw count points and returns their prices. */
    private static List<Float> prices(Fragment details, int count) {
        waitFor(count + " chart points", () -> chart(details).getData().getDataSetByIndex(0).getValues().size() == count);
        List<Float> prices = new ArrayList<>();
        for (Entry entry : chart(details).getData().getDataSetByIndex(0).getValues()) {
            prices.add(entry.getY());
        }
        assertEquals(count, prices.size());
        return prices;
    }

    private static LineChart chart(Fragment details) {
        idle();
        Fragment chart = details.getChildFragmentManager().findFragmentById(R.id.counter);
        return chart.requireView().findViewById(R.id.chart1);
    }
}
