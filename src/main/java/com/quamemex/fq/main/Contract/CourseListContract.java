/*
 * A view type that declares nothing beyond IBaseView.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;

public interface CourseListContract {
    interface ICourseListView extends IBaseView {
    }
}
