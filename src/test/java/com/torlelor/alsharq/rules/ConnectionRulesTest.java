/*
 * Calls ConnectionManager.doRequest directly through request, which collects every callback into a
 * list, waits for the first, idles once more and asserts there was exactly one. The first test
 * covers an absolute URL kept as given, a mobile path with params appended to its query, an
 * encoded array key, and two failures: an unknown article id and a port with nothing listening.
 * The second opens the unknown article from an intent and checks that all progress is closed and
 * the details view stays empty.
 */
package com.torlelor.alsharq.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torlelor.alsharq.AppTestBase;
import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.MoreSectionNewsDetailsFragment;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.managers.ConnectionManager;
import com.torlelor.alsharq.utilities.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** ConnectionManager's URL building and failure paths against the backend replacement, and what a failed request leaves on screen. */
public class ConnectionRulesTest extends AppTestBase {

    @Test
    public void absoluteUrlsQueriesAndFailuresAnswerOnce() {
        // An absolute URL comes back unchanged, and its body is the embed page holding the HLS
        // link.
        String[] embed = request("GET", "http://127.0.0.1:8765/embed/55", Map.of());
        assertEquals("http://127.0.0.1:8765/embed/55", embed[1]);
        assertTrue(embed[0].contains("value=\"http://127.0.0.1:8765/media/55/index.m3u8\""));

        // GET_MOBILE_PATH puts the path under /mobile/ and appends the params map after the query
        // already in the path, joined with "&".
        String[] config = request("GET_MOBILE_PATH", "config?pagination=false&page=1&limit=200", Map.of("active", "1"));
        assertEquals("http://127.0.0.1:8765/mobile/config?pagination=false&page=1&limit=200&active=1", config[1]);
        assertTrue(config[0].contains("Android Update Flag"));
        String[] tagged = request("GET", "articles", Map.of("tags[]", "3"));
        // The bracketed key is percent-encoded, "tags[]" becoming "tags%5B%5D"; the body shows the
        // tag filter took effect, one article present and another absent.
        assertEquals("http://127.0.0.1:8765/api/articles?tags%5B%5D=3", tagged[1]);
        assertTrue(tagged[0].contains("صندوق النقد يرفع توقعات النمو للمنطقة") && !tagged[0].contains("تاسي يغلق على ارتفاع"));

        // Index 2 is the failure message: both an unknown article and an unreachable port must end
        // in onFailure.
        assertNotNull(request("GET_MOBILE_PATH", "articles/9999", Map.of())[2]);
        assertNotNull(request("GET", "http://127.0.0.1:1/api/config", Map.of())[2]);
    }

    @Test
    public void unknownArticleDismissesTheDialogAndShowsNoContent() {
        // The extras make MainActivity open article details for an id the server does not know.
        MainActivity main = startMain(new Intent().putExtra("callToAction", "9999").putExtra("isVedioType", "false"));
        assertTrue(top(main) instanceof MoreSectionNewsDetailsFragment);
        // Both the Utils progress flag and every shown dialog must be closed, since either could
        // stay open alone.
        waitFor("the dialog dismissed", () -> !new Utils().isProgressShowing() && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        View details = top(main).requireView();
        assertEquals("", ((TextView) details.findViewById(R.id.newsTitle)).getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.newsContent).getVisibility());
    }

    /** Sends one request and returns {body, url, failure}, checking that exactly one callback came. */
    private static String[] request(String kind, String url, Map<String, String> params) {
        Context context = RuntimeEnvironment.getApplication();
        List<String[]> answers = new ArrayList<>();
        new ConnectionManager().doRequest(context, kind, url, params, new ApiCallResponse() {
            @Override
            public void onSuccess(Object body, String requestUrl) {
                // A success keeps the body and the URL the request actually used, with no failure
                // message.
                answers.add(new String[]{(String) body, requestUrl, null});
            }

            @Override
            public void onFailure(String message) {
                answers.add(new String[]{null, null, message});
            }
        });
        // The extra idle after the first answer gives a late second callback time to arrive, so
        // the size check catches a double answer.
        waitFor(url + " answered", () -> !answers.isEmpty());
        idle();
        assertEquals(1, answers.size());
        return answers.get(0);
    }
}
