/*
 * Practice detail view with two callbacks, each passing one boolean flag to the view.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;

public interface PracticeDetailContract {
    interface IPracticeDetailView extends IBaseView {
        void isFirstPractice(boolean isFirstPractice);

        void isFirstPracticeCase(boolean isFirstPracticeCase);
    }
}
