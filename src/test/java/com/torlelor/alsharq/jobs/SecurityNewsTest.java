/*
 * Opens a commodity from the markets list and checks its news tab. The list must include two given
 * headlines, leave out a headline about another commodity, and hold exactly two rows.
 */
package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.CommoditiesFragment;
import com.torlelor.alsharq.fragments.CommoditiesPagerFragment;
import com.torlelor.alsharq.fragments.StocksNewsFragment;

import org.junit.Test;

import java.util.List;

/** Job 24: a security's news tab lists the news tagged with that security. */
public class SecurityNewsTest extends MarketsTestBase {

    @Test
    public void newsTabListsTheSecuritysNews() {
        MainActivity main = startMain();
        View list = openMarketsTab(main, 3, CommoditiesFragment.class).requireView();
        names(list, "الذهب");
        tap(list, "الذهب");
        waitFor("commodity screen", () -> top(main) instanceof CommoditiesPagerFragment);

        View news = openTab(top(main), 1, StocksNewsFragment.class).requireView();
        List<String> shown = waitForText(news, "الذهب يقترب من مستوى قياسي جديد");
        assertTrue(shown.toString(), shown.contains("دليل شامل: الأسواق في أسبوع") && !shown.contains("خام برنت يتراجع بعد بيانات المخزونات"));
        // Exactly two rows rule out any news beyond the two expected.
        assertEquals(2, ((RecyclerView) news.findViewById(R.id.newsRecyclerView)).getAdapter().getItemCount());
    }
}
