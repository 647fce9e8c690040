/*
 * Profile edit view. changePersonInfoSuccess gets UserInfoData together with an int type. Upload
 * and header changes report an UploadBean and a URL string.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.welvoria.ll.git.base_logic.bean.app.UploadBean;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoData;

public interface PersonalContract {
    interface PersonalView extends IBaseView {

        void changePersonInfoSuccess(UserInfoData data, int type);


        void upLoadFileSuccess(UploadBean uploadBean);

        void changeHeaderSuccess(String url);
    }
}
