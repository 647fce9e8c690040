/*
 * Application subclass that supplies the app's Kodein bindings, installs MultiDex and, only when
 * running in the process named "com.hj.jinkao.afp_project", fills the shared App metadata,
 * initializes Flutter, the image loader and base logic, then starts the startup task list. It also
 * serves as an app-wide ViewModelStoreOwner backed by one lazily created store in the companion.
 */
package com.hj.jinkao.afp_project

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDex
import com.blankj.utilcode.util.ProcessUtils
import com.hj.jinkao.afp_project.glide.GlideAppLoader
import com.quamemex.fq.main.app.AppUtils
import com.quamemex.fq.main.app.CompatApp
import com.welvoria.git.flutter_merge_tg.initFlutter
import com.welvoria.git.flutter_merge_tg.task.InitTgThirdSdkTask
import com.welvoria.git.imgload.glide.ImgUtils
import com.welvoria.ll.git.base_logic.DIFace
import com.welvoria.ll.git.base_logic.init
import com.welvoria.ll.git.base_logic.onBaseTerminate
import com.welvoria.ll.git.base_logic.startInitTasks
import com.welvoria.ll.git.common.flow.MTask
import com.welvoria.ll.git.core.App
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton
import org.kodein.di.android.x.androidXModule

class MyApp : Application(), DIFace, ViewModelStoreOwner {
    /**
     * Each read returns a new builder lambda that binds Context to this application as a singleton
     * and imports the AndroidX module.
     */
    override val mdi: DI.MainBuilder.() -> Unit
        get() = {
            bind<Context>() with singleton {
                this@MyApp
            }
            import(androidXModule(this@MyApp))
        }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate so classes in secondary dex files can be loaded during the rest of
        // startup.
        MultiDex.install(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        onBaseTerminate(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Only initialize in the main process
        if (ProcessUtils.getCurrentProcessName() != "com.hj.jinkao.afp_project") {
            // Any other process stops here after super.onCreate, skipping all setup below.
            return
        }
        // App's static fields are set before initFlutter, the image loader and init(this) run.
        App.isDebug = false
        App.APPLICATION_ID = "com.hj.jinkao.afp_project"
        App.VERSION_NAME = "3.3"
        App.VERSION_CODE = 33
        App.APP_NAME = resources.getString(R.string.app_name)
        initFlutter()
        // Registers the Glide-backed loader on ImgUtils.instance.
        ImgUtils.instance.initLoader(GlideAppLoader())
        init(this)
        // Exceptions from this setup are caught and ignored, so startup still reaches the task
        // list.
        try {
            CompatApp.ic_launcher = R.mipmap.ic_launcher
            AppUtils.initAppContext()
        } catch (e: Exception) {

        }
        // InitTgThirdSdkTask comes first, then CompatApp.tasks in their order, and the whole list
        // is passed to startInitTasks under the name "HJAppTask".
        mutableListOf<MTask>(InitTgThirdSdkTask()).apply {
            addAll(CompatApp.tasks)
        }.let {
            startInitTasks("HJAppTask", it)
        }
    }

    /**
     * Returns the companion's single store, created on first access and shared by every instance.
     */
    override val viewModelStore: ViewModelStore get() = appViewModelStore

    companion object {
        val appViewModelStore: ViewModelStore by lazy {
            ViewModelStore()
        }
    }
}
