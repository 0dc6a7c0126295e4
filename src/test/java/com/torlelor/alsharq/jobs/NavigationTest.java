/*
 * Checks the bottom navigation of the main activity. It starts on the home screen with the toolbar
 * gone. Each other tab is clicked in turn, and tab checks the screen class, the title text, and
 * that the toolbar shows the logo while the title view is hidden. Going home and pressing Back
 * then returns to the menu, the last tab opened, with its title and toolbar shown again.
 */
package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.torlelor.alsharq.AppTestBase;
import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.FullMenuCustomListFragment;
import com.torlelor.alsharq.fragments.HomeSectionFragment;
import com.torlelor.alsharq.fragments.MarketsFragment;
import com.torlelor.alsharq.fragments.VideosFragment;

import org.junit.Test;

/** Job 27: the bottom navigation switches screens with their title and toolbar, and Back returns. */
public class NavigationTest extends AppTestBase {

    @Test
    public void bottomTabsSwitchScreensTitlesAndToolbarAndBackReturns() {
        MainActivity main = startMain();
        assertTrue(top(main) instanceof HomeSectionFragment);
        // Home is the only screen here that is checked with the toolbar gone.
        assertEquals(View.GONE, main.findViewById(R.id.toolbar).getVisibility());

        tab(main, R.id.action_vedios, VideosFragment.class, "فيديوهات");
        tab(main, R.id.action_markets, MarketsFragment.class, "أسواق المال");
        tab(main, R.id.action_more, FullMenuCustomListFragment.class, "القائمة");
        // Only the menu tab is checked for the saved-items row.
        assertEquals(View.VISIBLE, main.findViewById(R.id.savedLinear).getVisibility());

        main.findViewById(R.id.action_home).performClick();
        assertTrue(top(main) instanceof HomeSectionFragment);
        assertEquals(View.GONE, main.findViewById(R.id.toolbar).getVisibility());

        // Back undoes the switch to home, so the screen shown before it, the menu, returns.
        main.onBackPressed();
        assertTrue(top(main) instanceof FullMenuCustomListFragment);
        assertEquals("القائمة", ((TextView) main.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar).getVisibility());
    }

    /** Tabs other than home show the toolbar with the logo in place of their title. */
    private static void tab(MainActivity main, int id, Class<?> screen, String title) {
        main.findViewById(id).performClick();
        assertEquals(screen, top(main).getClass());
        TextView titleView = main.findViewById(R.id.textViewTitle);
        // The title text is set even though its view is hidden, so both the text and the view's
        // visibility are checked.
        assertEquals(title, titleView.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.moreToolbarLogo).getVisibility());
        assertEquals(View.GONE, titleView.getVisibility());
    }
}
