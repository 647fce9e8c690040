/*
 * Static entry point that opens PrivacyPop from Java and forwards its result to a ShowPrivacyCall.
 */
package com.quamemex.fq.learn.pop

import android.content.Context
import com.lxj.xpopup.XPopup

class ShowPrivacyUtil {

    companion object {
        @JvmStatic
        fun show(context: Context, call: ShowPrivacyCall?) {
            // Outside touches and back presses are disabled, so only the dialog's buttons close
            // it. A null call drops the result.
            XPopup.Builder(context).dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(PrivacyPop(context) { isOk -> call?.onCall(isOk) })
                .show()
        }
    }

}
