/*
 * Classifies Android key events as arrow, back, confirm, down or up, maps D-pad arrows to View
 * focus directions, and builds readable key descriptions for logs. KeyTracking keeps one key code
 * between calls: startTracking records it, isTracking matches later events against it, and reset
 * sets it back to 0, which isReset reads as idle.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.view.KeyEvent;
import android.view.View;

/** 按键事件
 *
 * 可更细化: 分 OK/BACK/WHEEL/APP自定义键 等各处理类
 * */
public class KeyEventUtil {
    // key event descriptions
    public static final int KEYEVTDESC_KEYACTION = 0x1;
    /**
     * Flags combine with bitwise OR, so passing 0x3 to descKeyEvent appends both the action and
     * the repeat count.
     */
    public static final int KEYEVEDESC_KEYREPEAT = 0x2;

    /**
     * Only the four D-pad codes map; any other key reaches AssertEx.logic(false) and, if that
     * returns, yields -1.
     */
    public static int arrowKeyToFocusDirection(KeyEvent evt) {
        switch (evt.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return View.FOCUS_LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return View.FOCUS_RIGHT;
            case KeyEvent.KEYCODE_DPAD_UP:
                return View.FOCUS_UP;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return View.FOCUS_DOWN;
        }

        AssertEx.logic(false);
        return -1;
    }

    /**
     * Example: a first DPAD_LEFT press with flag 0x3 gives "KEYCODE_DPAD_LEFT~act 0~repeat 0",
     * since ACTION_DOWN is 0.
     */
    public static String descKeyEvent(KeyEvent evt, int flag) {
        StringBuilder sb = new StringBuilder(keyCodeStr(evt));
        if ((flag & KEYEVTDESC_KEYACTION) != 0) {
            sb.append("~act ").append(evt.getAction());
        }
        if ((flag & KEYEVEDESC_KEYREPEAT) != 0) {
            sb.append("~repeat ").append(evt.getRepeatCount());
        }

        return sb.toString();
    }

    public static boolean isArrowKey(KeyEvent keyEvent) {
        boolean isArrow;
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                isArrow = true;
                break;
            default:
                isArrow = false;
        }
        return isArrow;
    }

    /**
     * Gamepad B and keyboard Escape count as back, along with the system back key.
     */
    public static boolean isBackKey(KeyEvent evt){
        int keyCode = evt.getKeyCode();
        if (KeyEvent.KEYCODE_BACK == keyCode
                || KeyEvent.KEYCODE_BUTTON_B == keyCode
                || KeyEvent.KEYCODE_ESCAPE == keyCode){
            return true;
        }
        return false;
    }

    /**
     * D-pad center, Enter and numpad Enter all count as confirm.
     */
    public static boolean isConfirmKey(KeyEvent keyEvent) {
        boolean bRet;
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                bRet = true;
                break;
            default:
                bRet = false;
        }
        return bRet;
    }

    /**
     * A repeat count of 0 separates the initial press from the auto-repeat downs sent while the
     * key is held.
     */
    public static boolean isFirstKeyDown(KeyEvent evt){
        return evt.getAction() == KeyEvent.ACTION_DOWN && evt.getRepeatCount() == 0;
    }

    public static boolean isKeyDown(KeyEvent evt) {
        return evt.getAction() == KeyEvent.ACTION_DOWN;
    }

    public static boolean isKeyUp(KeyEvent evt) {
        return KeyEvent.ACTION_UP == evt.getAction();
    }

    public static String keyCodeStr(int keyCode) {
        return KeyEvent.keyCodeToString(keyCode);
    }

    /**
     * KeyEvent.keyCodeToString() 将 keycode 转换为 代表该key的字符串
     */
    public static String keyCodeStr(KeyEvent evt) {
        return keyCodeStr(evt.getKeyCode());
    }

    public static class KeyTracking {
        /**
         * 0 (KEYCODE_UNKNOWN) means nothing is tracked, so tracking an event whose code is 0 still
         * reads as reset.
         */
        private int mTrackingKeyCode = 0;

        public String getTrackingKeyCodeStr(){
            return keyCodeStr(mTrackingKeyCode);
        }

        public boolean isReset() {return mTrackingKeyCode == 0;
        }

        public boolean isTracking(KeyEvent evt) {
            return evt.getKeyCode() == mTrackingKeyCode;
        }

        public void reset() {mTrackingKeyCode = 0;
        }

        /**
         * Overwrites any earlier key, so only one key is tracked at a time.
         */
        public void startTracking(KeyEvent evt) {mTrackingKeyCode = evt.getKeyCode();
        }
    }
}
