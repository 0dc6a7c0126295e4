/*
 * Shows search results for securities as rows of display name and code. A header block appears on
 * the first row only, and the divider is hidden on the last row. A tap picks a screen from the
 * security's type name: bond types are only logged, company types open company details through
 * BusinessManager, and anything else opens stock details. Both navigation calls pass the id as a
 * string.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;
import com.torlelor.alsharq.models.SearchItemsModel;
import com.torlelor.alsharq.models.SecurityTypes;

import java.util.List;

public class SearchSecurtiesAdapter extends RecyclerView.Adapter<SearchSecurtiesAdapter.ViewHolder> {
    List<SearchItemsModel.Security> securities;
    Context context;
    IndustryGroupAllDataModel.ApiData parseObject;



    public SearchSecurtiesAdapter(Context context, List<SearchItemsModel.Security> list) {
        this.securities = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_secuirtes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Header and divider visibility are set in both directions because recycled holders keep
        // whatever state an earlier position left.
        if(position==0){
            holder.headers.setVisibility(View.VISIBLE);

        }else {
            holder.headers.setVisibility(View.GONE);

        }



        // Hides the divider under the last row; with a single result, row 0 is both first and
        // last, so it shows the header and no divider.
        if(securities.size()-1==position){
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }

        SearchItemsModel.Security item = securities.get(position);

        holder.name.setText(item.getDisplayName());
        holder.code.setText(item.getCode());

       holder.itemView.setOnClickListener(view -> {
           // Type checks run in order on the lower-cased type name, so a name containing the bond
           // value never reaches the company test. A null type name throws here.
           if (securities.get(position).getTypeName().toLowerCase().contains(SecurityTypes.bond)) {
               Log.v("Details ===> ", "bond");
           } else if (securities.get(position).getTypeName().toLowerCase().contains(SecurityTypes.company)) {
               // The trailing true is passed through to BusinessManager unchanged, and the id
               // becomes text by string concatenation.
               new BusinessManager().goToCompanyDetails(context, securities.get(position).getId() + "", true);

           } else {
               new BusinessManager().goToStockDetails(context, securities.get(position).getId() + "");
           }

       });
    }



    @Override
    public int getItemCount() {
        // A null list yields an empty view.
        if (securities == null) {
            return 0;
        }
        return securities.size();
    }

    public  class ViewHolder extends RecyclerView.ViewHolder {
        TextView code,name;
        ImageView view;
        RelativeLayout headers;
        LinearLayout lier;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            code = itemView.findViewById(R.id.code);
            name = itemView.findViewById(R.id.name);
            view = itemView.findViewById(R.id.view);
            lier = itemView.findViewById(R.id.lier);
            headers = itemView.findViewById(R.id.headers);



        }

    }

}
