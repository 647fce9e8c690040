/*
 * Runs offline downloads of course video, audio and live items. authenticationDownloadResource
 * fetches playback credentials through DownloadManager. addDownloadTask then registers one
 * NewAliVodDownloader per vodId in currentMaps and starts it when downloadAble finds a free slot.
 * Status changes are written to the download table through the DAO on executor threads.
 * updateDownloadStateAndDownNext and downloadNext start the next task waiting at status 9 after
 * one stops. The LiveData loaders wrap DAO queries and queue deletion of successful rows whose
 * files no longer exist.
 */
package com.quamemex.fq.main.database.repository;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;

import com.aliyun.player.source.VidSts;
import com.quamemex.fq.learn.utils.VideoUtils;
import com.quamemex.fq.main.app.CompatApp;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.VideoDownBean;
import com.quamemex.fq.main.database.dao.AliVodDownloadResourceDao;
import com.quamemex.fq.main.database.db.AliDownLoadDb;
import com.quamemex.fq.main.database.enums.EResourceType;
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource;
import com.quamemex.fq.main.ui.download.DownloadManager;
import com.quamemex.fq.main.ui.download.NewAliVodDownloader;
import com.quamemex.fq.main.video.enums.EAliVodDownloadState;
import com.quamemex.fq.main.video.model.AliVodDownloaderConfig;
import com.quamemex.fq.main.video.model.AliVodVideoInfo;
import com.welvoria.git.ll.thread.AppExecutors;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodMusicDefinition;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodVideoDefinition;
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean;
import com.welvoria.ll.git.base_logic.utils.ExtUtils;
import com.welvoria.ll.git.core.App;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class AliDownLoadRepository {

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * repository to another thread.
     */
    private static volatile AliDownLoadRepository instance;
    private AliVodDownloadResourceDao resourceDao;
    private MediatorLiveData<List<NewAliVodDownloadResource>> downloadResourcesInCategory, downloadingResources, alldownloadResources;
    /**
     * Keyed by vodId. It holds the downloaders created in addDownloadTask until
     * reMoveDownloadTask, deleteFile, or stopDownload on a status-3 row drops them. It is read
     * from callbacks, caller threads and the fixed-thread task in updateDownloadStateAndDownNext,
     * hence the concurrent map.
     */
    private Map<String, NewAliVodDownloader> currentMaps = new ConcurrentHashMap();
    /**
     * Limit compared with the number of rows loadDowningResourcesNum returns: with 3 or more,
     * downloadAble answers false.
     */
    private static final int MAX_DOWN_SIZE = 3;
    /**
     * The application context is taken, so this long-lived singleton keeps no Activity alive.
     */
    private Context context = App.Companion.getInstance().getApplicationContext();
    private AppExecutors appExecutors = CompatApp.Companion.getAppExecutors();


    private AliDownLoadRepository() {
        resourceDao = AliDownLoadDb.getInstance().resourceDao();
    }

    public static AliDownLoadRepository getInstance() {
        if (instance == null) {
            synchronized (AliDownLoadRepository.class) {
                if (instance == null) {
                    instance = new AliDownLoadRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 打开下载，接口鉴权
     *
     * @param res
     */
    public void authenticationDownloadResource(NewAliVodDownloadResource res) {
        // The listener writes the attempt's status to the database. On success it hands the
        // returned VidSts to addDownloadTask.
        DownloadManager.getInstance().findOneVideo(res.getCategoryId(), res.vodId, res.getVersion(), new DownloadManager.OnLoadingListener<AliVodVideoInfo>() {
            @Override
            public void onStart() {
                // While the request runs, the row gets status 8; a row is inserted if none exists
                // yet for this vodId.
                insertAuthenticationDownloadResource(res, 8);
            }

            @Override
            public void onFinish(AliVodVideoInfo data) {
                // A null response is stored as status 4, the same as onError.
                if (data == null) {
                    insertAuthenticationDownloadResource(res, 4);
                    return;
                }
                List<String> list = null;
                // Live items can have several parts. Their vids are collected in part order
                // without duplicates and go to the multi-part downloader. For example, parts with
                // vids a, b, a give [a, b]. For other types the list stays null.
                if (res.getType() == EResourceType.LIVE) {
                    list = new ArrayList<>();
                    for (VideoBean.Parts part : data.getVideoBean().getParts()) {
                        if (!list.contains(part.getVid())) {
                            list.add(part.getVid());
                        }
                    }
                    res.setParts(data.getVideoBean().getParts());
                    // Copies each resource name onto every part with the same resourceId; if
                    // several resources share an id, the last one in resourceList wins. An
                    // exception here is only printed, so the download still goes ahead.
                    try {
                        List<VideoBean.Parts> parts = res.getParts();
                        List<VideoBean.VideoVOBean> resourceList = data.getVideoBean().getResourceList();
                        if (resourceList != null) {
                            for (VideoBean.Parts part : parts) {
                                for (VideoBean.VideoVOBean bean : resourceList) {
                                    if (Objects.equals(part.getResourceId(), bean.getResourceId())) {
                                        part.title = bean.getResourceName();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                VideoBean.VideoVOBean resouceVO = data.getVideoBean().getResouceVO();
                // The row's resource id and name change only when the response carries a non-empty
                // id.
                if (resouceVO != null && !TextUtils.isEmpty(resouceVO.getResourceId())) {
                    res.setResourceId(resouceVO.getResourceId());
                    res.setResourceName(resouceVO.getResourceName());
                }
                //设置视频播放id
                if ((res.getType() == EResourceType.VIDEO | res.getType() == EResourceType.AUDIO) && resouceVO != null) {
                    res.setId(resouceVO.getVideoId());
                }
                addDownloadTask(data.getVidSts(), context, res, list);
            }

            @Override
            public void onError() {
                insertAuthenticationDownloadResource(res, 4);
            }
        });
    }

    /**
     * Synchronized on the class, so checks from different threads run one at a time. The DAO query
     * runs on the caller's thread, and a null list counts as zero rows: with 2 rows the result is
     * true, with 3 it is false.
     */
    public static synchronized boolean downloadAble() {
        List<NewAliVodDownloadResource> list = AliDownLoadDb.getInstance().resourceDao().loadDowningResourcesNum();
        if (list != null) {
            if (list.size() >= MAX_DOWN_SIZE) {
                return false;
            }
        }
        return true;
    }

    /**
     * 生成下载任务
     *
     * @param courseInfoBean
     * @param videoDownBean
     * @return
     */
    public NewAliVodDownloadResource creatDownloadResource(CourseInfoBean courseInfoBean, VideoDownBean videoDownBean) {


        // Only copies fields into a new, unsaved row; status and user ids are set later by
        // insertAuthenticationDownloadResource or addDownloadTask.
        NewAliVodDownloadResource resource = new NewAliVodDownloadResource();
        resource.setShowIndex(videoDownBean.getIndex());
        resource.setCategoryId(courseInfoBean.getCourseId());
        resource.setCategoryCover(courseInfoBean.getCoverUrl());
        resource.setCategoryTitle(courseInfoBean.getCourseName());
        resource.setVodId(videoDownBean.getCoursewareId());
        resource.setVersion(courseInfoBean.getVersion());
        resource.setGoodsId(videoDownBean.getGoodsId());
        resource.setTitle(videoDownBean.getTitle());
        resource.setType(videoDownBean.getType());
        resource.setCover(videoDownBean.getConverImg());
        resource.setTypeId(videoDownBean.getTypeId());
        resource.setChapterId(videoDownBean.getChapterId());
        resource.setChapterName(videoDownBean.getChapterName());
        resource.setCoursewareName(videoDownBean.getCoursewareName());
        resource.setDuration(videoDownBean.getDuration());
        return resource;
    }

    /**
     * 更新下载记录状态，无记录时插入
     *
     * @param res
     * @param state
     */
    public void insertAuthenticationDownloadResource(NewAliVodDownloadResource res, int state) {
        // The lookup runs on the caller's thread. An existing row gets only the new status,
        // through the async update, so other fields on res are not written in that branch.
        // Otherwise res itself is inserted on the single-thread executor.
        NewAliVodDownloadResource resource = resourceDao.loadResourcesByVodId(res.getVodId());
        if (resource != null) {
            resource.setDownStatus(state);
            updateDownloadState(resource);
        } else {
            res.setDownStatus(state);
            res.setUserIds(ExtUtils.updateDownLoadUserIds(res.getUserIds()));
            appExecutors.singleThread().execute(() -> {
                resourceDao.insertDownloadResources(res);
            });
        }
    }

    /**
     * 创建下载任务，可下载时开始下载
     *
     * @param vidSts
     * @param context
     * @param res
     * @param vids
     */
    public void addDownloadTask(VidSts vidSts, Context context, NewAliVodDownloadResource res, List<String> vids) {
        AliVodDownloaderConfig config = new AliVodDownloaderConfig();
        // Download quality is taken from the saved audio and video definition settings in
        // VideoUtils.
        config.setAliVodMusicDefinition(EAliVodMusicDefinition.getDefinition(VideoUtils.getInstance().getDownEAliVodMusicDefinition()));
        config.setAliVodVideoDefinition(EAliVodVideoDefinition.getDefinition(VideoUtils.getInstance().getDownEAliVodVideoDefinition()));
        // Status 9 is written before the capacity check, so a task that cannot start now stays at
        // 9; downloadNext later picks rows with that status.
        res.setDownStatus(9);
        updateDownloadState(res);
        // An existing downloader for this vodId is reused, so calling this twice creates no second
        // one, and the new vidSts and vids are then not used.
        NewAliVodDownloader downloader = currentMaps.get(res.vodId);
        if (downloader == null) {
            if (res.getType() == EResourceType.LIVE) {
                downloader = new NewAliVodDownloader(context, config, vidSts, vids, res);
            } else {
                downloader = new NewAliVodDownloader(context, config, vidSts, res);
            }
            currentMaps.put(res.vodId, downloader);
        }
        // starSingleDown checks downloadAble again before it calls download.
        if (downloadAble()) {
            starSingleDown(res.getVodId());
        }
    }

    /**
     * 开始下载
     *
     * @param vodId
     */
    public void starSingleDown(String vodId) {
        NewAliVodDownloader downloader = currentMaps.get(vodId);
        // Does nothing when no downloader is registered or the limit is reached. Here download
        // gets 0, whereas downloadNext passes the row's getSelect value.
        if (downloader != null && downloadAble()) {
            downloader.download(0);
        }
    }

    /**
     * 暂停下载
     *
     * @param vodId 视频ID
     */
    public void cancelDownloadTask(String vodId) {
        // Only writes status 2 to the row and leaves the downloader in currentMaps as it is. The
        // lookup runs on fixedThread, and the update it triggers is queued as a further task.
        appExecutors.fixedThread().execute(() -> {
                    NewAliVodDownloadResource resource = resourceDao.loadResourcesByVodId(vodId);
                    resource.setDownStatus(2);
                    updateDownloadState(resource);
        });
    }

    /**
     * 停止下载
     *
     * @param vodId
     */
    public void reMoveDownloadTask(String vodId) {
        // Releases the downloader and removes it from the map; the database row is left alone.
        NewAliVodDownloader downloader = currentMaps.get(vodId);
        if (downloader != null) {
            downloader.release();
        }
        currentMaps.remove(vodId);
    }

    /**
     * 状态更新
     *
     * @param data
     */
    public void updateDownloadState(NewAliVodDownloadResource data) {
        appExecutors.fixedThread().execute(() -> {
            // Before each save the row's user id list is refreshed through ExtUtils; the write
            // runs on the fixed pool, so callers do not block.
            data.setUserIds(ExtUtils.updateDownLoadUserIds(data.getUserIds()));
            resourceDao.updateResource(data);
        });
    }

    public void updateDownloadStateAndDownNext(NewAliVodDownloadResource data) {
        appExecutors.fixedThread().execute(() -> {
            data.setUserIds(ExtUtils.updateDownLoadUserIds(data.getUserIds()));
            resourceDao.updateResource(data);
            // Runs in the same background task after the save, so the next waiting task is chosen
            // once this row's new status is stored.
            downloadNext();
        });
    }

    public NewAliVodDownloadResource getNewAliVodDownloadResourceById(String coursewareId) {
        // Synchronous DAO lookup by vodId on the caller's thread; getDownLoadItemById runs the
        // same query.
        return resourceDao.loadResourcesByVodId(coursewareId);
    }

    /**
     * 停止下载
     * 已下载完成的直接移除下载任务
     *
     * @param vodId
     */
    public void stopDownload(String vodId) {
        // Acts only if a downloader is registered. For a row not at status 3, it stops the
        // downloader, stores status 2 and starts the next waiting task, but the downloader stays
        // in the map. For status 3, it rewrites the status, releases the downloader and removes
        // it. The row lookup runs on the caller's thread.
        NewAliVodDownloader downloader = currentMaps.get(vodId);
        if (downloader != null) {
            NewAliVodDownloadResource resource = resourceDao.loadResourcesByVodId(vodId);
            if (resource.getDownStatus() != 3) {
                downloader.stopDownload();
                resource.setDownStatus(2);
                updateDownloadStateAndDownNext(resource);
            } else {
                resource.setDownStatus(3);
                updateDownloadState(resource);
                downloader.release();
                currentMaps.remove(vodId);
            }
        }
    }


    /**
     * 恢复数据库中的下载状态
     */
    public void reStoreDownloadState() {
        // The three DAO bulk updates run in this order, synchronously on the caller's thread.
        resourceDao.updateToStop();
        resourceDao.updateToUnDownload();
        resourceDao.updateToUnSelect();
    }

    /**
     * 删除下载记录
     *
     * @param vodid
     */
    private void deleteDownloadReord(String vodid) {
        // The delete is queued on the single-thread executor, the same one used for the insert in
        // insertAuthenticationDownloadResource.
        appExecutors.singleThread().execute(() -> {
            resourceDao.deleteByVodId(vodid);
        });
    }

    public void deleteFile(NewAliVodDownloadResource resource) {
        // Null input is ignored. For a row not at status 3, a registered downloader is released,
        // asked to delete its file and unregistered. The row delete is then queued, and the files
        // on disk are removed.
        if (resource == null) {
            return;
        }
        if (resource.getDownStatus() != 3) {
            NewAliVodDownloader downloader = currentMaps.get(resource.getVodId());
            if (downloader != null) {
                downloader.release();
                downloader.deleteFile();
                reMoveDownloadTask(resource.getVodId());
            }
        }
        deleteDownloadReord(resource.getVodId());
        try {
            if (resource.getFilePath() != null) {
                // For live items the stored path itself is cleared; for other types the parent
                // directory of the stored path is cleared. Only the contents are deleted, not that
                // directory. Errors are printed and swallowed.
                if (resource.getType() == EResourceType.LIVE) {
                    deleteAllFiles(new File(resource.getFilePath()));
                } else {
                    deleteAllFiles(new File(resource.getFilePath()).getParentFile());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteAllFiles(File root) {
        // Deletes depth first, so each directory is emptied before its own delete. listFiles gives
        // null for a non-directory or on an I/O error, which ends that branch.
        File[] files = root.listFiles();
        if (files != null) {
            int count = files.length;
            for (int i = 0; i < count; ++i) {
                File f = files[i];
                if (f.isDirectory()) {
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception ignored) {
                    }
                } else if (f.exists()) {
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

    }

    public void downloadNext() {
        // Starts at most one task. It walks the registered downloaders in map iteration order,
        // which ConcurrentHashMap does not specify. The first one whose row is at status 9 is
        // started with the row's getSelect value, if downloadAble allows. The row is found by the
        // downloader's current resource vodId, and each check queries the DAO on the calling
        // thread.
        for (String vodId : currentMaps.keySet()) {
            NewAliVodDownloader downloader = currentMaps.get(vodId);
            if (downloader == null) {
                continue;
            }
            NewAliVodDownloadResource resource = resourceDao.loadResourcesByVodId(downloader.getCurrentDownloadResource().getVodId());
            if (resource != null && downloadAble() && resource.downStatus == 9) {
                downloader.download(resource.getSelect());
                break;
            }
        }
    }

    /**
     * 根据分类ID获取所有下载视频
     */
    public List<NewAliVodDownloadResource> getDownloadItemsByCategoryId(String categoryId) {
        // Stale rows are pruned first, but those deletes are only queued. The category is then
        // read again and filtered to SUCCESS rows whose file still exists, so rows still pending
        // deletion are not returned.
        cleanDatas(resourceDao.loadResourcesByCategoryId(categoryId));
        List<NewAliVodDownloadResource> list = new ArrayList();
        List<NewAliVodDownloadResource> resources = resourceDao.loadResourcesByCategoryId(categoryId);
        if (resources != null) {
            for (NewAliVodDownloadResource resource : resources) {
                if (EAliVodDownloadState.SUCCESS.getState() == resource.getState()) {
                    if (resource.isFileExist()) {
                        list.add(resource);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 根据分类 加载所有下载视频
     */
    public MediatorLiveData<List<NewAliVodDownloadResource>> loadAllResourcesByCategoryId(String categoryId) {
        // Each call creates a new mediator and stores it in the field. Every emission is forwarded
        // unchanged, and then SUCCESS rows whose file is gone are queued for deletion.
        downloadResourcesInCategory = new MediatorLiveData<>();
        downloadResourcesInCategory.addSource(resourceDao.loadAllResourcesByCategoryId(categoryId), downloadResources -> {
            downloadResourcesInCategory.setValue(downloadResources);
            cleanDatas(downloadResources);
        });
        return downloadResourcesInCategory;

    }

    /**
     * 删除文件已不存在的已下载记录
     */
    private void cleanDatas(List<NewAliVodDownloadResource> downloadResources) {
        if (downloadResources != null) {
            for (NewAliVodDownloadResource resource : downloadResources) {
                if (EAliVodDownloadState.SUCCESS.getState() == resource.getState()) {
                    if (!resource.isFileExist()) {
                        deleteDownloadReord(resource.getVodId());
                    }
                }
            }
        }
    }

    /**
     * 加载所有下载中视频
     */

    public MediatorLiveData<List<NewAliVodDownloadResource>> loadDownloadingResources() {
        downloadingResources = new MediatorLiveData<>();
        // Forwards the DAO's in-progress query unchanged; each call replaces the stored mediator.
        downloadingResources.addSource(resourceDao.loadDowningResources(), downloadResources -> {
            downloadingResources.setValue(downloadResources);
        });
        return downloadingResources;
    }

    /**
     * 加载全部
     */

    public MediatorLiveData<List<NewAliVodDownloadResource>> loadAlldownloadResources() {
        alldownloadResources = new MediatorLiveData<>();
        alldownloadResources.addSource(resourceDao.loadAllResources(), downloadResources -> {
            List<NewAliVodDownloadResource> list = new ArrayList<>();
            //按照属于的课程
            Map<String, Boolean> map = new HashMap<>();
            // A category is kept if any of its rows belongs to the current user, as
            // ExtUtils.isCurUser judges it. Example: category A has rows for users X and Y and the
            // current user is Y, so all A rows are shown, X's included. Category B with only X
            // rows is hidden.
            for (NewAliVodDownloadResource resource : downloadResources) {
                if (map.containsKey(resource.getCategoryId())) {
                    if (ExtUtils.isCurUser(resource.getUserIds())) {
                        map.put(resource.getCategoryId(), ExtUtils.isCurUser(resource.getUserIds()));
                    }
                } else {
                    map.put(resource.getCategoryId(), ExtUtils.isCurUser(resource.getUserIds()));
                }
            }
            for (NewAliVodDownloadResource resource : downloadResources) {
                try {
                    if (map.containsKey(resource.getCategoryId())) {
                        if (map.get(resource.getCategoryId())) {
                            list.add(resource);
                        }
                    }
                } catch (Exception e) {
                    list.add(resource);
                }
            }
            alldownloadResources.setValue(list);
            cleanDatas(downloadResources);
        });
        return alldownloadResources;
    }

    public NewAliVodDownloadResource getDownLoadItemById(String courseWareId) {
        return resourceDao.loadResourcesByVodId(courseWareId);
    }
}
