/*
 * A view type with no methods beyond IBaseView.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;

public interface ErrorQuestionLstContract {
    interface IErrorQuestionLstView extends IBaseView {

    }
}
