package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.MarketListFragment;
import com.torlelor.alsharq.fragments.MoneyMarketsDetailsFragment;
import com.torlelor.alsharq.fragments.MoneyMarketsFragment;
import com.torlelor.alsharq.fragments.MostViewedStocksFragment;
import com.torlelor.alsharq.fragments.SectorFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Job 22: a tap on a market in a list opens the market's screen: details, sectors, most moved; a tap on a company opens its details. */
public class OpenSecurityTest extends MarketsTestBase {

    @Test
    public void tapOnAMarketOpensItsDetailsSectorsAndMovers() {
        MainActivity main = startMain();
        View list = openMarketsTab(main, 1, MarketListFragment.class).requireView();
        names(list, "تاسي");
        tap(list, "تاسي");
        waitFor("market screen", () -> top(main) instanceof MoneyMarketsFragment);
        assertEquals("تاسي\nTASI", ((TextView) main.findViewById(R.id.textViewTitle)).getText().toString());
        TabLayout tabs = top(main).requireView().findViewById(R.id.tablayout);
        assertEquals(Arrays.asList("نظرة عامة", "القطاعات", "الأكثر تحركاً", "الأخبار"),
                Arrays.asList(tabs.getTabAt(0).getText(), tabs.getTabAt(1).getText(), tabs.getTabAt(2).getText(), tabs.getTabAt(3).getText()));

        List<String> shown = texts(openTab(top(main), 0, MoneyMarketsDetailsFragment.class).requireView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("12,439", "SAR", "-0.52%", "عن السوق السعودية", "المؤشر العام للسوق المالية السعودية.")));

        View sectors = openTab(top(main), 1, SectorFragment.class).requireView();
        shown = waitForText(sectors, "معادن");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("قطاع البنوك", "مصرف الراجحي", "قطاع الطاقة", "أرامكو السعودية"))
                && !shown.contains("قطاع موقوف"));
        assertBarsMatchRanges(sectors);

        View movers = openTab(top(main), 2, MostViewedStocksFragment.class).requireView();
        shown = waitForText(movers, "الأكثر ارتفاعاً");
        assertTrue(shown.toString(), shown.contains("الأكثر نشاطاً") && shown.contains("بترو رابغ"));
        assertBarsMatchRanges(movers);
        // Most active, top gainers and top losers: a header row and a row of stocks each.
        assertEquals(6, ((RecyclerView) movers.findViewById(R.id.industryGroupsRecyclerView)).getAdapter().getItemCount());

        // A company opens its details, with the stored phone.
        tap(movers, "بترو رابغ");
        waitForText(main.findViewById(R.id.main_fragment), "+966110000304");
    }
}
