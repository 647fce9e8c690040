/*
 * A view type that adds nothing to IBaseView.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;

public interface AnswerReportContract {
    interface IAnswerReportView extends IBaseView {
    }
}
