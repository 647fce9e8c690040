/*
 * A single callback, without data, reports success.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;

public interface DistributionContract {
    interface IDistributionView extends IBaseView {
        void getDistributionSuccess();

    }
}
