/*
 * Holds event LiveData fields shared by every screen that obtains the same ViewModel instance:
 * seven EventBoolLiveData signals and one EventVideoProgressLiveData; screens observe a field and
 * others set its value.
 */
package com.welvoria.ll.git.base_logic.event;

import androidx.lifecycle.ViewModel;

public class SharedViewModel extends ViewModel {
    public EventBoolLiveData LOGIN = new EventBoolLiveData();
    public EventBoolLiveData GET_USERINFO = new EventBoolLiveData();
    public EventBoolLiveData JUMP_Classify2Activity = new EventBoolLiveData();
    public EventBoolLiveData COURSE_PAUSE = new EventBoolLiveData();
    public EventBoolLiveData QWebRender = new EventBoolLiveData();
    public EventBoolLiveData QCheckUserAnswer = new EventBoolLiveData();
    public EventBoolLiveData QCourseLogSync = new EventBoolLiveData();
    public EventVideoProgressLiveData vpLiveData = new EventVideoProgressLiveData();
}
