/*
 * A class whose only member is a view interface adding nothing to IBaseView.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;

public class CollectQuestionLstContract {
    public interface ICollectQuestionLstView extends IBaseView {

    }

}
