package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.MarketsFragment;
import com.torlelor.alsharq.utilities.Utils;

import java.lang.reflect.Field;
import java.util.List;

/** Opens the markets tab and its pages as a user does. */
public abstract class MarketsTestBase extends TapTestBase {

    /** Selects the markets item of the bottom navigation, then taps tab number tab. */
    protected static <T extends Fragment> T openMarketsTab(MainActivity main, int tab, Class<T> page) {
        main.findViewById(R.id.action_markets).performClick();
        return openTab(top(main), tab, page);
    }

    /** Taps tab number tab of a pager screen and returns the page it shows. */
    protected static <T extends Fragment> T openTab(Fragment pager, int tab, Class<T> page) {
        idle();
        TabLayout tabs = pager.requireView().findViewById(R.id.tablayout);
        tabs.getTabAt(tab).view.performClick();
        idle();
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.isMenuVisible()) {
                return page.cast(f);
            }
        }
        fail("tab " + tab + " does not show a " + page.getSimpleName());
        return null;
    }

    /**
     * Opens the markets tab and taps tab number tab, handling the main looper's tasks one at a time
     * instead of idling, until that page has drawn at least rows rows. Then it taps the sort
     * column at once, while the answers for the page's later groups still wait, and returns the
     * page's view.
     */
    protected static View tapWhileLoading(MainActivity main, int tab, Class<? extends Fragment> page, String column, int rows)
            throws InterruptedException {
        main.findViewById(R.id.action_markets).performClick();
        long end = System.currentTimeMillis() + 10000;
        boolean tapped = false;
        while (true) {
            Fragment pager = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
            if (pager instanceof MarketsFragment && pager.getView() != null) {
                if (!tapped) {
                    ((TabLayout) pager.requireView().findViewById(R.id.tablayout)).getTabAt(tab).view.performClick();
                    tapped = true;
                }
                for (Fragment f : pager.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(f) && f.isMenuVisible() && f.getView() != null && texts(f.getView()).contains(column)
                            && ((RecyclerView) f.getView().findViewById(R.id.recyclerViewfullData)).getAdapter().getItemCount() >= rows) {
                        tapNow(f.getView(), column);
                        return f.getView();
                    }
                }
            }
            assertTrue("timed out waiting for " + rows + " rows", System.currentTimeMillis() < end);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    /** Sets a field of a model in memory, as an answer carrying that value would. */
    protected static void set(Object model, String field, Object value) throws ReflectiveOperationException {
        Field f = model.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(model, value);
    }

    /** Group and security names down a market table's name column, once name is among them. */
    protected static List<String> names(View table, String name) {
        View column = table.findViewById(R.id.industryGroupsRecyclerView);
        return waitForText(column, name);
    }

    /**
     * In the first price row under root, the day's high shows above its bar and the low below it,
     * the 52-week low above its bar and the high below it, and each bar stands where the last price
     * lies between them.
     */
    protected static void assertBarsMatchRanges(View root) {
        View row = (View) root.findViewById(R.id.seek_bar).getParent().getParent();
        assertEquals(texts(row).toString(), progress(row, R.id.secondaryValueLabel, R.id.getLastDayClosePrice),
                ((SeekBar) row.findViewById(R.id.seek_bar)).getProgress());
        if (row.findViewById(R.id.seek_barWeeks) != null) {
            assertEquals(texts(row).toString(), progress(row, R.id.getHighPriceFiftyTwoWeeksSec, R.id.getHighPriceFiftyTwoWeeks),
                    ((SeekBar) row.findViewById(R.id.seek_barWeeks)).getProgress());
        }
    }

    private static int progress(View row, int high, int low) {
        return new Utils().setSeekParDecimalPercentage(((TextView) row.findViewById(high)).getText().toString(),
                ((TextView) row.findViewById(low)).getText().toString(),
                ((TextView) row.findViewById(R.id.lastPriceTextView)).getText().toString());
    }
}
