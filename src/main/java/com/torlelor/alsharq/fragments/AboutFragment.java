/*
 * Shows a static about screen in which each tappable item opens a fixed web address. onCreateView
 * inflates the layout and attaches one click listener per item: five for social profiles and five
 * for pages of the publisher's site. The fragment keeps no data of its own, so its only later work
 * is launching those intents when items are tapped.
 */
package com.torlelor.alsharq.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torlelor.alsharq.R;

public class AboutFragment extends Fragment {
    View rootView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach it a second time.
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        // call facebook
        view.findViewById(R.id.facebook).setOnClickListener((v) -> {
            // Each listener builds an implicit ACTION_VIEW intent from a parsed web address, so
            // the system picks a browser or a matching app to open it. The intent carries no extra
            // data.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleNews")));
        });

        // call insta
        view.findViewById(R.id.insta).setOnClickListener((v) -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/examplenews/")));
        });

        // call youtube
        view.findViewById(R.id.youtube).setOnClickListener((v) -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/UCexamplechannel000000000")));
        });
        // call linked
        view.findViewById(R.id.linked).setOnClickListener((v) -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkedin.com/company/examplenews/")));
        });
        // call twitter
        view.findViewById(R.id.twitter).setOnClickListener((v) -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleNews")));
        });
        // call responsibility
        view.findViewById(R.id.responsibilityHeaderView).setOnClickListener((v) -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.examplenews.example/responsibilaty")));
        });
        // call privacy policy
        view.findViewById(R.id.privacyHeaderView).setOnClickListener((v) -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.examplenews.example/privacy_policy")));
        });
        // call terms and conditions
        view.findViewById(R.id.termsHeaderView).setOnClickListener((v) -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.examplenews.example/terms_and_conditions")));
        });
        // call platforms
        view.findViewById(R.id.platFormsHeaderView).setOnClickListener((v) -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.examplenews.example/platforms")));
        });
        // call about us
        view.findViewById(R.id.aboutHeaderView).setOnClickListener((v) -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.examplenews.example/about_us")));
        });

        return view;
    }
}
