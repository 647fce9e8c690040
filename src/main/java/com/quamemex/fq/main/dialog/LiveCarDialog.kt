/*
 * Full-width dialog anchored to the bottom of the screen that shows the cart in a pager holding
 * one LiveCarFragment page, plus links to the order and cart screens. onCreateView first binds
 * views and observers to a LiveCarViewModel scoped to the activity, then builds the pager. The
 * view model's detail LiveData open the shop detail screens when they hold a non-empty value.
 * Dismissal resets both values to empty strings, so they stop triggering navigation.
 */
package com.quamemex.fq.main.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quamemex.fq.main.R
import com.quamemex.fq.main.adapter.ViewPagerFragmentAdapter
import com.quamemex.fq.main.app.AppUtils
import com.quamemex.fq.main.calculator.widgets.NoScrollViewPager
import com.quamemex.fq.main.utils.ARouterUtils
import com.quamemex.fq.main.video.fragment.live.LiveCarFragment
import com.quamemex.fq.main.video.viewmodel.LiveCarViewModel
import java.util.Objects

class LiveCarDialog : DialogFragment() {
    //子界面数据
    val mfragmentList = ArrayList<Fragment>()
    /**
     * Assigned in initView, so onDismiss depends on onCreateView having run first.
     */
    lateinit var viewmodel: LiveCarViewModel
    lateinit var vpAdapter: ViewPagerFragmentAdapter
    lateinit var pager: NoScrollViewPager
    var activity: Context? = context;

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        var view = inflater.inflate(R.layout.dialog_live_car, container, false)
        initView(view)
        initList(view)
        return view
    }

    private fun initView(view: View) {
        setCancelable(true)
        viewmodel = ViewModelProvider(requireActivity()).get(LiveCarViewModel::class.java)
        // The cart load starts before the observers below are registered; LiveData still delivers
        // the latest value once an observer becomes active.
        viewmodel.myShopCar()
        pager = view.findViewById(R.id.vp)
        var back = view.findViewById<TextView>(R.id.back)
        back?.setOnClickListener {
            dismiss()
        }
        var myOrder = view.findViewById<TextView>(R.id.my_order)
        myOrder?.setOnClickListener {
            ARouterUtils.gotoMyOrderActivity(0)
        }
        var orderimg = view.findViewById<ImageView>(R.id.orderimg)
        orderimg?.setOnClickListener {
            ARouterUtils.gotoMyOrderActivity(0)
        }
        var carimg = view.findViewById<ImageView>(R.id.carimg)
        carimg?.setOnClickListener {
            ARouterUtils.gotoBuyCarActivity(1)
        }
        var mycar = view.findViewById<TextView>(R.id.my_car)
        mycar?.setOnClickListener {
            ARouterUtils.gotoBuyCarActivity(1)
        }

        viewmodel.showDetail.observe(viewLifecycleOwner, Observer {
            // A null or empty value means no detail is requested, which is the state onDismiss
            // restores.
            if (!it.isNullOrEmpty()) {
                ARouterUtils.gotoClassShopDetailActivity(it, true)
            }
        })

        viewmodel.showEntityDetail.observe(viewLifecycleOwner, Observer {
            if (!it.isNullOrEmpty()) {
                ARouterUtils.gotoEntityShopDetailActivity(it)
            }
        })
        viewmodel.myCarData.observe(viewLifecycleOwner, Observer {
            // The label carries the item count; for example, three items give 购物车(3), and an empty
            // list shows the plain label.
            if (it.size == 0) {
                //未有任何商品
                view.findViewById<TextView>(R.id.my_car).text = "购物车"
            } else {
                view.findViewById<TextView>(R.id.my_car).text = "购物车(${it.size})"
            }

        })

    }

    private fun initList(view: View) {

        mfragmentList.add(LiveCarFragment.newInstance())

        // childFragmentManager ties the page fragment to this dialog rather than to the hosting
        // activity.
        vpAdapter = ViewPagerFragmentAdapter(childFragmentManager, mfragmentList)
        view.findViewById<NoScrollViewPager>(R.id.vp)?.adapter = vpAdapter
    }

    override fun onStart() {

        super.onStart()

        // Window attributes are changed here because the dialog and its window exist by onStart.
        setDialogWindow()

        setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialog)

    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The view model outlives the dialog, so its pending detail ids are cleared to keep the
        // observers from reopening detail screens later.
        viewmodel.hideDetail("")
        viewmodel.hideEntityDetail("")

    }
    /**
     * 设置Dialog样式
     */
    private fun setDialogWindow() {
        val window = Objects.requireNonNull(dialog)!!.window
        val lp: WindowManager.LayoutParams = window!!.attributes

        var screenWidth = AppUtils.getScreenWidth(context)
        // Only the width is forced to the screen width; the height keeps the window's default.
        lp.width = screenWidth // 设置宽度

        window.attributes = lp
        window.setBackgroundDrawableResource(android.R.color.transparent)
        // Together with the full width, this places the dialog as a sheet along the bottom edge.
        window.setGravity(Gravity.BOTTOM)
    }

}
