/*
 * A list view of custom notes that is also told of a deleted note and of a saved note category,
 * with the saved bean.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IListDataView;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;

public interface CustomNoteContract {
    interface ICustomNoteView extends IListDataView<CustomNoteBean> {

        void deleteNoteCustomSuccess();

        void saveSelfNoteCategorySuccess(CustomNoteBean customNoteBean);
    }


}
