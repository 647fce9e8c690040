package com.quamemex.fq.main.utils;

import android.content.Context;

import com.aliyun.player.source.VidSts;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.VideoDownBean;
import com.quamemex.fq.main.video.dao.impl.AliVodDownloadCategoryDaoImpl;
import com.quamemex.fq.main.video.dao.impl.AliVodDownloadResourceDaoImpl;
import com.quamemex.fq.main.video.listener.AliVodDownloaderListener;
import com.quamemex.fq.main.video.model.AliVodDownloadCategory;
import com.quamemex.fq.main.video.model.AliVodDownloadResource;
import com.quamemex.fq.main.video.view.AliVodDownloader;
import com.quamemex.fq.main.video.model.AliVodDownloaderConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The first downloader's helpers (OrmLite tables): what is stored per course, one downloader per
 * courseware, starting a download and deleting files.
 */
public class DownLoadUtil {

    private static DownLoadUtil instance;
    private static final Map<String, AliVodDownloader> downloaders = new HashMap<>();

    public static synchronized DownLoadUtil getInstance() {
        if (instance == null) instance = new DownLoadUtil();
        return instance;
    }

    public static List<AliVodDownloadResource> getDownloadByCategoryId(Context context, String categoryId) {
        return new AliVodDownloadResourceDaoImpl(context).selectByCategoryId(categoryId);
    }

    public static List<AliVodDownloadCategory> getDownLoadCategory(Context context) {
        return new AliVodDownloadCategoryDaoImpl(context).selectAll();
    }

    /** The downloader of this courseware, made on first use. */
    public static synchronized AliVodDownloader getDownloader(String vodId, Context context, AliVodDownloaderConfig config) {
        AliVodDownloader downloader = downloaders.get(vodId);
        if (downloader == null) {
            downloader = new AliVodDownloader(context, config);
            downloader.init();
            downloaders.put(vodId, downloader);
        }
        return downloader;
    }

    public void starSingleDown(AliVodDownloader downloader, VidSts vidSts, CourseInfoBean course,
                               VideoDownBean bean, AliVodDownloaderListener listener) {
        AliVodDownloadCategory category = new AliVodDownloadCategory();
        category.setId(course.getCourseId());
        category.setTitle(course.getCourseName());
        category.setCover(course.getCoverUrl());
        AliVodDownloadResource resource = new AliVodDownloadResource();
        resource.setId(bean.getCoursewareId());
        resource.setVodId(bean.getCoursewareId());
        resource.setCategoryId(course.getCourseId());
        resource.setTitle(bean.getTitle());
        resource.setCover(bean.getConverImg());
        resource.setType(bean.getType());
        resource.setGoodsId(bean.getGoodsId());
        starSingleDown(downloader, vidSts, category, resource, listener);
    }

    public void starSingleDown(AliVodDownloader downloader, VidSts vidSts, AliVodDownloadCategory category,
                               AliVodDownloadResource resource, AliVodDownloaderListener listener) {
        downloader.addAliVodDownloaderListener(listener);
        downloader.download(vidSts, category, resource);
    }

    /** Deletes these downloads, files and rows. */
    public static void doDeleteResource(Context context, List<AliVodDownloadResource> list) {
        if (list == null) return;
        AliVodDownloadResourceDaoImpl dao = new AliVodDownloadResourceDaoImpl(context);
        for (AliVodDownloadResource resource : list) {
            stopDownloader(resource.getVodId());
            if (resource.getFilePath() != null) new java.io.File(resource.getFilePath()).delete();
            dao.doDel(resource);
        }
    }

    /** Deletes these courses with all their downloads. */
    public static void delCategory(Context context, List<AliVodDownloadCategory> list) {
        if (list == null) return;
        AliVodDownloadCategoryDaoImpl dao = new AliVodDownloadCategoryDaoImpl(context);
        for (AliVodDownloadCategory category : list) {
            doDeleteResource(context, getDownloadByCategoryId(context, category.getId()));
            dao.doDel(category);
        }
    }

    /** Stops and forgets the downloaders of these courses' downloads. */
    public static void doDeleteDownLoaderByCategory(List<AliVodDownloadCategory> list) {
        if (list == null) return;
        for (AliVodDownloadCategory category : list) {
            if (category.getResourceList() == null) continue;
            for (AliVodDownloadResource resource : category.getResourceList()) {
                stopDownloader(resource.getVodId());
            }
        }
    }

    private static synchronized void stopDownloader(String vodId) {
        AliVodDownloader downloader = downloaders.remove(vodId);
        if (downloader != null) downloader.release();
    }
}
