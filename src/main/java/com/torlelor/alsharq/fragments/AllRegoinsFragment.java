/*
 * Loads the list of regions from the server and shows it in a single vertical list. onCreateView
 * sets up the RecyclerView and starts the request, and the adapter is attached only in the success
 * callback while a progress dialog covers the wait. onResume hides MainActivity's shared
 * bestCurrencyLinearLayout and onDestroy shows it again, so the bar stays hidden while this
 * fragment is alive.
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

import butterknife.ButterKnife;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.adapters.AllRegeonsAdapter;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.AllRegenModel;
import com.torlelor.alsharq.utilities.Utils;

public class AllRegoinsFragment extends Fragment {
    RecyclerView recycelrviewCurren;
    Context context;
    View rootView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }

        View view = inflater.inflate(R.layout.fragment_best_currency, container, false);
        context = getActivity();



        recycelrviewCurren = view.findViewById(R.id.recycelrviewCurren);
        // The layout manager is set before the request starts, so the adapter attached in the
        // callback can lay out rows straight away.
        recycelrviewCurren.setLayoutManager(new LinearLayoutManager(getActivity()));

        regionsApiCall();
        ButterKnife.bind(this, view);

        return view;
    }

    private void regionsApiCall() {
        new Utils().showProccessDialog(getActivity());
        new BusinessManager().regionsApiCall(getActivity(), new ApiCallResponse() {
            @Override
            public void onSuccess(Object objectResponse, String message) {
                AllRegenModel allRegenModel = (AllRegenModel) objectResponse;
                // The rows come from getData().getItems() of the response model.
                recycelrviewCurren.setAdapter(new AllRegeonsAdapter(getActivity(), allRegenModel.getData().getItems()));
                new Utils().dismissProccessDialog();
            }

            @Override
            public void onFailure(String message) {
                // On failure no adapter is attached, so the list stays empty once the dialog
                // closes.
                new Utils().dismissProccessDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Restores the bar that onResume hid.
        MainActivity.bestCurrencyLinearLayout.setVisibility(View.VISIBLE);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        MainActivity.bestCurrencyLinearLayout.setVisibility(View.GONE);
        super.onResume();
    }
}
