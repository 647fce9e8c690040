/*
 * Int codes 1 to 3 mark a course open, closed or passed.
 */
package com.welvoria.ll.git.base_logic.bean.question.enums;

public interface UserCourseState {
    int OPEN = 1;
    int CLOSE  = 2;
    int PASS = 3;
}
