package com.welvoria.ll.git.core

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * A fragment shown from its data-binding layout [layoutId] that loads its data when it is first
 * shown ([lazyLoad], on its first resume) and is told of later showings ([onVisibleAgain]).
 */
abstract class RLazyFragment<VB : ViewDataBinding> : Fragment() {

    abstract val layoutId: Int

    abstract val delegateImp: BaseDelegate

    lateinit var binding: VB

    /** True until the first load has run. */
    var isFirstLoadPage = true

    open fun lazyLoad() {}

    open fun onVisibleAgain() {}

    private val pendingFuns = mutableListOf<() -> Unit>()

    /** Runs [f] now if the views are made, else right after they are. */
    fun execFun(f: () -> Unit) {
        if (view != null && this::binding.isInitialized) f() else pendingFuns.add(f)
    }

    /** Shown to the user: resumed, not hidden, and visible in its pager. */
    fun isVisibleToMe(): Boolean = isResumed && !isHidden && userVisibleHint

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(delegateImp)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        delegateImp.onViewCreated(view, savedInstanceState)
        pendingFuns.toList().also { pendingFuns.clear() }.forEach { it() }
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLoadPage) {
            isFirstLoadPage = false
            lazyLoad()
        } else {
            onVisibleAgain()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        delegateImp.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        delegateImp.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        delegateImp.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        delegateImp.onLowMemory()
    }
}
