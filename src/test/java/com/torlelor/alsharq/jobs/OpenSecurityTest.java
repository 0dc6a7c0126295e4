/*
 * Follows one market from the markets list through its screen in a single test. It covers the
 * two-line title and four tabs, the overview figures, the sectors list and its price sort, and the
 * movers list. It then checks a company's details and how each screen recovers after the user
 * leaves and comes back. Private fields and stored objects are changed by reflection to reach edge
 * cases: an empty sector price, a whole price and an empty report period. The steps depend on
 * their order, since each check starts from the screen the one before left on top, and the store
 * is broken last.
 */
package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.MarketListFragment;
import com.torlelor.alsharq.fragments.MoneyMarketsDetailsFragment;
import com.torlelor.alsharq.fragments.MoneyMarketsFragment;
import com.torlelor.alsharq.fragments.MostViewedStocksFragment;
import com.torlelor.alsharq.fragments.SectorFragment;
import com.torlelor.alsharq.fragments.StocksDetailsFragment;
import com.torlelor.alsharq.fragments.StocksImportantInfoFragment;
import com.torlelor.alsharq.models.ApiDataStocks;
import com.torlelor.alsharq.models.StocksStickyModel;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Job 22: a tap on a market in a list opens the market's screen: details, sectors, most moved; a tap on a company opens its details. */
public class OpenSecurityTest extends MarketsTestBase {

    @Test
    public void tapOnAMarketOpensItsDetailsSectorsAndMovers() throws ReflectiveOperationException {
        MainActivity main = startMain();
        View list = openMarketsTab(main, 1, MarketListFragment.class).requireView();
        names(list, "تاسي");
        tap(list, "تاسي");
        waitFor("market screen", () -> top(main) instanceof MoneyMarketsFragment);
        // The title joins the market's two names on separate lines.
        assertEquals("تاسي\nTASI", ((TextView) main.findViewById(R.id.textViewTitle)).getText().toString());
        TabLayout tabs = top(main).requireView().findViewById(R.id.tablayout);
        assertEquals(Arrays.asList("نظرة عامة", "القطاعات", "الأكثر تحركاً", "الأخبار"),
                Arrays.asList(tabs.getTabAt(0).getText(), tabs.getTabAt(1).getText(), tabs.getTabAt(2).getText(), tabs.getTabAt(3).getText()));

        List<String> shown = texts(openTab(top(main), 0, MoneyMarketsDetailsFragment.class).requireView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("12,439", "SAR", "-0.52%", "عن السوق السعودية", "المؤشر العام للسوق المالية السعودية.")));

        SectorFragment sectorTab = openTab(top(main), 1, SectorFragment.class);
        View sectors = sectorTab.requireView();
        shown = waitForText(sectors, "معادن");
        // The number of sector rows is kept so it can be compared after returning, where sectors
        // added a second time would raise it.
        int sectorRows = ((RecyclerView) sectors.findViewById(R.id.industryGroupsRecyclerView)).getAdapter().getItemCount();
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("قطاع البنوك", "مصرف الراجحي", "قطاع الطاقة", "أرامكو السعودية"))
                && !shown.contains("قطاع موقوف"));
        assertBarsMatchRanges(sectors);
        // With the energy sector's price empty, the price column still puts the others high first.
        Field sectorData = SectorFragment.class.getDeclaredField("dataList");
        sectorData.setAccessible(true);
        set(((List<ApiDataStocks>) sectorData.get(sectorTab)).get(1).getApiData().getLastPrice(), "value", "");
        tap(sectors, "السعر");
        ListAdapter<StocksStickyModel, ?> sorted = (ListAdapter<StocksStickyModel, ?>) ((RecyclerView) sectors.findViewById(R.id.industryGroupsRecyclerView)).getAdapter();
        // The list adapter applies the sort after the tap, not at once. Before it lands, the first
        // row is a sector header whose title starts with the sector prefix, so the wait ends once
        // another row leads.
        waitFor("the sorted sectors", () -> !sorted.getCurrentList().get(0).title.startsWith("قطاع"));
        assertEquals(Arrays.asList("الطاقة", "البنوك", "المواد الأساسية"),
                sorted.getCurrentList().stream().map(row -> row.title).filter(title -> !title.isEmpty()).collect(Collectors.toList()));

        View movers = openTab(top(main), 2, MostViewedStocksFragment.class).requireView();
        shown = waitForText(movers, "الأكثر ارتفاعاً");
        assertTrue(shown.toString(), shown.contains("الأكثر نشاطاً") && shown.contains("بترو رابغ"));
        assertBarsMatchRanges(movers);
        // Most active, top gainers and top losers: a header row and a row of stocks each.
        assertEquals(6, ((RecyclerView) movers.findViewById(R.id.industryGroupsRecyclerView)).getAdapter().getItemCount());

        // A company opens its details, with the stored phone.
        tap(movers, "بترو رابغ");
        waitForText(main.findViewById(R.id.main_fragment), "+966110000304");

        // Shown again after another screen, a whole price and a report date with no period still show all the details.
        ApiDataStocks.ApiData company = (ApiDataStocks.ApiData) top(main).requireArguments().getSerializable("INDUSTRY_DETAILS_KEY");
        set(company.getLastPrice().getFormatted(), "min", "9");
        set(company, "expectedEarningsReportPeriod", "");
        // Opening the menu and pressing Back shows the details again from the changed arguments,
        // so the edits are what the tabs display.
        main.findViewById(R.id.action_more).performClick();
        idle();
        main.onBackPressed();
        shown = waitForText(openTab(top(main), 0, StocksDetailsFragment.class).requireView(), "+966110000304");
        assertTrue(shown.toString(), shown.contains("9"));
        shown = texts(openTab(top(main), 1, StocksImportantInfoFragment.class).requireView());
        assertTrue(shown.toString(), shown.contains("موعد الاعلان القادم") && shown.contains("2024-04-28"));

        // Back on the market, its sectors and movers are listed once.
        main.onBackPressed();
        waitFor("market screen", () -> top(main) instanceof MoneyMarketsFragment);
        sectors = openTab(top(main), 1, SectorFragment.class).requireView();
        waitForText(sectors, "معادن");
        // Matching counts show that returning to the market did not list the sectors or the movers
        // twice.
        assertEquals(sectorRows, ((RecyclerView) sectors.findViewById(R.id.industryGroupsRecyclerView)).getAdapter().getItemCount());
        movers = openTab(top(main), 2, MostViewedStocksFragment.class).requireView();
        waitForText(movers, "الأكثر ارتفاعاً");
        assertEquals(6, ((RecyclerView) movers.findViewById(R.id.industryGroupsRecyclerView)).getAdapter().getItemCount());

        // Without the market's securities, the sectors stop their loading placeholder.
        breakStore("securities");
        main.findViewById(R.id.action_more).performClick();
        idle();
        main.onBackPressed();
        View placeholder = openTab(top(main), 1, SectorFragment.class).requireView().findViewById(R.id.shimmer_view_container);
        waitFor("the sectors' placeholder to stop", () -> placeholder.getVisibility() == View.GONE);
    }
}
