/*
 * Turns a CourseInfoBean into tree nodes on a single background thread, keeps a flat copy of them
 * and a sorted list, and posts true to createTreeSucceed when done. The lists are filled on that
 * thread, so readers should wait for the signal.
 */
package com.quamemex.fq.main.video.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quamemex.fq.learn.utils.VideoUtils;
import com.quamemex.fq.main.app.CompatApp;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.helper.NodeHelper;
import com.quamemex.fq.main.utils.VideoPlayerUtils;
import com.welvoria.git.ll.thread.AppExecutors;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TreeListDialogViewModel extends ViewModel {


    private AppExecutors appExecutors = CompatApp.Companion.getAppExecutors();


    public List<Node> courseInfoNodes = new ArrayList<>();//解析 生成的树形结构

    /**
     * Flat copy of the nodes as parsed, refilled on each build.
     */
    public LinkedList<Node> clickNode = new LinkedList<>();

    /**
     * The parsed nodes in the order given by NodeHelper.sortNodes, refilled on each build.
     */
    public LinkedList<Node> mLinkedList = new LinkedList<>();


    public MutableLiveData<Boolean> createTreeSucceed = new MutableLiveData<>();

    //创建树型结构
    public void createNodeTree(CourseInfoBean data) {
        if (data == null) {
            return;
        }
        // The work runs off the main thread, so the result is sent with postValue rather than
        // setValue.
        appExecutors.singleThread().execute(() -> {
            courseInfoNodes.clear();
            // Replaces the list reference, so the clear above only empties the previous list
            // object.
            courseInfoNodes = NodeHelper.getCourseInfo(data);
            clickNode.clear();
            clickNode.addAll(courseInfoNodes);
            // For type 1 courses with a saved progress bean, the saved courseware id goes to
            // setPlaySelectPosition before the nodes are sorted.
            if (data.getType() == 1 && VideoPlayerUtils.getInstance().getVideoProgressBean() != null) {
                VideoUtils.getInstance().setPlaySelectPosition(courseInfoNodes, VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId());
            }

            mLinkedList.clear();
            mLinkedList.addAll(NodeHelper.sortNodes(courseInfoNodes));
            createTreeSucceed.postValue(true);
        });


    }


}
