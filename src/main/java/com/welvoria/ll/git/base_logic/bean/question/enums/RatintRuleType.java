/*
 * Short scoring-rule codes: none, deduct when wrong, score when right.
 */
package com.welvoria.ll.git.base_logic.bean.question.enums;

public interface RatintRuleType {
    short NORMAL = 0;//默认无规则
    short FALSE_DEDUCTION = 1;//答错扣分
    short TRUE_SCORE = 2;//答对得分
}
