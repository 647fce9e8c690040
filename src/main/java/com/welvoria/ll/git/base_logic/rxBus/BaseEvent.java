/*
 * Event object carried by RxBus: an integer code says which event happened and an optional typed
 * payload carries its data; the public constants are the known codes. It is Serializable, so a
 * payload that has to serialize with it must be Serializable too.
 */
package com.welvoria.ll.git.base_logic.rxBus;

import java.io.Serializable;

public class BaseEvent<T> implements Serializable {

    /** 关闭计算器 */
    public static final int CLOSE_CALCULATOR = 1;
    /** 刷新学习页面 */
    public static final int REFRESH_LEARN = 2;
    /** 推荐课程列表刷新 */
    public static final int REFRESH_RECOM_LEARN = 3;
    /** 题库刷新 */
    public static final int REFRESH_QUESTION_LIB = 4;
    /** 关闭练习 */
    public static final int CLOSE_PRACTICE = 5;
    /** 隐藏加载框 */
    public static final int HIDE_LOADING = 6;
    /** 设置界面关闭 */
    public static final int SETTING_FINISH = 7;
    /** 关闭错题 */
    public static final int CLOSE_ERROR_PRACTICE = 8;
    /** 收藏刷新 */
    public static final int REFRESH_COLLECT = 9;
    /** 刷新错题集 */
    public static final int REFRESH_ERROR = 16;

    private T data;
    private int eventCode;//作为事件码区分事件


    /**
     * Code-only events carry a null payload.
     */
    public BaseEvent(int code) {
        this(code, null);
    }


    public BaseEvent(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }


    public int getCode() {
        return eventCode;
    }


    public T getData() {
        return data;
    }
}
