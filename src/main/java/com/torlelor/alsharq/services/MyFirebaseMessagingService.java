/*
 * Receives Firebase Cloud Messaging messages and turns them into a broadcast or a system
 * notification. onMessageReceived copies the data payload into a Bundle and reads title, body,
 * image, breaking flag, click_action and isVideoType from it. A breaking message is only
 * broadcast. Other data messages become a notification, with an image downloaded on the calling
 * thread when one is given. Messages with only a notification payload use that payload's title and
 * body. Every notification opens SplashScreen and carries the clickAction and isVideoType extras.
 * On API 26 and later, notifications go to "channel-01" under the fixed id 1; older releases get
 * an id taken from thread CPU time.
 */
package com.torlelor.alsharq.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.SplashScreen;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Holds the last image downloaded by onMessageReceived; it is overwritten on each message that
     * has an image and is passed on as an argument, not read from elsewhere.
     */
    Bitmap bitmap;

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Any exception thrown while handling the message, including a failure inside the
        // notification builders, is swallowed, and nothing is shown for that message.
        try {

            remoteMessage.getData();
            Bundle dataBundle = new Bundle();

            // Copying the map into a Bundle lets every later lookup use getString; with an empty
            // data map the Bundle stays empty and each lookup returns null.
            if (remoteMessage.getData().size() > 0) {
                Map<String, String> map = remoteMessage.getData();
                for (String k : map.keySet()) {
                    dataBundle.putString(k, map.get(k));
                }
            }

            // The defaults below stop the equals calls from throwing on missing keys; for example,
            // a payload holding only data_title "A" gives title "A", message "", imageUri "" and
            // isBreaking "false".
            String title = null, message = null, imageUri = null, isBreaking;
            title = dataBundle.getString("data_title");
            message = dataBundle.getString("data_body");
            imageUri = dataBundle.getString("image");
            isBreaking = dataBundle.getString("is_breaking");
            if (title == null)
                title = "";
            if (message == null)
                message = "";
            if (imageUri == null)
                imageUri = "";
            if (isBreaking == null)
                isBreaking = "false";
            // The match is exact and case-sensitive, so "TRUE" or "1" falls through to the
            // notification branches; a breaking message never posts a notification.
            if (isBreaking.equals("true")) {
                // The message body travels as the "body" extra of a broadcast whose action is
                // "Notification_Message"; the payload title is not sent.
                Intent intent= new Intent("Notification_Message");
                intent.putExtra("body",message);
                sendBroadcast(intent);

            } else if (remoteMessage.getData().size() > 0) {
                // An image URL makes the download run on this thread before posting; if the
                // download fails, a null bitmap is passed on and the notification is still posted.
                if (imageUri.equals(""))
                    sendNotificationDataWithoutImage(title, message, dataBundle.getString("click_action"),dataBundle.getString("isVideoType"));
                else {
                    bitmap = getBitmapfromUrl(imageUri);
                    sendNotificationData(title, message, dataBundle.getString("click_action"),dataBundle.getString("isVideoType"),bitmap);
                }
            } else if (remoteMessage.getNotification() != null) {
                bitmap = getBitmapfromUrl(imageUri);
                sendNotification(remoteMessage.getNotification(), dataBundle.getString("click_action"),dataBundle.getString("isVideoType"),bitmap);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens an HTTP connection and decodes the response stream straight into a Bitmap; it blocks
     * until the body is read. It returns null on a malformed URL, an I/O error, or data that
     * BitmapFactory cannot decode.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }

    /**
     * clickAction carries the click_action value and is passed on as the clickAction extra.
     */
    private void sendNotification(RemoteMessage.Notification remoteNotification, String clickAction, String isVideoType, Bitmap bitmap) {
        Intent intent;
        // API 26 and later need a notification channel, so this branch builds with "channel-01";
        // the else branch uses the channel-less builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(this, SplashScreen.class);
            intent.putExtra("clickAction", clickAction);
            intent.putExtra("isVideoType", isVideoType);
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        this,
                        (int) System.currentTimeMillis(),
                        intent,
                        0
                );
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Calling this on every notification is allowed, because creating a channel whose
                // id already exists keeps that channel and its importance.
                NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The builder keeps only one style, so the later BigPictureStyle replaces the
            // BigTextStyle; the expanded view shows the bitmap, which may be null, and the long
            // body is dropped.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "channel-01")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(remoteNotification.getTitle())
                    .setContentText(remoteNotification.getBody())
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(remoteNotification.getBody()))
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
            // The PendingIntent comes from a one-intent back stack with request code 0 and
            // FLAG_UPDATE_CURRENT, so each new notification overwrites the extras held by the
            // previous one.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
            stackBuilder.addNextIntent(intent);
            PendingIntent backStackPendingIntent =
                    stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );
            notificationBuilder.setContentIntent(backStackPendingIntent);
            // Id 1 is used by every branch on API 26 and later, so each new notification replaces
            // the one already showing.
            notificationManager.notify(1, notificationBuilder.build());


        } else {

            NotificationManager mNotificationManager =
                    (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);

            Intent notificationIntent;
             notificationIntent = new Intent(this, SplashScreen.class);
            notificationIntent.putExtra("clickAction", clickAction);
            notificationIntent.putExtra("isVideoType", isVideoType);
            // The setFlags call below replaces this flag, so the final flags are only NEW_TASK and
            // CLEAR_TASK.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK  |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
//             delivering deep link to the clicked article
            PendingIntent contentIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new NotificationCompat.Builder(getApplicationContext())
                    .setContentTitle(remoteNotification.getTitle())
                    .setContentText(remoteNotification.getBody())
                    .setSmallIcon(getNotificationIcon())
                    .setLights(Color.LTGRAY, 1000, 1000)
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(remoteNotification.getBody()))
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setTicker(remoteNotification.getTitle())
                    .setContentIntent(contentIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .build();
            // FLAG_SHOW_LIGHTS is ORed onto the built notification so the LTGRAY light set above
            // is turned on.
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            // The id comes from this thread's CPU time in milliseconds, so successive
            // notifications usually get different ids and stack; an equal value replaces the
            // earlier notification.
            mNotificationManager.notify((int) SystemClock.currentThreadTimeMillis(), notification);

        }

    }


    /**
     * Posts a data-message notification with a picture, using the title and body from the data
     * payload; it follows the same two-branch layout as sendNotification.
     */
    private void sendNotificationData(String title, String body, String clickAction, String isVideoType,Bitmap bitmap) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            intent = new Intent(this, SplashScreen.class);
            intent.putExtra("clickAction", clickAction);
            intent.putExtra("isVideoType", isVideoType);
            PendingIntent resultPendingIntent =
                    PendingIntent.getActivity(
                            this,
                            (int) System.currentTimeMillis(),
                            intent,
                            0
                    );
            PendingIntent startAppIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, 0);
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "channel-01")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setContentText(body);
            // Both styles are prepared, but the two setStyle calls below leave only picStyle, so
            // the big content title and big text set here are not shown.
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            NotificationCompat.BigPictureStyle picStyle = new NotificationCompat.BigPictureStyle();
            picStyle.bigPicture(bitmap);
            bigTextStyle.setBigContentTitle(title);
            bigTextStyle.bigText(body);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
            stackBuilder.addNextIntent(intent);
            PendingIntent backStackPendingIntent =
                    stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );
            notificationBuilder.setStyle(bigTextStyle);
            notificationBuilder.setStyle(picStyle);
            notificationBuilder.setContentIntent(backStackPendingIntent);
            notificationManager.notify(1, notificationBuilder.build());

        } else {
            @SuppressLint("WrongConstant") NotificationManager mNotificationManager =
                    (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);

            Intent notificationIntent;
            notificationIntent = new Intent(this, SplashScreen.class);
            notificationIntent.putExtra("clickAction", clickAction);
            notificationIntent.putExtra("isVideoType", isVideoType);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK  |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
// delivering deep link to the clicked article
            PendingIntent contentIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The style order here is the reverse of the API 26 branch: BigTextStyle is set last
            // and wins, so older releases show the full body and do not show the bitmap.
            Notification notification = new NotificationCompat.Builder(getApplicationContext())
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(getNotificationIcon())
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                    .setLights(Color.LTGRAY, 1000, 1000)
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                    .setTicker(title)
                    .setContentIntent(contentIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .build();
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            // This uses the same thread-time id scheme as sendNotification, so these notifications
            // stack with the ones posted there.
            mNotificationManager.notify((int) SystemClock.currentThreadTimeMillis(), notification);
        }

    }
    /**
     * Posts a text-only notification built from the data payload; it is chosen when the image key
     * is missing or empty.
     */
    private void sendNotificationDataWithoutImage(String title, String body, String clickAction, String isVideoType) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(this, SplashScreen.class);
            intent.putExtra("clickAction", clickAction);
            intent.putExtra("isVideoType", isVideoType);
            PendingIntent resultPendingIntent =
                    PendingIntent.getActivity(
                            this,
                            (int) System.currentTimeMillis(),
                            intent,
                            0
                    );
            PendingIntent startAppIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, 0);
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "channel-01")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setContentText(body);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

            bigTextStyle.setBigContentTitle(title);
            bigTextStyle.bigText(body);
            // Only BigTextStyle is set here, so the expanded view shows the full body under the
            // title.
            notificationBuilder.setStyle(bigTextStyle);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
            stackBuilder.addNextIntent(intent);
            PendingIntent backStackPendingIntent =
                    stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );
            notificationBuilder.setContentIntent(backStackPendingIntent);
            // This shares id 1 with the other builders on API 26 and later, so a text notification
            // replaces an image notification and the other way round.
            notificationManager.notify(1, notificationBuilder.build());

        } else {
            @SuppressLint("WrongConstant") NotificationManager mNotificationManager =
                    (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);

            Intent notificationIntent;
            notificationIntent = new Intent(this, SplashScreen.class);
            notificationIntent.putExtra("clickAction", clickAction);
            notificationIntent.putExtra("isVideoType", isVideoType);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK  |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
// delivering deep link to the clicked article
            PendingIntent contentIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // No style is set in this branch, so on older releases the body appears only as
            // single-line content text.
            Notification notification = new NotificationCompat.Builder(getApplicationContext())
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(getNotificationIcon())
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setLights(Color.LTGRAY, 1000, 1000)
                    .setAutoCancel(true)
                    .setTicker(title)
                    .setContentIntent(contentIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .build();
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            mNotificationManager.notify((int) SystemClock.currentThreadTimeMillis(), notification);
        }
    }

    /**
     * Both branches of the conditional return R.mipmap.ic_launcher, so every API level gets the
     * same icon.
     */
    private int getNotificationIcon() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.mipmap.ic_launcher : R.mipmap.ic_launcher;
    }
}
