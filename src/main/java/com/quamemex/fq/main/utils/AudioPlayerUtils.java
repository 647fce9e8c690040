/*
 * Keeps one app-wide audio player and the playback record it plays from, saved through SPUtils.
 * setCourseInfoBean stores the course as a string. setAudioPlayInfo turns a course, a courseware
 * node and an optional cart item into two records, one under "audioProgressBean" and a tagged copy
 * under "audioProgressBeanTag". playNextVideo rebuilds the node list from the stored course, finds
 * the saved courseware and moves the saved record to a neighbouring one. audioPlay then starts the
 * player from that saved record. Reads and writes go through SPUtils, so each caller sees the last
 * saved record.
 */
package com.quamemex.fq.main.utils;

import android.text.TextUtils;

import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.bean.TagVideoProgressBean;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.bean.WatListInfo;
import com.quamemex.fq.main.helper.NodeHelper;
import com.quamemex.fq.main.listener.SmallAudioListener;
import com.quamemex.fq.main.video.enums.EAliVodTimer;
import com.quamemex.fq.main.video.model.AliVodPlayerConfig;
import com.quamemex.fq.main.video.view.AliAudioPlayerView;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodSpeed;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;
import com.welvoria.ll.git.base_logic.utils.LogUtils;
import com.welvoria.ll.git.base_logic.utils.SPUtils;
import com.welvoria.ll.git.core.App;

import java.util.List;

public class AudioPlayerUtils {

    /**
     * volatile together with the second null check in getInstance keeps threads that race on the
     * first call from building more than one instance.
     */
    private static volatile AudioPlayerUtils mInstance;
    /**
     * Created once by initAudio, which the constructor calls; onDestroy only pauses it and leaves
     * this field set.
     */
    private AliAudioPlayerView aliAudioPlayerView;

    private AudioPlayerUtils() {
        initAudio();
    }

    public static AudioPlayerUtils getInstance() {
        if (mInstance == null) {
            synchronized (AudioPlayerUtils.class) {
                if (mInstance == null) {
                    mInstance = new AudioPlayerUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns what SPUtils parses from the string that setCourseInfoBean saved under the same key.
     */
    public CourseInfoBean getCourseInfoBean() {
        LogUtils.d("取课程信息");
        return SPUtils.getBean("audioCourseInfoBean", CourseInfoBean.class);
    }

    public void setCourseInfoBean(String data) {
        LogUtils.d("存课程信息");
        SPUtils.putString("audioCourseInfoBean", data);
    }


    /**
     * A non-null node must be a WatListInfo, because it is cast without a check. When buyCarBean
     * is given, its goodsId overrides the course's goodsId. After the record is saved, the same
     * inputs are written again through setAudioPlayInfoTag.
     */
    public void setAudioPlayInfo(CourseInfoBean bean, Node node, BuyCarBean buyCarBean) {

        VideoProgressBean videoProgressBean = new VideoProgressBean();
        if (bean != null) {
            videoProgressBean.setIsOpenCourse(bean.getIsOpenCourse());
            videoProgressBean.setCourseId(bean.getCourseId());
            videoProgressBean.setCourseName(bean.getCourseName());
            videoProgressBean.setCourseType(bean.getType());
            videoProgressBean.setCoverThumbUrl(bean.getCoverUrl());
            videoProgressBean.setGoodsId(bean.getGoodsId());
        }
        // Every new record starts with time index -1 and speed index 2, the same speed index that
        // onDestroy sets on the player.
        videoProgressBean.setTimeIndex(-1);
        videoProgressBean.setSpeedIndex(2);

        if (null != node) {
            watListToVideoProgress(videoProgressBean, (WatListInfo) node);

        }
        if (buyCarBean != null) {
            videoProgressBean.setGoodsId(buyCarBean.getGoodsId());
        }

        setVideoProgressBean(videoProgressBean);

        setAudioPlayInfoTag(bean,node, buyCarBean);
    }


    /**
     * Fills a TagVideoProgressBean with the same fields as setAudioPlayInfo. Unlike that method,
     * it skips the node unless it is a WatListInfo, and it also stores the whole cart item.
     */
    public void setAudioPlayInfoTag(CourseInfoBean bean, Node node, BuyCarBean buyCarBean) {

        TagVideoProgressBean videoProgressBean = new TagVideoProgressBean();
        if (bean != null) {
            videoProgressBean.setIsOpenCourse(bean.getIsOpenCourse());
            videoProgressBean.setCourseId(bean.getCourseId());
            videoProgressBean.setCourseName(bean.getCourseName());
            videoProgressBean.setCourseType(bean.getType());
            videoProgressBean.setCoverThumbUrl(bean.getCoverUrl());
            videoProgressBean.setGoodsId(bean.getGoodsId());
        }
        videoProgressBean.setTimeIndex(-1);
        videoProgressBean.setSpeedIndex(2);

        if (null != node && node instanceof WatListInfo) {
            watListToVideoProgress(videoProgressBean, (WatListInfo) node);
        }
        if (buyCarBean != null) {
            videoProgressBean.setGoodsId(buyCarBean.getGoodsId());
            videoProgressBean.setBuyCarBean(buyCarBean);
        }

        setTagVideoProgressBean(videoProgressBean);
    }

    /**
     * Copies the node's duration, trial flag, courseware id, title, chapter id, label and type id
     * into the record, then clears its end flag; the VideoProgressBean overload below copies the
     * same fields.
     */
    public void watListToVideoProgress(TagVideoProgressBean videoProgressBean, WatListInfo nextNode) {
        videoProgressBean.setDuration(nextNode.getDuration());
        videoProgressBean.setTryListen(nextNode.getTryListen());
        videoProgressBean.setCoursewareId(nextNode.getCoursewareId());
        //课件信息
        videoProgressBean.setCoursewareName(nextNode.getTitle());// 课件名称
        //章节信息
        videoProgressBean.setChapterId(nextNode.getChapterId());
        videoProgressBean.setChapterName(nextNode.get_label());//章节名称
        videoProgressBean.setTypeId(nextNode.getTypeId());
        videoProgressBean.setEnd(false);
    }

    public void watListToVideoProgress(VideoProgressBean videoProgressBean, WatListInfo nextNode) {
        videoProgressBean.setDuration(nextNode.getDuration());
        videoProgressBean.setTryListen(nextNode.getTryListen());
        videoProgressBean.setCoursewareId(nextNode.getCoursewareId());
        //课件信息
        videoProgressBean.setCoursewareName(nextNode.getTitle());// 课件名称
        //章节信息
        videoProgressBean.setChapterId(nextNode.getChapterId());
        videoProgressBean.setChapterName(nextNode.get_label());//章节名称
        videoProgressBean.setTypeId(nextNode.getTypeId());
        videoProgressBean.setEnd(false);
    }

    /**
     * There is one saved slot, so each call replaces the previously saved courseware.
     */
    public void setVideoProgressBean(VideoProgressBean videoProgressBean) {
        SPUtils.putData("audioProgressBean", videoProgressBean);
    }


    public void setTagVideoProgressBean(TagVideoProgressBean videoProgressBean) {
        SPUtils.putData("audioProgressBeanTag", videoProgressBean);
    }

    /**
     * Never returns null: when nothing is saved it returns a fresh, empty bean.
     */
    public TagVideoProgressBean getVideoTagProgressBean() {
        TagVideoProgressBean bean = SPUtils.getData("audioProgressBeanTag", TagVideoProgressBean.class);
        if (null == bean) {
            bean = new TagVideoProgressBean();
        }
        return bean;
    }




    /**
     * Like the tagged getter, this returns an empty bean instead of null when nothing is saved.
     */
    public VideoProgressBean getVideoProgressBean() {
        VideoProgressBean bean = SPUtils.getData("audioProgressBean", VideoProgressBean.class);
        if (null == bean) {
            bean = new VideoProgressBean();
        }
        return bean;
    }

    /**
     * 切换上一个或下一个
     *
     * @param isNext true下一个，false上一个
     */
    public void playNextVideo(boolean isNext) {
        // Works on the saved record and the saved course rather than on the player, so
        // setAudioPlayInfo and setCourseInfoBean must have run first.
        PlayProgressUtil.setIsFirst(false);
        VideoProgressBean bean = AudioPlayerUtils.getInstance().getVideoProgressBean();
        List<Node> nodes = NodeHelper.getCourseInfo(getCourseInfoBean());

        // Each node whose play id equals the saved courseware id starts a search from its
        // neighbour. Only a true result ends the scan, so when a backward search runs off the
        // start, the scan goes on to later matching nodes.
        for (int i = 0; i < nodes.size(); i++) {
            Node node = nodes.get(i);
            if (TextUtils.equals(bean.getCoursewareId(), node.getPlayId())) {
                boolean isBreak = false;
                if (isNext) {
                    isBreak = loopNextVideoId(nodes, bean, i + 1, true);
                } else {
                    isBreak = loopNextVideoId(nodes, bean, i - 1, false);
                }
                if (isBreak) break;
            }
        }
        // Saved in every case; when no node matched, the record is written back unchanged.
        setVideoProgressBean(bean);
    }

    /**
     * 循环子节点
     *
     * @param nodes
     * @param bean
     * @param isNexts true向后查找，false向前查找
     */
    private boolean loopNextVideoId(List<Node> nodes, VideoProgressBean bean, int position, boolean isNexts) {
        // Steps one node at a time by recursion until it finds a node of type "1" or "2", so long
        // runs of other nodes deepen the call stack. Example: nodes [A, B of type "3", C of type
        // "1", open leaf with play id "c"], current A, forward: position 1 skips B, and position 2
        // picks C and saves "c".
        if (isNexts) {
            //下一个
            if (position >= nodes.size()) {
                // Running past the last node marks the record as ended and returns true, so the
                // caller stops scanning.
                bean.setEnd(true);
                bean.setStart(false);
                return true;
            }
            Node node = nodes.get(position);
            // 视频类型
            if (TextUtils.equals(node.typeId(), "1") || TextUtils.equals(node.typeId(), "2")) {
                // Open or trial nodes are chosen only if they are leaves with a play id, and other
                // such nodes are stepped over; nodes that are neither open nor trial are chosen as
                // they are.
                if (node.isOpenCourse() == 1 || node.tryListen()) {
                    if (!node.isLeaf() || TextUtils.isEmpty(node.getPlayId())) {
                        //再轮询叶子节点
                        return loopNextVideoId(nodes, bean, position + 1, isNexts);
                    } else {
                        bean.setCoursewareId(node.getPlayId());
                        bean.setNext(isNexts);
                        watListToVideoProgress(bean, (WatListInfo) node);
                        setVideoProgressBean(bean);
                        return true;
                    }
                } else {
                    // For a node that is neither open nor trial, only the id, direction and access
                    // flags change; the name, chapter and duration of the earlier courseware stay
                    // in the record.
                    bean.setCoursewareId(node.getPlayId());
                    bean.setNext(isNexts);
                    bean.setIsOpenCourse(node.isOpenCourse());
                    bean.setTryListen(node.tryListen() ? 1 : 0);
                    setVideoProgressBean(bean);
                    return true;
                }
            } else {
                return loopNextVideoId(nodes, bean, position + 1, isNexts);
            }

        } else {

            // Moving before the first node marks the record as at the start but returns false,
            // leaving the courseware id as it was.
            if (position < 0) {
                bean.setStart(true);
                bean.setEnd(false);
            } else {
                Node node = nodes.get(position);
                // 视频类型
                if (TextUtils.equals(node.typeId(), "1") || TextUtils.equals(node.typeId(), "2")) {
                    if (node.isOpenCourse() == 1 || node.tryListen()) {
                        if (!node.isLeaf() || TextUtils.isEmpty(node.getPlayId())) {
                            //再轮询叶子节点
                            return loopNextVideoId(nodes, bean, position - 1, isNexts);
                        } else {
                            bean.setCoursewareId(node.getPlayId());
                            bean.setNext(isNexts);
                            watListToVideoProgress(bean, (WatListInfo) node);
                            setVideoProgressBean(bean);
                            return true;
                        }
                    } else {
                        bean.setCoursewareId(node.getPlayId());
                        bean.setNext(isNexts);
                        bean.setIsOpenCourse(node.isOpenCourse());
                        bean.setTryListen(node.tryListen() ? 1 : 0);
                        setVideoProgressBean(bean);
                        return true;
                    }

                } else {
                    return loopNextVideoId(nodes, bean, position - 1, isNexts);
                }
            }
        }

        // Reached only after the start-of-list case above.
        return false;
    }


    /**
     * Does nothing once the view exists. The view is built on the application instance, so it does
     * not belong to any activity, and it is set to play as music in a loop.
     */
    public void initAudio() {
        if (aliAudioPlayerView == null) {
            aliAudioPlayerView = new AliAudioPlayerView(App.instance);
            AliVodPlayerConfig playerConfig = new AliVodPlayerConfig();
            playerConfig.setMusic(true);
            playerConfig.setLoop(true);
            aliAudioPlayerView.setPlayerConfig(playerConfig);
        }
    }

    public AliAudioPlayerView getAliVodPlayerView() {
        return aliAudioPlayerView;
    }

    //准备播放
    public void audioPlay() {
        if (null == aliAudioPlayerView) {
            return;
        }
        // Plays from the saved record, then tells each registered small-audio listener to show
        // itself.
        aliAudioPlayerView.play(getVideoProgressBean(),true);
        List<SmallAudioListener.OnSmallAudioVisListener> listeners = SmallAudioListener.getInstance().getOnSmallAudioVisListeners();
        if (null != listeners && listeners.size() > 0) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).isShow(true);
            }
        }
    }

    /**
     * Returns false when the player was never created.
     */
    public boolean audioIsPlaying() {
        if (null == aliAudioPlayerView) {
            return false;
        }
        if (aliAudioPlayerView.isPlaying()) {
            return true;
        }
        return false;
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        // Sets speed, timer and loop back to fixed values and pauses, keeping the view so that
        // audioPlay can use it again.
        if (aliAudioPlayerView != null) {
            aliAudioPlayerView.onControlSpeed(EAliVodSpeed.getIndex(2));
            aliAudioPlayerView.onControlTimer(EAliVodTimer.getIndex(5));
            aliAudioPlayerView.onControlLoop(false);
            aliAudioPlayerView.pause();
        }
    }

}
