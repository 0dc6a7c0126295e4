/*
 * Drives the list page of the markets screen. It covers the industry-group table, its sort
 * columns, the all-regions picker and each region's markets, a failed groups load, a sort tapped
 * while groups are still loading, and a return from search. Private model fields are reached by
 * reflection so that one market's value can be blanked and the sort's placement of it checked.
 * Name lists come from the table's name column through names, which waits until a given name is
 * drawn.
 */
package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.AllRegeionsDetailsFragment;
import com.torlelor.alsharq.fragments.AllRegoinsFragment;
import com.torlelor.alsharq.fragments.MarketListFragment;
import com.torlelor.alsharq.models.ApiDataStocks;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** Job 17: the markets list shows the industry groups, sorts them, and opens all regions. */
public class MarketListTest extends MarketsTestBase {

    @Test
    public void groupsSortByChangeAndAllRegionsListsARegionsMarkets() throws ReflectiveOperationException {
        MainActivity main = startMain();
        View list = openMarketsTab(main, 1, MarketListFragment.class).requireView();
        // Group headers sit in the name column among their markets, so the expected order
        // interleaves each group with its members.
        assertEquals(Arrays.asList("الأسواق الخليجية", "تاسي", "مؤشر سوق دبي", "مؤشر أبوظبي", "الأسواق العربية", "إيجي إكس 30"),
                names(list, "إيجي إكس 30"));
        assertBarsMatchRanges(list);
        // Highest one-day change first: +0.22%, -0.20%, -0.52% in the first group.
        tap(list, "التغير %");
        assertEquals(Arrays.asList("الأسواق الخليجية", "مؤشر سوق دبي", "مؤشر أبوظبي", "تاسي", "الأسواق العربية", "إيجي إكس 30"),
                names(list, "إيجي إكس 30"));

        // Before any region is picked, the shared label on MainActivity reads all regions, and
        // clicking its layout opens the regions list.
        assertEquals("جميع المناطق", MainActivity.bestCurrencyTextView.getText().toString());
        MainActivity.bestCurrencyLinearLayout.performClick();
        idle();
        assertTrue(top(main) instanceof AllRegoinsFragment);
        View regions = top(main).requireView();
        // waitForText returns the texts shown once its target appears, so this waits for one
        // region and then checks that another is in the same list.
        assertTrue(waitForText(regions, "شمال أفريقيا").contains("الخليج"));

        tap(regions, "الخليج");
        assertTrue(top(main) instanceof AllRegeionsDetailsFragment);
        assertEquals("الخليج", ((TextView) main.findViewById(R.id.textViewTitle)).getText().toString());
        List<String> shown = waitForText(top(main).requireView(), "مؤشر أبوظبي");
        // The Gulf page must list its three markets and leave out the market that the North Africa
        // page shows later on.
        assertTrue(shown.toString(), shown.contains("تاسي") && shown.contains("مؤشر سوق دبي") && !shown.contains("إيجي إكس 30"));
        assertBarsMatchRanges(top(main).requireView());

        // With Dubai's change empty, the change column sorts the others down, then up, and Dubai after them.
        View gulf = top(main).requireView();
        // Reflection reaches the fragment's private row list, and emptying the formatted max of
        // one row's one-day change leaves that row with no value to compare.
        Field rows = AllRegeionsDetailsFragment.class.getDeclaredField("securities");
        rows.setAccessible(true);
        set(((List<ApiDataStocks>) rows.get(top(main))).get(1).getApiData().getNetChangeOneDay().getFormatted(), "max", "");
        tap(gulf, "التغير");
        // The second tap reverses the order. The expected result still puts the blank row last, so
        // a blank value sorts after the numbers in both directions.
        tap(gulf, "التغير");
        assertEquals(Arrays.asList("تاسي", "مؤشر أبوظبي", "مؤشر سوق دبي"), names(gulf, "تاسي"));

        // After another region's markets, Back shows the Gulf's again.
        main.findViewById(R.id.action_more).performClick();
        // The markets screen is reached again through the bottom navigation, and the list tab is
        // reopened before North Africa is picked.
        main.findViewById(R.id.action_markets).performClick();
        openTab(top(main), 1, MarketListFragment.class);
        MainActivity.bestCurrencyLinearLayout.performClick();
        tap(top(main).requireView(), "شمال أفريقيا");
        waitForText(top(main).requireView(), "إيجي إكس 30");
        // In this flow, four Back presses step past the North Africa screens to the Gulf details
        // that are checked below.
        for (int i = 0; i < 4; i++) {
            main.onBackPressed();
        }
        assertTrue(top(main) instanceof AllRegeionsDetailsFragment);
        shown = waitForText(top(main).requireView(), "مؤشر أبوظبي");
        assertTrue(shown.toString(), shown.contains("تاسي") && !shown.contains("إيجي إكس 30"));
    }

    @Test
    public void aSortTappedWhileGroupsLoadIsAppliedOnceAllHaveArrived() throws InterruptedException {
        MainActivity main = startMain();
        // The first group is drawn and the next is still on its way when the column is tapped.
        View list = tapWhileLoading(main, 1, MarketListFragment.class, "التغير %", 1);
        assertEquals(Arrays.asList("الأسواق الخليجية", "مؤشر سوق دبي", "مؤشر أبوظبي", "تاسي", "الأسواق العربية", "إيجي إكس 30"),
                names(list, "إيجي إكس 30"));
    }

    @Test
    public void aFailedGroupListStopsTheShimmerAndASortTapWaitsForData() throws ReflectiveOperationException {
        MainActivity main = startMain();
        // Breaking the store before the tab opens makes the groups request fail.
        breakStore("groups");
        View list = openMarketsTab(main, 1, MarketListFragment.class).requireView();
        waitForRequests();
        // The failure must hide the shimmer, not leave it running.
        assertEquals(View.GONE, list.findViewById(R.id.shimmer_view_container).getVisibility());
        tap(list, "التغير %");
        // A sort tap with no data leaves the table empty instead of adding rows.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerViewfullData)).getAdapter().getItemCount());
    }

    @Test
    public void aMenuMarketListShowsItsGroupAgainAfterSearch() {
        MainActivity main = startMain();
        main.findViewById(R.id.action_more).performClick();
        waitForText(top(main).requireView(), "الأسواق");
        waitForRequests();
        tap(top(main).requireView(), "الأسواق");
        tap(top(main).requireView(), "الأسواق الخليجية");
        // names waits for Tasi, so the group has loaded before search replaces the list.
        names(top(main).requireView(), "تاسي");
        // Search replaces the list, so Back builds the list's view again.
        main.findViewById(R.id.searchIcon).performClick();
        idle();
        main.onBackPressed();
        assertTrue(top(main) instanceof MarketListFragment);
        // The rebuilt view must show the same group, checked by a second market beside Tasi.
        assertTrue(names(top(main).requireView(), "تاسي").contains("مؤشر سوق دبي"));
    }
}
