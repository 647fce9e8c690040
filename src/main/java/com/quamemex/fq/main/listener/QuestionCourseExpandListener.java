package com.quamemex.fq.main.listener;

/**
 * Reports expand state with group and child positions, plus a separate dismiss.
 */
public interface QuestionCourseExpandListener {
    void ItemClick(boolean isExpand, int groupPosition, int childPosition);

    //目录Bean集合之外点击事件
    void onDismiss();
}
