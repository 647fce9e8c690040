/*
 * Codes for showing all exam-history questions (1) or errors only (2).
 */
package com.welvoria.ll.git.base_logic.bean.question.enums;

/**
 * desc   : 考试历史View模式
 */
public interface ExamHistoryViewMode {
    int ALL = 1;
    int ERROR = 2;
}
