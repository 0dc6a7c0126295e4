package com.torlelor.alsharq.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torlelor.alsharq.fragments.MoreSectionNewsDetailsFragment;
import com.torlelor.alsharq.fragments.VideosListFragment;
import com.torlelor.alsharq.models.GeneralNewsModel;
import com.torlelor.alsharq.models.ImagesUrls;
import com.torlelor.alsharq.models.MainVideo;
import com.torlelor.alsharq.models.VideoSectionModel;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

/**
 * Pager over news items. Items flagged as video open VideosListFragment with a video model built
 * here; all other items open MoreSectionNewsDetailsFragment by id.
 */
public class NewsDetailsViewPager extends FragmentStatePagerAdapter {

    /**
     * This field is static and holds the list of the newest pager, for the share button of its
     * details pages. Each pager pages through its own items.
     */
    public static List<GeneralNewsModel.GeneralNewItemObject> mainArray;
    List<GeneralNewsModel.GeneralNewItemObject> items;
    Context context;

    VideoSectionModel.Video datum;

    public NewsDetailsViewPager(FragmentManager mgr, Context context, List<GeneralNewsModel.GeneralNewItemObject> datam){
        super(mgr);
        this.context = context;
        mainArray = datam;
        items = datam;
    }

    @Override
    public Fragment getItem(int i) {

        // A bad index or a null list is caught and leaves nati null, so getItem returns null for
        // that page.
        GeneralNewsModel.GeneralNewItemObject nati = null;
        try {

            nati = items.get(i);

        } catch (Exception e) {
            e.printStackTrace();

        }

        if(nati != null) {
            // If the video flag can't be read, the item is treated as an article.
            boolean isVideo = false;

            try {

                isVideo = nati.getIsVideoType();


            } catch (Exception e) {
                e.printStackTrace();

            }

            if(isVideo) {


                try {
                    // The main video is read as a Gson LinkedTreeMap, so its fields are looked up
                    // by key. A missing "videoEmbeddedUrl" throws, and the page falls back to the
                    // article view.
                    LinkedTreeMap mainVideo = (LinkedTreeMap) nati.getMainVideo();

                    String id = nati.getId().toString();
                    String videoEmbeddedUrl = mainVideo.get("videoEmbeddedUrl").toString();
                    String title = nati.getTitle();

                    // Parsing as double accepts a decimal form such as "123.0", which
                    // Integer.parseInt would reject. The cast then truncates it to 123.
                    double idd  = Double.parseDouble(id);
                    int idInt = (int)idd;
                    datum = new VideoSectionModel.Video();

                    MainVideo mainVideo3 = new MainVideo();

                    VideoSectionModel.Stage stage = new VideoSectionModel.Stage();

                    VideoSectionModel.ArticleSluggableUrl articleSluggableUrl = new VideoSectionModel.ArticleSluggableUrl();
                    VideoSectionModel.Params params = new VideoSectionModel.Params();

                    mainVideo3.setVideoEmbeddedUrl(videoEmbeddedUrl);
                    stage.setCreatedAt("");

                    params.setId(idInt);
                    params.setTitle(title);

                    articleSluggableUrl.setParams(params);

                    datum.setArticleSluggableUrl(articleSluggableUrl);

                    datum.setMainVideo(mainVideo3);
                    datum.setStage(stage);
                    datum.setTitle(title);
                    datum.setId(idInt);

                    VideoSectionModel.MainImage mainImage = new VideoSectionModel.MainImage();
                    mainImage.setImagesUrls(new ImagesUrls());
                    // The low-original image URL fills both the full and the thumb slots.
                    mainImage.getImagesUrls().setFull(nati.getMainImage().getImagesUrls().getLowOriginal());
                    mainImage.getImagesUrls().setThumb(nati.getMainImage().getImagesUrls().getLowOriginal());

                    datum.setMainImage(mainImage);
                    datum.setCreatedAt(nati.getCreatedAt());
                    datum.setUpdatedAt(nati.getUpdatedAt());
                    datum.setPublishedAtFormatted(nati.getUpdatedAt());

                    return VideosListFragment.newInstance(datum);

                } catch (Exception e) {
                    // Any failure while building the video model opens the item as an article.
                    e.printStackTrace();
                    return MoreSectionNewsDetailsFragment.newInstance(nati.getId().toString(), false);
                }

            } else {

                return MoreSectionNewsDetailsFragment.newInstance(nati.getId().toString(), false);


            }


        } else {

            return null;
        }




    }

    @Override
    public int getCount() {
        return items.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {

        return super.getPageTitle(position);    }
}
