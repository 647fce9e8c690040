package com.welvoria.ll.git.base_logic.utils

import android.app.Application
import android.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import com.tencent.mmkv.MMKV
import com.welvoria.ll.git.core.App
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SPUtilsTest {

    /** The first steps of the app's init: App.instance, MMKV, then the import of the old store. */
    private fun startApp(app: Application) {
        App.instance = app
        // MMKV must be initialised before importOldData can write into it.
        MMKV.initialize(app)
        SPUtils.importOldData()
    }

    @Test
    fun loginStateOfTheOldStoreSurvivesUpgradeAndRestarts() {
        val app = RuntimeEnvironment.getApplication()
        val old = PreferenceManager.getDefaultSharedPreferences(app)
        // commit writes synchronously, so the value is stored before the import reads the old
        // store.
        old.edit().putBoolean("isLogin", true).commit()

        startApp(app)
        assertTrue(SPUtils.getBoolean("isLogin", false))
        // The import empties the old store, so a later start has nothing left to copy over what
        // MMKV holds.
        assertTrue(old.all.isEmpty())

        // a later start finds the old store empty and keeps what MMKV holds
        startApp(app)
        assertTrue(SPUtils.getBoolean("isLogin", false))
    }
}
