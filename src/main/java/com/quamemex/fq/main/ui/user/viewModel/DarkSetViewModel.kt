/*
 * Empty view model for the dark-mode screen; it adds nothing to BaseViewModel.
 */
package com.quamemex.fq.main.ui.user.viewModel

import com.quamemex.fq.main.base.BaseViewModel

class DarkSetViewModel : BaseViewModel() {

}
