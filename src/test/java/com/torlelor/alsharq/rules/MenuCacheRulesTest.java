/*
 * Checks how BusinessManager turns the cached FULL_MENU_JSON string into rows for the menu tab.
 * The first test writes a small tree by hand and checks that the top entries gain a final about
 * entry with id -100 and no children, that each top entry's descendants become one flat list, and
 * that header flags change on the way. The second fills the cache through getFullMenu, then opens
 * the menu tab without running the looper and expects the cached entries on screen at once.
 */
package com.torlelor.alsharq.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.helpers.SharedPreferencesHelper;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.jobs.TapTestBase;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.FullMenuModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

/** BusinessManager.getFullMenuFromCache: the cached menu tree flattened for the menu tab. */
public class MenuCacheRulesTest extends TapTestBase {

    @Test
    public void cacheFlattensEachHeadersLevelsAndAppendsAbout() {
        Context app = RuntimeEnvironment.getApplication();
        // Tree: T holds A (mainHeader false), A holds a1 (true) and a2 (unset); a1 holds x, x
        // holds y; L is empty.
        SharedPreferencesHelper.putSharedPreferencesString(app, "FULL_MENU_JSON", "{\"success\":true,\"data\":["
                + "{\"id\":1,\"name\":\"T\",\"children\":[{\"id\":2,\"name\":\"A\",\"mainHeader\":false,\"children\":["
                + "{\"id\":3,\"name\":\"a1\",\"mainHeader\":true,\"children\":[{\"id\":5,\"name\":\"x\",\"mainHeader\":false,"
                + "\"children\":[{\"id\":6,\"name\":\"y\",\"children\":[]}]}]},{\"id\":4,\"name\":\"a2\",\"children\":[]}]}]},"
                + "{\"id\":7,\"name\":\"L\",\"children\":[]}]}");
        List<FullMenuModel.FullMenuChild> menu = new BusinessManager().getFullMenuFromCache(app).getData();
        assertEquals(List.of("T", "L", "عن الشرق"), names(menu));
        List<FullMenuModel.FullMenuChild> rows = menu.get(0).getChildren();
        // A's children follow A in order, then x from below a1; y, the child of x, does not
        // appear.
        assertEquals(List.of("A", "a1", "a2", "x"), names(rows));
        // A, false in the cache, reads true; a1, true in the cache, reads false; a2, unset, reads
        // false.
        assertEquals(List.of(true, false, false), rows.subList(0, 3).stream().map(FullMenuModel.FullMenuChild::getMainHeader).collect(Collectors.toList()));
        assertEquals(-100, (int) menu.get(2).getId());
        assertTrue(menu.get(2).getChildren().isEmpty());
        // A second read still has three entries, so the about entry is not added twice.
        assertEquals(3, new BusinessManager().getFullMenuFromCache(app).getData().size());
    }

    /** Splash caches the menu before MainActivity starts; the menu tab shows it before the fresh one arrives. */
    @Test
    public void menuCachedBeforeMainStartsShowsAtOnce() {
        Context app = RuntimeEnvironment.getApplication();
        // Both callbacks are empty: only the caching side effect matters here.
        new BusinessManager().getFullMenu(app, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
            }

            @Override
            public void onFailure(String message) {
            }
        });
        // The stored string contains "children" once a menu tree has been written.
        waitFor("menu cached", () -> SharedPreferencesHelper.getSharedPreferencesString(app, "FULL_MENU_JSON", "").contains("children"));
        MainActivity main = startMain();
        waitForRequests();
        main.findViewById(R.id.action_more).performClick();
        // Opens the tab without running the looper, so the fresh menu's answer can't be handled yet.
        main.getSupportFragmentManager().executePendingTransactions();
        View menu = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment).requireView();
        assertTrue(texts(menu).toString(), texts(menu).contains("الأخبار"));
    }

    private static List<String> names(List<FullMenuModel.FullMenuChild> entries) {
        return entries.stream().map(FullMenuModel.FullMenuChild::getName).collect(Collectors.toList());
    }
}
