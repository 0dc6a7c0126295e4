/*
 * Checks the videos tab through the UI. Opening it shows a VideosFragment whose player loads video
 * 55's stream; a tap on a listed title opens a VideosListFragment playing that video, and a tap
 * there switches the player again. The second test gives the fragment an embed page with no stream
 * link, then breaks the articles store and reopens the tab, checking that the player keeps its
 * stream and that the loading dialog closes. waitForStream ties every check to the suffix of the
 * player's url.
 */
package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.VideosFragment;
import com.torlelor.alsharq.fragments.VideosListFragment;
import com.torlelor.alsharq.utilities.MyJCVideoPlayerStandard;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 10: the videos tab plays the latest video, lists videos by section, and a tap plays another. */
public class VideosTabTest extends TapTestBase {

    @Test
    public void latestVideoPlaysSectionsListAndTapsPlayOthers() {
        MainActivity main = startMain();
        main.findViewById(R.id.action_vedios).performClick();
        assertTrue(top(main) instanceof VideosFragment);
        View screen = top(main).requireView();
        // waitForText blocks until the title appears and returns all texts then on screen, which
        // the next assertion searches for two titles, an interview and a section name.
        List<String> shown = waitForText(screen, "تحول الطاقة في الخليج");
        assertTrue(shown.toString(), shown.contains("مقابلة: مستقبل الطاقة في المنطقة") && shown.contains("اقتصاد")
                && shown.contains("كيف تؤثر أسعار الفائدة على المستهلك؟") && shown.contains("تحول الطاقة في الخليج"));
        waitForStream(screen, 55);

        // tap comes from TapTestBase: it waits for the title, clicks its nearest ancestor with a
        // click listener, then idles.
        tap(screen, "كيف تؤثر أسعار الفائدة على المستهلك؟");
        assertTrue(top(main) instanceof VideosListFragment);
        View list = top(main).requireView();
        // The list screen's player starts on the tapped video, 56; the later tap on another title
        // moves it to 58.
        waitForStream(list, 56);
        waitForText(list, "جولة في أسواق المال هذا الأسبوع");

        tap(list, "تحول الطاقة في الخليج");
        waitForStream(list, 58);
        assertEquals("تحول الطاقة في الخليج", texts(list.findViewById(R.id.vedioTitle)).get(0));
    }

    @Test
    public void embedPageWithoutStreamKeepsThePlayerAndAFailedLatestVideoDropsTheLoadingDialog() throws ReflectiveOperationException {
        MainActivity main = startMain();
        main.findViewById(R.id.action_vedios).performClick();
        View screen = top(main).requireView();
        waitForStream(screen, 55);
        // A page that holds no hidden stream link leaves the player on the stream it has.
        ((VideosFragment) top(main)).setWebViewLink("http://127.0.0.1:8765/api/config", "تحول الطاقة في الخليج", "9 مارس 2024, 20:00", "");
        // Lets the page request finish, so the unchanged url that follows reflects its handling
        // and not a request still pending.
        waitForRequests();
        waitForStream(screen, 55);

        // The latest video fails to load: the loading dialog it opened goes.
        breakStore("articles");
        // Going home and back makes the videos tab load again, now with the articles store
        // failing.
        main.findViewById(R.id.action_home).performClick();
        // The dialog seen before the click is kept so the check can tell a newly opened loading
        // dialog from an older one.
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.action_vedios).performClick();
        waitForRequests();
        // The latest dialog must be a new one, and it must already be dismissed after the failure.
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The player gets the HLS link read from the video's embed page. */
    private static void waitForStream(View screen, int videoId) {
        // The player is found once and its url field polled, e.g. id 55 must give a url ending in
        // /media/55/index.m3u8.
        MyJCVideoPlayerStandard player = screen.findViewById(R.id.videoplayer);
        waitFor("stream of video " + videoId, () -> player.url.endsWith("/media/" + videoId + "/index.m3u8"));
    }
}
