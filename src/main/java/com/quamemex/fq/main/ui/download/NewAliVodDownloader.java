/*
 * Downloads one video-on-demand resource, or for type 3 a sequence of vids, through the Aliyun
 * AliMediaDownloader into a per-resource folder under the app's external files directory, and
 * mirrors its progress and state into AliDownLoadRepository. The constructor calls init, which
 * creates the downloader, sets its save directory and registers the listeners. download(select)
 * then calls prepare, and the prepared listener picks a track and starts it. On completion a type
 * 3 resource fetches fresh credentials and prepares its next vid on the same downloader;
 * otherwise, or on a failure that is not retried, the task is removed,
 * updateDownloadStateAndDownNext is called and the downloader is released.
 */
package com.quamemex.fq.main.ui.download;

import android.content.Context;

import com.aliyun.downloader.AliDownloaderFactory;
import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidSts;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.ReplayFileSizeBean;
import com.quamemex.fq.main.database.repository.AliDownLoadRepository;
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource;
import com.quamemex.fq.main.model.LiveModel;
import com.quamemex.fq.main.video.enums.EAliVodDownloadState;
import com.quamemex.fq.main.video.enums.EAliVodDownloadType;
import com.quamemex.fq.main.video.model.AliVodDownloaderConfig;
import com.quamemex.fq.main.video.model.AliVodVideoInfo;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodMusicDefinition;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodVideoDefinition;
import com.welvoria.ll.git.base_logic.ext.ExceptionExt;
import com.welvoria.ll.git.base_logic.utils.NumberUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class NewAliVodDownloader {


    private static final String TAG = NewAliVodDownloader.class.getName();
    /**
     * Shared repository singleton; every state change is written through it.
     */
    private AliDownLoadRepository repository = AliDownLoadRepository.getInstance();
    private AliVodDownloaderConfig config;
    private VidSts currentVidSts;
    private List<String> currentVidList;
    private NewAliVodDownloadResource currentDownloadResource;

    private Context context;
    private AliMediaDownloader downloader;
    /**
     * Byte size of the selected track, used only to turn percent changes into a speed.
     */
    private long curFileSize;
    /**
     * Selected track; its definition is sent to the server by getReplayFileSize, so it must be set
     * first.
     */
    private TrackInfo curDefTrackInfo;
    /**
     * Absolute path of the save directory, stored as the file path of type 3 resources because
     * their several files share it.
     */
    private String replaySourcePath;
    private LiveModel liveModel = new LiveModel();
    /**
     * Index in currentVidList of the vid being downloaded; onCompletion increments it before
     * deciding whether another vid follows.
     */
    private int downLoadIndex = 0;
    /**
     * Network errors restart the download while the counter stays below this, so up to 9 restarts.
     * The counter is never reset, so it counts across all vids of this instance.
     */
    private final int MAX_ERROR_NUMBER = 10;
    private int currentErrorNumber = 0;

    public NewAliVodDownloadResource getCurrentDownloadResource() {
        return currentDownloadResource;
    }

    public NewAliVodDownloader(Context context, AliVodDownloaderConfig config, VidSts currentVidSts, NewAliVodDownloadResource newAliVodDownloadResource) {
        this.context = context;
        this.config = config;
        this.currentVidSts = currentVidSts;
        this.currentDownloadResource = newAliVodDownloadResource;
        init();
    }

    /**
     * Resume constructor: the resource's vid list holds one entry per finished vid, so its size
     * becomes the start index. For example, 2 recorded entries and a 5-entry vidList make the
     * passed VidSts point at vidList.get(2). If vidList is not longer than that index, the vid is
     * left unchanged. The passed VidSts object itself is modified.
     */
    public NewAliVodDownloader(Context context, AliVodDownloaderConfig config, VidSts currentVidSts, List<String> vidList, NewAliVodDownloadResource newAliVodDownloadResource) {
        this.context = context;
        this.config = config;
        this.currentVidList = vidList;
        this.currentDownloadResource = newAliVodDownloadResource;

        if (newAliVodDownloadResource.getVidList() != null) {
            downLoadIndex += currentDownloadResource.getVidList().size();
        }
        this.currentVidSts = currentVidSts;
        if (vidList != null && vidList.size() > downLoadIndex) {
            this.currentVidSts.setVid(vidList.get(downLoadIndex));
        }
        init();
    }

    /**
     * Must run before download, because it creates the downloader that every other method uses.
     */
    public void init() {
        downloader = AliDownloaderFactory.create(context);
        File file = getCacheFileDir();
        if (!file.exists()) {
            file.mkdirs();
        }
        replaySourcePath = file.getAbsolutePath();
        downloader.setSaveDir(file.getAbsolutePath());
        initLister();
    }

    /**
     * Builds externalFilesDir/saveDir/vodId on both branches. requireNonNull throws if external
     * storage is unavailable.
     */
    public File getCacheFileDir() {
        File dir;
        if (currentDownloadResource.getType() == 3) {
            dir = new File(Objects.requireNonNull(context.getExternalFilesDir("")).getAbsoluteFile() + File.separator + config.getSaveDir() + File.separator + currentDownloadResource.getVodId());
        } else {
            dir = new File(Objects.requireNonNull(context.getExternalFilesDir("")).getAbsoluteFile() + File.separator + config.getSaveDir() + File.separator + currentDownloadResource.getVodId());
        }
        return dir;
    }

    /**
     * Checks the fixed "vod/download" folder named by courseWardId for any file whose name starts
     * with the vid; a missing folder means not downloaded.
     */
    public static boolean isLiveDownLoaded(Context context, String vid, String courseWardId) {
        File file = new File(Objects.requireNonNull(context.getExternalFilesDir("")).getAbsoluteFile() + File.separator + "vod/download" + File.separator + courseWardId);
        if (!file.exists()) {
            return false;
        } else {
            File[] files = file.listFiles();
            for (File child : files) {
                if (child.isFile() && child.getName().startsWith(vid)) {
                    return true;
                }
            }
            return false;
        }
    }

    public void initLister() {
        downloader.setOnPreparedListener(new AliMediaDownloader.OnPreparedListener() {
            @Override
            public void onPrepared(MediaInfo mediaInfo) {
                //Prepare完成，选择要下载的清晰度
                List<TrackInfo> trackInfos = mediaInfo.getTrackInfos();
                // For each track whose definition is recognised for the resource type, an exact
                // match with the configured definition wins and ends the loop; otherwise the last
                // recognised track seen is kept. For example, tracks LD, SD, HD with SD configured
                // give SD, and with an absent definition configured they give HD. No recognised
                // track ends the task as failed.
                TrackInfo trackInfo = null;
                switch (EAliVodDownloadType.getType(currentDownloadResource.getType())) {
                    case VIDEO:
                    case LIVE:
                        for (TrackInfo ti : trackInfos) {
                            if (EAliVodVideoDefinition.getDefinition(ti.getVodDefinition()) != null) {
                                if (ti.getVodDefinition().equals(config.getAliVodVideoDefinition().getDefinition())) {
                                    trackInfo = ti;
                                    break;
                                } else {
                                    trackInfo = ti;
                                }
                            }
                        }
                        break;
                    case MUSIC:
                        for (TrackInfo ti : trackInfos) {
                            if (EAliVodMusicDefinition.getDefinition(ti.getVodDefinition()) != null) {
                                if (ti.getVodDefinition().equals(config.getAliVodMusicDefinition().getDefinition())) {
                                    trackInfo = ti;
                                    break;
                                } else {
                                    trackInfo = ti;
                                }
                            }
                        }
                        break;
                }

                // The track is selected before start so that only that bitrate is downloaded. Type
                // 3 stores the folder as its path and asks the server for the total size; other
                // types take the size from the track.
                if (trackInfo != null) {
                    curDefTrackInfo = trackInfo;
                    downloader.selectItem(trackInfo.getIndex()); //选择需下载的码率
                    downloader.start();
                    currentDownloadResource.setTotalTime(mediaInfo.getDuration());

                    currentDownloadResource.setState(EAliVodDownloadState.STARTING.getState());
                    if (currentDownloadResource.getType() == 3) {
                        currentDownloadResource.setFilePath(replaySourcePath);
                        getReplayFileSize();
                    } else {
                        currentDownloadResource.setFileSize(trackInfo.getVodFileSize());
                    }
                    // Set for every type, so for type 3 the speed is computed from the current
                    // vid's track size.
                    curFileSize = trackInfo.getVodFileSize();
                    currentDownloadResource.setDownSpeed("");
                    currentDownloadResource.setDownStatus(1);
                    repository.updateDownloadState(currentDownloadResource);
                } else {
                    endWithError();
                }
            }
        });

        downloader.setOnProgressListener(new AliMediaDownloader.OnProgressListener() {
            // These fields live on the listener object, so they persist across progress callbacks.
            long oldPercent = 0;
            // The integer division by 1000L truncates to whole seconds before the value is widened
            // to double.
            double oldTime = System.currentTimeMillis() / 1000L;
            double downSpeed = 0;

            @Override
            public void onDownloadingProgress(int percent) {
                //下载进度
                if (currentDownloadResource.getType() == 3) {
                    // Spreads progress evenly over the vids using integer division. For example,
                    // with 3 vids, index 1 and 50 percent: per is 33, and 33 + 50/3 = 33 + 16 =
                    // 49. The last vid at 100 percent gives 66 + 33 = 99.
                    int per = 100 / currentVidList.size();
                    currentDownloadResource.setDownPercent(downLoadIndex * per + percent / currentVidList.size());
                } else {
                    currentDownloadResource.setDownPercent(percent);
                }
                //主要的计算涉及到currentPercent的变化值，以及文件大小的换算运算
                long currentFileSize = curFileSize;
                double currentTime = System.currentTimeMillis() / 1000L;
                double elapsedTime = currentTime - oldTime;

                // With whole-second times this means at least 2 seconds have passed, so the speed
                // is recomputed at most about once every two seconds and is kept between
                // recomputations.
                if (elapsedTime > 1) {
                    // 获取下载百分比数
                    long currentPercent = percent;
                    // 计算出elapsedTime时间内下载的文件总大小（单位kb）
                    double elapsedFileSize = currentFileSize / 1024D * (currentPercent - oldPercent) / 100;
                    // For example, a 10,485,760-byte file moving from 40 to 45 percent gives 10240
                    // KB * 5 / 100 = 512 KB. Over 2 seconds that is 256 KB per second. abs keeps
                    // the speed positive when the percent falls back, as when the next vid starts
                    // at 0.
                    double precisionSize = Math.round(elapsedFileSize * 100) / 100D;// 精确两位数后面的
                    // 计算每秒钟的文件大小（单位kb）
                    downSpeed = Math.abs(precisionSize / elapsedTime);

                    oldPercent = currentPercent;
                    oldTime = currentTime;
                }

                // The stored row is re-read so that its select value, which may have changed
                // elsewhere, is copied in and not overwritten by the update below.
                NewAliVodDownloadResource newAliVodDownloadResource = repository.getNewAliVodDownloadResourceById(currentDownloadResource.getVodId());
                if (newAliVodDownloadResource != null) {
                    currentDownloadResource.setSelect(newAliVodDownloadResource.getSelect());
                }

                if (!Double.isInfinite(downSpeed)) {
                    currentDownloadResource.setDownSpeed(NumberUtils.keepTwoDecimal(downSpeed) + "Kb/s");
                }

                // Nothing is written if the row no longer exists or its status is 2.
                if (newAliVodDownloadResource != null && newAliVodDownloadResource.getDownStatus() != 2) {
                    repository.updateDownloadState(currentDownloadResource);
                }
            }

            @Override
            public void onProcessingProgress(int percent) {
                //转换进度
            }
        });
        downloader.setOnErrorListener(new AliMediaDownloader.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                //下载出错
                ExceptionExt.postExceptionJvm(null, "NewAliVodDownloader 阿里下载错误码:" + errorInfo.getCode() + "错误信息:" + errorInfo.getMsg(), null);
                // Only network errors are retried, by restarting the same prepared item; any other
                // code, or the 10th network error, fails the task.
                if (errorInfo.getCode() == ErrorCode.DOWNLOAD_ERROR_NET_ERROR) {
                    currentErrorNumber++;
                    if (currentErrorNumber < MAX_ERROR_NUMBER) {
                        downloader.start();
                        return;
                    }
                }
                currentDownloadResource.setState(EAliVodDownloadState.ERROR.getState());
                currentDownloadResource.setErrMsg(errorInfo.getMsg());
                currentDownloadResource.setDownStatus(4);

                // The stored select value is copied as in the progress listener before the final
                // write.
                NewAliVodDownloadResource newAliVodDownloadResource = repository.getNewAliVodDownloadResourceById(currentDownloadResource.getVodId());
                if (newAliVodDownloadResource != null) {
                    currentDownloadResource.setSelect(newAliVodDownloadResource.getSelect());
                }
                // The order here is remove the task, persist the final state and start the next
                // task, then release this downloader; the downloader is unusable afterwards.
                repository.reMoveDownloadTask(currentDownloadResource.getVodId());
                repository.updateDownloadStateAndDownNext(currentDownloadResource);
                downloader.release();
            }
        });

        downloader.setOnCompletionListener(new AliMediaDownloader.OnCompletionListener() {
            @Override
            public void onCompletion() {
                downLoadIndex++;

                if (currentDownloadResource.getType() == 3) {
                    // For type 3 the finished file's path is appended to the resource's vid list;
                    // that list's size is what the resume constructor uses as the start index.
                    if (currentDownloadResource.getVidList() != null) {
                        currentDownloadResource.getVidList().add(downloader.getFilePath());
                    }
                    repository.updateDownloadState(currentDownloadResource);
                }
                //下载完成
                if (currentDownloadResource.getType() == 3 && downLoadIndex < currentVidList.size()) {
                    authenticationOnFininshPerVid();
                } else {
                    currentDownloadResource.setState(EAliVodDownloadState.SUCCESS.getState());
                    if (currentDownloadResource.getType() == 3) {
                        currentDownloadResource.setFilePath(replaySourcePath);
                    } else {
                        currentDownloadResource.setFilePath(downloader.getFilePath());
                    }
                    // SUCCESS is persisted first; status 3 follows in the combined update that
                    // also starts the next queued task.
                    repository.updateDownloadState(currentDownloadResource);

                    NewAliVodDownloadResource newAliVodDownloadResource = repository.getNewAliVodDownloadResourceById(currentDownloadResource.getVodId());
                    if (newAliVodDownloadResource != null) {
                        currentDownloadResource.setSelect(newAliVodDownloadResource.getSelect());
                    }

                    repository.reMoveDownloadTask(currentDownloadResource.getVodId());
                    currentDownloadResource.setDownStatus(3);
                    repository.updateDownloadStateAndDownNext(currentDownloadResource);
                    downloader.release();
                }
            }
        });
    }

    /**
     * Fetches new credentials for the resource, points them at the vid at downLoadIndex and
     * prepares again, so onPrepared selects a track anew for each vid. Null data or a load error
     * ends the task as failed.
     */
    public void authenticationOnFininshPerVid() {
        DownloadManager.getInstance().findOneVideo(currentDownloadResource.getCategoryId(), currentDownloadResource.getVodId(), currentDownloadResource.getVersion(), new DownloadManager.OnLoadingListener<AliVodVideoInfo>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(AliVodVideoInfo data) {
                if (data != null) {
                    currentVidSts = data.getVidSts();
                    currentVidSts.setVid(currentVidList.get(downLoadIndex));
                    downloadNextVid(currentDownloadResource.getSelect());
                } else {
                    endWithError();
                }
            }

            @Override
            public void onError() {
                endWithError();
            }
        });

    }

    /** Ends the current task as failed (status 4), removes it and starts the next queued one. */
    private void endWithError() {
        currentDownloadResource.setState(EAliVodDownloadState.ERROR.getState());
        currentDownloadResource.setDownStatus(4);
        repository.reMoveDownloadTask(currentDownloadResource.getVodId());
        repository.updateDownloadStateAndDownNext(currentDownloadResource);
        downloader.release();
    }

    /**
     * Asks the server for the file sizes of this course item at the selected definition and stores
     * their sum, for example 120 MB and 80 MB give 200 MB. The size is written when the callback
     * arrives; on failure or null data the stored size is left unchanged.
     */
    public void getReplayFileSize() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("courseId", currentDownloadResource.getCategoryId());
        hashMap.put("coursewareId", currentDownloadResource.getVodId());
        hashMap.put("definitions", curDefTrackInfo.getVodDefinition());
        liveModel.getReplayFileSize(hashMap, new BaseRxObserver<List<ReplayFileSizeBean>>() {
            @Override
            protected void onLoadSuccess(List<ReplayFileSizeBean> data) {
                if (data != null) {
                    long fileSize = 0;
                    for (int i = 0; i < data.size(); i++) {
                        fileSize += data.get(i).getFileSize();
                    }
                    currentDownloadResource.setFileSize(fileSize);
                    currentDownloadResource.setDownStatus(1);
                    repository.updateDownloadState(currentDownloadResource);

                }
            }

            @Override
            protected void onLoadFailed(String error) {

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                t.getMessage();
            }
        });
    }

    /**
     * Returns without any change when the resource or credentials are missing or the repository
     * does not allow downloads. Otherwise status 1 and the select value are saved before prepare,
     * and prepare triggers onPrepared.
     */
    public void download(int select) {
        if (currentDownloadResource == null || currentVidSts == null) {
            return;
        }
        if (!AliDownLoadRepository.downloadAble()) {
            return;
        }
        currentDownloadResource.setDownStatus(1);
        currentDownloadResource.setSelect(select);
        repository.updateDownloadState(currentDownloadResource);
        downloader.prepare(currentVidSts);
    }

    //下载其他vid调用
    public void downloadNextVid(int select) {
        // Same as download but without the downloadAble check, because it continues a task that
        // has already started.
        if (currentDownloadResource == null || currentVidSts == null) {
            return;
        }
        currentDownloadResource.setDownStatus(1);
        currentDownloadResource.setSelect(select);
        repository.updateDownloadState(currentDownloadResource);
        downloader.prepare(currentVidSts);
    }

    /**
     * Stops the downloader; no state is written to the repository here.
     */
    public void stopDownload() {
        downloader.stop();
    }

    /**
     * The completion and error paths already release the downloader themselves.
     */
    public void release() {
        downloader.release();
    }

    /**
     * Delegates file removal to the downloader; the repository row is not touched.
     */
    public void deleteFile() {
        downloader.deleteFile();
    }
}
