/*
 * Exposes the shared chapter-part list held by LivePlayerUtils and moves the single selection flag
 * to a chosen part.
 */
package com.quamemex.fq.main.video.viewmodel;

import androidx.lifecycle.LiveData;

import com.quamemex.fq.main.http.livedata.BaseRxViewModle;
import com.quamemex.fq.main.video.utils.LivePlayerUtils;
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean;

import java.util.List;

public class RePlayChapterViewModel extends BaseRxViewModle {


    public LiveData<List<VideoBean.Parts>> getObservableVideoVOBeans() {
        return LivePlayerUtils.getInstance().getObservableVideoVOBeans();
    }

    /**
     * Choosing a part that is already selected returns early, with no checkVid call and no
     * refresh. Otherwise every flag is cleared, the chosen one is set, checkVid runs with a null
     * second argument, and the list is written back to both the plain and the observable holder.
     * An index out of range throws from get.
     */
    public void selectLiveReporplay(int position) {
        List<VideoBean.Parts> videoVOBeans = LivePlayerUtils.getInstance().getVideoVOBeans();
        if (videoVOBeans.get(position).isSelect()) return;
        for (int i = 0; i < videoVOBeans.size(); i++) {
            videoVOBeans.get(i).setSelect(false);
        }
        videoVOBeans.get(position).setSelect(true);
        LivePlayerUtils.getInstance().checkVid(position, null);
        //通知刷新view
        LivePlayerUtils.getInstance().setVideoVOBeans(videoVOBeans);
        LivePlayerUtils.getInstance().setObservableVideoVOBeans(videoVOBeans);
    }


}
