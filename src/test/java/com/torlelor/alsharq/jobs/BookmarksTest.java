/*
 * Taps bookmark icons in the home screen's hero row, numbered list and video list, and reads the
 * drawable each icon then shows to tell saved from unsaved. The Saved screen must then list the
 * six stories left saved, and unsaving there shrinks the stored list. The saved list lives in
 * SharedPreferences, so a second MainActivity in the same test sees it. An adapter built over that
 * list is then used to unsave two rows.
 */
package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.adapters.WidgetProviderNewsAdapter;
import com.torlelor.alsharq.fragments.SavedFragment;
import com.torlelor.alsharq.helpers.SharedPrefConstants;
import com.torlelor.alsharq.helpers.SharedPreferencesHelper;
import com.torlelor.alsharq.models.NewsFullWidthModel;

import org.junit.Test;

import java.util.List;

/**
 * Job 8: bookmark icons on the home lists save and unsave articles and show what is saved; the Saved screen lists every
 * saved one.
 */
public class BookmarksTest extends NewsTestBase {

    @Test
    public void iconsSaveAndUnsaveAndTheSavedScreenListsAllSix() {
        MainActivity main = startMain();
        assertEquals(R.drawable.bookmark_fill_gray, mark(homeRow(main, 0, "ملخص: دليل شامل: الأسواق في أسبوع"), R.id.favIcon));
        RecyclerView numbered = homeRow(main, 1, "الذهب يقترب من مستوى قياسي جديد").findViewById(R.id.widgetRecyclerView);
        // Five taps save the first five numbered rows. Tapping row 4 again unsaves it, so the
        // count is 1 hero + 5 numbered - 1 + 1 video = 6.
        for (int i = 0; i < 5; i++) {
            assertEquals(R.drawable.bookmark_fill_gray, mark(row(numbered, i), R.id.favIcon));
        }
        assertEquals(R.drawable.bookmark_gray, mark(row(numbered, 4), R.id.favIcon));
        RecyclerView videos = homeRow(main, 2, "كيف تؤثر أسعار الفائدة على المستهلك؟").findViewById(R.id.videosRecyclerView);
        assertEquals(R.drawable.bookmark_fill_gray, mark(row(videos, 1), R.id.favIcon));

        main.findViewById(R.id.action_more).performClick();
        main.findViewById(R.id.savedLinear).performClick();
        assertTrue(top(main) instanceof SavedFragment);
        RecyclerView saved = top(main).requireView().findViewById(R.id.fullWidth);
        List<String> shown = texts(saved);
        assertTrue(shown.toString(), shown.containsAll(List.of("دليل شامل: الأسواق في أسبوع", "أسواق الخليج ترتفع مع صعود أسعار النفط",
                "تاسي يغلق على ارتفاع بدعم من قطاع البنوك", "أرباح البنوك السعودية تتجاوز التوقعات", "سوق دبي يسجل أعلى مستوى في عشر سنوات",
                "كيف تؤثر أسعار الفائدة على المستهلك؟")));
        // The one story that was saved and then unsaved must not be listed.
        assertFalse(shown.contains("الذهب يقترب من مستوى قياسي جديد"));

        // Unsaving on the Saved screen drops the row.
        mark(row(saved, 0), R.id.bookMarkBig);
        assertFalse(texts(saved).contains("دليل شامل: الأسواق في أسبوع"));
        // Six saved minus the one just removed leaves five entries under the fullWIDTH key.
        assertEquals(5, SharedPreferencesHelper.getWidgetNewsfullWidth(main, SharedPrefConstants.fullWIDTH).size());

        // Opened again, the home shows the saved video's icon filled.
        MainActivity again = startMain();
        RecyclerView videosAgain = homeRow(again, 2, "كيف تؤثر أسعار الفائدة على المستهلك؟").findViewById(R.id.videosRecyclerView);
        assertEquals(R.drawable.bookmark_fill_gray, shadowOf(((ImageView) row(videosAgain, 1).findViewById(R.id.favIcon)).getDrawable()).getCreatedFromResId());

        // In a saved list, once a row is unsaved, the rows below unsave their own stories.
        RecyclerView list = homeRow(again, 1, "الأسواق").findViewById(R.id.widgetRecyclerView);
        // The list's adapter is replaced with one over the five saved stories, and idling lays out
        // its rows before they are tapped.
        list.setAdapter(new WidgetProviderNewsAdapter(again, SharedPreferencesHelper.getWidgetNewsfullWidth(again, SharedPrefConstants.fullWIDTH), list, true));
        idle();
        mark(row(list, 0), R.id.favIcon);
        mark(row(list, 3), R.id.favIcon);
        List<NewsFullWidthModel.Article> left = SharedPreferencesHelper.getWidgetNewsfullWidth(again, SharedPrefConstants.fullWIDTH);
        // Two taps on five saved stories leave three, and the next check shows that the tap on row
        // 3 removed the video story.
        assertEquals(3, left.size());
        assertFalse(left.stream().anyMatch(article -> article.getTitle().equals("كيف تؤثر أسعار الفائدة على المستهلك؟")));
    }

    /** Taps the row's bookmark icon and returns the icon it then shows. */
    private static int mark(View row, int icon) {
        ImageView view = row.findViewById(icon);
        view.performClick();
        // Idling runs any work the click posted before the icon's drawable is read.
        idle();
        // getCreatedFromResId returns the resource the drawable was made from, so icons are
        // compared by resource id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
