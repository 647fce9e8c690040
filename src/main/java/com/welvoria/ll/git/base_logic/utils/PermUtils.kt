/*
 * Requests Android runtime permissions through XXPermissions, optionally after an XPopup TipPop
 * that explains why, and reports the outcome through one callback of (isSuc, permissions, never).
 * The Java-facing entry points wrap a PermCall into that callback, and requestPermTip and
 * requestPermJvm build the explanation with getFriendTip before delegating to requestPerm.
 * requestPerm returns early for empty or already-granted lists, then either shows the explanation
 * popup or requests directly. A permanent denial shows a second popup that can open the system
 * permission page.
 */
package com.welvoria.ll.git.base_logic.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.style.ForegroundColorSpan
import com.binaryfork.spanny.Spanny
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.core.act
import com.welvoria.ll.git.core.actTry

class PermUtils {
    /**
     * Java-friendly form of the same three-value callback that requestPerm takes as a lambda.
     */
    interface PermCall {
        fun onCall(isSuc: Boolean, permissions: List<String>, never: Boolean)
    }

    companion object {

        private fun getFriendTip(preTip: String, perms: List<String>): String {
            // when compares with List equality, so perms must match a PermissionConstant list
            // element for element and in the same order. Any other list, including a reordered
            // one, drops preTip and gets the generic fallback text.
            return when (perms) {
                PermissionConstant.READ_WRITE_PER -> {
                    return "${preTip}需要申请存储权限，需要同意后才能使用"
                }
                PermissionConstant.CAMERA_IMG_PICK_PER -> {
                    // The wording depends on whether IMG_PICK_PER is already granted, checked
                    // against act() because no context is passed in.
                    return "${preTip}${
                        if (isGranted(act(), PermissionConstant.IMG_PICK_PER)) {
                            "选择图片时如果需要拍照功能，可以授予拍照权限，如不需要请点击取消"
                        } else {
                            "需要申请拍照和读取相册权限（如果选择图片时不需要拍照功能，可以不授予拍照权限），需要同意后才能使用"
                        }
                    }"
                }
                PermissionConstant.CAMERA_PER -> {
                    return "${preTip}需要申请拍照权限，需要同意后才能使用"
                }
                PermissionConstant.IMG_PICK_PER -> {
                    return "${preTip}需要申请读取相册权限，需要同意后才能使用"
                }
                else -> {
                    return "请打开相应的权限"
                }
            }
        }

        /**
         * Static for Java callers; a null permCall is allowed and simply discards the result.
         */
        @JvmStatic
        fun requestPermJvm(
            preTip: String,
            perms: List<String>,
            activity: Activity?,
            permCall: PermCall?
        ) = requestPerm(perms, activity, getFriendTip(preTip, perms)) { isSuc, permissions, never ->
            permCall?.onCall(isSuc, permissions, never)
        }

        /**
         * Same as requestPermJvm, but tip is used as given, so an empty tip skips the explanation
         * popup in requestPerm.
         */
        @JvmStatic
        fun requestPermJvmTip(
            tip: String,
            perms: List<String>,
            activity: Activity?,
            permCall: PermCall?
        ) = requestPerm(perms, activity, tip) { isSuc, permissions, never ->
            permCall?.onCall(isSuc, permissions, never)
        }

        fun requestPermTip(
            preTip: String,
            perms: List<String>,
            activity: Activity?,
            call: ((isSuc: Boolean, permissions: List<String>, never: Boolean) -> Unit)?
        ) = requestPerm(perms, activity, getFriendTip(preTip, perms), call)

        fun requestPerm(
            perms: List<String>,
            activity: Activity?,
            friendTip: String,
            call: ((isSuc: Boolean, permissions: List<String>, never: Boolean) -> Unit)?
        ) {
            // An empty list counts as success without looking up any activity.
            if (perms.isEmpty()) {
                call?.invoke(true, perms, false)
                return
            }

            try {
                val act = activity ?: actTry()

                // With no live activity the method returns without invoking call, so the caller
                // receives no result at all.
                if (act != null && !act.isDestroyed) {
                    // Already granted: success is reported at once and no popup is shown.
                    if (XXPermissions.isGranted(act, perms)) {
                        call?.invoke(true, perms, false)
                        return
                    }

                    val callPerm = object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // all becomes isSuc, so a partial grant reports false together with
                            // only the permissions that were granted.
                            call?.invoke(all, permissions, true)
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            // never is true when XXPermissions reports that the user chose not to
                            // be asked again.
                            if (never) {
                                // Denied permanently: offer to open the app's permission settings
                                val spWarning = Spanny(friendTip).append(
                                    "（因为拒绝后不再询问，需要去设置页面打开）",
                                    ForegroundColorSpan(Color.BLACK)
                                )
                                XPopup.Builder(act)
                                    .dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(false)
                                    .asCustom(
                                        TipPop(
                                            act,
                                            "温馨提示",
                                            spWarning,
                                            "取消",
                                            "去打开",
                                            call = { isLeft ->
                                                if (isLeft) {
                                                    // Opening the settings page does not invoke call, so
                                                    // no result is reported on this path.
                                                    XXPermissions.startPermissionActivity(act, perms)
                                                } else {
                                                    call?.invoke(false, permissions, false)
                                                }
                                            }
                                        )
                                    ).show()
                            } else {
                                call?.invoke(false, permissions, false)
                            }
                        }
                    }

                    // Built now but requested only after the user confirms the popup, or straight
                    // away when there is no tip.
                    val xxPermissions = XXPermissions.with(act)
                        .permission(perms)

                    if (!isEmpty(friendTip)) {
                        // The popup cannot be dismissed by touching outside or pressing back. The
                        // user must pick a button, which ends in either the request or a failure
                        // callback with the full perms list.
                        XPopup.Builder(act)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(
                                TipPop(
                                    act,
                                    "温馨提示",
                                    friendTip,
                                    "取消",
                                    "确定",
                                    call = { isLeft ->
                                        if (isLeft) {
                                            xxPermissions.request(callPerm)
                                        } else {
                                            call?.invoke(false, perms, false)
                                        }
                                    }
                                )
                            ).show()
                    } else {
                        xxPermissions.request(callPerm)
                    }
                }

            } catch (e: Exception) {
                // Only exceptions thrown while setting up are caught here. Popup clicks and
                // permission results run later, outside this try.
                call?.invoke(false, perms, false)
            }
        }

        /**
         * A null context falls back to act(). Unlike requestPerm, an empty list is passed straight
         * to XXPermissions.
         */
        @JvmStatic
        fun isGranted(
            context: Context?,
            permissions: List<String>
        ): Boolean = XXPermissions.isGranted(context ?: act(), permissions)
    }
}
