/*
 * Backs the note screen: listing, deleting and saving note categories and saving a visitor record
 * through LearnModel, and uploading a file through UserModel. Each method returns early when
 * checkView() is true and stores getView() in the shared mView field. It then builds a
 * BaseRxObserver that sends results to the view, starts the model call and passes the observer to
 * addDisposable. Most failures go to showFailed; saveVisior reports to its own failure callback
 * instead.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.MyNoteContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.MyNoteBean;
import com.quamemex.fq.main.bean.VisitorBean;
import com.quamemex.fq.main.model.LearnModel;
import com.quamemex.fq.main.model.UserModel;
import com.welvoria.ll.git.base_logic.bean.app.UploadBean;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class MyNotePresenter extends BasePresenter<MyNoteContract.IMyNoteView> {

    private MyNoteContract.IMyNoteView mView;

    private LearnModel learnModel = new LearnModel();

    private UserModel userModel = new UserModel();

    public void getNoteCategory(HashMap<String, String> params) {
        if (checkView()) {
            return;
        }

        mView = getView();

        BaseRxObserver observer = new BaseRxObserver<List<MyNoteBean>>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(List<MyNoteBean> data) {
                // A null or empty list shows the empty state instead of calling
                // showNoteCategorySuccess, so that method only ever receives at least one
                // category.
                if (data == null || data.size() == 0) {
                    mView.showEmpty();
                } else {
                    mView.showNoteCategorySuccess(data);
                }
            }
        };

        learnModel.getNoteCategory(params, observer);

        addDisposable(observer);
    }

    public void deleteNoteCategory(HashMap<String, String> params) {
        if (checkView()) {
            return;
        }

        mView = getView();

        BaseRxObserver observer = new BaseRxObserver<Integer>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(Integer data) {
                // The Integer returned by the delete is ignored; any success triggers the same
                // view callback.
                mView.deleteNoteCategorySuccess();
            }
        };

        learnModel.deleteNoteCategory(params, observer);

        addDisposable(observer);
    }

    public void saveCategory(HashMap<String, String> params) {
        if (checkView()) {
            return;
        }

        mView = getView();

        BaseRxObserver observer = new BaseRxObserver<MyNoteBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(MyNoteBean data) {
                // The category returned by the save is passed on without a null check.
                mView.saveCategorySuccess(data);
            }
        };

        learnModel.saveCategory(params, observer);

        addDisposable(observer);

    }

    /**
     * 上传文件
     *
     * @param file(File 对象)
     */
    public void upLoadFile(File file) {
        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver observer = new BaseRxObserver<UploadBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(UploadBean data) {
                // The UploadBean is forwarded unchanged, so the view reads the upload result from
                // it.
                mView.upLoadFileSuccess(data);
            }
        };

        userModel.upLoadFile(file, observer);

        addDisposable(observer);
    }

    /**
     * Takes Object values rather than strings, unlike the other methods here, and passes the map
     * straight to LearnModel.saveVisitor.
     */
    public void saveVisior(HashMap<String,Object>map){
        if (checkView()){
            return;
        }

        mView=getView();

        BaseRxObserver observer=new BaseRxObserver<VisitorBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                // Failures here go to saveVisiorFailed rather than showFailed, so the view can
                // handle a failed visitor save on its own path.
                mView.saveVisiorFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(VisitorBean data) {
                mView.saveVisiorSuccess(data);
            }

            // Overriding onError without calling super means that whatever BaseRxObserver.onError
            // does is skipped for this request, and a toast of the exception message is shown
            // instead.
            @Override
            public void onError(Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        };

        learnModel.saveVisitor(map,observer);

        addDisposable(observer);

    }
}
