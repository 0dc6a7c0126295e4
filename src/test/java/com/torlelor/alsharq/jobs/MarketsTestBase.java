package com.torlelor.alsharq.jobs;

import static org.junit.Assert.fail;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;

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
}
