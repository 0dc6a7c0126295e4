/*
 * Opens article 24 through MainActivity's push intent and checks the details screen's header
 * texts, its visible image and its hidden video container. It then checks the securities list that
 * appears later, and that the list's first row opens the security screen. A second test removes
 * typeName from the stored article and checks that the details still load.
 */
package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.MoneyMarketsFragment;
import com.torlelor.alsharq.fragments.MoreSectionNewsDetailsFragment;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Job 5: an article's details show its header, image and bullets, then its securities, which open the security screen. */
public class ArticleDetailsTest extends NewsTestBase {

    @Test
    public void detailsShowHeaderImageBulletsThenSecuritiesThatOpenTheirScreen() {
        MainActivity main = startMain(new Intent().putExtra("callToAction", "24").putExtra("isVedioType", "false"));
        assertTrue(top(main) instanceof MoreSectionNewsDetailsFragment);
        View details = top(main).requireView();
        List<String> shown = waitForText(details, "النقطة الأولى في دليل شامل: الأسواق في أسبوع");
        assertTrue(shown.toString(), shown.containsAll(List.of("اقتصاد", "دليل شامل: الأسواق في أسبوع", "12 مارس 2024, 11:00", "ليلى حسن",
                "تفاصيل حول دليل شامل: الأسواق في أسبوع.", "النقطة الثانية")));
        assertEquals(View.VISIBLE, details.findViewById(R.id.newsImage).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.videoPlayerContainer).getVisibility());

        // Moves the looper clock 3520 ms ahead so delayed work for the securities list runs before
        // the list is read.
        ShadowLooper.idleMainLooper(3520, TimeUnit.MILLISECONDS);
        RecyclerView securities = details.findViewById(R.id.onThisArtcle);
        shown = waitForText(securities, "الذهب");
        assertTrue(shown.toString(), shown.containsAll(List.of("تاسي", "دولار أمريكي / ريال سعودي")));
        assertEquals(View.VISIBLE, details.findViewById(R.id.atThisText).getVisibility());

        // The first row is expected to be TASI, whose screen title joins its two names with a
        // newline.
        row(securities, 0).performClick();
        waitFor("the security screen", () -> top(main) instanceof MoneyMarketsFragment);
        assertEquals("تاسي\nTASI", ((TextView) main.findViewById(R.id.textViewTitle)).getText().toString());
    }

    @Test
    public void articleWithoutTypeNameShowsItsDetails() throws ReflectiveOperationException {
        // editStore returns a copy the backend answers from until the test ends. Only the entry
        // with id 24 loses typeName.
        for (JsonElement article : editStore("articles").getAsJsonArray()) {
            if (article.getAsJsonObject().get("id").getAsInt() == 24) {
                article.getAsJsonObject().remove("typeName");
            }
        }
        MainActivity main = startMain(new Intent().putExtra("callToAction", "24").putExtra("isVedioType", "false"));
        waitForText(top(main).requireView(), "النقطة الأولى في دليل شامل: الأسواق في أسبوع");
    }
}
