/*
 * Startup task that uses reflection to keep Android P's hidden-API warning dialog from appearing.
 * It makes a hidden PackageParser constructor accessible, then sets ActivityThread's
 * mHiddenApiWarningShown flag on the current thread object. Each step has its own try, so a
 * failure in the first still lets the second run, and failures are only printed.
 */
package com.quamemex.fq.task

import com.welvoria.ll.git.common.flow.MTask

class CloseAndroidPDialogTask : MTask("CloseAndroidPDialog", false, true) {
    override fun run(name: String) {
        try {
            val aClass = Class.forName("android.content.pm.PackageParser\$Package")
            val declaredConstructor =
                aClass.getDeclaredConstructor(String::class.java)
            declaredConstructor.isAccessible = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val aClass = Class.forName("android.app.ActivityThread")
            val declaredMethod =
                aClass.getDeclaredMethod("currentActivityThread")
            declaredMethod.isAccessible = true
            val activityThread = declaredMethod.invoke(null)
            val mHiddenApiWarningShown =
                aClass.getDeclaredField("mHiddenApiWarningShown")
            mHiddenApiWarningShown.isAccessible = true
            // Setting the flag to true makes the framework treat the warning as already shown.
            mHiddenApiWarningShown.setBoolean(activityThread, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
