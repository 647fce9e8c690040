/*
 * An empty view type adding nothing to IBaseView.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;

public interface DownLoadCourseContract {
    interface IDownLoadCourseView extends IBaseView {
    }
}
