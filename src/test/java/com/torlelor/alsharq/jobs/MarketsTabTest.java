package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.HomeMarketsOverViewFragment;
import com.torlelor.alsharq.fragments.MarketsFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Job 16: the markets tab has six tabs; the overview shows market news and the overview tables. */
public class MarketsTabTest extends MarketsTestBase {

    @Test
    public void overviewShowsMarketNewsAndATablePerGroup() throws ReflectiveOperationException {
        MainActivity main = startMain();
        View overview = openMarketsTab(main, 0, HomeMarketsOverViewFragment.class).requireView();
        TabLayout tabs = top(main).requireView().findViewById(R.id.tablayout);
        assertEquals(6, tabs.getTabCount());
        assertEquals("نظرة عامة", tabs.getTabAt(0).getText());
        assertEquals("الأخبار", tabs.getTabAt(5).getText());

        List<String> shown = waitForText(overview, "شاهد جميع الأسواق الخليجية");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(
                "أخبار الأسواق", "دليل شامل: الأسواق في أسبوع", "أرباح البنوك السعودية تتجاوز التوقعات",
                "العملات الرئيسية", "يورو / دولار أمريكي", "السندات الحكومية", "سندات السعودية 2030",
                "المعادن", "الذهب", "الأسواق الخليجية", "تاسي", "مؤشر أبوظبي")));
        // Only the groups flagged for the overview get a table.
        assertTrue(shown.toString(), !shown.contains("الأسواق العربية") && !shown.contains("الطاقة"));

        tap(overview, "المزيد");
        assertEquals(5, MarketsFragment.pager.getCurrentItem());

        // Without the groups, the overview stops its loading placeholder.
        breakStore("groups");
        main.findViewById(R.id.action_more).performClick();
        View placeholder = openMarketsTab(main, 0, HomeMarketsOverViewFragment.class).requireView().findViewById(R.id.shimmer_view_container);
        waitFor("the placeholder to stop", () -> placeholder.getVisibility() == View.GONE);
    }
}
