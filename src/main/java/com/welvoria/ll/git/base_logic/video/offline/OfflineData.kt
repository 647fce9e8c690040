/*
 * Creates the shared store once, on first access, backed by OfflineDataSp.
 */
package com.welvoria.ll.git.base_logic.video.offline

object OfflineData {
    val impl: IOfflineData by lazy {
        //        sp方式进行存储
        OfflineDataSp()
    }

}
