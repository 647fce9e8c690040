/*
 * Binds BasePresenter to the ICourseListView contract type; it declares no members.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.CourseListContract;
import com.quamemex.fq.main.base.BasePresenter;

public class CourseListPresenter extends BasePresenter<CourseListContract.ICourseListView> {


}
