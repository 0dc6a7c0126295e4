/*
 * Opens the currencies tab and checks that sorting by one-day change keeps both groups. It then
 * opens the currency list through MainActivity's static bar, opens one currency's pairs, and
 * checks that Back later returns to them. A second currency's pairs are sorted after one pair's
 * change is blanked through reflection. Another test taps the sort while the groups are still
 * loading.
 */
package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.BestCurrencyDetailsFragment;
import com.torlelor.alsharq.fragments.BestCurrencyFragment;
import com.torlelor.alsharq.fragments.CurrenciesFragment;
import com.torlelor.alsharq.models.ApiDataStocks;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** Job 18: the currencies list sorts every group, and the currency list bar opens a currency's pairs. */
public class CurrenciesTest extends MarketsTestBase {

    @Test
    public void sortKeepsEveryGroupAndBestCurrencyListsACurrencysPairs() throws ReflectiveOperationException {
        MainActivity main = startMain();
        View list = openMarketsTab(main, 2, CurrenciesFragment.class).requireView();
        names(list, "دولار أمريكي / جنيه مصري");
        assertBarsMatchRanges(list);
        // Highest one-day change first; the last group must still be shown after the sort.
        tap(list, "التغير %");
        // The dollar-to-riyal pair is expected in both groups, so the names are checked as a full
        // ordered list rather than as a set.
        assertEquals(Arrays.asList("العملات الرئيسية", "دولار أمريكي / ريال سعودي", "جنيه إسترليني / دولار أمريكي", "يورو / دولار أمريكي",
                        "العملات العربية", "دولار أمريكي / جنيه مصري", "يورو / ريال سعودي", "دولار أمريكي / درهم إماراتي", "دولار أمريكي / ريال سعودي"),
                names(list, "العملات العربية"));

        // The bar and its label are static fields of MainActivity, read directly rather than
        // through the fragment.
        assertEquals("قائمة العملات", MainActivity.bestCurrencyTextView.getText().toString());
        MainActivity.bestCurrencyLinearLayout.performClick();
        // Idling completes the fragment change the click started before the top fragment is
        // checked.
        idle();
        assertTrue(top(main) instanceof BestCurrencyFragment);
        View currencies = top(main).requireView();
        List<String> shown = waitForText(currencies, "الدولار الأمريكي");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("الريال السعودي", "SAR", "الدرهم الإماراتي", "الجنيه المصري")));

        tap(currencies, "الريال السعودي");
        assertTrue(top(main) instanceof BestCurrencyDetailsFragment);
        shown = waitForText(top(main).requireView(), "يورو / ريال سعودي");
        // The riyal's list must hold pairs with the riyal and must not hold the euro-dollar pair.
        assertTrue(shown.toString(), shown.contains("دولار أمريكي / ريال سعودي") && !shown.contains("يورو / دولار أمريكي"));
        assertBarsMatchRanges(top(main).requireView());

        // Another currency's pairs: with one change empty, the first sort column (one-day change, high first) still orders the others.
        main.findViewById(R.id.action_more).performClick();
        main.findViewById(R.id.action_markets).performClick();
        openTab(top(main), 2, CurrenciesFragment.class);
        MainActivity.bestCurrencyLinearLayout.performClick();
        tap(top(main).requireView(), "الدولار الأمريكي");
        View dollar = top(main).requireView();
        names(dollar, "جنيه إسترليني / دولار أمريكي");
        // The fragment's private securities list is read by reflection so that the third pair's
        // formatted change can be emptied before sorting.
        Field rows = BestCurrencyDetailsFragment.class.getDeclaredField("securities");
        rows.setAccessible(true);
        set(((List<ApiDataStocks.ApiData>) rows.get(top(main))).get(2).getPercentChangeOneDay().getFormatted(), "max", "");
        dollar.findViewById(R.id.valueSort).performClick();
        assertEquals(Arrays.asList("يورو / دولار أمريكي", "دولار أمريكي / جنيه مصري", "دولار أمريكي / درهم إماراتي", "دولار أمريكي / ريال سعودي", "جنيه إسترليني / دولار أمريكي"),
                names(dollar, "جنيه إسترليني / دولار أمريكي"));

        // Back shows the riyal's pairs again.
        for (int i = 0; i < 4; i++) {
            // Four presses must undo every screen opened since the riyal's pairs. The list shown
            // must then be the riyal's, not the dollar's.
            main.onBackPressed();
        }
        assertTrue(top(main) instanceof BestCurrencyDetailsFragment);
        shown = waitForText(top(main).requireView(), "يورو / ريال سعودي");
        assertTrue(shown.toString(), !shown.contains("يورو / دولار أمريكي"));
    }

    @Test
    public void aSortTappedWhileGroupsLoadIsAppliedOnceAllHaveArrived() throws InterruptedException {
        MainActivity main = startMain();
        // The first group is drawn and the next is still on its way when the column is tapped.
        View list = tapWhileLoading(main, 2, CurrenciesFragment.class, "التغير %", 1);
        // The order matches the sort tapped after a full load, showing that a tap made while
        // groups were loading is not lost.
        assertEquals(Arrays.asList("العملات الرئيسية", "دولار أمريكي / ريال سعودي", "جنيه إسترليني / دولار أمريكي", "يورو / دولار أمريكي",
                        "العملات العربية", "دولار أمريكي / جنيه مصري", "يورو / ريال سعودي", "دولار أمريكي / درهم إماراتي", "دولار أمريكي / ريال سعودي"),
                names(list, "دولار أمريكي / درهم إماراتي"));
    }
}
