/*
 * Holds the injected ApiUserNew client as a public property and declares nothing else.
 */
package com.quamemex.fq.main.ui.user.activity.moresafesetting

import com.welvoria.ll.git.base_logic.api.ApiUserNew

class MoreSafeSettingRepository(val api: ApiUserNew) {

}
