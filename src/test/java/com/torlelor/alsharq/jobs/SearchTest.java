/*
 * Follows search from its section list through a section's paged news and back to a typed search.
 * Opening search hides the toolbar and the bottom navigation. A tapped section opens its news
 * list, whose second page is first made to fail and then loads once the store works again. A
 * second section opened on top of the first and then closed must not leave its news in the first.
 * Typing a keyword then swaps the section list for the news and securities found.
 */
package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.NewsSectionsFragment;
import com.torlelor.alsharq.fragments.SearchFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Job 15: search lists the sections until a keyword is typed, then the news and securities found. */
public class SearchTest extends TapTestBase {

    @Test
    public void sectionsWithoutKeywordThenNewsAndSecuritiesAsYouType() throws ReflectiveOperationException {
        MainActivity main = startMain();
        main.findViewById(R.id.searchIcon).performClick();
        assertTrue(top(main) instanceof SearchFragment);
        assertEquals(View.GONE, main.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bottom_navigation).getVisibility());
        List<String> sections = waitForText(top(main).requireView(), "تكنولوجيا");
        assertTrue(sections.containsAll(List.of("اقتصاد", "طاقة", "أعمال", "أسواق")));

        tap(top(main).requireView(), "أسواق");
        assertTrue(top(main) instanceof NewsSectionsFragment);
        assertEquals("أسواق", ((TextView) main.findViewById(R.id.textViewTitle)).getText().toString());
        RecyclerView news = top(main).requireView().findViewById(R.id.newsRecyclerView);
        waitForText(news, "أسواق الخليج ترتفع مع صعود أسعار النفط");
        waitForRequests();
        // The first page holds 10 rows.
        assertEquals(10, news.getAdapter().getItemCount());
        // Page 2 fails to load: its loading row goes, and the next scroll to the end asks for page 2 again.
        breakStore("articles");
        // A scroll far past the end reaches the list's end and asks for the next page; idling the
        // looper for a second runs the delayed work that follows.
        news.scrollBy(0, 20000);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        waitForRequests();
        assertEquals(10, news.getAdapter().getItemCount());
        repairStores();
        // Scrolling up and then down again reaches the end once more, which is what asks for page
        // 2 a second time.
        news.scrollBy(0, -500);
        news.scrollBy(0, 20000);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // Page 2 adds a single row here, giving 11.
        waitFor("page 2", () -> news.getAdapter().getItemCount() == 11);
        news.scrollToPosition(10);
        waitForText(news, "الطروحات الأولية تنشط في أسواق المنطقة");

        // Another section opened from there and closed again leaves the first one showing its own news.
        assertTrue(main.findViewById(R.id.searchIcon).isShown());
        main.findViewById(R.id.searchIcon).performClick();
        tap(top(main).requireView(), "طاقة");
        waitForText(top(main).requireView(), "أرامكو تعلن خطة لزيادة الطاقة الإنتاجية");
        // Two Backs are needed: one closes the second section, the other closes the search screen
        // opened over the first.
        main.onBackPressed();
        main.onBackPressed();
        assertEquals("أسواق", ((TextView) main.findViewById(R.id.textViewTitle)).getText().toString());
        waitForText(top(main).requireView(), "أسواق الخليج ترتفع مع صعود أسعار النفط");
        waitForRequests();
        // Once the requests settle, the first section still lacks the other section's headline.
        assertFalse(texts(top(main).requireView()).contains("أرامكو تعلن خطة لزيادة الطاقة الإنتاجية"));

        // Back from the first section returns to the search screen.
        main.onBackPressed();
        View search = top(main).requireView();
        ((EditText) search.findViewById(R.id.search_edittext_auto)).setText("أرامكو");
        List<String> found = waitForText(search, "أرامكو السعودية");
        assertTrue(found.toString(), found.contains("أرامكو تعلن خطة لزيادة الطاقة الإنتاجية"));
        assertFalse(found.contains("تكنولوجيا"));
    }
}
