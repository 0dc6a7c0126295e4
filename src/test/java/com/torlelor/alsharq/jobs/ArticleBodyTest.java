/*
 * Opens article 24 from a push-style intent and checks its body blocks: texts, a spreadsheet
 * table, embedded HTML and a video player whose stream URL comes later. It then follows the first
 * paragraph's href links in document order through the WebViewClient the adapter installed, and
 * checks the screen and title each one opens. The last link must start the in-app browser instead.
 * Finally it re-opens the article against an edited articles store whose video embed points at an
 * image.
 */
package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.InAppWebBrowserActivity;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.MenuNewsFragment;
import com.torlelor.alsharq.fragments.MoneyMarketsFragment;
import com.torlelor.alsharq.fragments.MoreSectionNewsDetailsFragment;
import com.torlelor.alsharq.fragments.SearchFragment;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Jobs 6 and 7: article 24 shows every kind of body block, and its links open an article, a tag, a page, a security,
 * a search or, for an outside site, the in-app browser, which loads that site.
 */
public class ArticleBodyTest extends NewsTestBase {

    @Test
    public void everyBlockShowsAndLinksRouteToScreensOrTheInAppBrowser() throws ReflectiveOperationException {
        // callToAction carries the article id. startMain targets MainActivity, runs it through
        // setup and idles the looper before returning.
        MainActivity main = startMain(new Intent().putExtra("callToAction", "24").putExtra("isVedioType", "false"));
        View details = top(main).requireView();
        waitForText(details, "دليل شامل: الأسواق في أسبوع");
        // Advances the main looper's clock by 1320 ms so that posts delayed up to then run before
        // the body list is read.
        ShadowLooper.idleMainLooper(1320, TimeUnit.MILLISECONDS);
        RecyclerView body = details.findViewById(R.id.newsContent);
        List<String> shown = waitForText(body, "مؤشر أبوظبي");
        assertTrue(shown.toString(), shown.containsAll(List.of("ليلى حسن", "“ الأسواق تكافئ الصبر على المدى الطويل. ”",
                "أسواق الخليج ترتفع مع صعود أسعار النفط", "الذهب يقترب من مستوى قياسي جديد", "الأسواق الخليجية", "تاسي",
                "العملات الرئيسية", "يورو / دولار أمريكي")));
        // Texts are collected depth-first in view order, so the header cells come first, then each
        // company's name, price and change.
        assertEquals(List.of("الشركة", "السعر", "التغير", "أرامكو", "32.10", "+0.5%", "سابك", "81.40", "-1.2%"),
                texts(row(body, 6).findViewById(R.id.spreadSheetTable)));
        assertTrue(html(body, 1).contains("منشور مضمن من شبكة اجتماعية"));
        JCVideoPlayerStandard player = row(body, 3).findViewById(R.id.videoplayer);
        // This is polled rather than read once, because the player gets its URL only after a later
        // answer.
        waitFor("the video's stream", () -> player.url.endsWith("/media/56/index.m3u8"));

        WebView paragraph = row(body, 0).findViewById(R.id.webviewEmbed);
        // One Matcher is shared by every follow call and by the browser check below. Each find()
        // moves to the next href, so the calls must stay in the order the links appear in the
        // paragraph's HTML.
        Matcher links = Pattern.compile("href=\"([^\"]+)\"").matcher(html(body, 0));
        follow(main, paragraph, links, MoreSectionNewsDetailsFragment.class, "", "النقطة الأولى في أسواق الخليج ترتفع مع صعود أسعار النفط");
        // This call and the next both open a MenuNewsFragment. follow waits for a fragment other
        // than the one that was on top before, so the second call cannot pass on the first call's
        // screen.
        follow(main, paragraph, links, MenuNewsFragment.class, "", "خام برنت يتراجع بعد بيانات المخزونات");
        follow(main, paragraph, links, MenuNewsFragment.class, "تقارير", "صندوق النقد يرفع توقعات النمو للمنطقة");
        follow(main, paragraph, links, MoneyMarketsFragment.class, "تاسي\nTASI", "-65.15");
        follow(main, paragraph, links, SearchFragment.class, "بحث", "الذهب يقترب من مستوى قياسي جديد");

        // The remaining link is an outside site. The client must still claim it, but it starts
        // InAppWebBrowserActivity instead of a fragment.
        assertTrue(links.find() && shadowOf(paragraph).getWebViewClient().shouldOverrideUrlLoading(paragraph, links.group(1)));
        Intent browse = shadowOf(main).getNextStartedActivity();
        assertEquals(InAppWebBrowserActivity.class.getName(), browse.getComponent().getClassName());
        // The started intent is replayed into a real browser activity to check the address that
        // activity loads.
        InAppWebBrowserActivity browser = Robolectric.buildActivity(InAppWebBrowserActivity.class, browse).setup().get();
        assertEquals("https://www.example.com/", shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());

        // A video whose embed page holds no stream link leaves its player without one.
        editStore("articles").getAsJsonArray().get(23).getAsJsonObject().getAsJsonArray("content").get(3).getAsJsonObject()
                .getAsJsonObject("content").addProperty("videoEmbeddedUrl", "http://{host}/images/navy.png");
        // A new MainActivity fetches the article again, so it reads the edited copy of the store.
        View again = top(startMain(new Intent().putExtra("callToAction", "24").putExtra("isVedioType", "false"))).requireView();
        waitForText(again, "دليل شامل: الأسواق في أسبوع");
        ShadowLooper.idleMainLooper(1320, TimeUnit.MILLISECONDS);
        waitForText(again.findViewById(R.id.newsContent), "مؤشر أبوظبي");
        // Without this wait, an empty URL could only mean that the embed page's answer had not
        // arrived yet.
        waitForRequests();
        assertEquals("", ((JCVideoPlayerStandard) row(again.findViewById(R.id.newsContent), 3).findViewById(R.id.videoplayer)).url);
    }

    /**
     * Returns the HTML last passed to loadData on the WebView in that body row.
     */
    private static String html(RecyclerView body, int block) {
        return shadowOf((WebView) row(body, block).findViewById(R.id.webviewEmbed)).getLastLoadData().data;
    }

    /** Follows a link through the client the adapter installed, then waits for the screen it opens. */
    private static void follow(MainActivity main, WebView web, Matcher links, Class<? extends Fragment> screen, String title, String text) {
        Fragment before = top(main);
        assertTrue(links.find());
        String url = links.group(1);
        // A true return means the app handled the link itself instead of letting the WebView
        // navigate.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        waitFor(url + " opening " + screen.getSimpleName(), () -> top(main) != before && screen.isInstance(top(main)));
        assertEquals(title, ((TextView) main.findViewById(R.id.textViewTitle)).getText().toString());
        waitForText(top(main).requireView(), text);
    }
}
