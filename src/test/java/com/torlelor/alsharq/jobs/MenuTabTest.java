/*
 * Drives the main activity's menu tab from start to finish. The first test checks the seven
 * headers in order and expands then collapses the news header. It then visits every entry through
 * opens and ends on the external entry, which starts a view intent while the menu stays on top.
 * The second test edits the stored menu before the activity starts so that one header has no name,
 * then clicks that header by its position. opens must be called with the menu on top and leaves
 * the menu on top again, so its calls can follow one another.
 */
package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.AboutFragment;
import com.torlelor.alsharq.fragments.BondsFragment;
import com.torlelor.alsharq.fragments.CommoditiesFragment;
import com.torlelor.alsharq.fragments.CurrenciesFragment;
import com.torlelor.alsharq.fragments.FullMenuCustomListFragment;
import com.torlelor.alsharq.fragments.InfoGraphFragment;
import com.torlelor.alsharq.fragments.MarketListFragment;
import com.torlelor.alsharq.fragments.MenuNewsFragment;
import com.torlelor.alsharq.fragments.VideosFragment;

import com.google.gson.JsonElement;

import org.junit.Test;

import java.util.List;

/** Job 11: the menu tab lists the menu's headers, which expand, collapse and open their screens. */
public class MenuTabTest extends TapTestBase {

    /**
     * Each opens call starts and ends on the menu. The external entry is checked last because it
     * leaves the menu on top without a Back.
     */
    @Test
    public void headersExpandCollapseAndEntriesOpenTheirScreens() {
        MainActivity main = startMain();
        main.findViewById(R.id.action_more).performClick();
        List<String> headers = waitForText(top(main).requireView(), "إنفوغرافيك");
        // The returned texts are compared as a whole against all seven headers in order, so a
        // header that is added, dropped or moved fails here.
        assertEquals(List.of("الأخبار", "الأسواق", "فيديو", "إنفوغرافيك", "أعمال", "موقع خارجي", "عن الشرق"), headers);
        // A fresh copy of the menu redraws it and collapses any header. Waiting first keeps that
        // redraw from undoing the expansion done next.
        waitForRequests();

        // The first tap expands the news header and shows its six entries. The second tap on the
        // same header collapses it, so one of those entries is no longer shown.
        tap(top(main).requireView(), "الأخبار");
        assertTrue(texts(top(main).requireView()).containsAll(List.of("اقتصاد", "أسواق", "النفط", "تقارير", "آخر الأخبار", "طاقة")));
        tap(top(main).requireView(), "الأخبار");
        assertFalse(texts(top(main).requireView()).contains("النفط"));

        // An entry under a header passes that header so opens can expand it first. The title
        // checked is the opened screen's toolbar title, which can differ from the entry's text, as
        // it does for the video entry.
        opens(main, "الأخبار", "اقتصاد", MenuNewsFragment.class, "اقتصاد");
        opens(main, "الأخبار", "النفط", MenuNewsFragment.class, "النفط");
        opens(main, "الأسواق", "الأسواق الخليجية", MarketListFragment.class, "الأسواق الخليجية");
        opens(main, "الأسواق", "العملات", CurrenciesFragment.class, "العملات");
        opens(main, "الأسواق", "المعادن", CommoditiesFragment.class, "المعادن");
        opens(main, "الأسواق", "السندات", BondsFragment.class, "السندات");
        // Headers with no entries of their own are passed a null header and are tapped directly.
        opens(main, null, "فيديو", VideosFragment.class, "فيديوهات");
        opens(main, null, "إنفوغرافيك", InfoGraphFragment.class, "إنفوغراف");
        opens(main, null, "أعمال", MenuNewsFragment.class, "أعمال");
        opens(main, null, "عن الشرق", AboutFragment.class, "عن الشرق");

        // The external header does not change the screen: it starts a view intent for a web
        // address, and the menu fragment stays on top.
        tap(top(main).requireView(), "موقع خارجي");
        Intent outside = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://www.example.com/", outside.getDataString());
        assertTrue(top(main) instanceof FullMenuCustomListFragment);
    }

    @Test
    public void headerWithoutNameOpensItsNews() throws ReflectiveOperationException {
        // The stored menu is changed before startMain, so the activity reads a menu in which the
        // header with this name has lost its name field.
        for (JsonElement header : editStore("menu").getAsJsonArray()) {
            if (header.getAsJsonObject().get("name").getAsString().equals("أعمال")) {
                header.getAsJsonObject().remove("name");
            }
        }
        MainActivity main = startMain();
        main.findViewById(R.id.action_more).performClick();
        // With its name gone the header can't be found by text. The test waits for another header
        // instead, then clicks child 4, which is this header's place in the list checked by the
        // first test.
        waitForText(top(main).requireView(), "موقع خارجي");
        waitForRequests();
        ViewGroup headers = top(main).requireView().findViewById(R.id.viewAllHorizontalRoot);
        headers.getChildAt(4).findViewById(R.id.headerView).performClick();
        // Even without a name, the header opens the news screen.
        assertTrue(top(main) instanceof MenuNewsFragment);
    }

    /** Taps the entry (under its expanded header), checks the screen and title, then goes Back to the menu. */
    private static void opens(MainActivity main, String header, String entry, Class<?> screen, String title) {
        // The menu is drawn again when its fresh copy arrives, which collapses the headers.
        waitForRequests();
        // A null header means the entry is itself a header, so nothing is expanded first.
        if (header != null) {
            tap(top(main).requireView(), header);
        }
        tap(top(main).requireView(), entry);
        // The entry text labels each assertion, so a failure names the entry that caused it.
        assertEquals(entry, screen, top(main).getClass());
        assertEquals(title, ((TextView) main.findViewById(R.id.textViewTitle)).getText().toString());
        // Back must bring the menu back; otherwise the next call would tap in the wrong screen.
        main.onBackPressed();
        assertTrue(entry, top(main) instanceof FullMenuCustomListFragment);
    }
}
