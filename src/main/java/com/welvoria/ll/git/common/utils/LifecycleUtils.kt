package com.welvoria.ll.git.common.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.WeakHashMap

/**
 * Keeps the app's live activities in start order (registered once from the Application), knows
 * whether the app is in front, and tells listeners about an activity's lifecycle.
 */
object LifecycleUtils {

    /** Callbacks for one activity's lifecycle. */
    interface OnActivityListener {
        fun onCreate()
        fun onResume()
        fun onDestroy()
    }

    private val activities = mutableListOf<Activity>()
    private val activityListeners = WeakHashMap<Activity, MutableList<OnActivityListener>>()
    private val frontBackCallbacks = LinkedHashMap<Any, (Boolean) -> Unit>()
    private var startedCount = 0
    private var initialized = false

    @JvmStatic
    fun init(application: Application) {
        if (initialized) return
        initialized = true
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.remove(activity)
                activities.add(activity)
                activityListeners[activity]?.toList()?.forEach { it.onCreate() }
            }

            override fun onActivityStarted(activity: Activity) {
                if (startedCount++ == 0) frontBackCallbacks.values.toList().forEach { it(true) }
            }

            override fun onActivityResumed(activity: Activity) {
                // the resumed activity moves to the top
                if (activities.remove(activity)) activities.add(activity)
                activityListeners[activity]?.toList()?.forEach { it.onResume() }
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {
                if (startedCount > 0 && --startedCount == 0) frontBackCallbacks.values.toList().forEach { it(false) }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
                activityListeners.remove(activity)?.forEach { it.onDestroy() }
            }
        })
    }

    /** The activity on top, or null when none is alive. */
    @JvmStatic
    fun getTopAct(): Activity? = activities.lastOrNull { !it.isFinishing } ?: activities.lastOrNull()

    /** The live activities, oldest first. */
    @JvmStatic
    fun getActivityList(): List<Activity> = activities.toList()

    /** True while no activity of the app is started (the app is in the background). */
    @JvmStatic
    fun isBack(): Boolean = startedCount == 0

    @JvmStatic
    fun containsActivity(clz: Class<out Activity>): Boolean = activities.any { it.javaClass == clz && !it.isFinishing }

    @JvmStatic
    fun finishActivity(clz: Class<out Activity>) {
        activities.filter { it.javaClass == clz }.forEach { it.finish() }
    }

    @JvmStatic
    fun destroyAllActivity() {
        activities.toList().forEach { it.finish() }
    }

    /** Finishes every activity but those whose class simple name is [name]. */
    @JvmStatic
    fun destroyActivityExclude(name: String) {
        activities.filter { it.javaClass.simpleName != name }.forEach { it.finish() }
    }

    @JvmStatic
    fun addOnActivityListener(activity: Activity, listener: OnActivityListener) {
        activityListeners.getOrPut(activity) { mutableListOf() }.add(listener)
    }

    /**
     * [callback] gets true when the app comes to the front and false when it goes to the back.
     * An [owner] that is a LifecycleOwner (an activity or fragment) is dropped when it is destroyed.
     */
    @JvmStatic
    fun addFrontBackCallback(owner: Any, callback: (Boolean) -> Unit) {
        frontBackCallbacks[owner] = callback
        (owner as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, e -> if (e == Lifecycle.Event.ON_DESTROY) frontBackCallbacks.remove(owner) })
    }
}
