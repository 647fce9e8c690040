/*
 * Marker view type that adds no callbacks beyond those of IBaseView.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;

public interface TeacherIntroduceContract {
    interface ITeacherIntroduceView extends IBaseView {

    }
}
