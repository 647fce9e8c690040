/*
 * Two callbacks: one returns the saved note category bean, the other the result of a file upload.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.welvoria.ll.git.base_logic.bean.app.UploadBean;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;

public interface EditNoteContract {
    interface IEditNoteView extends IBaseView {
        void saveSelfNoteCategorySuccess(CustomNoteBean customNoteBean);
        void upLoadFileSuccess(UploadBean data);
    }
}
