/*
 * Feeds two data messages straight to the messaging service while the main activity runs. The
 * ordinary push must post one notification with its title and body. Its tap intent targets the
 * splash screen and carries the click action and video flag as extras. The breaking push posts no
 * notification; instead it fills the activity's bottom sheet and expands it. The main looper's
 * clock is then advanced to show the sheet stays expanded at 14 seconds and is hidden and emptied
 * at 15.
 */
package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.messaging.RemoteMessage;
import com.torlelor.alsharq.AppTestBase;
import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.activities.SplashScreen;
import com.torlelor.alsharq.services.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Job 25: a push posts a notification that opens the splash screen; a breaking one shows the sheet for 15 s. */
public class PushTest extends AppTestBase {

    @Test
    public void pushPostsNotificationAndBreakingNewsShowsTheSheetFor15Seconds() {
        MainActivity main = startMain();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The message keys differ from the intent's extra names: click_action arrives in the
        // intent as clickAction.
        service.onMessageReceived(new RemoteMessage(Map.of("data_title", "تاسي يرتفع", "data_body", "المؤشر عند أعلى مستوى",
                "click_action", "2", "isVideoType", "false"), null, null));
        List<Notification> posted = shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("تاسي يرتفع", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("المؤشر عند أعلى مستوى", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("clickAction"));
        assertEquals("false", open.getStringExtra("isVideoType"));

        service.onMessageReceived(new RemoteMessage(Map.of("is_breaking", "true", "data_body", "عاجل: المركزي يخفض الفائدة"), null, null));
        idle();
        TextView sheetText = main.findViewById(R.id.titleTv);
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(main.findViewById(R.id.breaking_bottom_sheet));
        assertEquals("عاجل: المركزي يخفض الفائدة", sheetText.getText().toString());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        // The count is still one, so the breaking message added no notification.
        assertEquals(1, shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications().size());

        // idleMainLooper runs only the delayed work due within the time given. After 14 s the 15 s
        // hide has not run yet, and one more second lets it run.
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Hiding the sheet also clears its text.
        assertEquals("", sheetText.getText().toString());
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());
    }
}
