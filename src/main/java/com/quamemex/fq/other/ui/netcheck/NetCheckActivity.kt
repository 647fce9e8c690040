/*
 * Runs a stepped network check. Each list emitted by the view model builds a step indicator, a
 * copy in resultList and one pager page per step. This activity implements the delegate: execNext
 * stores a step's result and moves the pager forward until the last step, where execAll is set.
 * submit can attach web page snapshots before handing resultList to the view model. On failure it
 * offers a retry or a reduced submission; on success it closes the screen.
 */
package com.quamemex.fq.other.ui.netcheck

import android.webkit.WebView
import com.quamemex.fq.other.R
import com.quamemex.fq.other.ui.netcheck.adapter.StepsAdapter
import com.quamemex.fq.other.ui.netcheck.sub.netcheck.NetCheckFragment
import com.lxj.xpopup.XPopup
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.adapter.TabPagerAdapter
import com.welvoria.ll.git.base_logic.bean.other.NetCheckStepBean
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.iface.OnVPPageChangeListener
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.base_logic.showLoading
import com.welvoria.ll.git.core.App
import com.welvoria.ll.git.mvvm.extras.observe
import com.quamemex.fq.other.databinding.ActivityNetCheckBinding
import org.kodein.di.Copy
import org.kodein.di.DI
import org.kodein.di.LazyDI
import org.kodein.di.android.closestDI
import org.kodein.di.instance
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig

@Route(path = RConfig.FtOther.NetCheckActivity)
class NetCheckActivity : MActivity<ActivityNetCheckBinding>(), INetCheckDelegate {

    private val parentDI by closestDI()
    /**
     * Child container extends the closest parent DI without caching and adds netCheckDIModule,
     * from which viewModel is resolved.
     */
    override val di: LazyDI by DI.lazy { extend(parentDI,copy = Copy.NonCached);import(netCheckDIModule) }
    override val viewModel : NetCheckViewModel by instance()
    override val layoutId: Int = R.layout.activity_net_check

    private var mStepAdapter: StepsAdapter?=null
    private val fragments:MutableList<NetCheckFragment> = mutableListOf()
    private val resultList:MutableList<NetCheckStepBean> = mutableListOf()

    override var execAll: Boolean = false
    /**
     * One-based index of the current step; the pager item is curStep-1.
     */
    override var curStep: Int = 1


    override fun afterOnCreate() {
        // Must run before any WebView exists so a WebView can be drawn whole, not only its visible
        // part.
        WebView.enableSlowWholeDocumentDraw()
    }

    override fun initView() {
        binding.vp.isCanScroll = App.isDebug
        binding.vp.addOnPageChangeListener(object : OnVPPageChangeListener {
            override fun onPageSelected(position: Int) {
                binding.rvSteps.smoothScrollToPosition(position)
                // The adapter's step is one-based, so page 0 highlights step 1.
                mStepAdapter?.curStep = position+1
                mStepAdapter?.notifyDataSetChanged()
            }
        })

        // Each emission rebuilds the adapter, resultList and fragments, so results stored earlier
        // are replaced.
        observe(viewModel.liveResult){
            resultList.clear()
            resultList.addAll(it)
            mStepAdapter = StepsAdapter()
            mStepAdapter?.setNewData(it)
            binding.rvSteps.adapter = mStepAdapter

            val size = it.size
            fragments.clear()
            for ((i, _) in it.withIndex()) {
                fragments.add(NetCheckFragment.newInstance(i,size))
            }
            // Keeps all pages retained instead of recreated when scrolled away.
            binding.vp.offscreenPageLimit = size
            binding.vp.adapter = TabPagerAdapter(supportFragmentManager, fragments)

        }
        viewModel.loadData(true)


    }

    override fun getData(index: Int): NetCheckStepBean? {
        return viewModel.liveResult.value?.get(index)
    }

    override fun execNext(data:NetCheckStepBean?,index:Int) {
        // An out-of-range index or null data leaves resultList unchanged.
        if (resultList.size>index) {
            data?.let { resultList[index] = it }
        }
        // Example with 3 steps: curStep 1 becomes 2 and pager item 1 is shown. At curStep 3 no
        // step is left, so execAll is set and the adapter marks step 4, past the last.
        if (resultList.size>curStep) {
            curStep+=1
            binding.vp.setCurrentItem(curStep-1,true)
        }else {
            execAll = true
            mStepAdapter?.curStep = curStep + 1
            mStepAdapter?.notifyDataSetChanged()
        }
    }

    override fun submit(needUpload:Boolean) {
        showLoading("上报测试数据")
        if (needUpload) {
            // Only "web" steps get a bitmap, taken from the fragment at the same index; a null
            // snapshot is skipped.
            resultList.forEachIndexed { index, netCheckStepBean ->
                if (netCheckStepBean.type == "web"){
                    fragments[index].getWebBitmap()?.let {
                        resultList[index].bitmap = it
                    }
                }

            }
        }
        // An error tagged "upload" makes the dialog offer submit(false), which sends only the
        // error logs. Otherwise that button just cancels. The retry button always calls
        // submit(true).
        viewModel.submit(resultList,needUpload,errCall = {
            val needUpload = (it.tag == "upload")
            XPopup.Builder(this@NetCheckActivity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(
                    TipPop(this@NetCheckActivity,
                        "上报测试数据失败",
                        it.message,
                        if (needUpload) "只传错误日志" else "取消上报",
                        "重试上报")
                    {
                        if (it) {
                            submit(true)
                        }else {
                            if (needUpload) {
                                submit(false)}
                            }
                    }
                ).show()
        }){
            toast("上报测试数据成功")
            finish()
        }
    }

}
