package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.HomeSectionFragment;
import com.torlelor.alsharq.fragments.MoreSectionNewsDetailsFragment;
import com.torlelor.alsharq.fragments.VideosListFragment;
import com.torlelor.alsharq.managers.ConnectionManager;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Job 3: the home tab shows the hero with the ticker, the numbered list, the video strip and full-width sections, also
 * when the hero lacks stories or answers come late.
 */
public class HomeTabTest extends NewsTestBase {

    @Test
    public void homeShowsEverySectionAndItsStoriesOpen() throws Exception {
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

        // With one related story, a tap on the empty second link opens nothing.
        editStore("articles").getAsJsonArray().get(23).getAsJsonObject().add("relatedIds", JsonParser.parseString("[11]"));
        MainActivity single = startMain();
        homeRow(single, 0, "الطروحات الأولية تنشط في أسواق المنطقة").findViewById(R.id.relatedTwo).performClick();
        assertTrue(top(single) instanceof HomeSectionFragment);

        // A hero with no stories leaves the rest of the page showing.
        editStore("pages").getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("styles").get(0).getAsJsonObject().addProperty("query", "limit=0");
        MainActivity empty = startMain();
        homeRow(empty, 1, "الأسواق", "أسواق الخليج ترتفع مع صعود أسعار النفط");

        // A holder reused for another row before its earlier answer comes back keeps showing the other row.
        RecyclerView home = empty.findViewById(R.id.homeRecycler);
        RecyclerView.ViewHolder holder = home.getAdapter().createViewHolder(home, home.getAdapter().getItemViewType(4));
        TextView title = holder.itemView.findViewById(R.id.sectionTitle);
        rebind(home, holder, 4);
        waitFor("the energy section", () -> title.getText().toString().equals("طاقة"));
        waitForRequests();
        ThreadPoolExecutor requests = requests();
        long answered = requests.getCompletedTaskCount();
        rebind(home, holder, 3);
        while (requests.getCompletedTaskCount() == answered) {
            Thread.sleep(10);
        }
        breakStore("articles");
        rebind(home, holder, 4);
        waitForRequests();
        assertEquals("طاقة", title.getText().toString());
    }

    /** Binds the holder to the row at position, as the list does when it reuses a holder. */
    @SuppressWarnings("unchecked")
    private static void rebind(RecyclerView list, RecyclerView.ViewHolder holder, int position) throws ReflectiveOperationException {
        Field bound = RecyclerView.ViewHolder.class.getDeclaredField("mBindingAdapter");
        bound.setAccessible(true);
        bound.set(holder, null);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(holder, position);
    }

    /** The requests in flight, whose answers wait on the main looper until it runs. */
    private static ThreadPoolExecutor requests() throws ReflectiveOperationException {
        Field field = ConnectionManager.class.getDeclaredField("EXECUTOR");
        field.setAccessible(true);
        return (ThreadPoolExecutor) field.get(null);
    }

    @Test
    public void homeThatFailsToLoadStopsItsLoadingAnimation() throws ReflectiveOperationException {
        breakStore("pages");
        MainActivity main = startMain();
        waitForRequests();
        assertEquals(View.GONE, top(main).requireView().findViewById(R.id.lottie_loading).getVisibility());
    }
}
