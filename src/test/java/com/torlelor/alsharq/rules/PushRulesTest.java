package com.torlelor.alsharq.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;
import java.util.Map;

/** MyFirebaseMessagingService: which messages broadcast breaking news and which post a notification. */
public class PushRulesTest extends AppTestBase {

    @Test
    public void onlyBreakingBroadcastsAndOthersNotifyFromDataOrNotificationPayload() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        ShadowNotificationManager notifications = shadowOf(service.getSystemService(NotificationManager.class));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();

        service.onMessageReceived(new RemoteMessage(Map.of("is_breaking", "true", "data_body", "عاجل"), null, null));
        assertEquals(1, broadcasts.size());
        assertEquals("Notification_Message", broadcasts.get(0).getAction());
        assertEquals("عاجل", broadcasts.get(0).getStringExtra("body"));
        assertEquals(0, notifications.size());

        service.onMessageReceived(new RemoteMessage(Map.of("is_breaking", "false", "data_title", "عنوان", "data_body", "نص",
                "image", "http://127.0.0.1:8765/images/red.png"), null, null));
        assertEquals(1, broadcasts.size());
        assertEquals("عنوان", notifications.getNotification(1).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull(notifications.getNotification(1).extras.get(Notification.EXTRA_PICTURE));

        service.onMessageReceived(new RemoteMessage(Map.of(), "تنبيه", "نص التنبيه"));
        Notification fromPayload = notifications.getNotification(1);
        assertEquals("تنبيه", fromPayload.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("نص التنبيه", fromPayload.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(fromPayload.contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), open.getComponent().getClassName());
        assertNull(open.getStringExtra("clickAction"));

        service.onMessageReceived(new RemoteMessage(Map.of(), null, null));
        assertEquals(1, broadcasts.size());
        assertEquals(1, notifications.size());
    }

    @Test
    public void breakingPushWithoutBodyShowsNoSheet() {
        MainActivity main = startMain();
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(Map.of("is_breaking", "true"), null, null));
        idle();
        assertNotEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(main.findViewById(R.id.breaking_bottom_sheet)).getState());
        assertEquals("", ((TextView) main.findViewById(R.id.titleTv)).getText().toString());
    }
}
