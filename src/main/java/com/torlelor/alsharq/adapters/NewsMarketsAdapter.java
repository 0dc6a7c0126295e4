/*
 * Binds market news items into adapter_market_news rows. Each row shows the item's title and
 * publication date, plus the first linked security's code, name, last price with currency and
 * one-day change colored by direction. Tapping the news area opens either a video page, built from
 * the item's main video map, or the news details page, both through MainActivity. Tapping the
 * company area picks company or stock details through BusinessManager according to the security's
 * type name.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.MoreSectionNewsDetailsFragment;
import com.torlelor.alsharq.fragments.VideosListFragment;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.MainVideo;
import com.torlelor.alsharq.models.MarketNewsModel;
import com.torlelor.alsharq.models.SecurityTypes;
import com.torlelor.alsharq.models.VideoSectionModel;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

public class NewsMarketsAdapter extends  RecyclerView.Adapter<NewsMarketsAdapter.ViewHolder> {


    /**
     * Must be a MainActivity for news taps to navigate, and supplies colors and drawables for the
     * change cells.
     */
    Context context;
    List<MarketNewsModel.Datum> datumList;

    public NewsMarketsAdapter(Context context, List<MarketNewsModel.Datum> datums) {

        this.datumList = datums;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView lastprice, lastPriceCurrency, displayName, code, newsTitle, newsDate, textprice, textprice1;
        LinearLayout statusLinear, newsLinear, companyLinear;
        ImageView arrow;

        public ViewHolder(View itemView) {
            super(itemView);
            lastPriceCurrency = itemView.findViewById(R.id.lastPriceCurrency);
            lastprice = itemView.findViewById(R.id.lastprice);
            displayName = itemView.findViewById(R.id.displayName);
            code = itemView.findViewById(R.id.code);
            newsTitle = itemView.findViewById(R.id.newsTitle);
            newsDate = itemView.findViewById(R.id.newsDate);
            textprice = itemView.findViewById(R.id.textprice);
            textprice1 = itemView.findViewById(R.id.textprice1);
            newsLinear = itemView.findViewById(R.id.newsLinear);
            statusLinear = itemView.findViewById(R.id.statusLinear);
            companyLinear = itemView.findViewById(R.id.companyLinear);
            arrow = itemView.findViewById(R.id.arrow);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_market_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {

        if (datumList == null) {
            return 0;
        } else {
            return datumList.size();
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        MarketNewsModel.Security security;

        // Only the first security of each news item is shown. An empty or null securities list
        // throws here, since nothing in this method catches it.
        security = datumList.get(position).getSecurities().get(0);

        // Concatenating with "" turns a null date into the text "null", which the check below maps
        // back to an empty label.
        String publishedAtFormatted = "" + datumList.get(position).getPublishedAtFormatted();
        if (publishedAtFormatted.equals("null")) {

            publishedAtFormatted = "";
        }
        holder.newsDate.setText(publishedAtFormatted);
        holder.newsTitle.setText(datumList.get(position).getTitle());

        holder.newsLinear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Defaults to an article page when the video flag can't be read.
                boolean isVideo = false;

                try {

                    isVideo = datumList.get(position).getIsVideoType();


                } catch (Exception e) {
                    e.printStackTrace();

                }

                try {

                    if(isVideo) {


                        // Gson deserializes the untyped main video as a LinkedTreeMap, so id,
                        // embed URL and title are read by key. A missing key throws and is caught
                        // below, and the tap then does nothing.
                        LinkedTreeMap mainVideo = (LinkedTreeMap) datumList.get(position).getMainVideo();

                        String id = mainVideo.get("id").toString();

                        String videoEmbeddedUrl = mainVideo.get("videoEmbeddedUrl").toString();
                        String title = mainVideo.get("title").toString();

                        // Gson stores JSON numbers in such maps as Double, so an id of 42 arrives
                        // as "42.0". Parsing it as a double and casting gives 42.
                        double idAsDouble  = Double.parseDouble(id);
                        int idInt = (int)idAsDouble;
                        VideoSectionModel.Video video = new VideoSectionModel.Video();

                        MainVideo mainVideoModel = new MainVideo();

                        VideoSectionModel.Stage stage = new VideoSectionModel.Stage();

                        VideoSectionModel.ArticleSluggableUrl articleSluggableUrl = new VideoSectionModel.ArticleSluggableUrl();
                        VideoSectionModel.Params params = new VideoSectionModel.Params();

                        mainVideoModel.setVideoEmbeddedUrl(videoEmbeddedUrl);
                        stage.setCreatedAt("");

                        params.setId(idInt);
                        params.setTitle(title);

                        articleSluggableUrl.setParams(params);

                        video.setArticleSluggableUrl(articleSluggableUrl);

                        video.setMainVideo(mainVideoModel);
                        video.setStage(stage);

                        // The news item's full main image becomes the video's custom image, and
                        // its updatedAt fills both updatedAt and publishedAtFormatted.
                        video.setCustomImage(datumList.get(position).getMainImage().getImagesUrls().getFull());

                        video.setUpdatedAt(datumList.get(position).getUpdatedAt());
                        video.setPublishedAtFormatted(datumList.get(position).getUpdatedAt());

                        video.setTitle(datumList.get(position).getTitle());
                        video.setId(idInt);


                        ((MainActivity) context).changeFragmentMethod(VideosListFragment.newInstance(video), "فيديوهات");


                    } else {

                        ((MainActivity) context).AddFragmentMethod(MoreSectionNewsDetailsFragment.newInstance(""+datumList.get(position).getId(), false),"");
                    }

                } catch (Exception e) {
                    // navigation is skipped when the item can't be opened
                }

            }
        });

        holder.code.setText(security.getCode());
        holder.displayName.setText(security.getDisplayName());

        boolean isCurrency = false, isCompany = false;

        // A null type name throws inside this try and leaves both flags false, so the security is
        // shown with the non-currency min values.
        try {

            boolean currency = security.getTypeName().toLowerCase().contains(SecurityTypes.currency);
            isCompany = security.getTypeName().toLowerCase().contains(SecurityTypes.company);
            isCurrency = currency;

        } catch (Exception e) {

            e.printStackTrace();

        }

        // Currencies show the formatted max of the last price; every other type shows the min,
        // with the currency appended in each case.
        if (isCurrency) {

            holder.lastprice.setText(security.getApiData().getLastPrice().getFormatted().getMax() + " ");
            holder.lastPriceCurrency.setText(security.getApiData().getCurrency() + " ");
        } else {

            if (isCompany) {

                holder.lastprice.setText(security.getApiData().getLastPrice().getFormatted().getMin() + " ");
                holder.lastPriceCurrency.setText(security.getApiData().getCurrency() + " ");

            } else {

                holder.lastprice.setText(security.getApiData().getLastPrice().getFormatted().getMin() + " ");
                holder.lastPriceCurrency.setText(security.getApiData().getCurrency() + " ");
            }


        }

        // The max values are read first and kept only for currencies; for all other types they are
        // replaced by the min values below.
        String netChange = security.getApiData().getNetChangeOneDay().getFormatted().getMax();
        String netChangePercentage = security.getApiData().getPercentChangeOneDay().getFormatted().getMax();

        if (!isCurrency) {

            netChange = security.getApiData().getNetChangeOneDay().getFormatted().getMin();
            netChangePercentage = security.getApiData().getPercentChangeOneDay().getFormatted().getMin();


        }

        holder.textprice.setText(netChange);
        holder.textprice1.setText(netChangePercentage);


        // Only the net change status picks the color, and it colors both change cells and the
        // status bar together. A null status throws here and, with no catch, fails the bind.
        if (security.getApiData().getNetChangeOneDay().getFormatted().getStatus().equals("up")) {

            holder.arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.green_arrow_stocks));
            holder.textprice.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
            holder.textprice1.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));
            holder.statusLinear.setBackgroundColor(context.getResources().getColor(R.color.green_up_color));

        } else if (security.getApiData().getNetChangeOneDay().getFormatted().getStatus().equals("down")) {

            holder.arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.red_arrow_stocks));
            holder.textprice.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
            holder.textprice1.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
            holder.statusLinear.setBackgroundColor(context.getResources().getColor(R.color.red_down_color));
        } else {

            // Neither "up" nor "down": the arrow is hidden and the backgrounds are left as they
            // are.
            holder.arrow.setVisibility(View.GONE);

        }


        // Bond is checked before company, so a type name containing both counts as a bond. Bonds
        // are only logged, companies open company details, and every other type, or none, opens
        // stock details.
        holder.companyLinear.setOnClickListener(view -> {

            String typeName = security.getTypeName() == null ? "" : security.getTypeName().toLowerCase();
            if (typeName.contains(SecurityTypes.bond)) {

                Log.v("Details ===> ", "bond");
            } else if (typeName.contains(SecurityTypes.company)) {

                new BusinessManager().goToCompanyDetails(context, "" + security.getId(), true);

            } else {

                new BusinessManager().goToStockDetails(context, "" + security.getId());
            }

        });
    }
}
