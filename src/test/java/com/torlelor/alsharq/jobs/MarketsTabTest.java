package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.adapters.OverViewAdapter;
import com.torlelor.alsharq.fragments.HomeMarketsOverViewFragment;
import com.torlelor.alsharq.fragments.MarketsFragment;
import com.torlelor.alsharq.helpers.ItemType;
import com.torlelor.alsharq.models.IndusrtyGroupsHeadersModel;
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;

import org.junit.Test;

import java.lang.reflect.Field;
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

    @Test
    public void overviewTablesSortBothWaysAndKeepTheirColumns() throws ReflectiveOperationException {
        MainActivity main = startMain();
        View overview = openMarketsTab(main, 0, HomeMarketsOverViewFragment.class).requireView();
        waitForText(overview, "شاهد جميع الأسواق الخليجية");
        RecyclerView tables = overview.findViewById(R.id.recyclerViewfullData);
        // The currency rows place their day and 52-week ranges as the other tables do.
        assertBarsMatchRanges(overview);
        // A second tap on a column of the first table sorts it the other way: lowest change first.
        tap(overview, "التغير %");
        tap(overview, "التغير %");
        assertEquals(Arrays.asList("يورو / دولار أمريكي", "جنيه إسترليني / دولار أمريكي", "دولار أمريكي / ريال سعودي"),
                texts(tables.getChildAt(1).findViewById(R.id.industryGroupsRecyclerView)));

        Field field = OverViewAdapter.class.getDeclaredField("securities");
        field.setAccessible(true);
        List<IndusrtyGroupsHeadersModel> rows = (List<IndusrtyGroupsHeadersModel>) field.get(tables.getAdapter());
        int position = 0;
        while (!(rows.get(position).getType() == ItemType.Post && rows.get(position).getDetailsType().equals("1"))) {
            position++;
        }
        View gulf = tables.getChildAt(position);
        // Dubai, between the other two, has no price: they still sort, highest first, and the
        // market columns stay.
        List<IndustryGroupAllDataModel.Security> markets = rows.get(position).getSecuritiesS();
        assertEquals("مؤشر سوق دبي", markets.get(1).getDisplayName());
        markets.get(1).getApiData().getLastPrice().setValue("");
        tap(gulf, "السعر");
        List<String> names = texts(gulf.findViewById(R.id.industryGroupsRecyclerView));
        assertTrue(names.toString(), names.indexOf("تاسي") < names.indexOf("مؤشر أبوظبي"));
        assertNotNull(((RecyclerView) gulf.findViewById(R.id.recyclerViewfullData)).getChildAt(0).findViewById(R.id.getmonth));
        // Close prices written with thousands separators sort lowest first on the second tap.
        for (IndustryGroupAllDataModel.Security market : markets) {
            market.getApiData().getLastDayClosePrice().getFormatted().setMax(market.getApiData().getLastDayClosePrice().getFormatted().getMin());
        }
        tap(gulf, "اليوم");
        tap(gulf, "اليوم");
        assertEquals(Arrays.asList("مؤشر سوق دبي", "مؤشر أبوظبي", "تاسي"), texts(gulf.findViewById(R.id.industryGroupsRecyclerView)));

        // A table's holder bound again for a title row shows the title, and for a table row the table.
        OverViewAdapter.ViewHolder holder = (OverViewAdapter.ViewHolder) tables.getChildViewHolder(tables.getChildAt(1));
        tables.getAdapter().bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.title.getVisibility());
        tables.getAdapter().bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.listLinear).getVisibility());
    }
}
