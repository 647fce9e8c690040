/*
 * Holds one SuspendModel instance and leaves data fetching entirely to the base view model.
 */
package com.quamemex.fq.main.ui.home.viewModel

import com.quamemex.fq.main.base.BaseSuspendViewModel
import com.quamemex.fq.main.model.SuspendModel

/**
 * @Description: 更新
 */
class UpdateViewModle : BaseSuspendViewModel() {
    val suspendModel = SuspendModel()

    override fun fetchNewData() {
        super.fetchNewData()
    }

}
