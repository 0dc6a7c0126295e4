/*
 * Drives a RecyclerView over a flat menu list in which entries flagged as main headers render as
 * section rows and the rest as child rows. The view type from getItemViewType picks both the
 * layout and holder in onCreateViewHolder and the cast in onBindViewHolder, so the three must
 * agree. Each holder registers one click listener when created, and that listener reads the model
 * that bind last stored, so a recycled row navigates for its current item. A click opens an
 * external link when one is present; otherwise it swaps in a market, currency, commodity, bond or
 * news fragment through the shared MainActivity instance.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.BondsFragment;
import com.torlelor.alsharq.fragments.CommoditiesFragment;
import com.torlelor.alsharq.fragments.CurrenciesFragment;
import com.torlelor.alsharq.fragments.MarketListFragment;
import com.torlelor.alsharq.fragments.MenuNewsFragment;
import com.torlelor.alsharq.helpers.AppConstant;
import com.torlelor.alsharq.helpers.ItemType;
import com.torlelor.alsharq.models.FullMenuModel;
import com.torlelor.alsharq.models.SecurityTypes;

import java.util.List;

/**
 * Keeps no selection or filtering state; adapter positions map one-to-one onto the children list.
 */
public class FullMenuSectionListAdapter extends RecyclerView.Adapter {
    /**
     * The constructor keeps the caller's list as given, so changes made to it elsewhere show up
     * only after the adapter is notified.
     */
    final List<FullMenuModel.FullMenuChild> children;

    public FullMenuSectionListAdapter(List<FullMenuModel.FullMenuChild> children) {
        this.children = children;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Any view type other than the header value falls to the child branch and gets the child
        // layout.
        if (viewType == ItemType.Header.intValue()) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.menu_section, parent, false);
            viewHolder = new SectionViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.menu_child, parent, false);
            viewHolder = new ChildViewHolder((view));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast below holds because this position yields the same view type that was used when
        // this holder was created or recycled.
        FullMenuModel.FullMenuChild child = children.get(position);
        // Both holders bind against the static MainActivity instance rather than the parent's
        // context.
        if (getItemViewType(position) != ItemType.Header.intValue()) {
            ((ChildViewHolder) holder).bind(child, MainActivity.mainActivity);
        } else {
            ((SectionViewHolder) holder).bind(child, MainActivity.mainActivity);
        }

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so no holder is ever created.
        return children.size();
    }


    @Override
    public int getItemViewType(int position) {
        // A child whose getMainHeader is true becomes a Header row; every other child becomes a
        // Post row.
        return (!(children.get(position)).getMainHeader()) ? ItemType.Post : ItemType.Header;
    }


    /**
     * Header row holder; its click routes only on the custom module name, and any security
     * fragment it opens gets a fresh Bundle holding just the type key.
     */
    class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView sectionTitle;
        Context context;
        FullMenuModel.FullMenuChild model;

        public SectionViewHolder(View itemView) {
            super(itemView);
            sectionTitle = itemView
                    .findViewById(R.id.tvSection);

            // The model is read at click time, not at creation, so the listener follows whatever
            // bind assigned last.
            itemView.setOnClickListener(v -> {
                FullMenuModel.CustomUrl customUrl = model.getCustomUrl();

                // A link counts only when it is non-null and contains http anywhere; the
                // short-circuit keeps a null link from being dereferenced. Such a row leaves the
                // app through an ACTION_VIEW intent, and no fragment is opened.
                if (customUrl != null && customUrl.getLink() != null && customUrl.getLink().contains("http")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(customUrl.getLink()));
                    MainActivity.mainActivity.startActivity(i);
                } else {
                    // Branches are tried in the order market, currency, commodity, bond, and the
                    // first substring hit wins, so a lowercased module name containing both the
                    // market and currency constants opens the market list. A name matching none of
                    // the four falls through to a news fragment.
                    if (model.getGeneratedMobUrl().getCustomModuleName().toLowerCase().contains(SecurityTypes.market)) {
                        final MarketListFragment newFragment = new MarketListFragment();
                        final Bundle args = new Bundle();
                        args.putString("type", AppConstant.MARKETS);
                        newFragment.setArguments(args);
                        MainActivity.mainActivity.changeFragmentMethod(newFragment, model.getName());
                    } else if (model.getGeneratedMobUrl().getCustomModuleName().toLowerCase().contains(SecurityTypes.currency)) {
                        final CurrenciesFragment newFragment = new CurrenciesFragment();
                        final Bundle args = new Bundle();
                        args.putString("type", AppConstant.CURRENCIES);
                        newFragment.setArguments(args);
                        MainActivity.mainActivity.changeFragmentMethod(newFragment, model.getName());
                    } else if (model.getGeneratedMobUrl().getCustomModuleName().toLowerCase().contains(SecurityTypes.commodity)) {
                        final CommoditiesFragment newFragment = new CommoditiesFragment();
                        final Bundle args = new Bundle();
                        args.putString("type", AppConstant.COMMODITIES);
                        newFragment.setArguments(args);
                        MainActivity.mainActivity.changeFragmentMethod(newFragment, model.getName());
                    } else if (model.getGeneratedMobUrl().getCustomModuleName().toLowerCase().contains(SecurityTypes.bond)) {
                        final BondsFragment newFragment = new BondsFragment();
                        final Bundle args = new Bundle();
                        args.putString("type", AppConstant.BONDS);
                        newFragment.setArguments(args);
                        MainActivity.mainActivity.changeFragmentMethod(newFragment, model.getName());
                    } else {
                        // The news fragment takes the whole model instead of a Bundle of
                        // arguments.
                        MainActivity.mainActivity.changeFragmentMethod(new MenuNewsFragment(model), model.getName());
                    }
               }
            });
        }

        /**
         * Stores the item for the click listener and shows its name; the click path itself goes
         * through MainActivity.mainActivity, not the stored context.
         */
        public void bind(FullMenuModel.FullMenuChild model, Context context) {
            this.model = model;
            this.context = context;
            sectionTitle.setText(model.getName());
        }

     }

    /**
     * Child row holder; unlike the section holder, it builds one Bundle up front and hands it,
     * with the type key added, to whichever security fragment is opened.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {
        public TextView tvChild;
        Context context;
        FullMenuModel.FullMenuChild model;

        public ChildViewHolder(View itemView) {
            super(itemView);
            tvChild = itemView
                    .findViewById(R.id.tvChild);

            itemView.setOnClickListener(v -> {
                FullMenuModel.CustomUrl customUrl = model.getCustomUrl();
                // getGeneratedMobUrl and getId must be non-null here, because the type, module
                // name and id are read before the link check and id.toString runs on every click.
                FullMenuModel.GeneratedMobUrl genMob = model.getGeneratedMobUrl();
                String type = genMob.getType();
                String customModuleName = genMob.getCustomModuleName();
                Integer id = genMob.getId();

                // The name, the id as text and the module name go in before routing, so a security
                // fragment receives these three keys plus type, while an external link or the news
                // fallback leaves this Bundle unused.
                Bundle bundle = new Bundle();
                bundle.putString("MENU_NAME_KEY", model.getName());
                bundle.putString("MENU_ID_KEY", id.toString());
                bundle.putString("MENU_TYPE_KEY", customModuleName);

                if (customUrl != null && customUrl.getLink() != null && customUrl.getLink().contains("http")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(customUrl.getLink()));
                    MainActivity.mainActivity.startActivity(i);
                } else {
                    // The first pass needs a non-zero id and tests the lowercased type field
                    // against the four constants in the fixed order market, currency, commodity,
                    // bond, with the Integer id unboxed for the comparison. Example: an id of 0
                    // with a type containing the currency constant skips all four, so only the
                    // module name decides.
                    if (id != 0 && type.toLowerCase().contains(SecurityTypes.market)) {
                        final MarketListFragment newFragment = new MarketListFragment();
                        bundle.putString("type", AppConstant.MARKETS);
                        newFragment.setArguments(bundle);
                        MainActivity.mainActivity.changeFragmentMethod(newFragment, model.getName());
                    } else if (id != 0 && type.toLowerCase().contains(SecurityTypes.currency)) {
                        final CurrenciesFragment newFragment = new CurrenciesFragment();
                        bundle.putString("type", AppConstant.CURRENCIES);
                        newFragment.setArguments(bundle);
                        MainActivity.mainActivity.changeFragmentMethod(newFragment, model.getName());
                    } else if (id != 0 && type.toLowerCase().contains(SecurityTypes.commodity)) {
                        final CommoditiesFragment newFragment = new CommoditiesFragment();
                        bundle.putString("type", AppConstant.COMMODITIES);
                        newFragment.setArguments(bundle);
                        MainActivity.mainActivity.changeFragmentMethod(newFragment, model.getName());
                    } else if (id != 0 && type.toLowerCase().contains(SecurityTypes.bond)) {
                        final BondsFragment newFragment = new BondsFragment();
                        bundle.putString("type", AppConstant.BONDS);
                        newFragment.setArguments(bundle);
                        MainActivity.mainActivity.changeFragmentMethod(newFragment, model.getName());
                    // No usable id/type match: fall back to the custom module name
                    } else if (model.getGeneratedMobUrl().getCustomModuleName().toLowerCase().contains(SecurityTypes.market)) {
                        final MarketListFragment newFragment = new MarketListFragment();
                        bundle.putString("type", AppConstant.MARKETS);
                        newFragment.setArguments(bundle);
                        MainActivity.mainActivity.changeFragmentMethod(newFragment, model.getName());
                    } else if (model.getGeneratedMobUrl().getCustomModuleName().toLowerCase().contains(SecurityTypes.currency)) {
                        final CurrenciesFragment newFragment = new CurrenciesFragment();
                        bundle.putString("type", AppConstant.CURRENCIES);
                        newFragment.setArguments(bundle);
                        MainActivity.mainActivity.changeFragmentMethod(newFragment, model.getName());
                    } else if (model.getGeneratedMobUrl().getCustomModuleName().toLowerCase().contains(SecurityTypes.commodity)) {
                        final CommoditiesFragment newFragment = new CommoditiesFragment();
                        bundle.putString("type", AppConstant.COMMODITIES);
                        newFragment.setArguments(bundle);
                        MainActivity.mainActivity.changeFragmentMethod(newFragment, model.getName());
                    } else if (model.getGeneratedMobUrl().getCustomModuleName().toLowerCase().contains(SecurityTypes.bond)) {
                        final BondsFragment newFragment = new BondsFragment();
                        bundle.putString("type", AppConstant.BONDS);
                        newFragment.setArguments(bundle);
                        MainActivity.mainActivity.changeFragmentMethod(newFragment, model.getName());
                    } else{
                        // Reached only when neither the type pass nor the module-name pass
                        // matched; the news fragment gets the model, not the prepared Bundle.
                        MainActivity.mainActivity.changeFragmentMethod(new MenuNewsFragment(model), model.getName());
                    }
                }
            });
        }

        /**
         * Same as the section bind: saves the item the click listener will read and shows its name
         * in tvChild.
         */
        public void bind(FullMenuModel.FullMenuChild model, Context context) {
            this.model = model;
            this.context = context;
            tvChild.setText(model.getName());
        }

    }

}
