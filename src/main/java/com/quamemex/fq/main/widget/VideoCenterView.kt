/*
 * Inflates the course information block of the video playing page into this LinearLayout and fills
 * it from either of two course bean types. During construction init calls initView. That method
 * binds the child views, hands the title, download and agree views to AppBaseUtils.hideView4Tg and
 * llTg to showView4Tg, and attaches a filtered click to crcvMeiqia. Both setContent overloads
 * build the description text and write the title into both title views through setData. They show
 * the agree view only when the bean has a userAgreement. The listener setters let the host react
 * to clicks on single views or on the whole llXianShi block.
 */
package com.quamemex.fq.main.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.quamemex.fq.main.R
import com.quamemex.fq.main.bean.CourseInfoBean
import com.welvoria.ll.git.base_logic.bean.learn.CourseInfoData
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.base_logic.feature.lib_flutter.FlutterApi
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils
import com.welvoria.ll.git.core.ClickUtils

/**
 * @des 视频播放页中间信息布局
 */
class VideoCenterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var tvTitle: TextView
    private lateinit var tvTitle2: TextView
    private lateinit var llTg: View
    private lateinit var crcvMeiqia: View
    private lateinit var tvDesc: TextView
    private lateinit var tvDown: TextView
    private lateinit var tvAgree: TextView
    private lateinit var llXianShi: LinearLayout

    private fun initView(context: Context) {
        val inflaterView = LayoutInflater.from(context).inflate(R.layout.view_center_video, this)
        tvTitle = inflaterView.findViewById(R.id.tv_title)
        tvTitle2 = inflaterView.findViewById(R.id.tv_title2)
        llTg = inflaterView.findViewById(R.id.llTg)
        crcvMeiqia = inflaterView.findViewById(R.id.crcvMeiqia)
        tvDesc = inflaterView.findViewById(R.id.tv_desc)
        tvDown = inflaterView.findViewById(R.id.tv_down)
        tvAgree = inflaterView.findViewById(R.id.tv_agree)
        llXianShi = inflaterView.findViewById(R.id.ll_xian_shi)

        AppBaseUtils.hideView4Tg(tvTitle, tvDown, tvAgree)
        AppBaseUtils.showView4Tg(llTg)
        // Clicks that ClickUtils.isFastClick reports as fast are dropped before
        // FlutterApi.api.startMeiQia is called.
        crcvMeiqia.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                FlutterApi.api.startMeiQia()
            }
        }
    }

    /**
     * Writes the same title into both tvTitle and tvTitle2, so whichever of them the layout shows
     * carries it.
     */
    private fun setData(title: String?, desc: String?) {
        tvTitle.text = title
        tvTitle2.text = title
        tvDesc.text = desc
    }

    fun setContent(courseInfoBean: CourseInfoBean) {
        // The "·" separator is used only when both parts are non-empty. Otherwise the plain
        // concatenation is shown. In that branch a null part is treated as empty, for example
        // updateDesp "new" with desp null gives "new".
        if (!TextUtils.isEmpty(courseInfoBean.desp) && !TextUtils.isEmpty(courseInfoBean.updateDesp)) {
            setData(courseInfoBean.courseName, "${courseInfoBean.updateDesp}·${courseInfoBean.desp}")
        } else {
            setData(courseInfoBean.courseName, (courseInfoBean.updateDesp ?: "") + (courseInfoBean.desp ?: ""))
        }
        // GONE hides the agree view and frees its layout space whenever the bean has no
        // userAgreement.
        tvAgree.visibility = if (courseInfoBean.userAgreement == null) GONE else VISIBLE
    }

    fun setContent(courseInfo: CourseInfoData) {
        // The isEmpty extension is applied to both parts, and "·" goes between them only when
        // neither reports empty. Each part first passes through nullSafe(""). Example: updateDesp
        // "A" and desp "B" give "A·B".
        val separator = if (!courseInfo.updateDesp.isEmpty() && !courseInfo.desp.isEmpty()) "·" else ""
        setData(courseInfo.courseName.nullSafe(),"${courseInfo.updateDesp.nullSafe("")}${separator}${courseInfo.desp.nullSafe("")}")
        tvAgree.setVisible(if (courseInfo.userAgreement == null)  false else true)
    }

    /**
     * 设置立即下载监听
     */
    fun setTvDownOnClickListener(onClickListener: OnClickListener?) {
        // Passing null clears any listener set earlier.
        tvDown.setOnClickListener(onClickListener)
    }

    /**
     * 设置同意协议监听
     */
    fun setTvAgreeOnClickListener(onClickListener: OnClickListener?) {
        tvAgree.setOnClickListener(onClickListener)
    }

    /**
     * 设置 llXianShi 整体点击事件
     */
    fun setLlXianShiOnClickListener(onClickListener: OnClickListener?) {
        llXianShi.setOnClickListener(onClickListener)
    }

    /**
     * isVis is assigned straight to visibility, so callers pass View.VISIBLE, INVISIBLE or GONE
     * rather than a flag.
     */
    fun setLlXianShiVis(isVis: Int) {
        llXianShi.visibility = isVis
    }

    /**
     * Binding happens during construction, so setContent and the setters work as soon as the view
     * exists. The lateinit fields above have no initializers, so placing this block last does not
     * reset them.
     */
    init {
        initView(context)
    }
}
