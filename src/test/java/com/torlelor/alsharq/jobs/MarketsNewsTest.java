package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.adapters.TwoArticleAdapter;
import com.torlelor.alsharq.fragments.StocksNewsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Job 21: the markets news tab lists the markets section's news and loads the next page at the end. */
public class MarketsNewsTest extends MarketsTestBase {

    @Test
    public void newsTabListsMarketsNewsAndLoadsTheNextPage() throws ReflectiveOperationException {
        MainActivity main = startMain();
        main.findViewById(R.id.action_markets).performClick();
        idle();
        int[] updates = {0};
        countListUpdates(top(main), updates);
        RecyclerView news = openTab(top(main), 5, StocksNewsFragment.class).requireView().findViewById(R.id.newsRecyclerView);
        // The tab loads page 1 twice, once as its view is made and again as it resumes (after emptying the list).
        waitFor("both loads of page 1", () -> updates[0] == 3);
        List<String> shown = waitForText(news, "أسواق الخليج ترتفع مع صعود أسعار النفط");
        assertTrue(shown.toString(), shown.contains("تاسي يغلق على ارتفاع بدعم من قطاع البنوك") && !shown.contains("صندوق النقد يرفع توقعات النمو للمنطقة"));
        assertEquals(10, news.getAdapter().getItemCount());

        news.scrollBy(0, 100000);
        assertEquals(TwoArticleAdapter.PROGRESS_VIEW_TYPE, news.getAdapter().getItemViewType(10));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        waitFor("page 2", () -> news.getAdapter().getItemViewType(10) != TwoArticleAdapter.PROGRESS_VIEW_TYPE);
        assertEquals(11, news.getAdapter().getItemCount());
        news.scrollBy(0, 100000);
        waitForText(news, "الطروحات الأولية تنشط في أسواق المنطقة");

        // The next page fails: its loading row goes, and the next scroll asks again.
        assertEquals(TwoArticleAdapter.PROGRESS_VIEW_TYPE, news.getAdapter().getItemViewType(11));
        breakStore("articles");
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        waitFor("the loading row to go", () -> news.getAdapter().getItemCount() == 11);
        news.scrollBy(0, -300);
        news.scrollBy(0, 100000);
        assertEquals(TwoArticleAdapter.PROGRESS_VIEW_TYPE, news.getAdapter().getItemViewType(11));
    }

    /** Counts the full updates of the news list the markets screen is about to make. */
    private static void countListUpdates(Fragment markets, int[] updates) {
        markets.getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, Bundle state) {
                if (f instanceof StocksNewsFragment) {
                    ((RecyclerView) v.findViewById(R.id.newsRecyclerView)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                        @Override
                        public void onChanged() {
                            updates[0]++;
                        }
                    });
                }
            }
        }, false);
    }
}
