package com.welvoria.ll.git.base_logic.bean.question.enums;

/**
 * desc   : 考试练习模式
 */
public interface ExamTrainingMode {
    /**
     * The modes are numbered 1 to 4. They stay distinct so one number can pick a mode.
     */
    int NORMAL = 1;//普通考试模式
    int ERROR_QUESTION = 2;//错题
    int COLLECTION_QUESTION = 3;//收藏
    int BROWSE = 4;//浏览
}
