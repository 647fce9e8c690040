/*
 * ARouter provider contract that AppApi looks up by its router path.
 */
package com.welvoria.ll.git.base_logic.feature.app

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface AppService:IProvider{
    val mainActivity:Class<out Activity>
    fun popUntilMainAct()
}
