/*
 * Supplies two pages for a commodity. Position 0 is an overview fragment that gets the apiData,
 * code, description and id as arguments. Every other position is a news fragment that gets only
 * the id. getPageTitle follows the same split, and getCount fixes the page count at two.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.fragments.CommoditiesDetailsFragment;
import com.torlelor.alsharq.fragments.StocksNewsFragment;
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;

public class CommoditiesPagerAdapter extends FragmentStatePagerAdapter {

    Context context;
    IndustryGroupAllDataModel.ApiData apiData;
    String code, description, id;
    public CommoditiesPagerAdapter(@NonNull FragmentManager fm, Context context, IndustryGroupAllDataModel.ApiData apiData, String code, String description, String id) {
        super(fm);
        this.context = context;
        this.apiData = apiData;
        this.code = code;
        this.id = id;
        this.description = description;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            CommoditiesDetailsFragment commoditiesDetailsFragment = new CommoditiesDetailsFragment();
            Bundle args = new Bundle();
            // These argument keys must match the ones CommoditiesDetailsFragment reads. apiData
            // must be Serializable to go into the Bundle this way.
            args.putSerializable("INDUSTRY_DETAILS_KEY", apiData);
            args.putString("code", code);
            args.putString("description", description);
            args.putString("id", id);
            commoditiesDetailsFragment.setArguments(args);
            return commoditiesDetailsFragment;
        } else {
            StocksNewsFragment stocksNewsFragment = new StocksNewsFragment();
            Bundle args = new Bundle();
            // The id goes in through putSerializable rather than putString, under the key "id".
            args.putSerializable("id", id);
            stocksNewsFragment.setArguments(args);
            return  stocksNewsFragment;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0)
            return context.getString(R.string.overview);
        else
            return context.getString(R.string.news);
    }

    @Override
    public int getCount() {
        // With two pages, getItem only sees positions 0 and 1, so its else branch is the news
        // page.
        return 2;
    }
}
