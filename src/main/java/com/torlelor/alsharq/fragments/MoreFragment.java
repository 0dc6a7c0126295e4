/*
 * Shows the more screen, a right-to-left list of news sections fetched from the API. onCreateView
 * binds the views, wires the close button to pop the back stack, and points the activity's shared
 * saved-items view at SavedFragment. getCollectionNewsSections loads the section list into an
 * adapter and dismisses the progress view. onResume and onDestroy change MainActivity's static
 * toolbar and navigation views, so those views must exist while this fragment is shown.
 */
package com.torlelor.alsharq.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.adapters.NewsSectionsAdapter;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.MoreNewsSectionsModel;
import com.torlelor.alsharq.utilities.Utils;
import com.mrtyvz.archedimageprogress.ArchedImageProgressBar;

public class MoreFragment extends Fragment {

    public MoreFragment() {
        // Required empty public constructor
    }

    /**
     * Set by newInstance, so it holds the most recently created instance and is replaced on each
     * call.
     */
    public static MoreFragment frag;


    public static MoreFragment newInstance() {
        frag = new MoreFragment();
        return frag;
    }

    RecyclerView mainNewsSectionsRecyclerView, newsRecyclerView;
    Context context;
    ArchedImageProgressBar linkedinArcProgress;
    View progress;
    View rootView = null;
    ImageView closeImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }







    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from an earlier creation may still be attached to a parent, so it is removed
        // first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        rootView = inflater.inflate(R.layout.fragment_more, container, false);
        rootView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        context = getActivity();
        mainNewsSectionsRecyclerView = rootView.findViewById(R.id.mainNewsSectionsRecyclerView);
        newsRecyclerView = rootView.findViewById(R.id.newsRecyclerView);
        linkedinArcProgress = rootView.findViewById(R.id.linkedin_progressBar);
        progress = rootView.findViewById(R.id.progress);
        closeImg = rootView.findViewById(R.id.closeImg);

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the top entry of the fragment manager's back stack.
                getFragmentManager().popBackStack();
            }
        });

        mainNewsSectionsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        newsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        getCollectionNewsSections();

        // Replaces the listener of the activity-wide savedLinear each time this view is created; a
        // tap opens SavedFragment through MainActivity with a fixed Arabic title.
        MainActivity.savedLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SavedFragment savedFragment = new SavedFragment();
                ((MainActivity) context).changeFragmentMethod(savedFragment,"محفوظ");
            }
        });

        return rootView;
    }

    /**
     * Method to get News sections from Api
     */
    private void getCollectionNewsSections() {

        // Shows the process dialog; the dismissProccessDialog call below runs as soon as
        // getMoreSectionNews returns, not from a callback.
        new Utils().showProccessDialog(getActivity());

        new BusinessManager().getMoreSectionNews(context, new ApiCallResponse() {
            @Override
            public void onSuccess(Object object, String message) {
                try {
                    MoreNewsSectionsModel moreNewsSectionsModel = (MoreNewsSectionsModel) object;

                    // The section items from the response become the list content; a failed cast
                    // or a null data object lands in the catch, which skips dismissing the
                    // progress view.
                    mainNewsSectionsRecyclerView.setAdapter(new NewsSectionsAdapter(context, moreNewsSectionsModel.getData().getItems()));

                    // The progress view is dismissed after a successful response, and by onFailure.
                    new Utils().dissmisProgress(progress);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                new Utils().dissmisProgress(progress);
            }
        });
        new Utils().dismissProccessDialog();
    }

    @Override
    public void onResume() {
        // Marks bottom navigation item 3 as selected, hides share and bookmark, and shows the
        // saved link and logo before the superclass call.
        MainActivity.bottomNavigation.getMenu().getItem(3).setChecked(true);
        MainActivity.shareBtn.setVisibility(View.GONE);
        MainActivity.bookmarkBtn.setVisibility(View.GONE);
        MainActivity.savedLinear.setVisibility(View.VISIBLE);
        MainActivity.toolbarLogo.setVisibility(View.VISIBLE);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Hides savedLinear again, which onResume made visible, when this fragment is destroyed.
        MainActivity.savedLinear.setVisibility(View.GONE);
        super.onDestroy();
    }
}
