package com.quamemex.fq.main.ui.user.activity.moresafesetting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Hands [MoreSafeSettingViewModel] its repository when the ViewModelProvider creates it.
 */
class MoreSafeSettingViewModelFactory(private val repo: MoreSafeSettingRepository) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored: every request gets a MoreSafeSettingViewModel, hence the unchecked
     * cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MoreSafeSettingViewModel(repo) as T
}
