/*
 * Keeps playback and download preferences behind a lazily created singleton. Playback quality is
 * read from and saved back to the cached PlaySettings, download defaults and the last play record
 * go through SPUtils keys, and the mobile-data flag goes to the player library. It also marks
 * which outline node matches a play id.
 */
package com.quamemex.fq.learn.utils;

import android.text.TextUtils;

import cn.jzvd.JZUtils;

import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.bean.VidStsBean;
import com.welvoria.ll.git.base_logic.bean.settings.PlaySettings;
import com.welvoria.ll.git.base_logic.utils.SPUtils;
import com.welvoria.ll.git.base_logic.utils.cache.PlaySettingsCache;
import com.welvoria.ll.git.core.App;

import java.util.List;

/**
 * @desc 视频播放工具类
 */
public class VideoUtils {

    private static VideoUtils mInstance;

    private VideoUtils() {
    }

    public static VideoUtils getInstance() {
        if (mInstance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (VideoUtils.class) {
                if (mInstance == null) {
                    mInstance = new VideoUtils();
                }
            }
        }
        return mInstance;
    }

    //设置非wifi下是否可以进行播放
    public void setCan4GPlay(boolean can4gPlayNew, boolean needSave) {
        // The flag is inverted: allowing mobile-data playback turns the Wi-Fi warning off, and
        // needSave is passed through unchanged.
        JZUtils.setWifiTip(App.instance, !can4gPlayNew, needSave);
    }

    //非wifi下是否两个可以进行播放
    public boolean getCan4GPlayNew() {
        return PlaySettingsCache.getSetting().getCan4GPlay();
    }

    public String getMusicDefinition() {
        return PlaySettingsCache.getSetting().getMusicDefinition();
    }

    public String getVideoDefinition() {
        return PlaySettingsCache.getSetting().getVideoDefinition();
    }

    //设置音频播放清晰度
    public void setEAliVodMusicDefinition(String musicDefinition) {
        // Fetching, changing one field and saving the whole object keeps the other play settings
        // as they were.
        PlaySettings settings = PlaySettingsCache.getSetting();
        settings.setMusicDefinition(musicDefinition);
        PlaySettingsCache.saveSetting(settings);
    }

    //设置视频播放清晰度
    public void setEAliVodVideoDefinition(String videoDefinition) {
        PlaySettings settings = PlaySettingsCache.getSetting();
        settings.setVideoDefinition(videoDefinition);
        PlaySettingsCache.saveSetting(settings);
    }

    //存储音频下载默认值
    public void setDownEAliVodMusicDefinition(String eAliVodMusicDefinitionDown) {
        SPUtils.putString("eAliVodMusicDefinitionDown", eAliVodMusicDefinitionDown);
    }
    //音频下载默认值

    public String getDownEAliVodMusicDefinition() {
        // Returns "HQ" when nothing is stored under this key; the video default below is "SD".
        return SPUtils.getString("eAliVodMusicDefinitionDown", "HQ");
    }

    //存储视频下载默认值
    public void setDownEAliVodVideoDefinition(String eAliVodVideoDefinitionDown) {
        SPUtils.putString("eAliVodVideoDefinitionDown", eAliVodVideoDefinitionDown);
    }
    //视频下载默认值

    public String getDownEAliVodVideoDefinition() {
        return SPUtils.getString("eAliVodVideoDefinitionDown", "SD");
    }

    /**
     * 当前课程是否已购买
     */
    public boolean getCurrentCourseBuy() {
        return SPUtils.getBoolean("currentCourseBuy", false);
    }

    //设置对应id选择
    public void setPlaySelectPosition(List<Node> listCurrentSecond, String courseId) {
        for (Node bean : listCurrentSecond) {//弹窗播放的时候因为他还有第三级，所以需要确定真正的状态
            // Nodes with typeId "3" keep their state. The rest are selected only for a non-empty
            // courseId equal to their play id: courseId "12" selects the node with play id "12"
            // and clears the others, and an empty courseId clears them all.
            if (!TextUtils.isEmpty(bean.typeId()) && bean.typeId().equals("3")) {

            } else {
                if (!TextUtils.isEmpty(courseId) && TextUtils.equals(bean.getPlayId(), courseId)) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
            }
        }
    }

    public void setPlayNoSelectPosition(List<Node> listCurrentSecond2) {

        for (Node bean : listCurrentSecond2) {
        }
    }
    /**
     * 存储播放记录
     */
    public void setVidStsBean(VidStsBean playVideoEx) {
        // Saved under the key getVidStsBean reads, so it replaces any earlier record.
        SPUtils.putData("vidStsBean", playVideoEx);
    }

    public VidStsBean getVidStsBean() {
        return SPUtils.getData("vidStsBean", VidStsBean.class);

    }
}
