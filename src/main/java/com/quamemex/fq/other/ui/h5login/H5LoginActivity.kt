/*
 * Hosts the screen inflated from activity_h5_login and takes its view model from a child DI
 * container made for this activity; initView sets nothing up.
 */
package com.quamemex.fq.other.ui.h5login

import com.quamemex.fq.other.R
import com.quamemex.fq.other.databinding.ActivityH5LoginBinding
import com.welvoria.ll.git.base_logic.MActivity
import org.kodein.di.Copy
import org.kodein.di.LazyDI
import org.kodein.di.android.closestDI
import org.kodein.di.android.subDI
import org.kodein.di.instance

class H5LoginActivity : MActivity<ActivityH5LoginBinding>() {
    /**
     * The child container extends the closest parent DI, copies its bindings without their cached
     * instances, and then adds H5LoginDIModule.
     */
    override val di: LazyDI by subDI(closestDI(), copy = Copy.NonCached) {
        import(H5LoginDIModule)
    }
    override val viewModel: H5LoginViewModel by instance()
    override val layoutId: Int = R.layout.activity_h5_login
    override fun initView() {

    }


}
