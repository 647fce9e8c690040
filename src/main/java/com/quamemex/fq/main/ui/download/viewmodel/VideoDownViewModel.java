/*
 * Backs a course download list: initData stores the course, builds its node list through
 * NodeHelper, picks the player progress bean by course type and subscribes to two repository
 * LiveData streams. Each emission of the course's stored download resources republishes them and
 * rebuilds the list of VideoDownBean rows in initUiData. That method filters the nodes, merges
 * each row's percent and status from the resource with the same vod id, syncs the rows to
 * MainService when one is held, and publishes them. startDownVideo maps a row's download status to
 * a repository action, and it reads the course stored by initData, so initData must run first.
 */
package com.quamemex.fq.main.ui.download.viewmodel;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.quamemex.fq.MainService;
import com.quamemex.fq.MainServiceHold;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.bean.VideoDownBean;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.bean.WatListInfo;
import com.quamemex.fq.main.database.repository.AliDownLoadRepository;
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource;
import com.quamemex.fq.main.helper.NodeHelper;
import com.quamemex.fq.main.http.livedata.BaseRxViewModle;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.VideoPlayerUtils;
import com.welvoria.ll.git.base_logic.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoDownViewModel extends BaseRxViewModle {

    private MediatorLiveData<List<NewAliVodDownloadResource>> downloadResources = new MediatorLiveData<>();

    private MediatorLiveData<List<NewAliVodDownloadResource>> downloadingResources = new MediatorLiveData<>();

    private MediatorLiveData<List<VideoDownBean>> videoDownBeans = new MediatorLiveData<>();

    private AliDownLoadRepository repository = AliDownLoadRepository.getInstance();

    private List<Node> courseInfo ;

    private void loadAllResourcesByCategoryId(String categoryId){
        // Each emission replaces the published resources and rebuilds the UI rows from the same
        // list, so row progress follows the database.
        downloadResources.addSource(repository.loadAllResourcesByCategoryId(categoryId), downloadResources -> {
            this.downloadResources.setValue(downloadResources);
            initUiData(downloadResources);
        });
    }

    private void loadDownloadingResources(){
        // Only forwarded to observers; unlike the course stream it does not trigger a rebuild of
        // the rows.
        downloadingResources.addSource(repository.loadDownloadingResources(), resources -> downloadingResources.setValue(resources));
    }

    private CourseInfoBean courseInfoBean;

    public void initData(CourseInfoBean courseInfoBean){
        if (courseInfoBean == null)return;
        this.courseInfoBean = courseInfoBean;
        courseInfo = NodeHelper.getCourseInfo(courseInfoBean);
        // Types 1 and 3 read progress from the video player and type 2 from the audio player; any
        // other type leaves the previous value untouched.
        if (courseInfoBean.getType() == 1){
            videoProgressBean = VideoPlayerUtils.getInstance().getVideoProgressBean();
        }else if (courseInfoBean.getType() == 2){
            videoProgressBean  = AudioPlayerUtils.getInstance().getVideoProgressBean();
        }else if(courseInfoBean.getType() == 3){
            videoProgressBean  = VideoPlayerUtils.getInstance().getVideoProgressBean();
        }
        loadAllResourcesByCategoryId(courseInfoBean.getCourseId());
        loadDownloadingResources();
    }

    private VideoProgressBean videoProgressBean;


    private void initUiData(List<NewAliVodDownloadResource> downloadResources){
        List<VideoDownBean> videoDownList = new ArrayList<>();
        // With no nodes, the list is rebuilt from the stored course but nothing is published this
        // time, so rows only appear on the next resource emission.
        if (courseInfo == null || courseInfo.size() == 0){
            if (courseInfoBean != null){
                courseInfo = NodeHelper.getCourseInfo(courseInfoBean);
            }else {
                LogUtils.e("NULL ASSERT: courseInfoBean=null");
            }
            return;
        }
        // nodes with these type ids are not downloadable
        List<String> filterList = new ArrayList<>();
        filterList.add("3");
        filterList.add("4");
        for(int i = 0;i < courseInfo.size();i++){
            Node node = courseInfo.get(i);
            // For course type 3, only nodes whose status is 3 become rows.
            if (courseInfoBean.getType() == 3 && courseInfo.get(i).status() != 3){
                continue;
            }
            if (filterList.contains(courseInfo.get(i).typeId())){
                continue;
            }
            // The play id becomes the courseware id and the key for matching download resources,
            // so nodes without one are skipped.
            if (TextUtils.isEmpty(node.getPlayId())){
                continue;
            }
            VideoDownBean downBean = new VideoDownBean();
            // The index is the position in the full node list, not the filtered one: if node 0 is
            // filtered out, the first row gets index 1.
            downBean.setIndex(i);
            downBean.setTitle(node.get_label());
            downBean.setCoursewareId(node.getPlayId());
            downBean.setTryListen(node.tryListen());
            downBean.setConverImg(node.cover_icon());
            if (!TextUtils.isEmpty(node.typeId())){
                downBean.setTypeId(node.typeId());
            }
            if (node instanceof WatListInfo){
                WatListInfo  watListInfo = (WatListInfo) node;
                downBean.setChapterId(watListInfo.getChapterId());
                downBean.setChapterName(watListInfo.getMyChapterName());
                downBean.setCoursewareName(node.get_label());
                downBean.setDuration(watListInfo.getDuration());
            }
            downBean.setGoodsId(courseInfoBean.getGoodsId());
            downBean.setType((short) courseInfoBean.getType());
            // Every resource is compared, so when two resources share a vod id the later one's
            // percent and status win.
            if (downloadResources!=null&&downloadResources.size()>0){
                for (NewAliVodDownloadResource resource:downloadResources) {
                    if (resource.getVodId().equals(node.getPlayId())){
                        downBean.setPercent(resource.getDownPercent());
                        downBean.setDownStatus(resource.getDownStatus());
                    }
                }
            }
            videoDownList.add(downBean);
        }
        // The service sync runs before the rows are published and is skipped when no service is
        // held.
        MainService mainService = MainServiceHold.getMs();
        if (mainService!=null) {
            mainService.syncDownloadIndex(courseInfoBean.getCourseId(), courseInfoBean.getVersion(), videoDownList,
                    courseInfoBean.isOpenCourses());
        }
        videoDownBeans.setValue(videoDownList);
    }

    public void startDownVideo(VideoDownBean videoDownBean) {

        Log.e("测试下载状态",videoDownBean.getDownStatus()+"");
        // Statuses 0, 2 and 4 create and authenticate a new download resource, 1 stops the task, 8
        // and 9 cancel it, and any other status does nothing.
        switch (videoDownBean.getDownStatus()) {
            case 0:
            case 2:
            case 4: {
                // Uses the course stored by initData together with the row to build the resource.
                NewAliVodDownloadResource resource = repository.creatDownloadResource(courseInfoBean,videoDownBean);
                repository.authenticationDownloadResource(resource);
                break;
            }
            case 1: {//1 为正在下载
                repository.stopDownload(videoDownBean.getCoursewareId());
                break;
            }
            case 8:
            case 9: {
                repository.cancelDownloadTask(videoDownBean.getCoursewareId());
                break;
            }
            default:
                break;
        }
    }

    public LiveData<List<NewAliVodDownloadResource>> getDownloadResources() {
        return downloadResources;
    }

    public LiveData<List<NewAliVodDownloadResource>> getDownloadingResources() {
        return downloadingResources;
    }

    public CourseInfoBean getCourseInfoBean() {
        return courseInfoBean;
    }

    public VideoProgressBean getVideoProgressBean() {
        return videoProgressBean;
    }

    public LiveData<List<VideoDownBean>> getVideoDownBeans() {
        return videoDownBeans;
    }

}
