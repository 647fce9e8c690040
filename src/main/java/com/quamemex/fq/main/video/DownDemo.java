/*
 * Registers one course video with a downloader, starts its download, prints the downloader's
 * stored categories and resources, and plays the first stored resource of the course once the
 * player view reports it is ready. The course becomes a download category. The courseware entry
 * becomes a resource linked to that category by id. The downloader callbacks only print progress,
 * errors and the prepared media's cover URL to standard output.
 */
package com.quamemex.fq.main.video;

import android.content.Context;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.VideoDownBean;
import com.quamemex.fq.main.video.listener.AliVodDefaultPlayerViewListener;
import com.quamemex.fq.main.video.listener.AliVodDownloaderListener;
import com.quamemex.fq.main.video.model.AliVodDownloadCategory;
import com.quamemex.fq.main.video.model.AliVodDownloadResource;
import com.quamemex.fq.main.video.model.AliVodDownloaderConfig;
import com.quamemex.fq.main.video.model.AliVodPlayerConfig;
import com.quamemex.fq.main.video.model.AliVodVideoInfo;
import com.quamemex.fq.main.video.view.AliVodDownloader;
import com.quamemex.fq.main.video.view.AliVodPlayerView;

import java.util.List;

public class DownDemo {
    /**
     * The player view the caller shows, given to the constructor; down sets its config and plays
     * through it.
     */
    private AliVodPlayerView playerView;
    /**
     * Created anew on every call to down, so a second call replaces the earlier downloader held
     * here.
     */
    private AliVodDownloader downloader;

    public DownDemo(AliVodPlayerView playerView) {
        this.playerView = playerView;
    }

    /**
     * Needs a non-null context, course and video bean, since their getters are called at once;
     * each call also sets a new default player config on the shared view.
     */
    public void down(Context context , CourseInfoBean courseInfoBean , VideoDownBean videoDownBean){

        AliVodDownloadCategory category = new AliVodDownloadCategory();
        category.setId(courseInfoBean.getCourseId());
        category.setTitle(courseInfoBean.getCourseName());
        category.setCover(courseInfoBean.getCoverUrl());

        AliVodDownloadResource resource = new AliVodDownloadResource();
        resource.setId(videoDownBean.getCoursewareId());
        // Links the resource to the category by id, which is what lets the lookup by category id
        // further down return it.
        resource.setCategoryId(category.getId());
        // The courseware id serves as both the resource id and the VOD id.
        resource.setVodId(videoDownBean.getCoursewareId());
        resource.setTitle(videoDownBean.getTitle());
        resource.setCover("");

        AliVodDownloaderConfig downloadConfig = new AliVodDownloaderConfig();
        downloader = new AliVodDownloader(context , downloadConfig);

        AliVodPlayerConfig config = new AliVodPlayerConfig();
        playerView.setPlayerConfig(config);

        downloader.addAliVodDownloaderListener(new AliVodDownloaderListener() {
            @Override
            public void onAliVodDownloaderPrepared(AliVodDownloadResource downloadResource, MediaInfo mediaInfo) {
                System.out.println("资源准备好" + mediaInfo.getCoverUrl());
            }

            @Override
            public void onAliVodDownloaderDownloadingProgress(AliVodDownloadResource downloadResource, int current) {
                System.out.println("----------" + current);
            }

            @Override
            public void onAliVodDownloaderError(AliVodDownloadResource downloadResource, ErrorInfo errorInfo) {
                System.out.println("失败"+errorInfo.getMsg());
            }

            @Override
            public void onAliVodDownloaderCompletion(AliVodDownloadResource downloadResource) {

            }

            @Override
            public void onAliVodDownloaderProcessingProgress(AliVodDownloadResource downloadResource, int current) {

            }
        });
        // The category and resource are passed together with a null first argument; the lists
        // below are read directly after this call returns.
        downloader.download(null ,category ,resource);
        for (AliVodDownloadCategory cat : downloader.getDownloadCategories()){
            System.out.println("---------------------" + cat.getId()+":"+cat.getTitle());
        }
        // This list is read once and captured by the player listener, so playback later uses this
        // same list rather than a fresh query.
        List<AliVodDownloadResource> resources = downloader.getDownloadResourcesByCategoryId(category.getId());
        for (AliVodDownloadResource downloadResource : resources){
            System.out.println("`````````"+downloadResource.getId()+":"+downloadResource.getTitle());
        }
        playerView.addAliVodPlayerViewListener(new AliVodDefaultPlayerViewListener() {
            @Override
            public void onInitAliVodPlayerViewSuccess() {
                // With a null or empty list nothing is played; with, say, three stored resources
                // only index 0 is played.
                if (resources != null && resources.size() > 0){
                    AliVodDownloadResource downloadResource = resources.get(0);
                    UrlSource urlSource = new UrlSource();
                    // Plays the resource's local file path as the URI, so it depends on the path
                    // the downloader recorded for it.
                    urlSource.setUri(downloadResource.getFilePath());
                    urlSource.setCacheFilePath("");
                    AliVodVideoInfo info = new AliVodVideoInfo(downloadResource.getTitle(), urlSource);
                    playerView.play(info);
                }

            }

            @Override
            public void onAliVodPlayerPlayerError(ErrorInfo errorInfo) {

            }
        });
    }


}
