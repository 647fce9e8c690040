/*
 * Base data-binding fragment that adds a Kodein DI scope and reload-on-resume. Its DI extends the
 * nearest parent container lazily, and lifecycle extras come from MDelegateImp. By default it has
 * no view model, does not use EventBus and has an empty no-more tip.
 */
package com.welvoria.ll.git.base_logic

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import com.welvoria.ll.git.mvvm.BaseViewModel
import com.welvoria.ll.git.mvvm.MvvmFragment

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.LazyDI
import org.kodein.di.android.x.closestDI
import org.kodein.di.diContext

abstract class MFragment<VB : ViewDataBinding> : MvvmFragment<VB>(), DIAware, IUseEventBus {
    protected val parentDI: DI by closestDI()
    /**
     * Built on first use of di, inheriting parent bindings.
     */
    override val di: LazyDI by DI.lazy { extend(parentDI) }
    //必须实现的 DIAware
    override val diContext = diContext<Fragment>(this)
    override val delegateImp by lazy { MDelegateImp(this) }

    override val viewModel: BaseViewModel? = null
    override fun onResume() {
        super.onResume()
        reLoad()
    }
    //非首次加载且标记需要刷新时重新加载
    private fun reLoad() {
        // Skips the first load; after needReload is set, the next onResume calls lazyLoad once and
        // clears the flag.
        if (!isFirstLoadPage &&  needReload) {
            lazyLoad()
            needReload = false
        }
    }
    /**
     * Set by callers to request a reload on the next onResume.
     */
    var needReload = false

    override fun useEventBus(): Boolean {
        return false
    }
    override val noMoreTip: String
        get() = ""

}
