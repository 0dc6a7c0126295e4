/*
 * Opens the infographics list from the more menu and checks its first page of three items. It then
 * breaks the articles store so the next page fails, repairs the store, and opens one infographic's
 * article. The item counts follow the loading row: it is added at the end of the list while a page
 * is requested and removed when the request fails.
 */
package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.InfoGraphFragment;
import com.torlelor.alsharq.fragments.MoreSectionNewsDetailsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Job 13: the infographics list shows the infographics, and a tap opens one. */
public class InfographicsTest extends TapTestBase {

    @Test
    public void listsInfographicsAndOpensTheTappedOne() throws ReflectiveOperationException {
        MainActivity main = startMain();
        main.findViewById(R.id.action_more).performClick();
        tap(top(main).requireView(), "إنفوغرافيك");
        assertTrue(top(main) instanceof InfoGraphFragment);
        RecyclerView list = top(main).requireView().findViewById(R.id.newsRecyclerView);
        waitForText(list, "بالأرقام: اقتصادات الخليج في 2023");
        assertEquals(3, list.getAdapter().getItemCount());
        waitForRequests();

        // The next page fails to load: its loading row goes, and the next scroll to the end asks again.
        breakStore("articles");
        list.scrollBy(0, 20000);
        // Runs the main looper's tasks for up to a second, so the load queued by the scroll can go
        // out before waitForRequests drains it.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        waitForRequests();
        // Three again, so the failed page's loading row has been removed.
        assertEquals(3, list.getAdapter().getItemCount());
        // Scrolling up and then back to the end is what asks for the page again. The count rises
        // to four at once because the loading row is added before any answer comes.
        list.scrollBy(0, -500);
        list.scrollBy(0, 20000);
        assertEquals(4, list.getAdapter().getItemCount());
        repairStores();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        waitForRequests();
        list.scrollToPosition(2);

        tap(list, "أكبر الشركات المدرجة في المنطقة");
        assertTrue(top(main) instanceof MoreSectionNewsDetailsFragment);
        waitForText(top(main).requireView(), "تفاصيل حول أكبر الشركات المدرجة في المنطقة");
    }
}
