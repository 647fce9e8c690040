package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;

/**
 * The answer history view has no callbacks of its own.
 */
public interface HistoryAnswerContract {
    interface IHistoryAnswerView extends IBaseView {


    }
}
