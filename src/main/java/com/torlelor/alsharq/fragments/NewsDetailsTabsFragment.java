/*
 * Pages through a list of news items in a right-to-left ViewPager, opening at a chosen position.
 * newInstance stores the items and the position both in fields and in the arguments, with the
 * items as Gson JSON. onCreateView rebuilds the fields from the arguments only when mainArray is
 * still null, then hands the list to NewsDetailsViewPager. The pager is a static field, so every
 * instance shares it.
 */
package com.torlelor.alsharq.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.adapters.NewsDetailsViewPager;
import com.torlelor.alsharq.models.GeneralNewsModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class NewsDetailsTabsFragment extends Fragment {
    public static ViewPager pager;
    View rootView = null;
    Context context;
     List<GeneralNewsModel.GeneralNewItemObject> mainArray;

    int position;

    public NewsDetailsTabsFragment() {
    }

    public static NewsDetailsTabsFragment newInstance(List<GeneralNewsModel.GeneralNewItemObject> newsItems, int postion) {
        NewsDetailsTabsFragment fragment = new NewsDetailsTabsFragment();
        // Sets the fields directly, so the first onCreateView needs no JSON parsing.
        fragment.setItems(newsItems, postion);
        // The arguments outlive the fields when the system re-creates the fragment.
        Bundle args = new Bundle();
        args.putString("items", new Gson().toJson(newsItems));
        args.putInt("position", postion);
        fragment.setArguments(args);
        return fragment;

    }

    public void setItems(List<GeneralNewsModel.GeneralNewItemObject> newsItems, int postion) {
        this.position = postion;
        mainArray = newsItems;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        View view = inflater.inflate(R.layout.fragment_details_tabs_news, container, false);
        context = getActivity();
        // mainArray is null when the fields were not set by newInstance, so the list and the
        // position are read back from the arguments.
        if (mainArray == null) {
            setItems(new Gson().fromJson(requireArguments().getString("items"), new TypeToken<List<GeneralNewsModel.GeneralNewItemObject>>() {
            }.getType()), requireArguments().getInt("position"));
        }


        pager = view.findViewById(R.id.pager);

        // ViewPager raises an offscreen limit below 1 to 1, so one page on each side is still
        // kept.
        pager.setOffscreenPageLimit(0);

        pager.setAdapter(new NewsDetailsViewPager
                (getChildFragmentManager(), getActivity(), mainArray));
        // RTL direction puts the first item at the right edge.
        pager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        ButterKnife.bind(this, view);

        try {
            // Jumps to the stored position without animation, 200 ms after onCreateView. The
            // runnable reads the static pager at run time, so another instance may have replaced
            // it by then.
            pager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (pager != null) {

                            pager.setCurrentItem(position, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

}
