/*
 * Declares an empty public class that holds no state and has no behaviour.
 */
package com.welvoria.ll.git.base_logic.bean.learn;

public class CourseInfoData_$$ExternalSynthetic0 {}
