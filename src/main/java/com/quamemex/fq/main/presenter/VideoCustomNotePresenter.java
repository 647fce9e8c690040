/*
 * Loads, deletes and saves a user's course notes for a video note view, splitting the work between
 * two models: HomeModel fetches the note list, while LearnModel deletes and saves. Every method
 * follows the same steps: stop when checkView() is true, store getView() in mView, create a
 * BaseRxObserver bound to this presenter, start the model request, then register the observer with
 * addDisposable. All failures go to showFailed with the message, and each success goes to its own
 * view callback.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.VideoCustomNoteContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.model.HomeModel;
import com.quamemex.fq.main.model.LearnModel;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteListBean;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class VideoCustomNotePresenter extends BasePresenter<VideoCustomNoteContract.IVideoCustomNoteView> {
    private HomeModel homeModel = new HomeModel();
    private LearnModel learnModel = new LearnModel();
    private VideoCustomNoteContract.IVideoCustomNoteView mView;


    /**
     * 获取个人课程笔记列表
     */
    public void getCourseNoteUser(Map<String, String> params) {
        if (checkView()) return;
        mView = getView();
        // Declared as a raw BaseRxObserver, so the payload type is checked only inside the
        // anonymous subclass.
        BaseRxObserver observer = new BaseRxObserver<CustomNoteListBean>(this) {
            @Override
            protected void onLoadFailed(String msg) {
                mView.showFailed(msg);
            }

            @Override
            protected void onLoadSuccess(CustomNoteListBean data) {
                mView.showCourseNoteUser(data);
            }
        };
        homeModel.getCourseNoteUser(params, observer);
        addDisposable(observer);
    }

    /**
     * 删除自定义笔记
     */
    public void deleteNoteCustom(HashMap<String, String> params) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver observer = new BaseRxObserver<Integer>(this) {
            @Override
            protected void onLoadFailed(String msg) {
                mView.showFailed(msg);
            }

            @Override
            protected void onLoadSuccess(Integer integer) {
                // The Integer result is dropped; the view learns only that the deletion succeeded.
                mView.deleteNoteCustomSuccess();
            }
        };
        learnModel.deleteNoteCustom(params, observer);
        addDisposable(observer);
    }

    /**
     * 保存(修改)自定义笔记
     */
    public void saveSelfNoteCategory(HashMap<String, Object> params) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver observer = new BaseRxObserver<CustomNoteBean>(this) {
            @Override
            protected void onLoadFailed(String msg) {
                mView.showFailed(msg);
            }

            @Override
            protected void onLoadSuccess(CustomNoteBean data) {
                // The toast is raised before the view receives the saved note.
                ToastUtils.show("笔记更新成功");
                mView.saveSelfNoteCategorySuccess(data);
            }
        };
        learnModel.saveSelfNoteCategory(params, observer);
        addDisposable(observer);
    }


}
