/*
 * Home screen fragment that shows a loading animation, fetches the home page layout model and
 * hands it, with the animation and the list, to HomePageStyleAdapter. It also drives shared
 * controls held as static fields on MainActivity. The share and bookmark buttons are shown when
 * the view is created, and the first bottom navigation item is checked on resume. The toolbar is
 * shown again when the fragment is destroyed.
 */
package com.torlelor.alsharq.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.adapters.HomePageStyleAdapter;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.HomeStyleModel;
import com.mrtyvz.archedimageprogress.ArchedImageProgressBar;

public class HomeSectionFragment extends Fragment {

    RecyclerView homeRecycler;
    LottieAnimationView lottieAnimationView;
    ArchedImageProgressBar linkedinArcProgress;
    View rootView = null;
    View progress;
    Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }

        View rootView = inflater.inflate(R.layout.fragment_home_section, container, false);
        context = getActivity();
        linkedinArcProgress = rootView.findViewById(R.id.linkedin_progressBar);
        progress = rootView.findViewById(R.id.progress);
        homeRecycler = rootView.findViewById(R.id.homeRecycler);
        lottieAnimationView = rootView.findViewById(R.id.lottie_loading);



        // The layout manager is set before the request so the list is ready when the adapter
        // arrives in the callback.
        homeRecycler.setLayoutManager(new LinearLayoutManager(context));
        getHomeStylePageApiCall();

        // Requires MainActivity's static share and bookmark buttons to exist before this view is
        // created.
        MainActivity.shareBtn.setVisibility(View.VISIBLE);
        MainActivity.bookmarkBtn.setVisibility(View.VISIBLE);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void getHomeStylePageApiCall() {
        // The list stays invisible while the animation plays. Both are passed to the adapter on
        // success, which hides the animation. On failure the animation is hidden here.
        homeRecycler.setVisibility(View.INVISIBLE);
        lottieAnimationView.playAnimation();

        new BusinessManager().getHomePageStyle(context, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                try {
                    HomeStyleModel model = (HomeStyleModel) response;
                    HomePageStyleAdapter homePageStyleAdapter =
                            new HomePageStyleAdapter(context, model, lottieAnimationView, (homeRecycler));
                    homeRecycler.setAdapter(homePageStyleAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorCode) {
                // On failure only the animation is hidden and the list stays invisible, so nothing
                // shows in its place.
                lottieAnimationView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        // Checks item 0 on every resume, so returning to this screen from another tab marks home
        // as the selected item.
        MainActivity.bottomNavigation.getMenu().getItem(0).setChecked(true);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Shows the toolbar again when this fragment is destroyed, whatever state the next screen
        // left it in.
        MainActivity.toolbar.setVisibility(View.VISIBLE);
        super.onDestroy();
    }


}
