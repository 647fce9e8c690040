package com.quamemex.fq.main.listener;

/**
 * 类描述：验证吗输入框
 */
public interface VerificationLitener {

    /**
     * 显示验证码个数
     * @param number
     */
    void setFigures(int number);

    /**
     * 验证码之间距离
     * @param verCodeMargin
     */
    void setVerCodeMargin(int verCodeMargin);

    /**
     * 底部横线高度
     * @param borderHeight
     */
    void setBottomLineHeight(int borderHeight);

    /**
     * 选中时底部横线颜色
     * @param color
     */
    void setBottomSelectedColor(int color);

    /**
     * 未选中时底部横线颜色
     * @param color
     */
    void setBottomNormalColor(int color);

    /**
     * 选中后的文字背景
     * @param color
     */
    void setSelectedBackgroundColor(int color);

    /**
     *验证码输入完成后的监听事件
     * @param listener
     */
    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    /**
     *验证码修改监听接口
     */
    interface OnVerificationCodeChangedListener{
        /**
         * 验证码输入完成
         * @param verCode 输入的验证码值
         * @param isFinish true  验证码输入完成 false 验证码输入未完成
         */
        void onInputCompleted(String verCode, boolean isFinish);
    }

}
