package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.HomeSectionFragment;
import com.torlelor.alsharq.fragments.MoreSectionNewsDetailsFragment;
import com.torlelor.alsharq.fragments.VideosListFragment;

import org.junit.Test;

/** Job 3: the home tab shows the hero with the ticker, the numbered list, the video strip and full-width sections. */
public class HomeTabTest extends NewsTestBase {

    @Test
    public void homeShowsEverySectionAndItsStoriesOpen() {
        MainActivity main = startMain();
        assertTrue(top(main) instanceof HomeSectionFragment);

        homeRow(main, 0, "تاسي", "مؤشر سوق دبي", "ملخص: دليل شامل: الأسواق في أسبوع", "الطروحات الأولية تنشط في أسواق المنطقة",
                "أسواق الخليج ترتفع مع صعود أسعار النفط", "مقابلة: مستقبل الطاقة في المنطقة", "كيف تؤثر أسعار الفائدة على المستهلك؟");
        homeRow(main, 1, "الأسواق", "1", "أسواق الخليج ترتفع مع صعود أسعار النفط", "5", "الذهب يقترب من مستوى قياسي جديد");
        homeRow(main, 2, "مقابلة: مستقبل الطاقة في المنطقة", "جولة في أسواق المال هذا الأسبوع", "تحول الطاقة في الخليج");
        View business = homeRow(main, 3, "كيف تغير الشركات الناشئة قطاع التمويل", "الاقتصاد العالمي في عصر الذكاء الاصطناعي");
        assertEquals(View.VISIBLE, business.findViewById(R.id.bwLogo).getVisibility());
        homeRow(main, 4, "طاقة", "مقابلة: مستقبل الطاقة في المنطقة", "أرامكو تعلن خطة لزيادة الطاقة الإنتاجية", "إنتاج النفط حسب الدولة");

        // In the hero's list a single row holding a video opens the video player.
        row(heroList(main), 3).performClick();
        assertTrue(top(main) instanceof VideosListFragment);

        // The hero story opens the article it shows.
        main.onBackPressed();
        homeRow(main, 0, "ملخص: دليل شامل: الأسواق في أسبوع").findViewById(R.id.bigimageLinear).performClick();
        assertTrue(top(main) instanceof MoreSectionNewsDetailsFragment);
        waitForText(top(main).requireView(), "النقطة الأولى في دليل شامل: الأسواق في أسبوع");
    }

    @Test
    public void homeThatFailsToLoadStopsItsLoadingAnimation() throws ReflectiveOperationException {
        breakStore("pages");
        MainActivity main = startMain();
        waitForRequests();
        assertEquals(View.GONE, top(main).requireView().findViewById(R.id.lottie_loading).getVisibility());
    }
}
