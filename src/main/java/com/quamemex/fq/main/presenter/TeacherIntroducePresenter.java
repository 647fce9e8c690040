/*
 * Binds BasePresenter to the teacher-introduce view type and adds no requests or state.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.TeacherIntroduceContract;
import com.quamemex.fq.main.base.BasePresenter;

public class TeacherIntroducePresenter extends BasePresenter<TeacherIntroduceContract.ITeacherIntroduceView> {
}
