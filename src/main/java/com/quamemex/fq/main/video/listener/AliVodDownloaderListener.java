/*
 * Callback contract for a download's life cycle: prepared with media info, processing progress,
 * downloading progress, completion and error. Every callback carries its AliVodDownloadResource,
 * so one listener can tell several downloads apart.
 */
package com.quamemex.fq.main.video.listener;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.quamemex.fq.main.video.model.AliVodDownloadResource;

/**
 * ============================================================
 *
 * @Class: AliVodDownloaderListener
 * @Description 阿里下载监听
 * ================================================================
 */
public interface AliVodDownloaderListener {
    void onAliVodDownloaderProcessingProgress(AliVodDownloadResource downloadResource, int progress);

    void onAliVodDownloaderDownloadingProgress(AliVodDownloadResource downloadResource, int progress);

    void onAliVodDownloaderCompletion(AliVodDownloadResource downloadResource);

    void onAliVodDownloaderError(AliVodDownloadResource downloadResource, ErrorInfo error);

    void onAliVodDownloaderPrepared(AliVodDownloadResource downloadResource, MediaInfo mediaInfo);
}
