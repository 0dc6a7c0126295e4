/*
 * Lists the news articles that SharedPreferencesHelper returns for the fullWIDTH key, in a
 * vertical list using StyleFullWidthNewsAdapter. All three RecyclerViews get vertical layout
 * managers, but only fullWidth gets an adapter here. widgetRecyclerView is passed to that adapter.
 */
package com.torlelor.alsharq.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.adapters.StyleFullWidthNewsAdapter;
import com.torlelor.alsharq.helpers.SharedPrefConstants;
import com.torlelor.alsharq.helpers.SharedPreferencesHelper;
import com.torlelor.alsharq.models.NewsFullWidthModel;

import java.util.ArrayList;

public class SavedFragment extends Fragment  {
    View rootView = null;

    public SavedFragment() {
    }

    RecyclerView videoRecycler ,widgetRecyclerView,fullWidth;
    Context context;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // rootView is set below, so on a later onCreateView the previous root is detached from its
        // parent before a new one replaces it.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        rootView = inflater.inflate(R.layout.fragment_saved, container, false);
        context=getActivity();
        widgetRecyclerView=rootView.findViewById(R.id.widgetRecyclerView);
        fullWidth=rootView.findViewById(R.id.fullWidth);
        videoRecycler=rootView.findViewById(R.id.videoRecycler);

        fullWidth.setLayoutManager(new LinearLayoutManager(context));

        widgetRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        videoRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The stored articles are read again each time the view is created, so the list shows what
        // is stored at that moment.
        ArrayList<NewsFullWidthModel.Article> articleListFullWidth = SharedPreferencesHelper.getWidgetNewsfullWidth(context, SharedPrefConstants.fullWIDTH);
        fullWidth.setAdapter(new StyleFullWidthNewsAdapter(context,articleListFullWidth,widgetRecyclerView,true,true));


        return rootView;
    }
}
