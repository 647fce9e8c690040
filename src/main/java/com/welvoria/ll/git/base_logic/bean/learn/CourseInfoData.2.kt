package com.welvoria.ll.git.base_logic.bean.learn

/**
 * Picks the item to play from allList and returns it, or null. findCall always fires once; its
 * first flag is false only when a resume target was searched for.
 */
fun CourseInfoData.findPlayCourse(
    coursewareId: String?,
    audioCoursewareId: String?,
    liveJumpType: Int = 0,
    findCall: ((downStudyLastWareId: Boolean, strLastWareNameLive: String?, liveData: WatListInfo?) -> Unit)? = null
): WatListInfo? {

    var liveData: WatListInfo? = null
    var temp: WatListInfo? = null
    var downStudyLastWare: WatListInfo? = null
    var audioData: WatListInfo? = null
    var firstData: WatListInfo? = null
    var downStudyLastWareId = false
    var strLastWareNameLive: String? = null

    // One pass gathers every candidate. Later matches overwrite earlier ones, so the last
    // duplicate id wins, but firstData keeps the first match.
    allList.forEach {
        if (it !is WatListInfo) return@forEach
        if (isAudio) {
            if (audioCoursewareId != null && audioCoursewareId == it.coursewareId) {
                audioData = it
            }
        } else {
            if (coursewareId != null && coursewareId == it.coursewareId) {
                temp = it
            }
            //上次学习的课件
            if (courseStudyLastWareId != null && courseStudyLastWareId == it.coursewareId) {
                downStudyLastWare = it
            }
            if (liveState == 1 && it.liveIsPlaying()) {
                liveData = it
            }
        }
        //如果是直播课程，优先播放回看的第一节
        if (isLive) {
            if (firstData == null && it.liveIsPlayBack()) {
                firstData = it
            }
        } else {
            //当前课程未开始播放，选取第一节的视频或音频播放
            if (firstData == null && (it.typeId == "1" || it.typeId == "2")) {
                firstData = it
            }
        }
        // Copies the course's open flag onto every item, including ones that are not played.
        it.openCourse = isOpenCourse
    }

    // An explicit id match beats the last studied item.
    var playData = audioData
    if (isVideo) {
        playData = temp ?: downStudyLastWare
    }

    // Jump type 2 skips the playing live item; any other value prefers it.
    if (isLive) {
        when (liveJumpType) {
            1 -> playData = liveData ?: temp ?: downStudyLastWare
            2 -> playData = temp ?: downStudyLastWare
            else -> {
                playData = liveData ?: temp ?: downStudyLastWare
            }
        }
    }

    if (playData == null && !isAudio) {
        if ((isVideo || isLive && liveJumpType == 2) && (coursewareId != null || courseStudyLastWareId != null)) {
            downStudyLastWareId = true
            var lastWare: WatListInfo? = null
            //从后往前找到继续学习的课件
            for (it in allList.reversed()) {
                if (it !is WatListInfo) continue
                if (isLive && !it.liveIsPlayBack()) continue
                if (it.progressPercent < 100) {
                    lastWare = it
                }
                if (it.progressPercent >= 100) {
                    break
                }
                if (it.progressPercent > 0) {
                    break
                }
            }
            // With no unfinished item found, the first playable item stays the choice.
            firstData = lastWare ?: firstData
            if (courseStudyLastWareId != null) strLastWareNameLive = courseStudyLastWareName
        }
        findCall?.invoke(!downStudyLastWareId, strLastWareNameLive, liveData)
        playData = firstData
    } else findCall?.invoke(true, null, liveData)
    return playData
}
