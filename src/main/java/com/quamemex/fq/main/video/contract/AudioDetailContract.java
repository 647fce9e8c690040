/*
 * Declares the view callbacks, on top of IBaseView, through which course info is delivered before
 * or after login, an AgreementBean or a failure arrives via needSingAgreement and needSingFail,
 * and note and course results are reported.
 */
package com.quamemex.fq.main.video.contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean;

public interface AudioDetailContract {
    public interface IAudioDetailView extends IBaseView {
        void showCourseInfoSuccess(CourseInfoBean courseInfo);
        void showCourseInfoSuccessAfterLogin(CourseInfoBean courseInfo);
        void needSingAgreement(AgreementBean agreement);
        void needSingFail();
        void saveSelfNoteCategorySuccess(CustomNoteBean customNote);
        void openOpenCourseSuccess();
    }
}
