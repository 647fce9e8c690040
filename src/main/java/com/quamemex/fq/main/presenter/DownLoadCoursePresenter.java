/*
 * Binds BasePresenter to the IDownLoadCourseView contract type and adds no members of its own.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.DownLoadCourseContract;
import com.quamemex.fq.main.base.BasePresenter;

public class DownLoadCoursePresenter extends BasePresenter<DownLoadCourseContract.IDownLoadCourseView> {
}
