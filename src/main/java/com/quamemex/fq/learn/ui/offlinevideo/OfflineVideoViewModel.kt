/*
 * Builds the playlist for an offline course from downloaded resources in a local database, picks
 * the entry to play and saves the playback position. selectData reads the current user's rows for
 * the category of `bean`, expands live items into one entry per part or per vid, marks one entry
 * as selected and posts the list. It then calls setSelectPart, which reloads the stored record,
 * settles the resume position, writes it back, and either posts a new player source or runs a seek
 * callback. The chosen entry is shared through OfflineVideoActivity.playingBean, which
 * updatePlayedTime also writes. `bean` must be set before selectData, which does nothing while it
 * is null.
 */
package com.quamemex.fq.learn.ui.offlinevideo

import androidx.lifecycle.MutableLiveData

import cn.jzvd.JZDataSource

import com.aliyun.player.source.UrlSource
import com.quamemex.fq.main.database.dao.AliVodDownloadResourceDao
import com.quamemex.fq.main.database.db.AliDownLoadDb
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource
import com.quamemex.fq.main.utils.VideoPlayerUtils
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.ext.copyDeep
import com.welvoria.ll.git.base_logic.ext.getUserTel
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.utils.ExtUtils
import com.welvoria.ll.git.base_logic.video.offline.OfflineData

class OfflineVideoViewModel(val repo: OfflineVideoRepository) : MViewModel() {

    /**
     * Supplies the category and the last-seen resource for selectData; setSelectPart replaces it
     * with the stored record for the chosen vodId.
     */
    var bean: NewAliVodDownloadResource? = null
    val liveResult = MutableLiveData<List<NewAliVodDownloadResource>?>()
    val liveJZDataSource = MutableLiveData<JZDataSource?>()

    val dao: AliVodDownloadResourceDao by lazy {
        AliDownLoadDb.getInstance().resourceDao()
    }

    fun selectData() {
        launch(exceptionProcess()) {
            bean?.let { vodBean ->
                val list =
                    dao.selectList(vodBean.categoryId).filter { ExtUtils.isCurUser(it.userIds) }

                val newList = mutableListOf<NewAliVodDownloadResource>()

                // Makes sure that only the first matching entry is selected by a match; later
                // matches are skipped.
                var isSelected = false

                list.forEach { item ->

                    if (vodBean.isVideo()) {
                        // Downloaded videos play from their local file, and each one becomes
                        // exactly one list entry.
                        item.playPath = item.filePath
                        if (!isSelected) {
                            item.isSelect = vodBean.isSame(item)
                            isSelected = item.isSelect
                        }
                        // The index is the entry's position in the flattened list, not in the
                        // database rows.
                        item.index = newList.size
                        newList.add(item)

                    } else if (vodBean.isLive()) {

                        // Each part becomes a deep copy whose playPath is the first vid containing
                        // the part's vid, or "" when no vid matches.
                        if (!isEmpty(item.parts)) {
                            var resumeIndex = -1
                            item.parts?.forEach { part ->
                                val partItem: NewAliVodDownloadResource = item.copyDeep()!!
                                partItem.playPath =
                                    item.vidList?.firstOrNull { it?.contains(part.vid.toString()) == true }
                                        ?: ""
                                partItem.part = part
                                partItem.parts = null
                                partItem.duration = part.duration

                                // Every part whose path equals seeResourceId updates resumeIndex,
                                // so the last match wins. That part is selected only when
                                // playedTime falls inside its range, with 0 counted as 1. For
                                // example, time 0 selects a part spanning 0..300 but not one
                                // spanning 300..600.
                                val isSame = !isSelected && partItem.playPath == vodBean.seeResourceId
                                if (isSame) {
                                    resumeIndex = newList.size

                                    var duration = partItem.playedTime
                                    if (duration == 0L) {
                                        duration = 1
                                    }
                                    if (duration in part.start..part.end) {
                                        partItem.isSelect = true
                                        isSelected = true
                                    }
                                }
                                partItem.index = newList.size
                                newList.add(partItem)
                            }
                            // When no matching part's range held the saved time, the last path
                            // match is selected instead.
                            if (!isSelected && resumeIndex >= 0) {
                                newList[resumeIndex].isSelect = true
                                isSelected = true
                            }
                        } else {
                            // A live item without parts yields one entry per vid.
                            item.vidList?.forEachIndexed { index, vid ->

                                val partItem: NewAliVodDownloadResource = item.copyDeep()!!

                                try {
                                    // Takes the text between the last "/" and the last "_", so
                                    // ".../abc_hd.mp4" gives "abc". If there is no "_" after the
                                    // last "/", substring throws and the copied id stays.
                                    val newId = vid.substring(
                                        vid.lastIndexOf("/") + 1,
                                        vid.lastIndexOf("_")
                                    )
                                    partItem.id = newId
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                partItem.playPath = vid
                                partItem.part = null
                                // Entries are numbered from 1 after the parent title.
                                partItem.title = vodBean.title + "-" + (index + 1)

                                if (!isSelected) {
                                    partItem.isSelect = partItem.playPath == vodBean.seeResourceId
                                    isSelected = partItem.isSelect
                                }
                                partItem.index = newList.size
                                newList.add(partItem)
                            }
                        }
                    }
                }
                if (VideoPlayerUtils.getInstance().showSubTitle()) {
                    // Every entry except the last gets the title of the entry after it.
                    newList.forEachIndexed { index, bean ->
                        if (newList.size - 1 > index) {
                            bean.nextTitle = newList[index + 1].playTitle()
                        }
                    }
                }
                var selected = newList.firstOrNull { it.isSelect }
                // With no match, the first entry is selected; an empty list leaves selected null,
                // so setSelectPart clears the player source.
                if (selected == null && newList.size > 0) {
                    newList[0].isSelect = true
                    selected = newList[0]
                }
                liveResult.postValue(newList)
                setSelectPart(selected, true, newList)
            }
        }
    }

    fun setSelectPart(
        selectRes: NewAliVodDownloadResource?,
        isClick: Boolean,
        list: List<NewAliVodDownloadResource>? = liveResult.value,
        seekCall: (() -> Unit)? = null
    ) {
        // This comparison must run before playingBean is overwritten. A null selection with a null
        // previous bean counts as not new.
        val isNewSelected = selectRes?.playPath != OfflineVideoActivity.playingBean?.playPath
        OfflineVideoActivity.playingBean = selectRes

        selectRes?.let { select ->

            bean = dao.loadResourcesByVodId(select.vodId)
            bean?.let {

                it.seeResourceId = select.playPath
                // The default resume point is the part's start, or 0 when there is no part.
                it.playedTime = select.part?.start?.toLong() ?: 0L

                if (isClick) {
                    it.getUserTel()?.let { tel ->
                        OfflineData.impl.getAllOfflineData(tel)
                            .takeIf { !isEmpty(it) }
                            ?.firstOrNull {
                                // Saved offline progress is matched on course type, course,
                                // courseware and version, and its seeTime overrides the default
                                // position.
                                it.courseType?.toInt() == select.type.toInt() &&
                                        it.courseId == select.categoryId &&
                                        it.coursewareId == select.vodId &&
                                        it.version == select.version
                            }?.let { progress ->
                                progress.seeTime?.let { seeTime ->
                                    it.playedTime = seeTime
                                }
                            }
                    }

                    // Restart from the beginning when the saved position is already at the end
                    var flag = it.isLive() && (if (!isEmpty(it.parts)) {
                        // For live parts, a restart happens only when the selected part is the
                        // last part and the position lies within 2 of its end. Any exception means
                        // no restart. A live item without parts always restarts.
                        try {
                            val lastPart = it.parts.last()
                            val end = lastPart.end
                            lastPart.vid == select.part.vid &&
                                    end - 2 <= it.playedTime && it.playedTime <= end
                        } catch (e: Exception) {
                            e.printStackTrace()
                            false
                        }
                    } else true)
                    if (it.isVideo()) {
                        val dur = it.duration
                        // A video restarts when its duration is unknown or not positive, or when
                        // it is near the end. For example, duration 100 with playedTime 99 resets
                        // to 0.
                        if (dur == null || dur <= 0 || (dur - 2 <= it.playedTime && it.playedTime <= dur)) {
                            flag = true
                        }
                    }
                    if (flag) {
                        it.playedTime = select.part?.start?.toLong() ?: 0L
                    }
                }

                // playingBean is selectRes here, so the list entry receives the resolved position
                // as well.
                OfflineVideoActivity.playingBean?.let { playBean ->
                    playBean.playedTime = it.playedTime
                }
                dao.updateResource(it)
            }

            // A new path posts a fresh UrlSource for the player; the same path only runs seekCall.
            if (isNewSelected) {
                val source = UrlSource()
                source.uri = select.playPath
                liveJZDataSource.postValue(JZDataSource(source, select.playTitle()))
            } else {
                seekCall?.invoke()
            }
        }

        // A null selection clears the player's data source.
        if (selectRes == null) liveJZDataSource.postValue(null)
    }

    /**
     * Saves the position on the stored record and on the playing entry, and queues the entry's
     * videoProgress in offline data when a user phone is available. Errors are printed and
     * swallowed.
     */
    fun updatePlayedTime(playTime: Long) {
        try {
            bean?.let {
                it.playedTime = playTime
                dao.updateResource(it)
            }
            OfflineVideoActivity.playingBean?.let {
                it.playedTime = playTime
                it.getUserTel()?.let { tel ->
                    it.videoProgress?.let { progress ->
                        OfflineData.impl.addOfflineData(tel, progress)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
