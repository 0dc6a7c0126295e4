/*
 * Starts MainActivity with one VIEW intent per query and checks both the top fragment and the
 * selected bottom navigation item. Video, menu and market open their own tabs; home, an article
 * without an id, an article with an empty id and an unknown screen with an id all stay on home.
 */
package com.torlelor.alsharq.rules;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.torlelor.alsharq.AppTestBase;
import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.FullMenuCustomListFragment;
import com.torlelor.alsharq.fragments.HomeSectionFragment;
import com.torlelor.alsharq.fragments.MarketsFragment;
import com.torlelor.alsharq.fragments.VideosFragment;

import org.junit.Test;

/** MainActivity.goToDeepLinkScreen: each screen value opens its tab; an article link needs an id. */
public class DeepLinkRulesTest extends AppTestBase {

    @Test
    public void screensOpenTheirTabsAndArticleWithoutIdOpensNothing() {
        opens("screen=video", VideosFragment.class, R.id.action_vedios);
        opens("screen=menu", FullMenuCustomListFragment.class, R.id.action_more);
        opens("screen=market", MarketsFragment.class, R.id.action_markets);
        opens("screen=home", HomeSectionFragment.class, R.id.action_home);
        opens("screen=article", HomeSectionFragment.class, R.id.action_home);
        opens("screen=article&id=", HomeSectionFragment.class, R.id.action_home);
        opens("screen=unknown&id=3", HomeSectionFragment.class, R.id.action_home);
    }

    private void opens(String query, Class<?> screen, int tab) {
        // Each case starts its own activity from a VIEW intent; only the query part differs.
        MainActivity main = startMain(new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/open?" + query)));
        assertEquals(query, screen, top(main).getClass());
        // bottomNavigation is a static field of MainActivity, read here right after that case's
        // activity started.
        assertEquals(query, tab, MainActivity.bottomNavigation.getSelectedItemId());
    }
}
