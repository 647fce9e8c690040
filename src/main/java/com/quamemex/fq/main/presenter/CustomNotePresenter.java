/*
 * Drives a note view through four network calls: two paged note-list loads (by category through
 * LearnModel, and by course and user through HomeModel), a delete and a category save. Each method
 * stops early when checkView() is true, then stores getView() in mView and builds an observer that
 * reports only to that view. The two list loads map an empty result to an empty page or a no-more
 * signal in the same way; only their empty-state arguments differ.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.CustomNoteContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.model.HomeModel;
import com.quamemex.fq.main.model.LearnModel;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteListBean;

import java.util.HashMap;
import java.util.Map;

public class CustomNotePresenter extends BasePresenter<CustomNoteContract.ICustomNoteView> {
    /**
     * Each public method sets this field before its request, and observer callbacks read it when
     * they fire, so they use the view stored by the most recent call.
     */
    private CustomNoteContract.ICustomNoteView mView;
    private LearnModel learnModel=new LearnModel();
    private HomeModel homeModel=new HomeModel();
    public CustomNotePresenter() {

    }

    public void getNoteByNoteCategory(HashMap<String, String> map) {
        if(checkView()){
            return;
        }
        mView = getView();
        BaseRxObserver<CustomNoteListBean> rxObserver =new BaseRxObserver<CustomNoteListBean>(this) {

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(CustomNoteListBean data) {
                // A null body, null results and an empty list are treated alike. On page 1, for
                // example a category with no notes, the view shows the empty state with arguments
                // 0 and 50; on page 2 or later an empty result shows no more instead.
                if(data!=null&&data.getResults()!=null&& data.getResults().size()!=0){
                    mView.setData(data.getResults());
                    mView.showContent();
                }else{
                    //页数等于1且第一次获取就为空
                    if(mView.getPage() == 1){
                        mView.showEmpty(0,50);
                    }else {
                        mView.showNoMore();
                    }
                }
            }
        };
        learnModel.getNoteByNoteCategory(map,rxObserver);
        addDisposable(rxObserver);
    }

    public void getCourseNoteUser(Map<String, String> map) {
        if(checkView()){
            return;
        }
        mView = getView();
        BaseRxObserver<CustomNoteListBean> rxObserver =new BaseRxObserver<CustomNoteListBean>(this) {

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(CustomNoteListBean data) {
                if(data!=null&&data.getResults()!=null&& data.getResults().size()!=0){
                    mView.setData(data.getResults());
                    mView.showContent();
                }else{
                    //页数等于1且第一次获取就为空
                    if(mView.getPage() == 1){
                        // Empty results are handled the same way as in the category load, but the
                        // empty state is shown with arguments 0 and 0 instead of 0 and 50.
                        mView.showEmpty(0,0);
                    }else {
                        mView.showNoMore();
                    }
                }
            }
        };
        homeModel.getCourseNoteUser(map,rxObserver);
        addDisposable(rxObserver);
    }

    public void deleteNoteCustom(HashMap<String, String> map) {
        if(checkView()){
            return;
        }
        mView = getView();
        BaseRxObserver<Integer> rxObserver =new BaseRxObserver<Integer>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(Integer data) {
                // The returned Integer is ignored, so any successful response counts as a
                // deletion.
                mView.deleteNoteCustomSuccess();
            }
        };
        learnModel.deleteNoteCustom(map,rxObserver);
        addDisposable(rxObserver);
    }

    public void saveSelfNoteCategory(HashMap<String, Object> map) {
        if(checkView()){
            return;
        }
        mView = getView();
        BaseRxObserver<CustomNoteBean> rxObserver =new BaseRxObserver<CustomNoteBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(CustomNoteBean data) {
                // Passes the CustomNoteBean from the response to the view unchanged.
                mView.saveSelfNoteCategorySuccess(data);
            }
        };
        learnModel.saveSelfNoteCategory(map,rxObserver);
        addDisposable(rxObserver);
    }
}
