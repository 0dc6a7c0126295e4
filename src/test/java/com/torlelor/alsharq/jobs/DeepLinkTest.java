/*
 * Starts the main screen from a view intent whose link asks for the article screen with id 3, then
 * checks that the details page is on top and that it shows that article's headline once its data
 * has loaded.
 */
package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.torlelor.alsharq.AppTestBase;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.MoreSectionNewsDetailsFragment;

import org.junit.Test;

/** Job 26: a deep link to an article opens that article. */
public class DeepLinkTest extends AppTestBase {

    @Test
    public void articleLinkOpensTheArticle() {
        MainActivity main = startMain(new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/open?screen=article&id=3")));
        assertTrue(top(main) instanceof MoreSectionNewsDetailsFragment);
        waitForText(top(main).requireView(), "أرباح البنوك السعودية تتجاوز التوقعات");
    }
}
