/*
 * Fragment base with a click debounce: isFastClick returns true when it is called again within
 * 1000 ms of the previous call.
 */
package com.quamemex.fq.main.newbase.ui;

import androidx.fragment.app.Fragment;

/**此为用于点击的fragment*/
public class NewBaseFragmnet extends Fragment {

    //用于防抖
    private long lastClickTime;
    private final int FAST_CLICK_DELAY_TIME = 1000;

    /**
     * 防抖用的isFastClick，每次点击时都要先调用的方法
     * @return 判断是否是快速点击
     * */
    public boolean isFastClick() {
        boolean isFast = true;
        long currentClickTime = System.currentTimeMillis();
        //防快速点击
        if ((currentClickTime - lastClickTime) >= FAST_CLICK_DELAY_TIME)
            isFast = false;
        // The time is stored on every call, so clicks less than 1000 ms apart keep being reported
        // as fast.
        lastClickTime = currentClickTime;
        return isFast;
    }
}
