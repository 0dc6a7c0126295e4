package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.CommoditiesFragment;

import org.junit.Test;

import java.util.Arrays;

/** Job 19: the commodities list shows its groups and sorts every one of them. */
public class CommoditiesTest extends MarketsTestBase {

    @Test
    public void sortReordersEveryGroup() {
        MainActivity main = startMain();
        View list = openMarketsTab(main, 3, CommoditiesFragment.class).requireView();
        assertEquals(Arrays.asList("المعادن", "الذهب", "الفضة", "الطاقة", "خام برنت", "خام غرب تكساس"), names(list, "خام غرب تكساس"));
        assertBarsMatchRanges(list);
        // Highest one-day change first: +0.09% over -0.97%, -0.59% over -0.79%.
        tap(list, "التغير %");
        assertEquals(Arrays.asList("المعادن", "الفضة", "الذهب", "الطاقة", "خام غرب تكساس", "خام برنت"), names(list, "الطاقة"));
    }

    @Test
    public void aSortTappedWhileGroupsLoadIsAppliedOnceAllHaveArrived() throws InterruptedException {
        MainActivity main = startMain();
        // The first group is drawn and the next is still on its way when the column is tapped.
        View list = tapWhileLoading(main, 3, CommoditiesFragment.class, "التغير %", 1);
        assertEquals(Arrays.asList("المعادن", "الفضة", "الذهب", "الطاقة", "خام غرب تكساس", "خام برنت"), names(list, "خام برنت"));
    }

    @Test
    public void aFailedGroupRequestStopsTheShimmer() throws ReflectiveOperationException {
        MainActivity main = startMain();
        breakStore("securities");
        View list = openMarketsTab(main, 3, CommoditiesFragment.class).requireView();
        waitForRequests();
        assertEquals(View.GONE, list.findViewById(R.id.shimmer_view_container).getVisibility());
    }
}
