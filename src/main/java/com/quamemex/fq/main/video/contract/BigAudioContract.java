/*
 * Declares a view, extending IBaseView, that only receives an AgreementBean through
 * needSingAgreement or a needSingFail callback.
 */
package com.quamemex.fq.main.video.contract;

import com.quamemex.fq.main.base.IBaseView;
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean;

public interface BigAudioContract {
    public interface IBigAudioView extends IBaseView {
        void needSingAgreement(AgreementBean agreement);
        void needSingFail();
    }
}
