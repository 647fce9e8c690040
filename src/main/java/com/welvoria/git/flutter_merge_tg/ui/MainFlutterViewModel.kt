/*
 * Posts return-visit data to the user API inside a task launched through the DIGlobalTask base,
 * and prints any exception instead of passing it on.
 */
package com.welvoria.git.flutter_merge_tg.ui

import android.content.Context

import com.welvoria.ll.git.base_logic.api.ApiUserNew
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.api.toBody
import com.welvoria.ll.git.base_logic.bean.app.SaveReturnVisitData

import org.kodein.di.instance

class MainFlutterViewModel(context: Context) : DIGlobalTask(context) {
    /**
     * Resolved lazily from the Kodein container on first access.
     */
    private val api: ApiUserNew by instance()

    fun saveReturnVisitData(data: SaveReturnVisitData) {
        launch {
            try {
                process(api.saveReturnVisitData(data.toBody()))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
