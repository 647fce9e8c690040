/*
 * Exposes Kotlin extension functions and top-level helpers as @JvmStatic methods on one object so
 * Java can call them, mostly by forwarding the same arguments. A few methods carry their own
 * logic: merging the current user id into a comma-separated id list, checking membership in such a
 * list, and confirming before a phone call. showOldPrice is true only when both prices are
 * positive and the old one is higher, so 99.0 and 59.0 give true while 59.0 and 59.0 give false.
 */
package com.welvoria.ll.git.base_logic.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.view.View
import com.lxj.xpopup.XPopup
import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.base_logic.setStatusBar
import com.welvoria.ll.git.base_logic.ext.div
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.isNight
import com.welvoria.ll.git.base_logic.ext.registerReceiverCompat
import com.welvoria.ll.git.base_logic.ext.sp
import com.welvoria.ll.git.base_logic.ext.urlAddUserId
import com.welvoria.ll.git.base_logic.ext.user
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.base_logic.utils.sp.ISharedPreferences
import com.welvoria.ll.git.mvvm.extras.setStatusHeight

/**
 * 给java调用
 */
object ExtUtils {

    /**
     * Every call returns the single AppBaseTheme style.
     */
    @JvmStatic
    fun getActivityTheme(): Int {
        return R.style.AppBaseTheme
    }

    /**
     * 是否夜间模式
     */
    @JvmStatic
    fun isNightJvm() = isNight()

    /**
     * 设置状态栏
     * @param isTransStatusBar 状态栏是否透明(true:透明;false:根据状态栏以下的色值设置)
     * @param darkFont true:深色字体(状态栏背景为白色时,字体设置为黑色才清晰可见)
     * @param statusColor 状态栏色值
     * @param navBarColor 导航栏色值
     */
    @JvmStatic
    fun setStatusBar(
            act: Activity,
            isTransStatusBar: Boolean,
            darkFont: Boolean = !isNight(),
            statusColor: Int? = R.color.tool_bg,
            navBarColor: Int? = R.color.color_bg_module_floor
    ) {
        // By default the status-bar font is dark when not in night mode, the status colour is
        // tool_bg and the navigation colour is color_bg_module_floor.
        act.setStatusBar(
                isTransStatusBar,
                darkFont,
                statusColor,
                navBarColor
        )
    }

    @JvmStatic
    fun setStatusHeightJvm(view: View) {
        setStatusHeight(view)
    }

    /**
     * 获取Sp对象
     */
    @JvmStatic
    fun getSp(): ISharedPreferences = sp()

    /**
     * 判断数据空(String,List,Map,Array都支持)
     */
    @JvmStatic
    fun isEmptyJvm(obj: Any?) = obj.isEmpty()

    /**
     * 判断数据非空(String,List,Map,Array都支持)
     */
    @JvmStatic
    fun isNotEmptyJvm(obj: Any?) = !obj.isEmpty()


    /**
     * 除法类(scale为默认保留几位小数)
     */
    @JvmStatic
    fun divJvm(v1: String, v2: String, scale: Int = 2): Number = v1.div(v2, scale)

    /**
     * 下载时userId集合(包含自己)
     */
    @JvmStatic
    fun updateDownLoadUserIds(userIds: String?): String {
        // A null list starts an empty set. The set drops duplicates, so "1,2,1" keeps just 1 and
        // 2, and the output follows HashSet order, not input order.
        val userIdsSet = userIds?.split(",")?.toHashSet() ?: HashSet(1)
        //非游客则加入userId
        if (!user.id.toString().isEmpty())
            // The id is added only when its string form is non-empty by the isEmpty extension.
            userIdsSet.add(user.id.toString())
        //修改完成后重新赋值
        val userIdsStrBuild = StringBuilder()
        // Joins with commas and no trailing comma, since the last index is size - 1.
        userIdsSet.forEachIndexed { index, s ->
            userIdsStrBuild.append(s)
            if (index != userIdsSet.size - 1) {
                userIdsStrBuild.append(",")
            }
        }
        return userIdsStrBuild.toString()
    }

    /**
     * 判断userIds是否包含当前用户
     */
    @JvmStatic
    fun isCurUser(userIds: String?): Boolean {
        // A null or empty list counts as a match for any user.
        if (userIds == null || userIds.isEmpty()) return true
        return userIds.split(",").toHashSet().contains(user.id.toString())
    }

    /**
     * 拨打电话
     */
    @JvmStatic
    fun callPhone(ctx: Activity?, phoneNum: String?) {
        if (ctx == null || phoneNum == null) return
        // Router.callPhone runs only when the TipPop callback receives true.
        XPopup.Builder(ctx)
                .asCustom(TipPop(ctx, "", "确定给${phoneNum}拨打电话吗？", "取消", "确定") {
                    if (it) Router.callPhone(ctx, phoneNum)
                })
                .show()
    }

    /**
     * 显示原价
     */
    @JvmStatic
    fun showOldPrice(oldPrice: Double?, nowPrice: Double?) = oldPrice != null && nowPrice != null && oldPrice > 0 && nowPrice > 0 && oldPrice > nowPrice

    /**
     * 版本兼容
     */
    @JvmStatic
    fun registerReceiverCompat(ctx: Context, receiver: BroadcastReceiver?, filter: IntentFilter, flags: Int = Context.RECEIVER_NOT_EXPORTED) {
        //兼容版本
        ctx.registerReceiverCompat(receiver, filter, flags)
    }

    @JvmStatic
    fun urlAddUserIdJvm(url: String): String {
        return url.urlAddUserId()
    }
}
