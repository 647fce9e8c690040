/*
 * Java-friendly callback that receives whether the user accepted the privacy dialog.
 */
package com.quamemex.fq.learn.pop

interface ShowPrivacyCall {

    fun onCall(isOk: Boolean)

}
