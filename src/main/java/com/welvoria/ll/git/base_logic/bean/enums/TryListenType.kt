/*
 * One code marking content as a free trial listen.
 */
package com.welvoria.ll.git.base_logic.bean.enums

import androidx.annotation.Keep

/**
 *    Desc   : 是否试听
 */
@Keep
interface TryListenType {
    companion object {
        const val TRY = 1    //试听
    }
}
