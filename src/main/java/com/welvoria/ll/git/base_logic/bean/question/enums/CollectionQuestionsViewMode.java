/*
 * Int codes choosing preview (1) or practise (2) for saved questions.
 */
package com.welvoria.ll.git.base_logic.bean.question.enums;

/**
 * desc   :收藏题目管理
 */
public interface CollectionQuestionsViewMode {
    int PREVIEW = 1;
    int PRACTISE = 2;
}
