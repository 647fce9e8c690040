package com.quamemex.fq.main.utils;

import android.content.Context;

import com.aliyun.player.source.VidSts;
import com.quamemex.fq.main.app.CompatApp;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.VideoDownBean;
import com.quamemex.fq.main.video.dao.impl.AliVodDownloadCategoryDaoImpl;
import com.quamemex.fq.main.video.dao.impl.AliVodDownloadResourceDaoImpl;
import com.quamemex.fq.main.video.listener.AliVodDownloaderListener;
import com.quamemex.fq.main.video.model.AliVodDownloadCategory;
import com.quamemex.fq.main.video.model.AliVodDownloadResource;
import com.quamemex.fq.main.video.model.AliVodDownloaderConfig;
import com.quamemex.fq.main.video.view.AliVodDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The downloads of the older download screens: courses (AliVodDownloadCategory) and their files
 * (AliVodDownloadResource) in the ORMLite store, and one AliVodDownloader per courseware, kept in
 * CompatApp.downloaderMap so a running download can be found again and stopped.
 */
public class DownLoadUtil {
    /**
     * volatile, so the double-checked lock never hands another thread a half-built instance.
     */
    private static volatile DownLoadUtil mInstance;

    public static DownLoadUtil getInstance() {
        if (mInstance == null) {
            synchronized (DownLoadUtil.class) {
                if (mInstance == null) {
                    mInstance = new DownLoadUtil();
                }
            }
        }
        return mInstance;
    }

    /** Every downloaded course. */
    public static List<AliVodDownloadCategory> getDownLoadCategory(Context context) {
        return new AliVodDownloadCategoryDaoImpl(context).selectAll();
    }

    /** The files downloaded for one course. */
    public static List<AliVodDownloadResource> getDownloadByCategoryId(Context context, String categoryId) {
        return new AliVodDownloadResourceDaoImpl(context).selectByCategoryId(categoryId);
    }

    /**
     * The downloader of one courseware; created with the given config the first time.
     */
    public static AliVodDownloader getDownloader(String vodId, Context context, AliVodDownloaderConfig config) {
        Map<String, AliVodDownloader> map = CompatApp.Companion.getDownloaderMap();
        AliVodDownloader downloader = map.get(vodId);
        // config is used only on creation; later calls with another config get the existing
        // downloader.
        if (downloader == null) {
            downloader = new AliVodDownloader(context, config);
            map.put(vodId, downloader);
        }
        return downloader;
    }

    /**
     * Downloads one courseware of a course, stored under the course id; type 2 courses are audio.
     */
    public void starSingleDown(AliVodDownloader downloader, VidSts vidSts, CourseInfoBean courseInfoBean,
                               VideoDownBean videoDownBean, AliVodDownloaderListener listener) {
        AliVodDownloadCategory category = new AliVodDownloadCategory();
        category.setId(courseInfoBean.getCourseId());
        category.setTitle(courseInfoBean.getCourseName());
        category.setCover(courseInfoBean.getCoverUrl());

        AliVodDownloadResource resource = new AliVodDownloadResource();
        resource.setId(videoDownBean.getCoursewareId());
        // Files are tied to their course by category id, which is the course id.
        resource.setCategoryId(category.getId());
        // The courseware id is both row id and vod id; the vod id is the key into downloaderMap
        // and the one doDeleteResource takes.
        resource.setVodId(videoDownBean.getCoursewareId());
        resource.setTitle(videoDownBean.getTitle());
        resource.setCover(videoDownBean.getConverImg());
        // Course type 2 is stored as audio (2); any other type is stored as 1.
        resource.setType((short) (courseInfoBean.getType() == 2 ? 2 : 1));
        starSingleDown(downloader, vidSts, category, resource, listener);
    }

    public void starSingleDown(AliVodDownloader downloader, VidSts vidSts, AliVodDownloadCategory category,
                               AliVodDownloadResource resource, AliVodDownloaderListener listener) {
        if (listener != null) {
            downloader.addAliVodDownloaderListener(listener);
        }
        downloader.download(vidSts, category, resource);
    }

    /**
     * Deletes the courses with the given ids, with their files.
     */
    public static void delCategory(Context context, List<String> categoryIds) {
        AliVodDownloadCategoryDaoImpl categoryDao = new AliVodDownloadCategoryDaoImpl(context);
        for (String id : categoryIds) {
            // Each course's file rows go before its own row.
            deleteResources(context, getDownloadByCategoryId(context, id));
            AliVodDownloadCategory category = categoryDao.selectById(id);
            if (category != null) {
                categoryDao.doDel(category);
            }
        }
    }

    /**
     * Stops and forgets the downloaders of the selected courses of the list.
     */
    public static void doDeleteDownLoaderByCategory(List<AliVodDownloadCategory> categories) {
        Map<String, AliVodDownloader> map = CompatApp.Companion.getDownloaderMap();
        for (AliVodDownloadCategory category : categories) {
            // Only selected courses with a loaded resource list are touched.
            if (!category.isSelect() || category.getResourceList() == null) continue;
            for (AliVodDownloadResource resource : category.getResourceList()) {
                // Taken out of the map before release, so a later getDownloader for this vod id
                // builds a new downloader.
                AliVodDownloader downloader = map.remove(resource.getVodId());
                if (downloader != null) {
                    downloader.release();
                }
            }
        }
    }

    /**
     * Deletes the downloaded files with the given vod ids, stopping their downloads.
     */
    public static void doDeleteResource(Context context, List<String> vodIds) {
        AliVodDownloadResourceDaoImpl resourceDao = new AliVodDownloadResourceDaoImpl(context);
        Map<String, AliVodDownloader> map = CompatApp.Companion.getDownloaderMap();
        for (String vodId : vodIds) {
            // Released and dropped from the map before its files and rows are deleted.
            AliVodDownloader downloader = map.remove(vodId);
            if (downloader != null) {
                downloader.release();
            }
            deleteResources(context, resourceDao.selectByVodId(vodId));
        }
    }

    private static void deleteResources(Context context, List<AliVodDownloadResource> resources) {
        if (resources == null) return;
        AliVodDownloadResourceDaoImpl resourceDao = new AliVodDownloadResourceDaoImpl(context);
        // Iterates over a copy, so the loop does not depend on the given list staying unchanged
        // while rows are deleted.
        for (AliVodDownloadResource resource : new ArrayList<>(resources)) {
            // With no file path only the row is deleted. The row is deleted even if the file
            // delete fails.
            if (resource.getFilePath() != null) {
                File file = new File(resource.getFilePath());
                if (file.exists()) {
                    file.delete();
                }
            }
            resourceDao.doDel(resource);
        }
    }
}
