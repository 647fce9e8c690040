/*
 * A view type with no methods of its own beyond IBaseView.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;

public interface CourseLstContract {
    interface ICourseLstView extends IBaseView {
    }
}
