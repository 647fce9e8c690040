/*
 * Security settings screen whose only wired action opens the pre-deletion notice screen.
 */
package com.quamemex.fq.main.ui.user.activity.moresafesetting

import com.quamemex.fq.main.R
import com.quamemex.fq.main.databinding.ActivityMoreSafeSettingBinding
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.ext.loginClick
import com.welvoria.ll.git.base_logic.utils.Router
import org.kodein.di.Copy
import org.kodein.di.android.closestDI
import org.kodein.di.android.subDI
import org.kodein.di.instance
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig

@Route(path = RConfig.FtMain.MoreSafeSettingActivity)
class MoreSafeSettingActivity : MActivity<ActivityMoreSafeSettingBinding>() {

    /**
     * Child DI container built on the nearest parent and importing moreSafeSettingDIModule.
     * Copy.NonCached copies the parent's bindings but not instances it has already cached. The
     * view model below is resolved from this container.
     */
    override val di by subDI(closestDI(), copy = Copy.NonCached) {
        import(moreSafeSettingDIModule)
    }
    override val viewModel by instance<MoreSafeSettingViewModel>()
    override val layoutId = R.layout.activity_more_safe_setting

    override fun initView() {
        binding.llDelAccount.loginClick {
            Router.jumpDelAccountPreActivity()
        }
    }
}
