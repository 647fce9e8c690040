/*
 * Feedback view: a no-data callback after a bug report commit, and a success that passes an
 * UploadBean.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.welvoria.ll.git.base_logic.bean.app.UploadBean;

public interface SuggestContract {
    interface ISuggestView extends IBaseView {


        void showAppBugCommitSuccess();

        void getSuggestSuccess(UploadBean uploadBean);
    }
}
