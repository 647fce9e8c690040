/*
 * Shows a splash screen that waits two seconds each time it resumes and then picks a route. On
 * first start it reveals a four-page guide banner. Otherwise it opens the gesture lock screen when
 * that setting is on, or enters the app. On the guide's last page tvJoin appears, and a click on
 * that page calls joinApp. onPause cancels the pending wait, so leaving early skips the
 * navigation.
 */
package com.hj.jinkao.afp_project.splash

import android.view.View
import com.hj.jinkao.afp_project.R
import com.hj.jinkao.afp_project.databinding.ActivitySplashBinding
import com.quamemex.fq.main.app.AppUtils
import com.quamemex.fq.main.http.SingleHttp
import com.quamemex.fq.main.utils.ARouterUtils
import com.welvoria.git.flutter_merge_tg.routers.FlutterRouter
import com.welvoria.git.imgload.glide.display
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.ext.lifeRecycle
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : MActivity<ActivitySplashBinding>() {

    /**
     * The two-second wait started in onResume. onPause cancels it so that gotoNext does not run
     * while the activity is in the background.
     */
    private var job: Job? = null

    override fun isTransStatusBar(): Boolean {
        return true
    }

    override val layoutId: Int = R.layout.activity_splash

    /**
     * These are the guide pages in display order. Index guideImgs.size - 1 (3 here) marks the
     * final page for both the click handler and tvJoin.
     */
    private val guideImgs = listOf(
        R.mipmap.img_guide1,
        R.mipmap.img_guide2,
        R.mipmap.img_guide3,
        R.mipmap.img_guide4,
    )

    override fun initView() {
        // This is requested before the banner is set up, and its result is not read in this file.
        SingleHttp.getInstance().getAppConfigs()

        //引导页配置
        binding.bannerGuide.apply {
            // Each page's data is a drawable resource id, passed with the holder's image view to
            // display.
            setAdapter(object : BannerImageAdapter<Int>(guideImgs) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: Int,
                    position: Int,
                    size: Int
                ) {
                    display(holder.imageView, data)
                }
            }.apply {
                // Only a click on the final page (position 3 of 4) leaves the guide. Clicks on
                // earlier pages do nothing.
                setOnBannerListener { _, position ->
                    if (position == guideImgs.size - 1) {
                        joinApp()
                    }
                }
            }).addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    // tvJoin is visible only while the last page is selected and is hidden again
                    // when the user swipes back.
                    binding.tvJoin.setVisible(position == guideImgs.size - 1)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
                .addBannerLifecycleObserver(this@SplashActivity)//添加生命周期观察者
                .setIndicator(RectangleIndicator(this@SplashActivity))
        }
    }

    override fun onResume() {
        super.onResume()

        // The banner is hidden on every resume, so it shows only after gotoNext finds a first
        // start. Returning to this screen hides it and restarts the two-second timer.
        binding.bannerGuide.visibility = View.GONE
        // The delay runs off the main thread. The code switches back to Main because gotoNext
        // changes view visibility and starts activities.
        job = GlobalScope.launch {
            delay(2000)
            withContext(Dispatchers.Main) {
                gotoNext()
            }
        }.lifeRecycle(this.lifecycle, this)
    }

    override fun onPause() {
        super.onPause()
        try {
            // This stops a wait still in progress. When the user returns, onResume launches a
            // fresh two-second job.
            job?.cancel()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * On first start the activity stays open, showing the guide, until joinApp finishes it. The
     * gesture-lock branch passes 3 and 0 and closes the splash straight away.
     */
    fun gotoNext() {
        if (AppUtils.isFirstStart()) {
            binding.bannerGuide.visibility = View.VISIBLE
        } else {
            //手势密码
            if (AppUtils.getGestureLock()) {
                ARouterUtils.gotoGestureLockActivity(this, 3, 0)
                finish()
            } else {
                joinApp()
            }
        }
    }

    /**
     * Old users go to the Flutter main screen and everyone else goes through checkLogin. Both
     * paths finish the splash so Back does not return here.
     */
    private fun joinApp() {
        if (AppUtils.isOldUser()) {
            FlutterRouter.jumpMainFlutter()
        } else {
            AppUtils.checkLogin()
        }
        finish()
    }
}
