/*
 * Downloads one Aliyun VOD item at a time through a single AliMediaDownloader and keeps each
 * item's state in a resource table grouped under categories. download() saves the category and
 * skips any resource already finished with its file on disk. Otherwise it saves the resource and
 * prepares the source, and the prepared callback picks a track and starts the transfer. The
 * progress, error and completion callbacks all update the shared currentDownloadResource, persist
 * it and forward it to the registered listeners. After an error or a completion, init() rebuilds
 * the downloader, the DAOs and the callbacks, while the listener list is kept.
 */
package com.quamemex.fq.main.video.view;

import android.content.Context;
import android.util.Log;

import com.aliyun.downloader.AliDownloaderFactory;
import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidSts;
import com.quamemex.fq.main.video.dao.AliVodDownloadCategoryDao;
import com.quamemex.fq.main.video.dao.AliVodDownloadResourceDao;
import com.quamemex.fq.main.video.dao.impl.AliVodDownloadCategoryDaoImpl;
import com.quamemex.fq.main.video.dao.impl.AliVodDownloadResourceDaoImpl;
import com.quamemex.fq.main.video.enums.EAliVodDownloadState;
import com.quamemex.fq.main.video.enums.EAliVodDownloadType;
import com.quamemex.fq.main.video.listener.AliVodDownloaderListener;
import com.quamemex.fq.main.video.model.AliVodDownloadCategory;
import com.quamemex.fq.main.video.model.AliVodDownloadResource;
import com.quamemex.fq.main.video.model.AliVodDownloaderConfig;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodMusicDefinition;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodVideoDefinition;
import com.welvoria.ll.git.base_logic.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 阿里云点播之多专辑下载
 */

public class AliVodDownloader {

    /**
     * Listeners are notified in the order they were added; each stays until its owner removes it,
     * and adding the same one twice makes it fire twice.
     */
    private List<AliVodDownloaderListener> aliVodDownloaderListeners = new ArrayList<>();

    private static final String TAG = AliVodDownloader.class.getName();

    private Context context;

    /**
     * Replaced by a new instance in init() after every error and completion callback, so it only
     * ever refers to the downloader built most recently.
     */
    private AliMediaDownloader downloader;

    private AliVodDownloaderConfig config;

    private AliVodDownloadCategoryDao downloadCategoryDao;

    private AliVodDownloadResourceDao downloadResourceDao;

    private AliVodDownloadCategory currentDownloadCategory;

    /**
     * The record all downloader callbacks read and write: download() sets it, release() nulls it,
     * and the re-init after error or completion leaves it as it is.
     */
    private AliVodDownloadResource currentDownloadResource;

    public AliVodDownloader(Context context, AliVodDownloaderConfig config) {
        this.context = context;
        this.config = config;

        // Runs init() straight away, so the downloader, save directory and DAOs are ready once the
        // constructor returns.
        init();
    }

    public void addAliVodDownloaderListener(AliVodDownloaderListener aliVodDownloaderListener) {
        aliVodDownloaderListeners.add(aliVodDownloaderListener);
    }

    public void removeAliVodDownloaderListener(AliVodDownloaderListener aliVodDownloaderListener) {
        aliVodDownloaderListeners.remove(aliVodDownloaderListener);
    }

    /**
     * 获取缓存目录
     */
    public File getCacheFileDir() {
        // The path is the app's external cache directory, a separator, then the config's save
        // directory name.
        return new File(context.getExternalCacheDir().getAbsoluteFile() + File.separator + config.getSaveDir());
    }

    /**
     * Called by the constructor and again after each error or completion; each call makes a fresh
     * downloader, new DAO instances and new callbacks on that downloader.
     */
    public void init() {
        downloader = AliDownloaderFactory.create(context);
        File file = getCacheFileDir();
        // The directory is created before it is handed to setSaveDir, because clean() may have
        // removed it.
        if (!file.exists()) {
            file.mkdirs();
        }
        downloader.setSaveDir(file.getAbsolutePath());
        downloadCategoryDao = new AliVodDownloadCategoryDaoImpl(context);
        downloadResourceDao = new AliVodDownloadResourceDaoImpl(context);
        // Only the downloader's callbacks are rebuilt here; aliVodDownloaderListeners is
        // untouched, so registered listeners carry over to the new downloader.
        initLister();
    }

    public void initLister() {
        downloader.setOnPreparedListener(new AliMediaDownloader.OnPreparedListener() {
            @Override
            public void onPrepared(MediaInfo mediaInfo) {
                // Picks a track: tracks whose definition the music or video enum does not know are
                // skipped, the first one matching the configured definition wins, and otherwise
                // the last known one is kept. Example: with tracks [unknown, B, C] and a config
                // matching neither, C is chosen.
                List<TrackInfo> trackInfoList = mediaInfo.getTrackInfos();
                TrackInfo musicTrackInfo = null;
                // A type other than MUSIC or VIDEO selects no track, so nothing is started.
                switch (EAliVodDownloadType.getType(currentDownloadResource.getType())) {
                    case MUSIC:
                        for (TrackInfo trackInfo : trackInfoList) {
                            if (EAliVodMusicDefinition.getDefinition(trackInfo.getVodDefinition()) == null) {
                                continue;
                            }
                            if (trackInfo.getVodDefinition().equals(config.getAliVodMusicDefinition().getDefinition())) {
                                musicTrackInfo = trackInfo;
                                break;
                            }
                            musicTrackInfo = trackInfo;
                        }
                        break;
                    case VIDEO:
                        for (TrackInfo trackInfo : trackInfoList) {
                            if (EAliVodVideoDefinition.getDefinition(trackInfo.getVodDefinition()) == null) {
                                continue;
                            }

                            if (trackInfo.getVodDefinition().equals(config.getAliVodVideoDefinition().getDefinition())) {
                                musicTrackInfo = trackInfo;
                                break;
                            }
                            musicTrackInfo = trackInfo;
                        }
                        break;
                }
                // Without a chosen track, nothing is started or saved, but the listeners below are
                // still told the item is prepared.
                if (musicTrackInfo != null) {
                    downloader.selectItem(musicTrackInfo.getIndex());
                    downloader.start();
                    currentDownloadResource.setTotalTime(mediaInfo.getDuration());
                    currentDownloadResource.setState(EAliVodDownloadState.STARTING.getState());
                    currentDownloadResource.setFileSize(musicTrackInfo.getVodFileSize());
                    downloadResourceDao.doSaveOrUpdate(currentDownloadResource);
                }

                for (AliVodDownloaderListener aliVodDownloaderListener : aliVodDownloaderListeners) {
                    aliVodDownloaderListener.onAliVodDownloaderPrepared(currentDownloadResource, mediaInfo);
                }
            }
        });

        downloader.setOnProgressListener(new AliMediaDownloader.OnProgressListener() {
            @Override
            public void onDownloadingProgress(int percent) {
                // downStatus is 1 while downloading here, 2 after stop() and 3 on completion.
                for (AliVodDownloaderListener aliVodDownloaderListener : aliVodDownloaderListeners) {
                    aliVodDownloaderListener.onAliVodDownloaderDownloadingProgress(currentDownloadResource, percent);
                    currentDownloadResource.setDownPercent(percent);
                    currentDownloadResource.setDownStatus(1);
                    downloadResourceDao.doSaveOrUpdate(currentDownloadResource);
                }
            }

            @Override
            public void onProcessingProgress(int percent) {
                // Processing progress is only forwarded; unlike download progress, it is not
                // stored on the record.
                for (AliVodDownloaderListener aliVodDownloaderListener : aliVodDownloaderListeners) {
                    aliVodDownloaderListener.onAliVodDownloaderProcessingProgress(currentDownloadResource, percent);
                }
            }
        });

        downloader.setOnErrorListener(new AliMediaDownloader.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // doUpdate rather than doSaveOrUpdate: the record was already saved by download()
                // before prepare.
                currentDownloadResource.setState(EAliVodDownloadState.ERROR.getState());
                currentDownloadResource.setErrMsg(errorInfo.getMsg());
                downloadResourceDao.doUpdate(currentDownloadResource);
                for (AliVodDownloaderListener aliVodDownloaderListener : aliVodDownloaderListeners) {
                    aliVodDownloaderListener.onAliVodDownloaderError(currentDownloadResource, errorInfo);
                }
                // The downloader is released after an error and a fresh one made for the next
                // download(). The completion path does the same.
                downloader.release();
                init();
            }
        });

        downloader.setOnCompletionListener(new AliMediaDownloader.OnCompletionListener() {
            @Override
            public void onCompletion() {
                currentDownloadResource.setState(EAliVodDownloadState.SUCCESS.getState());
                // The file path must be read before release() below, because the downloader is
                // discarded after that.
                currentDownloadResource.setFilePath(downloader.getFilePath());
                Log.i(TAG, "onCompletion: " + downloader.getFilePath());
                currentDownloadResource.setDownStatus(3);
                downloadResourceDao.doUpdate(currentDownloadResource);

                for (AliVodDownloaderListener aliVodDownloaderListener : aliVodDownloaderListeners) {
                    aliVodDownloaderListener.onAliVodDownloaderCompletion(currentDownloadResource);
                }
                downloader.release();
                init();
            }
        });
    }

    /**
     * 下载
     */
    public void download(VidSts vidSts, AliVodDownloadCategory aliVodDownloadCategory, AliVodDownloadResource aliVodDownloadResource) {
        // The category is saved first, even when the resource turns out to be already downloaded.
        currentDownloadCategory = downloadCategoryDao.doSaveOrUpdate(aliVodDownloadCategory);
        // 然后判断下载资源是否已经下载过
        currentDownloadResource = isDownloadSuccess(aliVodDownloadResource.getId(), aliVodDownloadResource.getVodId());
        // For a finished item, listeners get a completion callback with the stored record, and the
        // downloader is not prepared at all.
        if (currentDownloadResource != null) {
            for (AliVodDownloaderListener aliVodDownloaderListener : aliVodDownloaderListeners) {
                aliVodDownloaderListener.onAliVodDownloaderCompletion(currentDownloadResource);
            }
            return;
        }
        // The record returned by the DAO becomes the current one before prepare, so the callbacks
        // always find it set. A second download() made before the first one ends points the
        // callbacks at the new record.
        currentDownloadResource = downloadResourceDao.doSaveOrUpdate(aliVodDownloadResource);
        downloader.prepare(vidSts);
    }

    /**
     * 判断下载资源是否已经下载成功
     */
    public AliVodDownloadResource isDownloadSuccess(String id, String vodId) {
        // Returns the stored record only when all three checks pass: its state is SUCCESS, its
        // vodId equals the one given, and its file exists. In every other case it returns null.
        AliVodDownloadResource aliVodDownloadResource = downloadResourceDao.selectById(id);
        if (aliVodDownloadResource != null) {
            if (aliVodDownloadResource.getState() == EAliVodDownloadState.SUCCESS.getState() && aliVodDownloadResource.getVodId().equals(vodId)) {
                // 判断本地文件是否存在
                String currentDownloadResourcePath = aliVodDownloadResource.getFilePath();
                File currentDownloadResourceFile = new File(currentDownloadResourcePath);
                if (currentDownloadResourceFile.exists()) {
                    return aliVodDownloadResource;
                }
            }
        }
        return null;
    }

    public AliVodDownloadResource getDownloadResource(String id) {
        return downloadResourceDao.selectById(id);
    }

    public boolean doDeleteResource(String id) {
        return doDeleteResource(getDownloadResource(id));
    }

    /**
     * Returns false for a null record. The result of deleting the file is ignored, and the
     * database row is removed even when there is no file, so the method returns true unless an
     * exception is thrown.
     */
    public boolean doDeleteResource(AliVodDownloadResource aliVodDownloadResource) {
        if (aliVodDownloadResource == null) {
            return false;
        }
        try {
            if (aliVodDownloadResource.getFilePath() != null) {
                File file = new File(aliVodDownloadResource.getFilePath());
                if (file.exists()) {
                    file.delete();
                }
            }
            downloadResourceDao.doDel(aliVodDownloadResource);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean doDeleteResourceCategory(String id) {
        return doDeleteResourceCategory(getDownloadCategory(id));
    }

    /**
     * Returns false for a null category; otherwise it deletes each of the category's resources,
     * then the category row, and returns true.
     */
    public boolean doDeleteResourceCategory(AliVodDownloadCategory aliVodDownloadCategory) {
        if (aliVodDownloadCategory != null) {
            List<AliVodDownloadResource> aliVodDownloadResources = getDownloadResourcesByCategoryId(aliVodDownloadCategory.getId());
            if (aliVodDownloadResources != null && aliVodDownloadResources.size() > 0) {
                for (AliVodDownloadResource aliVodDownloadResource : aliVodDownloadResources) {
                    doDeleteResource(aliVodDownloadResource);
                }
            }
            downloadCategoryDao.doDel(aliVodDownloadCategory);
            // The category's resources are deleted one by one above. This extra call deletes the
            // file of the downloader's current item, only when that item is of this category (a
            // released downloader has none).
            if (currentDownloadResource != null && aliVodDownloadCategory.getId().equals(currentDownloadResource.getCategoryId())) {
                downloader.deleteFile();
            }
            return true;
        }
        return false;
    }

    public List<AliVodDownloadResource> getDownloadResourcesByCategoryId(String aliVodDownloadCategoryId) {
        return downloadResourceDao.selectByCategoryId(aliVodDownloadCategoryId);
    }

    public AliVodDownloadCategory getDownloadCategory(String id) {
        return downloadCategoryDao.selectById(id);
    }

    public List<AliVodDownloadCategory> getDownloadCategories() {
        return downloadCategoryDao.selectAll();
    }

    // 清除所有下载的资源
    public void clean() {
        // Removes files first and then rows from both tables.
        File file = getCacheFileDir();
        if (file.exists()) {
            // The directory goes with every download in it, as the database records do below.
            FileUtils.deleteFile(file);// 删除目录本身
        }
        // 清掉数据库表中的所有记录
        downloadResourceDao.clean();
        downloadCategoryDao.clean();
    }

    // 停止下载
    public void stop() {
        // This assumes a download was started through download() and the downloader not
        // released since; otherwise currentDownloadResource is null.
        currentDownloadResource.setDownStatus(2);
        downloadResourceDao.doSaveOrUpdate(currentDownloadResource);
        downloader.stop();
    }

    /**
     * Unlike the error and completion paths, this does not call init(), so no new downloader is
     * created here.
     */
    public void release() {
        downloader.release();
        currentDownloadResource = null;
    }
}
