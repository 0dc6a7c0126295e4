package com.torlelor.alsharq.rules;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.HomeMarketsOverViewFragment;
import com.torlelor.alsharq.fragments.MarketListFragment;
import com.torlelor.alsharq.jobs.MarketsTestBase;
import com.torlelor.alsharq.models.IndusrtyGroupsDetailsModel;

import org.junit.Test;

import java.util.Arrays;

/**
 * The sort taps read signed percent values such as "+0.22%" and prices with thousands separators,
 * and an empty value sorts after every number instead of failing.
 */
public class SortRulesTest extends MarketsTestBase {

    @Test
    public void percentValuesSortAndAnEmptyValueSortsAfterTheNumbers() {
        MainActivity main = startMain();
        View overview = openMarketsTab(main, 0, HomeMarketsOverViewFragment.class).requireView();
        waitForText(overview, "شاهد جميع الأسواق الخليجية");
        // The first overview table, major currencies: +0.01%, -0.09%, -0.11% after the tap.
        tap(overview, "التغير %");
        RecyclerView tables = overview.findViewById(R.id.recyclerViewfullData);
        assertEquals(Arrays.asList("دولار أمريكي / ريال سعودي", "جنيه إسترليني / دولار أمريكي", "يورو / دولار أمريكي"),
                texts(tables.getChildAt(1).findViewById(R.id.industryGroupsRecyclerView)));

        View list = openTab(top(main), 1, MarketListFragment.class).requireView();
        names(list, "إيجي إكس 30");
        RecyclerView values = list.findViewById(R.id.recyclerViewfullData);
        IndusrtyGroupsDetailsModel gulf = ((ListAdapter<IndusrtyGroupsDetailsModel, ?>) values.getAdapter()).getCurrentList().get(1);
        // Dubai (+0.22%) loses its value: it sorts after every number, so the highest-first order
        // that the tap gives (the ascending order reversed) starts with it.
        gulf.getSecurities().get(1).getApiData().getPercentChangeOneDay().getFormatted().setMax("");
        tap(list, "التغير %");
        assertEquals(Arrays.asList("الأسواق الخليجية", "مؤشر سوق دبي", "مؤشر أبوظبي", "تاسي", "الأسواق العربية", "إيجي إكس 30"),
                names(list, "إيجي إكس 30"));
        // TASI, now last in its group, closed at "12,034.52": the separator is dropped and it leads.
        gulf.getSecurities().get(2).getApiData().getLastDayClosePrice().getFormatted().setMax("12,034.52");
        tap(list, "اليوم");
        assertEquals(Arrays.asList("الأسواق الخليجية", "تاسي", "مؤشر أبوظبي", "مؤشر سوق دبي", "الأسواق العربية", "إيجي إكس 30"),
                names(list, "إيجي إكس 30"));
    }
}
