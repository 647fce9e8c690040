/*
 * Note category view. It receives save, list and delete results for MyNoteBean categories and a
 * file upload result as an UploadBean. Visitor saving reports success with a VisitorBean or
 * failure with a message.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.MyNoteBean;
import com.quamemex.fq.main.bean.VisitorBean;
import com.welvoria.ll.git.base_logic.bean.app.UploadBean;

import java.util.List;

public interface MyNoteContract {
    interface IMyNoteView extends IBaseView {

        void saveVisiorSuccess(VisitorBean visitorBean);

        void saveCategorySuccess(MyNoteBean myNoteBean);

        void showNoteCategorySuccess(List<MyNoteBean> myNoteBeans);

        void deleteNoteCategorySuccess();

        void upLoadFileSuccess(UploadBean uploadBean);

        void saveVisiorFailed(String info);
    }
}
