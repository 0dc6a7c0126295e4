/*
 * Opens the bonds tab of the markets screen and checks its group title, its bond rows and their
 * coupon and yield values. A second test checks that a failed groups request still hides the
 * loading shimmer.
 */
package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.BondsFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Job 20: the bonds list shows its group with each bond's price, coupon and yield. */
public class BondsTest extends MarketsTestBase {

    @Test
    public void bondsShowPriceCouponAndYield() {
        MainActivity main = startMain();
        View list = openMarketsTab(main, 4, BondsFragment.class).requireView();
        assertEquals(Arrays.asList("السندات الحكومية", "سندات الخزانة الأمريكية 10 سنوات", "سندات السعودية 2030", "سندات الإمارات 2029"),
                names(list, "سندات الإمارات 2029"));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("الكوبون", "العائد", "4.00%", "4.75%", "4.05%")));
    }

    @Test
    public void aFailedGroupListStopsTheShimmer() throws ReflectiveOperationException {
        MainActivity main = startMain();
        // The store is broken after the app has started, so the groups request made by the bonds
        // tab gets HTTP 500.
        breakStore("groups");
        View list = openMarketsTab(main, 4, BondsFragment.class).requireView();
        // The shimmer is checked only after the failed answer has been handed to the main looper.
        waitForRequests();
        assertEquals(View.GONE, list.findViewById(R.id.shimmer_view_container).getVisibility());
    }
}
