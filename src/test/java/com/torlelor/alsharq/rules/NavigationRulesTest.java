/*
 * Drives MainActivity.onBackPressed and, after each step, checks the top fragment, the title text
 * and the toolbar visibility through back. The first test builds a stack of four titles and
 * unwinds it; the fourth press on home changes nothing and the activity keeps running. The second
 * marks the video player full-screen and checks that one press only leaves full-screen and keeps
 * the videos tab.
 */
package com.torlelor.alsharq.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.FullMenuCustomListFragment;
import com.torlelor.alsharq.fragments.HomeSectionFragment;
import com.torlelor.alsharq.fragments.NewsSectionsFragment;
import com.torlelor.alsharq.fragments.SearchFragment;
import com.torlelor.alsharq.fragments.VideosFragment;
import com.torlelor.alsharq.jobs.TapTestBase;

import org.junit.Test;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

/**
 * MainActivity.onBackPressed: a full-screen video is left first; then the title stack restores each
 * title and toolbar, and the last title stays.
 */
public class NavigationRulesTest extends TapTestBase {

    /**
     * Goes menu, search, then a section, and presses back four times; each press restores the
     * previous screen's fragment, title and toolbar visibility.
     */
    @Test
    public void backRestoresTitlesAndToolbarAndTheLastTitleSwallowsBack() {
        MainActivity main = startMain();
        main.findViewById(R.id.action_more).performClick();
        main.findViewById(R.id.searchIcon).performClick();
        // The section row tapped in search opens NewsSectionsFragment titled with the section's
        // name.
        tap(top(main).requireView(), "أسواق");
        back(main, NewsSectionsFragment.class, "أسواق", View.VISIBLE);

        main.onBackPressed();
        back(main, SearchFragment.class, "بحث", View.GONE);
        main.onBackPressed();
        back(main, FullMenuCustomListFragment.class, "القائمة", View.VISIBLE);
        main.onBackPressed();
        back(main, HomeSectionFragment.class, "الرئيسية", View.GONE);
        // Only the home title is left, so this press changes nothing.
        main.onBackPressed();
        back(main, HomeSectionFragment.class, "الرئيسية", View.GONE);
        assertFalse(main.isFinishing());
    }

    @Test
    public void backLeavesAFullScreenVideoBeforeTheTitleStack() {
        MainActivity main = startMain();
        main.findViewById(R.id.action_vedios).performClick();
        JCVideoPlayer player = top(main).requireView().findViewById(R.id.videoplayer);
        // Setting the screen mode and registering the player as first floor makes it count as
        // full-screen without playing anything.
        player.currentScreen = JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN;
        JCVideoPlayerManager.setFirstFloor(player);

        main.onBackPressed();
        // A cleared first floor shows full-screen was left; the check after it shows the title
        // stack was not popped as well.
        assertNull(JCVideoPlayerManager.getFirstFloor());
        back(main, VideosFragment.class, "فيديوهات", View.VISIBLE);
    }

    /**
     * The expected title doubles as the assertion message, so a failure names the step.
     */
    private static void back(MainActivity main, Class<?> screen, String title, int toolbar) {
        assertEquals(title, screen, top(main).getClass());
        assertEquals(title, ((TextView) main.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals(title, toolbar, main.findViewById(R.id.toolbar).getVisibility());
    }
}
