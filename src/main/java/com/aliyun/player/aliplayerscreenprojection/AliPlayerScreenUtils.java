/*
 * Small helpers shared by Device and Projection. dlnaStateTransform turns the SDK's DLNA player
 * state into the package's state enum before it reaches listeners. ykDevToAliDev copies a native
 * Client's name and UUID into a package device bean. reflexInvokeStaticMethod calls a static
 * method by class and method name; Device uses it to hand the selected Client to
 * Projection.setClient.
 */
package com.aliyun.player.aliplayerscreenprojection;

import com.aliyun.player.aliplayerscreenprojection.bean.AliPlayerScreenProjectDev;
import com.aliyun.player.aliplayerscreenprojection.bean.AliPlayerScreenProjectProState;
import com.youku.multiscreen.Client;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerStat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * DLNA Util
 */
class AliPlayerScreenUtils {
    public AliPlayerScreenUtils() {
    }

    /**
     * Only PLAYING, STOPPED and PAUSED_PLAYBACK have counterparts; every other SDK state, such as
     * a transitional one, is reported as NONE.
     */
    public static AliPlayerScreenProjectProState dlnaStateTransform(DlnaPlayerStat dlnaPlayerStat) {
        AliPlayerScreenProjectProState state;
        switch (dlnaPlayerStat) {
            case PLAYING:
                state = AliPlayerScreenProjectProState.PLAYING;
                break;
            case STOPPED:
                state = AliPlayerScreenProjectProState.STOPPED;
                break;
            case PAUSED_PLAYBACK:
                state = AliPlayerScreenProjectProState.PAUSED_PLAYBACK;
                break;
            default:
                state = AliPlayerScreenProjectProState.NONE;
                break;
        }
        return state;
    }

    /**
     * 反射调用无法直接调用的静态方法
     *
     * @param className  : 类名
     * @param methodName : 方法名
     */
    @SuppressWarnings("JavaReflectionMemberAccess")
    public static void reflexInvokeStaticMethod(String className, String methodName, Object args) {
        // Logged at error level but still gated by the log flag, so these markers show only when
        // logging is enabled.
        AliPlayerScreenProjectionHelper.e("====================================== reflex invoke start ====================================== ");
        AliPlayerScreenProjectionHelper.e("reflex invoke, className = " + className + " , methodName = " + methodName + ", arg = " + (args == null ? null : args.toString()));
        try {
            Class<?> pClass = Class.forName(className);
            Method method;
            // The parameter type is taken from the runtime class of args, so the target must
            // declare exactly that class; for example, setClient(Client) is found only when args
            // is a Client and not a subclass.
            if (args == null) {
                method = pClass.getDeclaredMethod(methodName);
            } else {
                method = pClass.getDeclaredMethod(methodName, args.getClass());
            }
            // Lets the call reach a method that is not public.
            method.setAccessible(true);
            // The receiver is null because only static methods are targeted.
            method.invoke(null, args);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException e) {
            AliPlayerScreenProjectionHelper.e("reflex invoke error : " + e);
            AliPlayerScreenProjectionHelper.e("====================================== reflex invoke error ====================================== ");
            // Checked reflection failures are rethrown unchecked, so the caller of selectDevice
            // sees a RuntimeException; an exception thrown by the target itself arrives wrapped in
            // InvocationTargetException.
            throw new RuntimeException(e);
        }
        AliPlayerScreenProjectionHelper.e("====================================== reflex invoke end ====================================== ");
    }

    /**
     * Fills the bean in place; only the name and the device UUID are copied.
     */
    public static void ykDevToAliDev(AliPlayerScreenProjectDev aliDev, Client client) {
        aliDev.setName(client.getName());
        aliDev.setDeviceUuid(client.getDeviceUuid());
    }
}
