/*
 * Uploads a file through UserModel and saves a note category through LearnModel. Each response
 * goes to its own success callback on the edit-note view, and any failure text goes to showFailed.
 * Both calls stop early when checkView() is true.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.EditNoteContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.model.LearnModel;
import com.quamemex.fq.main.model.UserModel;
import com.welvoria.ll.git.base_logic.bean.app.UploadBean;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;

import java.io.File;
import java.util.HashMap;

public class EditNotePresenter extends BasePresenter<EditNoteContract.IEditNoteView> {
    /**
     * Each call sets this field from getView(), and observer callbacks read it when they fire.
     */
    private EditNoteContract.IEditNoteView mView;
    private UserModel userModel=new UserModel();
    private LearnModel learnModel=new LearnModel();
    public EditNotePresenter() {

    }
    /**
     * The File goes to UserModel unchanged, and the UploadBean from the response is handed to
     * upLoadFileSuccess.
     */
    public void upLoadFile(File file) {
        if(checkView()){
            return;
        }
        mView = getView();
        BaseRxObserver<UploadBean> baseRxObserver =new BaseRxObserver<UploadBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(UploadBean data) {
                mView.upLoadFileSuccess(data);
            }
        };
        userModel.upLoadFile(file,baseRxObserver);
        addDisposable(baseRxObserver);
    }

    /**
     * Same request and success-callback shape as CustomNotePresenter.saveSelfNoteCategory, with
     * the map forwarded to LearnModel as given.
     */
    public void saveSelfNoteCategory(HashMap<String, Object> map) {
        if(checkView()){
            return;
        }
        mView = getView();
        BaseRxObserver<CustomNoteBean> baseRxObserver =new BaseRxObserver<CustomNoteBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(CustomNoteBean data) {
                mView.saveSelfNoteCategorySuccess(data);
            }
        };
        learnModel.saveSelfNoteCategory(map,baseRxObserver);
        addDisposable(baseRxObserver);
    }
}
