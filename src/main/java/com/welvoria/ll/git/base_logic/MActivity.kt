/*
 * Base class for data-binding activities. It supplies a Kodein sub-container and a default empty
 * view model, and it applies the theme before creation. It also offers hooks for status and
 * navigation bar styling, keyboard helpers, fragment helpers and one tracked loading popup.
 * Top-level extensions style the bars of any Activity or Dialog and show or hide the loading
 * popup. The popup only works on an MActivity, because it is stored in that class's loadingDialog
 * field.
 */
package com.welvoria.ll.git.base_logic

import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.lxj.xpopup.core.BasePopupView
import com.welvoria.ll.git.base_logic.ext.isNight
import com.welvoria.ll.git.base_logic.utils.DarkSetManager
import com.welvoria.ll.git.base_logic.utils.ExtUtils
import com.welvoria.ll.git.mvvm.MvvmActivity
import org.kodein.di.Copy
import org.kodein.di.DIAware
import org.kodein.di.LazyDI
import org.kodein.di.android.closestDI
import org.kodein.di.android.subDI
import android.app.Activity
import android.app.Dialog
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.welvoria.ll.git.core.actTry
import com.welvoria.ll.git.mvvm.extras.getRString

abstract class MActivity<VB : ViewDataBinding> : MvvmActivity<VB>(), DIAware, IUseEventBus {

    /**
     * Creates a child container of the nearest DI with the Copy.NonCached copy mode and no
     * bindings of its own.
     */
    override val di: LazyDI by subDI(closestDI(), copy = Copy.NonCached) {}

    override val delegateImp: MDelegateImp by lazy { MDelegateImp(this) }

    /**
     * Obtained through viewModels(), so it is kept in the activity's ViewModelStore across
     * configuration changes.
     */
    override val viewModel: MViewModel by viewModels<EmptyViewModel>()

    private val inputMethodManager by lazy {
        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * setStatusBar reads these hooks and lets them override its arguments whenever the target is
     * an MActivity.
     */
    open fun darkFont(): Boolean = !isNight()
    open fun statusColor(): Int = R.color.tool_bg
    open fun navBarColor(): Int = R.color.color_bg_module_floor
    open fun isTransStatusBar(): Boolean = false

    /**
     * All three must hold: a created decor view, an active input method manager and a focused
     * view.
     */
    fun isSoftInputShow(): Boolean = window.peekDecorView() != null
            && inputMethodManager.isActive && window.currentFocus != null

    fun hideSoftKeyboard() {
        // Uses the focused view's window token, so there is nothing to target when no view has
        // focus.
        inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    /**
     * showLoading sets this field. hideLoading and cancelProgressDialog dismiss the popup but
     * leave the reference in place.
     */
    var loadingDialog: BasePopupView? = null

    /**
     * 取消loading dialog.
     */
    fun cancelProgressDialog() {
        // Both calls run on the UI thread and do nothing when no popup exists.
        try {
            runOnUiThread {
                loadingDialog?.dismiss()
                loadingDialog?.destroy()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Begun anew on every call, since a transaction can be committed only once.
     */
    private var fragmentTransaction: FragmentTransaction? = null
    /**
     * A fragment that is already added is replaced instead of added twice. commit throws once
     * state is saved, so the fallback commits with possible state loss.
     */
    protected open fun addFragment(contentId: Int, fragment: Fragment) {
        fragmentTransaction = supportFragmentManager.beginTransaction()
        if (fragmentTransaction != null) {
            if (!fragment.isAdded) {
                fragmentTransaction!!.add(contentId, fragment)
            } else {
                fragmentTransaction!!.replace(contentId, fragment)
            }
            try {
                fragmentTransaction!!.commit()
            } catch (e: java.lang.Exception) {
                fragmentTransaction!!.commitAllowingStateLoss()
            }
        }
    }

    protected open fun replaceFragment(contentId: Int, fragment: Fragment) {
        // Uses a fresh transaction on each call, as addFragment does.
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(contentId, fragment)
        try {
            fragmentTransaction.commit()
        } catch (e: java.lang.Exception) {
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    /**
     * Records whether the flag was set here, so onDestroy clears only a flag this class added.
     */
    private var keepScreenOn = false
    fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        keepScreenOn = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that views inflated there use it.
        setTheme(ExtUtils.getActivityTheme())
        super.onCreate(savedInstanceState)
    }

    override fun onBackPressed() {
        // Routes the back press through the dispatcher, so any registered callbacks get to handle
        // it.
        onBackPressedDispatcher.onBackPressed()
    }

    override val noMoreTip: String
        get() = ""

    override fun onDestroy() {
        super.onDestroy()
        if (keepScreenOn) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Every configuration change is also passed to DarkSetManager after the base handling.
        DarkSetManager.getInstance.onConfigurationChanged(this, newConfig)
    }

    /**
     * 是否使用事件监听
     */
    override fun useEventBus(): Boolean {
        return false
    }
}

/**
 * Lets ARouter fill this activity's injectable fields.
 */
fun Activity.injectARouter() {
    ARouter.getInstance().inject(this)
}

fun Activity.setStatusBar(
    isTransStatusBar: Boolean,
    darkFont: Boolean = !isNight(),
    statusColor: Int? = R.color.tool_bg,
    navBarColor: Int? = R.color.color_bg_module_floor
) {
    // The parameters are shadowed by vars so that an MActivity's own hooks can replace every
    // argument.
    var isTransStatusBar = isTransStatusBar
    var darkFont = darkFont
    var statusColor = statusColor
    var navBarColor = navBarColor
    if (this is MActivity<*>) {
        isTransStatusBar = this.isTransStatusBar()
        darkFont = this.darkFont()
        statusColor = this.statusColor()
        navBarColor = this.navBarColor()
    }
    val bar = ImmersionBar.with(this)
    // Transparent mode ignores statusColor. Otherwise fitsSystemWindows keeps the layout below the
    // bar, and a null statusColor leaves the bar color unset.
    if (isTransStatusBar) {
        bar.transparentStatusBar()
    } else {
        bar.fitsSystemWindows(true) // 解决状态栏和布局重叠问题
        statusColor?.let{bar.statusBarColor(it)}
    }
    bar.statusBarDarkFont(darkFont) //状态栏字体是深色，不写默认为亮色
    // A null color turns off navigation bar handling instead of choosing a color.
    if (navBarColor == null) {
        bar.navigationBarEnable(false)
    } else {
        bar.navigationBarColor(navBarColor)
    }
    // None of the settings above take effect until init is called.
    bar.init()
}

fun Activity.statusBarDarkFont(isDarkFont: Boolean) {
    ImmersionBar.with(this).statusBarDarkFont(isDarkFont).init()
}

//可控制状态栏文字颜色、导航栏颜色
fun Dialog.setStatusBarDarkFont(isDarkFont: Boolean,navBarColor: Int? = R.color.color_bg_module_floor) {
    // Styles the dialog only when actTry() yields a non-null value to bind ImmersionBar to.
    actTry()?.let {
        val bar = ImmersionBar.with(it, this)
        bar.statusBarDarkFont(isDarkFont) //状态栏字体是深色，不写默认为亮色
        if(navBarColor == null){
            bar.navigationBarEnable(false)
        }else{
            bar.navigationBarColor(navBarColor)
        }
        bar.init()
    }
}

/**
 * Returns early on a null or destroyed activity. Activities that are not an MActivity are skipped,
 * because only MActivity holds loadingDialog.
 */
fun Any.showLoading(msg: String? = null, isCancel: Boolean = true, activity: Activity? = actTry()) {
    activity?: return
    if (activity.isDestroyed) {
        return
    }
    if (activity is MActivity<*>) {
        activity.runOnUiThread {
            // The previous popup is dismissed first, so repeated calls leave only one visible.
            activity.loadingDialog?.dismiss()
            // Touching outside never closes the popup, and isCancel only controls the back press.
            // A null msg falls back to R.string.loading_tip.
            activity.loadingDialog = (
                XPopup.Builder(activity)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(isCancel)
                    .asLoading(
                        msg ?: getRString(R.string.loading_tip)
                    )
                    .show()
            )
        }
    }
}

fun Any.hideLoading(delay: Long = 50, activity: Activity? = actTry()) {
    activity?: return
    if (activity.isDestroyed) {
        return
    }
    if (activity is MActivity<*>) {
        activity.runOnUiThread {
            // With the default delay of 50 the popup closes after 50 ms. A delay of zero or less
            // closes it at once.
            if(delay > 0)
                activity.loadingDialog?.delayDismiss(delay)
            else
                activity.loadingDialog?.dismiss()
        }
    }
}
