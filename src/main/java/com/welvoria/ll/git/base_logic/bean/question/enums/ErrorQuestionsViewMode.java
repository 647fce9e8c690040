/*
 * Int codes choosing preview (1) or practise (2) for wrong answers.
 */
package com.welvoria.ll.git.base_logic.bean.question.enums;

/**
 * desc   : 错题查看模式
 */
public interface ErrorQuestionsViewMode {
    int PREVIEW = 1;
    int PRACTISE = 2;
}
