/*
 * Shows a centered prompt with an optional title, optional content, an optional cancel button and
 * a confirm button, reporting true on confirm and false on cancel. Which views show is decided by
 * the project's isEmpty extension. Both constructors end in the same callback, and the secondary
 * one inverts the Boolean before passing it on.
 */
package com.welvoria.ll.git.base_logic.pop

import android.content.Context
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.base_logic.databinding.PopTipBinding
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.pop.base.CenterPopView
import com.welvoria.ll.git.base_logic.pop.base.PopUtils
import com.welvoria.ll.git.core.ClickUtils

class TipPop(
    context: Context,
    private val title: String? = null,
    private val content: CharSequence? = null,
    private val cancelName: String? = null,
    private val confirmName: String = "确定",
    private val autoDismiss: Boolean = true,
    private val call: (Boolean) -> Unit = {}
) : CenterPopView<PopTipBinding>(context) {

    /**
     * The form that names the activity, message and button labels: [isNoNotice] keeps the cancel
     * button (a plain notice has confirm only), and [call] gets true when the user cancels.
     */
    constructor(
        mActivity: Context,
        title: String?,
        message: CharSequence?,
        isNoNotice: Boolean,
        confirmStr: String,
        cancelStr: String?,
        call: (Boolean) -> Unit
    ) : this(mActivity, title, message, cancelStr.takeIf { isNoNotice }, confirmStr, call = { call(!it) })

    override fun getImplLayoutId(): Int {
        return R.layout.pop_tip
    }

    override fun onCreate() {
        binding.tvTitle.isGone = title.isEmpty()
        binding.tvContent.isGone = content.isEmpty()
        binding.tvCancel.isVisible = !cancelName.isEmpty()
        // Text is set only for non-null values, so a null leaves the layout's own text in place.
        title?.let { binding.tvTitle.text = it }
        content?.let { binding.tvContent.text = it }
        cancelName?.let { binding.tvCancel.text = it }
        binding.tvConfirm.text = confirmName
        binding.tvConfirm.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // With autoDismiss false the popup stays open after confirm, and closing it is left to
            // the caller.
            if (autoDismiss) {
                dismiss()
            }
            call(true)
        }
        // Cancel has no fast-click guard and always dismisses before it reports false.
        binding.tvCancel.setOnClickListener {
            dismiss()
            call(false)
        }
    }

    override fun getMaxWidth(): Int {
        return PopUtils.getMaxWidth(context)
    }
}
