/*
 * Video note view callbacks. The user's notes arrive as one CustomNoteListBean, a save returns a
 * single CustomNoteBean, and a delete reports completion with no data.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteListBean;

public interface VideoCustomNoteContract {
    interface IVideoCustomNoteView extends IBaseView {
        void showCourseNoteUser(CustomNoteListBean customNoteBean);

        void saveSelfNoteCategorySuccess(CustomNoteBean customNoteBean);

        void deleteNoteCustomSuccess();
    }
}
