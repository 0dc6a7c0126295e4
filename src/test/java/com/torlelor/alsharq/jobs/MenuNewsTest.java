/*
 * Opens a news section from the more menu and checks paging on its list. Page 1 fills ten rows,
 * and scrolling to the end adds an eleventh row: first a loading row, then page 2's story. The
 * second test pauses and resumes the activity while page 2 is pending, which must leave exactly
 * page 1. It then makes page 2 fail, checking that the loading row is removed and that a later
 * scroll asks again.
 */
package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.MenuNewsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Job 12: a menu section lists its news, and scrolling to the end appends the next page. */
public class MenuNewsTest extends TapTestBase {

    @Test
    public void sectionListsItsNewsAndLoadsPageTwoAtTheEnd() {
        MainActivity main = startMain();
        main.findViewById(R.id.action_more).performClick();
        tap(top(main).requireView(), "الأخبار");
        tap(top(main).requireView(), "أسواق");
        assertTrue(top(main) instanceof MenuNewsFragment);
        RecyclerView list = top(main).requireView().findViewById(R.id.newsRecyclerView);
        waitForText(list, "أسواق الخليج ترتفع مع صعود أسعار النفط");
        assertTrue(texts(list).contains("تاسي يغلق على ارتفاع بدعم من قطاع البنوك"));
        // Ten rows is one full first page, and page 2 adds one more story to make eleven.
        assertEquals(10, list.getAdapter().getItemCount());

        list.scrollBy(0, 20000);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 11);
        // Scrolling to the last position makes the list lay out that row, so waitForText can find
        // its title.
        list.scrollToPosition(10);
        waitForText(list, "الطروحات الأولية تنشط في أسواق المنطقة");
    }

    @Test
    public void aLoadMoreThatFailsOrOutlivesAResumeLeavesPageOneWhole() throws ReflectiveOperationException {
        MainActivity main = startMain();
        main.findViewById(R.id.action_more).performClick();
        tap(top(main).requireView(), "الأخبار");
        tap(top(main).requireView(), "أسواق");
        RecyclerView list = top(main).requireView().findViewById(R.id.newsRecyclerView);
        waitForText(list, "أسواق الخليج ترتفع مع صعود أسعار النفط");
        waitForRequests();

        // The user leaves the app and comes back while page 2 is on its way: the list starts again from page 1.
        list.scrollBy(0, 20000);
        // Pausing and resuming while the scroll's page 2 request is still pending makes the list
        // reload from page 1.
        app.pause().resume();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        waitForRequests();
        list.scrollToPosition(9);
        waitForText(list, "صناديق الاستثمار تزيد حيازاتها في الأسهم");
        // Exactly ten rows, so the late page 2 answer was not appended to the reloaded page 1.
        assertEquals(10, list.getAdapter().getItemCount());

        // Page 2 fails to load: its loading row goes, and the next scroll to the end asks for page 2 again.
        breakStore("articles");
        list.scrollBy(0, -500);
        list.scrollBy(0, 20000);
        // Eleven at once, because the loading row is added as soon as the end is reached, before
        // the broken store answers.
        assertEquals(11, list.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        waitForRequests();
        // Back to ten after the failure: the loading row is removed and none of page 1's stories
        // are lost.
        assertEquals(10, list.getAdapter().getItemCount());
        repairStores();
        // Scrolling up and then down again is needed to trigger another end-of-list load now that
        // the store works.
        list.scrollBy(0, -500);
        list.scrollBy(0, 20000);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        waitForText(list, "الطروحات الأولية تنشط في أسواق المنطقة");
    }
}
