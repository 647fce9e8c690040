/*
 * Web view callbacks for saving a note, which returns a CustomNoteBean, and for a sign submission.
 * The submission ends in onSubmitSignSuccess with an UpSignBean or in onSubmitSignFailed, which
 * carries no detail.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;
import com.welvoria.ll.git.base_logic.bean.other.UpSignBean;

/*
 * 客户端协议
 * */
public interface WebViewContract {
    interface IWebViewView extends IBaseView {

        void saveSelfNoteCategorySuccess(CustomNoteBean customNoteBean);

        void onSubmitSignSuccess(UpSignBean bean);

        void onSubmitSignFailed();
    }
}
