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

    VideoSectionModel.Video video;

    public NewsDetailsViewPager(FragmentManager mgr, Context context, List<GeneralNewsModel.GeneralNewItemObject> newsItems){
        super(mgr);
        this.context = context;
        mainArray = newsItems;
        items = newsItems;
    }

    @Override
    public Fragment getItem(int i) {

        // A bad index or a null list is caught and leaves newsItem null, so getItem returns null for
        // that page.
        GeneralNewsModel.GeneralNewItemObject newsItem = null;
        try {

            newsItem = items.get(i);

        } catch (Exception e) {
            e.printStackTrace();

        }

        if(newsItem != null) {
            // If the video flag can't be read, the item is treated as an article.
            boolean isVideo = false;

            try {

                isVideo = newsItem.getIsVideoType();


            } catch (Exception e) {
                e.printStackTrace();

            }

            if(isVideo) {


                try {
                    // The main video is read as a Gson LinkedTreeMap, so its fields are looked up
                    // by key. A missing "videoEmbeddedUrl" throws, and the page falls back to the
                    // article view.
                    LinkedTreeMap mainVideo = (LinkedTreeMap) newsItem.getMainVideo();

                    String id = newsItem.getId().toString();
                    String videoEmbeddedUrl = mainVideo.get("videoEmbeddedUrl").toString();
                    String title = newsItem.getTitle();

                    // Parsing as double accepts a decimal form such as "123.0", which
                    // Integer.parseInt would reject. The cast then truncates it to 123.
                    double idAsDouble  = Double.parseDouble(id);
                    int idInt = (int)idAsDouble;
                    video = new VideoSectionModel.Video();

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
                    video.setTitle(title);
                    video.setId(idInt);

                    VideoSectionModel.MainImage mainImage = new VideoSectionModel.MainImage();
                    mainImage.setImagesUrls(new ImagesUrls());
                    // The low-original image URL fills both the full and the thumb slots.
                    mainImage.getImagesUrls().setFull(newsItem.getMainImage().getImagesUrls().getLowOriginal());
                    mainImage.getImagesUrls().setThumb(newsItem.getMainImage().getImagesUrls().getLowOriginal());

                    video.setMainImage(mainImage);
                    video.setCreatedAt(newsItem.getCreatedAt());
                    video.setUpdatedAt(newsItem.getUpdatedAt());
                    video.setPublishedAtFormatted(newsItem.getUpdatedAt());

                    return VideosListFragment.newInstance(video);

                } catch (Exception e) {
                    // Any failure while building the video model opens the item as an article.
                    e.printStackTrace();
                    return MoreSectionNewsDetailsFragment.newInstance(newsItem.getId().toString(), false);
                }

            } else {

                return MoreSectionNewsDetailsFragment.newInstance(newsItem.getId().toString(), false);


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
