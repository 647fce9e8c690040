/*
 * Shows one header row above the recommendations, with tip text and a login prompt that depend on
 * a cached login flag. The flag is read once at construction and is refreshed only by
 * setLoginState.
 */
package com.quamemex.fq.learn.ui.learnpage.sub.recommendgoods.adapter

import android.widget.TextView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.quamemex.fq.main.R
import com.quamemex.fq.main.app.AppUtils
import com.welvoria.ll.git.base_logic.ext.loginClick
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.mvvm.recycler.BaseDelegateAdapter
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder

class RecommendHeaderAdapter : BaseDelegateAdapter<String>
    (SingleLayoutHelper(), R.layout.layout_recommend_header, 1) {

    var isLogin: Boolean = AppUtils.isLogin()

    override fun convert(holder: BaseViewHolder, item: String?, position: Int) {
        holder.setText(R.id.tvTip, if (isLogin) "您暂时没有学习课程哦~" else "您还没有登录")
        holder.setGone(R.id.tvLoginTip, isLogin)
        holder.getView<TextView>(R.id.tvLoginTip).loginClick {
            toast("您已经登录~")
            setLoginState()
        }
    }

    /**
     * Rereads the login state and rebinds row 0; call it after a login change made elsewhere.
     */
    fun setLoginState() {
        isLogin = AppUtils.isLogin()
        notifyItemChanged(0)
    }

}
