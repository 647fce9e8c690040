/*
 * MViewModel subclass that only keeps its injected repository as a public property.
 */
package com.quamemex.fq.main.ui.user.activity.moresafesetting

import com.welvoria.ll.git.base_logic.MViewModel

class MoreSafeSettingViewModel(val repo: MoreSafeSettingRepository) :   MViewModel() {

}
