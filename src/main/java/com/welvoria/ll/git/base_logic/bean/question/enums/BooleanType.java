/*
 * Short flags where 0 means false and 1 means true.
 */
package com.welvoria.ll.git.base_logic.bean.question.enums;

public interface BooleanType {
    short FALSE = 0;
    short TRUE = 1;
}
