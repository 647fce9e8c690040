/*
 * Keeps process-wide playback state for course videos in a lazily created singleton: the current
 * VideoProgressBean, a parallel TagVideoProgressBean for subtitles, a progress map and a
 * small-window position, while the course itself is kept as a string in SPUtils. setAudioPlayInfo
 * seeds both beans from a course and a node. playNextVideo walks the node list from NodeHelper
 * forward or backward to the next playable leaf and rewrites the current bean. getNextTitle does a
 * similar walk over a list flattened by the private getCourseInfo. getFileDownStatus matches the
 * current courseware against the stored course's downloads.
 */
package com.quamemex.fq.main.utils;

import android.text.TextUtils;

import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.bean.ChapterListInfo;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.bean.TagVideoProgressBean;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.bean.WatListInfo;
import com.quamemex.fq.main.helper.NodeHelper;
import com.quamemex.fq.main.video.model.AliVodDownloadResource;
import com.welvoria.ll.git.base_logic.bean.app.AppConfigBean;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;
import com.welvoria.ll.git.base_logic.feature.ft_main.MainApi;
import com.welvoria.ll.git.base_logic.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class VideoPlayerUtils {
  /**
   * volatile makes a thread that sees a non-null reference also see a fully constructed instance,
   * which the double-checked locking in getInstance depends on.
   */
  private static volatile VideoPlayerUtils mInstance;
  /**
   * Entries are keyed by whatever string the caller passes, and a repeated key overwrites; nothing
   * in this class removes entries.
   */
  private HashMap<String, VideoProgressBean> progressesMap = new HashMap<>();
  private CourseInfoBean courseInfoBean;
  private VideoProgressBean videoProgressBean;
  private TagVideoProgressBean tagVideoProgressBean;
  private int smallPlayerProgress;//传递小窗口播放进度

  private VideoPlayerUtils() {

  }

  public static VideoPlayerUtils getInstance() {
    if (mInstance == null) {
      synchronized (AnimatorUtils.class) {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if (mInstance == null) {
          mInstance = new VideoPlayerUtils();
        }
      }
    }
    return mInstance;
  }

  public HashMap<String, VideoProgressBean> getProgressesMap() {
    return progressesMap;
  }

  public void setProgressesMap(String key, VideoProgressBean videoProgressBean) {
    progressesMap.put(key, videoProgressBean);
  }

  public CourseInfoBean getCourseInfoBean() {
    // When nothing is stored, a fresh empty bean is returned, so callers never get null from here.
    CourseInfoBean courseInfoBean = SPUtils.getData("videoCourseInfoBean", CourseInfoBean.class);
    return courseInfoBean == null ? new CourseInfoBean() : courseInfoBean;
  }

  /**
   * The given string replaces whatever was stored under this key; onDestroyVideo passes null here.
   */
  public void setCourseInfoBean(String courseInfoBean) {
    SPUtils.putString("videoCourseInfoBean", courseInfoBean);
  }

  /**
   * 设置当前播放信息
   */
  public void setAudioPlayInfo(CourseInfoBean courseInfoBean, Node node, BuyCarBean buyCarBean) {
    // A new bean is built on each call and replaces the current one, so nothing from the previous
    // item carries over.
    VideoProgressBean videoProgressBean = new VideoProgressBean();
    videoProgressBean.setIsOpenCourse(courseInfoBean.getIsOpenCourse());
    videoProgressBean.setCourseId(courseInfoBean.getCourseId());
    videoProgressBean.setCourseName(courseInfoBean.getCourseName());
    videoProgressBean.setCourseType(courseInfoBean.getType());
    videoProgressBean.setCoverThumbUrl(courseInfoBean.getCoverUrl());
    videoProgressBean.setGoodsId(courseInfoBean.getGoodsId());
    videoProgressBean.setTimeIndex(-1);
    videoProgressBean.setSpeedIndex(2);
    videoProgressBean.setVersion(courseInfoBean.getVersion());
    // For a node that is not a WatListInfo, duration, courseware and chapter fields stay unset.
    if (node instanceof WatListInfo) {
      watListToVideoProgress(videoProgressBean, (WatListInfo) node);
    }
    // When a cart entry is given, its goods id overrides the course goods id set above.
    if (buyCarBean != null) {
      videoProgressBean.setGoodsId(buyCarBean.getGoodsId());
    }
    setVideoProgressBean(videoProgressBean);

    //记录字幕
    TagVideoProgressBean tagVideoProgressBean = new TagVideoProgressBean();
    tagVideoProgressBean.setIsOpenCourse(courseInfoBean.getIsOpenCourse());
    tagVideoProgressBean.setCourseId(courseInfoBean.getCourseId());
    tagVideoProgressBean.setCourseName(courseInfoBean.getCourseName());
    tagVideoProgressBean.setCourseType(courseInfoBean.getType());
    tagVideoProgressBean.setCoverThumbUrl(courseInfoBean.getCoverUrl());
    tagVideoProgressBean.setGoodsId(courseInfoBean.getGoodsId());
    tagVideoProgressBean.setTimeIndex(-1);
    tagVideoProgressBean.setSpeedIndex(2);
    if (node instanceof WatListInfo) {
      watListToVideoProgress(tagVideoProgressBean, (WatListInfo) node);
    }
    setTagVideoProgressBean(tagVideoProgressBean);
  }

  /**
   * 是否有权限显示字幕
   */
  public boolean showSubTitle() {
    AppConfigBean appConfig = AppUtils.getAppConfig("showVideoSubtitles");
    // True only when the user is logged in and the "showVideoSubtitles" config exists with a value
    // of exactly "1"; a missing config gives false.
    return MainApi.INSTANCE.getApi().isLogin() && appConfig != null && TextUtils.equals("1", appConfig.getConfigValue());
  }

  public void watListToVideoProgress(VideoProgressBean videoProgressBean, WatListInfo nextNode) {
    videoProgressBean.setDuration(nextNode.getDuration());
    videoProgressBean.setTryListen(nextNode.getTryListen());
    videoProgressBean.setCoursewareId(nextNode.getCoursewareId());
    videoProgressBean.setCoursewareName(nextNode.getTitle());
    videoProgressBean.setChapterId(nextNode.getChapterId());
    videoProgressBean.setChapterName(nextNode.get_label());
    videoProgressBean.setTypeId(nextNode.getTypeId());
    videoProgressBean.setEnd(false);
    // nextTitle is filled only when subtitles are allowed; otherwise it is left untouched.
    if (showSubTitle()) {
      videoProgressBean.nextTitle = getNextTitle(videoProgressBean.getCoursewareId());
    }
  }

  public void watListToVideoProgress(TagVideoProgressBean videoProgressBean, WatListInfo nextNode) {
    videoProgressBean.setDuration(nextNode.getDuration());
    videoProgressBean.setTryListen(nextNode.getTryListen());
    videoProgressBean.setCoursewareId(nextNode.getCoursewareId());
    videoProgressBean.setCoursewareName(nextNode.getTitle());
    videoProgressBean.setChapterId(nextNode.getChapterId());
    videoProgressBean.setChapterName(nextNode.get_label());
    videoProgressBean.setTypeId(nextNode.getTypeId());
    videoProgressBean.setEnd(false);//是否是当前课程的最后一个
  }

  /**
   * 下一个、上一个视频
   */
  public void playNextVideo(String oldCourseWareId, boolean isNext) {
    PlayProgressUtil.setIsFirst(false);
    VideoProgressBean videoProgressBean = getVideoProgressBean();
    List<Node> courseInfo = NodeHelper.getCourseInfo(getCourseInfoBean());
    // Only the first node whose play id matches is used; if none matches, the bean is stored back
    // unchanged.
    for (int i = 0; i < courseInfo.size(); i++) {
      if (TextUtils.equals(oldCourseWareId, courseInfo.get(i).getPlayId())) {
        if (isNext) {
          // The search starts one step past the match in the chosen direction, so the current item
          // itself is not picked again.
          loopNextVideoId(courseInfo, videoProgressBean, i + 1, true);
        } else {
          loopNextVideoId(courseInfo, videoProgressBean, i - 1, false);
        }
        break;
      }
    }
    setVideoProgressBean(videoProgressBean);
  }

  /**
   * 下一个视频的标题
   */
  private String getNextTitle(String curCourseWareId) {
    // Returns null when the current id is not in the list, and otherwise the result of the forward
    // search that starts just after it.
    List<Node> courseInfo = getCourseInfo(getCourseInfoBean());
    for (int i = 0; i < courseInfo.size(); i++) {
      if (TextUtils.equals(curCourseWareId, courseInfo.get(i).getPlayId())) {
        return getNextVideoTitle(courseInfo, curCourseWareId, i + 1, true);
      }
    }
    return null;
  }

  /**
   * 获取所有的课时的
   */
  private List<Node> getCourseInfo(CourseInfoBean courseInfoBean) {
    // Order example: top-level items [a, b] and a chapter C1 with item c and child chapter C2 with
    // item d give a, b, c, C1, d, C2, because each chapter's items come before the chapter node
    // and children follow it.
    List<Node> nodeList = new ArrayList<>();
    List<ChapterListInfo> chapterList = courseInfoBean.getChapterList();
    List<WatListInfo> wateList = courseInfoBean.getWateList();
    if (wateList != null && wateList.size() > 0) {
      nodeList.addAll(wateList);
    }
    if (chapterList != null && chapterList.size() > 0) {
      for (int i = 0; i < chapterList.size(); i++) {
        ChapterListInfo chapterListInfo = chapterList.get(i);
        if (null != chapterListInfo) {
          List<WatListInfo> watListInfos = chapterListInfo.getWateList();
          if (watListInfos != null && watListInfos.size() > 0) {
            nodeList.addAll(watListInfos);
          }
          nodeList.add(chapterListInfo);
          initChapterListInfo(nodeList, chapterListInfo);
        }
      }
    }
    //数据处理 部分数据为空
    Iterator<Node> iterator = nodeList.iterator();
    while (iterator.hasNext()) {
      Node info = iterator.next();
      if (info == null) {
        iterator.remove();
        continue;
      }
      info.setOpenCourse(courseInfoBean.getIsOpenCourse());
    }
    return nodeList;
  }

  /**
   * Recurses depth-first through child chapters, appending each child's items and then the child
   * itself, the same order used for top-level chapters.
   */
  private void initChapterListInfo(List<Node> nodeList, ChapterListInfo chapterListInfo) {
    List<ChapterListInfo> childList = chapterListInfo.getChildList();
    if (childList != null && childList.size() > 0) {
      for (int i = 0; i < childList.size(); i++) {
        ChapterListInfo childListInfo = childList.get(i);
        if (null != childListInfo) {
          List<WatListInfo> watListInfos = childListInfo.getWateList();
          if (watListInfos != null && watListInfos.size() > 0) {
            nodeList.addAll(watListInfos);
          }
          nodeList.add(childListInfo);
          initChapterListInfo(nodeList, childListInfo);
        }
      }
    }
  }

  /**
   * 获取列表中下一个需要播放的视频 id
   *
   * @param courseInfo  课程信息
   * @param position    当前播放位置
   */
  private void loopNextVideoId(List<Node> courseInfo, VideoProgressBean videoProgressBean, int position, boolean isNext) {

    // Each skipped node costs one more recursive call, so a long run of nodes that are not type
    // "1" or "2", not leaves, or without a play id deepens the stack.
    if (isNext) {
      // Running past the last node marks the bean as ended and leaves its courseware id unchanged.
      if (position >= courseInfo.size()) {// 递归查询超出范围了 说明，列表中的视频都刷完了，直接停止
        videoProgressBean.setEnd(true);
        videoProgressBean.setStart(false);
        return;
      }
      Node node = courseInfo.get(position);
      if (!TextUtils.equals(node.typeId(), "1") && !TextUtils.equals(node.typeId(), "2")) {
        loopNextVideoId(courseInfo, videoProgressBean, position + 1, true);
        return;
      }
      if (!node.isLeaf() || TextUtils.isEmpty(node.getPlayId())) {
        loopNextVideoId(courseInfo, videoProgressBean, position + 1, true);
        return;
      }

      // Going forward, a node with the same play id as the current courseware is skipped.
      if (!videoProgressBean.getCoursewareId().equals(node.getPlayId())) {
        videoProgressBean.setCoursewareId(node.getPlayId());
        // The cast relies on every playable leaf being a WatListInfo; any other Node type here
        // throws ClassCastException.
        watListToVideoProgress(videoProgressBean, (WatListInfo) node);
      } else {
        loopNextVideoId(courseInfo, videoProgressBean, position + 1, true);
        return;
      }
    } else {
      // Running before the first node marks the bean as at the start instead of ended.
      if (position < 0) {// 递归查询超出范围了 说明，列表中的视频都刷完了，直接停止
        videoProgressBean.setStart(true);
        videoProgressBean.setEnd(false);
        return;
      }
      Node node = courseInfo.get(position);
      if (!TextUtils.equals(node.typeId(), "1") && !TextUtils.equals(node.typeId(), "2")) {
        loopNextVideoId(courseInfo, videoProgressBean, position - 1, false);
        return;
      }
      if (!node.isLeaf() || TextUtils.isEmpty(node.getPlayId())) {
        loopNextVideoId(courseInfo, videoProgressBean, position - 1, false);
        return;
      }

      // Unlike the forward branch, going backward does not skip a node whose play id equals the
      // current one.
      videoProgressBean.setCoursewareId(node.getPlayId());
      watListToVideoProgress(videoProgressBean, (WatListInfo) node);
    }
  }

  private String getNextVideoTitle(List<Node> courseInfo, String curCoursewareId, int position, boolean isNext) {
    if (isNext) {
      if (position >= courseInfo.size()) {// 递归查询超出范围了 说明，列表中的视频都刷完了，直接停止
        return null;
      }
      Node node = courseInfo.get(position);
      if (!TextUtils.equals(node.typeId(), "1") && !TextUtils.equals(node.typeId(), "2")) {
        return getNextVideoTitle(courseInfo, curCoursewareId, position + 1, true);
      }
      if (!node.isLeaf() || TextUtils.isEmpty(node.getPlayId())) {
        return getNextVideoTitle(courseInfo, curCoursewareId, position + 1, true);
      }

      // The search stops at the first playable node, so if that node is neither an open course
      // (flag 1) nor free to try, the result is null even when a later node would qualify.
      if (!TextUtils.equals(curCoursewareId, node.getPlayId())) {
        return node.isOpenCourse() == 1 || node.tryListen() ? ((WatListInfo) node).getTitle() : null;
      } else {
        return getNextVideoTitle(courseInfo, curCoursewareId, position + 1, true);
      }
    } else {
      if (position < 0) {// 递归查询超出范围了 说明，列表中的视频都刷完了，直接停止
        return null;
      }
      Node node = courseInfo.get(position);
      if (!TextUtils.equals(node.typeId(), "1") && !TextUtils.equals(node.typeId(), "2")) {
        return getNextVideoTitle(courseInfo, curCoursewareId, position - 1, false);
      }
      if (!node.isLeaf() || TextUtils.isEmpty(node.getPlayId())) {
        return getNextVideoTitle(courseInfo, curCoursewareId, position - 1, false);
      }

      // Backward search returns the first playable node it meets, with the same open-course or
      // try-listen check.
      return node.isOpenCourse() == 1 || node.tryListen() ? ((WatListInfo) node).getTitle() : null;
    }
  }

  public void setVideoProgressBean(VideoProgressBean videoProgressBean) {
    this.videoProgressBean = videoProgressBean;
  }

  public void setTagVideoProgressBean(TagVideoProgressBean tagVideoProgressBean) {
    this.tagVideoProgressBean = tagVideoProgressBean;
  }

  /**
   * 取播放数据
   */
  public VideoProgressBean getVideoProgressBean() {
    // An empty bean is created on demand, so callers never get null, even after onDestroyVideo
    // cleared the field.
    if (videoProgressBean == null)
      videoProgressBean = new VideoProgressBean();
    return videoProgressBean;
  }

  /**
   * 取播放数据（字幕）
   */
  public TagVideoProgressBean getTagVideoProgressBean() {
    if (tagVideoProgressBean == null)
      tagVideoProgressBean = new TagVideoProgressBean();
    return tagVideoProgressBean;
  }

  /**
   * 获得当前对象的下载状态
   */
  public int getFileDownStatus() {
    CourseInfoBean courseInfoBean = getCourseInfoBean();
    if (courseInfoBean == null) return 0;
    VideoProgressBean videoProgressBean = getVideoProgressBean();
    // Downloads are fetched for the stored course id; the first one whose vod id equals the
    // current courseware id supplies the status, and 0 is returned when none matches.
    List<AliVodDownloadResource> downloadByCategoryId = DownLoadUtil.getDownloadByCategoryId(AppUtils.getmInstance().getContext(), courseInfoBean.getCourseId());
    if (downloadByCategoryId != null && downloadByCategoryId.size() > 0) {
      for (AliVodDownloadResource aliVodDownloadResource : downloadByCategoryId) {
        if(aliVodDownloadResource.getVodId().equals(videoProgressBean.getCoursewareId())) {
          return aliVodDownloadResource.getDownStatus();
        }
      }
    }
    return 0;
  }

  public int getSmallPlayerProgress() {
    return smallPlayerProgress;
  }

  public void setSmallPlayerProgress(int smallPlayerProgress) {
    this.smallPlayerProgress = smallPlayerProgress;
  }

  public void onDestroyVideo(){
    // Clears only the current bean and the stored course; the subtitle bean, progress map and
    // small-player progress are kept.
    setVideoProgressBean(null);
    setCourseInfoBean(null);
  }
}
