/*
 * Checks what the share buttons send, using shared. shared takes the next started activity,
 * requires a chooser wrapping a send intent, and returns the text it carries. Shares come from a
 * home list row, from article details opened in a pager and moved back one page, and from details
 * opened outside a pager after a pager was left. Details whose article never loads must start
 * nothing.
 */
package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.NewsDetailsTabsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Job 9: share icons send a chooser for ACTION_SEND with the short URL of the article shown. */
public class ShareTest extends NewsTestBase {

    @Test
    public void listAndDetailsShareIconsSendTheArticlesShortUrl() {
        MainActivity main = startMain();
        row(heroList(main), 0).findViewById(R.id.shareNews).performClick();
        // Row 0 of the hero list is article 1, so its short URL ends in a/1.
        assertEquals("http://127.0.0.1:8765/a/1", shared(main));

        row(heroList(main), 1).findViewById(R.id.oneLinear).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        waitFor("the article's share button", () -> main.findViewById(R.id.shareBookmark).isShown());
        main.findViewById(R.id.shareBtn).performClick();
        assertEquals("http://127.0.0.1:8765/a/2", shared(main));
        // The pager is a static field, so it is reached directly to move to page 0. The next share
        // must then send the first article's link.
        NewsDetailsTabsFragment.pager.setCurrentItem(0);
        idle();
        main.findViewById(R.id.shareBtn).performClick();
        assertEquals("http://127.0.0.1:8765/a/1", shared(main));
    }

    @Test
    public void detailsOpenedOutsideThePagerShareTheirOwnShortUrlAfterAPagerWasLeft() {
        MainActivity main = startMain();
        row(heroList(main), 1).findViewById(R.id.oneLinear).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // A pager is opened and left first, so the details opened next, outside any pager, must
        // still share their own article.
        main.onBackPressed();
        homeRow(main, 0, "ملخص: دليل شامل: الأسواق في أسبوع").findViewById(R.id.bigimageLinear).performClick();
        waitForText(top(main).requireView(), "النقطة الأولى في دليل شامل: الأسواق في أسبوع");
        main.findViewById(R.id.shareBtn).performClick();
        assertEquals("http://127.0.0.1:8765/a/24", shared(main));
    }

    @Test
    public void detailsShareIconDoesNothingBeforeTheArticleHasLoaded() throws ReflectiveOperationException {
        MainActivity main = startMain();
        main.findViewById(R.id.action_more).performClick();
        TapTestBase.tap(top(main).requireView(), "الأخبار");
        TapTestBase.tap(top(main).requireView(), "أسواق");
        waitForText(top(main).requireView(), "أسواق الخليج ترتفع مع صعود أسعار النفط");
        waitForRequests();
        // The article's details never arrive.
        breakStore("articles");
        TapTestBase.tap(top(main).requireView(), "أسواق الخليج ترتفع مع صعود أسعار النفط");
        waitForRequests();
        assertTrue(main.findViewById(R.id.shareBtn).isShown());
        main.findViewById(R.id.shareBtn).performClick();
        // getNextStartedActivity returns null when no activity was started, so the click sent
        // nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static String shared(MainActivity main) {
        // Each call consumes the next started activity, so shares must be checked in the order
        // they happen.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }
}
