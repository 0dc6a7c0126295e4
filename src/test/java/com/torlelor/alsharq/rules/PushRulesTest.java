/*
 * Feeds RemoteMessages straight to MyFirebaseMessagingService.onMessageReceived and reads the
 * outcome from Robolectric shadows: the application's broadcast intents and the notification
 * manager. A breaking message is broadcast with its body and posts nothing; a message with a data
 * title or a notification payload posts notification 1, the later one replacing the earlier; a
 * message with neither does nothing. Further tests cover a breaking push without a body on a
 * running MainActivity, a destroyed MainActivity that no longer has a receiver, and, at API 25,
 * two notifications that keep separate click targets.
 */
package com.torlelor.alsharq.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.messaging.RemoteMessage;
import com.torlelor.alsharq.AppTestBase;
import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.activities.SplashScreen;
import com.torlelor.alsharq.services.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** MyFirebaseMessagingService: which messages broadcast breaking news and which post a notification, and what each opens. */
public class PushRulesTest extends AppTestBase {

    @Test
    public void onlyBreakingBroadcastsAndOthersNotifyFromDataOrNotificationPayload() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        ShadowNotificationManager notifications = shadowOf(service.getSystemService(NotificationManager.class));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();

        // A breaking message sends one broadcast carrying data_body as the body extra and posts no
        // notification.
        service.onMessageReceived(new RemoteMessage(Map.of("is_breaking", "true", "data_body", "عاجل"), null, null));
        assertEquals(1, broadcasts.size());
        assertEquals("Notification_Message", broadcasts.get(0).getAction());
        assertEquals("عاجل", broadcasts.get(0).getStringExtra("body"));
        assertEquals(0, notifications.size());

        // A non-breaking message with a title and an image posts notification 1 with a big picture
        // and sends no further broadcast.
        service.onMessageReceived(new RemoteMessage(Map.of("is_breaking", "false", "data_title", "عنوان", "data_body", "نص",
                "image", "http://127.0.0.1:8765/images/red.png"), null, null));
        assertEquals(1, broadcasts.size());
        assertEquals("عنوان", notifications.getNotification(1).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull(notifications.getNotification(1).extras.get(Notification.EXTRA_PICTURE));

        // With an empty data map the title and text come from the notification payload; it reuses
        // id 1 and opens SplashScreen with no clickAction extra.
        service.onMessageReceived(new RemoteMessage(Map.of(), "تنبيه", "نص التنبيه"));
        Notification fromPayload = notifications.getNotification(1);
        assertEquals("تنبيه", fromPayload.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("نص التنبيه", fromPayload.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(fromPayload.contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), open.getComponent().getClassName());
        assertNull(open.getStringExtra("clickAction"));

        // With neither data nor payload nothing is sent: one broadcast and one notification, as
        // before.
        service.onMessageReceived(new RemoteMessage(Map.of(), null, null));
        assertEquals(1, broadcasts.size());
        assertEquals(1, notifications.size());
    }

    @Test
    public void breakingPushWithoutBodyShowsNoSheet() {
        MainActivity main = startMain();
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(Map.of("is_breaking", "true"), null, null));
        // Runs the looper so any broadcast reaches MainActivity before the sheet is checked.
        idle();
        // Without a body the sheet does not expand and the title stays empty.
        assertNotEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(main.findViewById(R.id.breaking_bottom_sheet)).getState());
        assertEquals("", ((TextView) main.findViewById(R.id.titleTv)).getText().toString());
    }

    @Test
    public void aDestroyedMainActivityNoLongerReceivesBreakingNews() {
        // Set up and destroyed at once, with empty extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("callToAction", "").putExtra("isVedioType", "")).setup().destroy().get();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("Notification_Message")).size());
        // Sending through LocalBroadcastManager anyway must not reach the destroyed activity's
        // title.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("Notification_Message").putExtra("body", "عاجل"));
        idle();
        assertEquals("", ((TextView) main.findViewById(R.id.titleTv)).getText().toString());
    }

    @Test
    public void beforeApi26EachNotificationOpensItsOwnArticle() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        int sdk = Build.VERSION.SDK_INT;
        // Forces SDK 25 so the branch for levels before 26 runs; the finally block restores the
        // real level for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            service.onMessageReceived(new RemoteMessage(Map.of("data_title", "أول", "click_action", "1"), null, null));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            service.onMessageReceived(new RemoteMessage(Map.of("data_title", "ثان", "click_action", "2"), null, null));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        List<Notification> posted = shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications();
        // Two notifications remain, unlike the reused id 1 above.
        assertEquals(2, posted.size());
        for (Notification notification : posted) {
            String title = notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
            // Each notification must carry its own click_action as clickAction, 1 for the first
            // title and 2 for the second, so the second did not overwrite the first's intent.
            assertEquals(title.equals("أول") ? "1" : "2", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("clickAction"));
        }
    }
}
