/*
 * Custom note list view with paging over CustomNoteBean, plus a no-data delete result and a save
 * result carrying a CustomNoteBean.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IListDataView;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;

public interface QuestionNoteContract {
    interface IQuestionNoteView extends IListDataView<CustomNoteBean> {
        void deleteNoteCustomSuccess();

        void saveSelfNoteCategorySuccess(CustomNoteBean customNoteBean);

    }
}
