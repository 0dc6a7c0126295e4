/*
 * Plays a bundled splash video, logs an analytics select-content event and subscribes to a
 * messaging topic, then opens MainActivity after a fixed delay. onCreate starts the video first,
 * then calls initFirebase, then initConfigurations. initConfigurations reads two launch extras,
 * schedules the hand-off to MainActivity, and starts a menu request that runs alongside the delay.
 * Navigation never waits for that request, and its result is not used in this class.
 */
package com.torlelor.alsharq.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.managers.BusinessManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

public class SplashScreen extends AppCompatActivity {
    VideoView videoView;
    String callToAction = "", isVedioType = "";

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        videoView = findViewById(R.id.splashVideoView);
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash_vedio);
        videoView.setVideoURI(uri);
        videoView.start();
        initFirebase();
        initConfigurations();
    }

    void initFirebase() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "1");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "AppName");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        //subscribe to the breaking news topic
        FirebaseMessaging.getInstance().subscribeToTopic("breaking_news")
                .addOnCompleteListener(task -> {
                });
    }

    void initConfigurations() {
        //read data from intent
        try {
            // getStringExtra returns null when the extra is absent; the handler below turns null
            // into an empty string.
            callToAction = getIntent().getStringExtra("clickAction");
            isVedioType = getIntent().getStringExtra("isVideoType");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //delay for specified time and open Main screen
        new Handler().postDelayed(() -> {
            // Both values go out as non-null strings, so MainActivity gets "" rather than null
            // when the launch intent had no extras.
            if (callToAction == null)
                callToAction = "";

            if (isVedioType == null)
                isVedioType = "";

            // The incoming "clickAction" is sent on as "callToAction", and "isVideoType" is sent
            // on as "isVedioType".
            startActivity(new Intent(SplashScreen.this, MainActivity.class).putExtra("callToAction", callToAction).putExtra("isVedioType", isVedioType));

            // Finishing removes the splash screen from the back stack, so Back from MainActivity
            // does not come back to it.
            finish();
        }, 2500);

        //get menu from API
        new BusinessManager().getFullMenu(SplashScreen.this, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }
}
