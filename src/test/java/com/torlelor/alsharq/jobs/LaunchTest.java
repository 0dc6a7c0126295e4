/*
 * Builds the splash activity from a push-like intent that carries an article id and a video flag.
 * It checks that a select_content event is logged and that the full menu is cached, then moves the
 * clock past the splash's delay. The intent it starts must target MainActivity with the push
 * values under new keys, and a MainActivity started from that intent must show the article
 * details.
 */
package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torlelor.alsharq.AppTestBase;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.activities.SplashScreen;
import com.torlelor.alsharq.fragments.MoreSectionNewsDetailsFragment;
import com.torlelor.alsharq.helpers.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Job 1: the splash screen starts the app and hands a push's article on to MainActivity. */
public class LaunchTest extends AppTestBase {

    @Test
    public void splashPrefetchesMenuThenOpensMainWithThePushArticle() {
        Intent push = new Intent().putExtra("clickAction", "3").putExtra("isVideoType", "false");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, push).setup().get();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("select_content")));
        // The cached menu arrives asynchronously, so this polls until the stored JSON contains a
        // children key rather than checking once.
        waitFor("menu cached", () -> SharedPreferencesHelper.getSharedPreferencesString(splash, "FULL_MENU_JSON", "").contains("children"));

        // Advances the main looper by two and a half seconds so that the splash's delayed hand-off
        // to MainActivity runs.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The keys change on the way: clickAction becomes callToAction, and isVideoType becomes
        // isVedioType.
        assertEquals("3", next.getStringExtra("callToAction"));
        assertEquals("false", next.getStringExtra("isVedioType"));
        assertTrue(splash.isFinishing());

        MainActivity main = startMain(next);
        assertTrue(top(main) instanceof MoreSectionNewsDetailsFragment);
    }
}
