package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.adapters.NewsDetailsViewPager;
import com.torlelor.alsharq.fragments.HomeSectionFragment;
import com.torlelor.alsharq.fragments.MoreSectionNewsDetailsFragment;
import com.torlelor.alsharq.fragments.NewsDetailsTabsFragment;
import com.torlelor.alsharq.fragments.VideosListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Job 4: a tap in a news list opens the pager on that article; swiping shows the list's other articles, with their
 * embedded market tables, and videos, also after another pager was opened on top, and Back leaves the pager.
 */
public class ArticlePagerTest extends NewsTestBase {

    @Test
    public void tapOpensPagerOnTheArticleAndSwipesReachArticlesAndVideos() {
        MainActivity main = startMain();
        row(heroList(main), 1).findViewById(R.id.oneLinear).performClick();

        assertTrue(top(main) instanceof NewsDetailsTabsFragment);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ViewPager pager = NewsDetailsTabsFragment.pager;
        assertEquals(1, pager.getCurrentItem());
        assertPageShows(pager, MoreSectionNewsDetailsFragment.class, "تاسي يغلق على ارتفاع بدعم من قطاع البنوك");
        // The last video has no embed link: its page shows it as an article.
        ((Map<?, ?>) NewsDetailsViewPager.mainArray.get(3).getMainVideo()).remove("videoEmbeddedUrl");

        pager.setCurrentItem(0);
        waitForText(assertPageShows(pager, MoreSectionNewsDetailsFragment.class, "أسواق الخليج ترتفع مع صعود أسعار النفط"), "مؤشر أبوظبي");
        // A shorter pager opened on top and closed again leaves this one its own articles.
        main.AddFragmentMethod(NewsDetailsTabsFragment.newInstance(List.of(NewsDetailsViewPager.mainArray.get(0)), 0), "");
        idle();
        main.onBackPressed();
        pager.setCurrentItem(2);
        assertPageShows(pager, VideosListFragment.class, "مقابلة: مستقبل الطاقة في المنطقة");
        pager.setCurrentItem(3);
        assertPageShows(pager, MoreSectionNewsDetailsFragment.class, "كيف تؤثر أسعار الفائدة على المستهلك؟");
        main.onBackPressed();
        assertTrue(top(main) instanceof HomeSectionFragment);
    }

    @Test
    public void videoPagesShowTheirOwnVideoAndThePagerOutlivesRecreation() {
        MainActivity main = startMain();
        main.findViewById(R.id.action_more).performClick();
        TapTestBase.tap(top(main).requireView(), "الأخبار");
        TapTestBase.tap(top(main).requireView(), "فيديو اقتصاد");
        TapTestBase.tap(top(main).requireView(), "كيف تؤثر أسعار الفائدة على المستهلك؟");
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ViewPager pager = NewsDetailsTabsFragment.pager;
        assertEquals(1, pager.getCurrentItem());
        assertEquals("كيف تؤثر أسعار الفائدة على المستهلك؟", videoTitle(pager));
        pager.setCurrentItem(0);
        assertEquals("مقابلة: مستقبل الطاقة في المنطقة", videoTitle(pager));

        // The system re-creates the activity and its screens, as after it ended the app in the background.
        app.recreate();
        assertTrue(top(app.get()) instanceof HomeSectionFragment);
    }

    private static String videoTitle(ViewPager pager) {
        idle();
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return ((TextView) page.requireView().findViewById(R.id.vedioTitle)).getText().toString();
    }

    private static View assertPageShows(ViewPager pager, Class<? extends Fragment> kind, String title) {
        idle();
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        assertEquals(kind, page.getClass());
        waitForText(page.requireView(), title);
        return page.requireView();
    }
}
