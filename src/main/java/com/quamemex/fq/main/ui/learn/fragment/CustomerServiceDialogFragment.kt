/*
 * A bottom-anchored, full-width dialog that hosts CustomerServiceListFragment as a child and
 * closes when the orderimg view is tapped. onCreate sets the dialog theme, onCreateView inflates
 * the layout and adds the list, and onStart sizes and places the window each time the dialog
 * starts. The class also acts as a lifecycle observer that dismisses on ON_PAUSE, for whatever
 * lifecycle it is registered with.
 */
package com.quamemex.fq.main.ui.learn.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.quamemex.fq.main.R
import com.quamemex.fq.main.app.AppUtils

import java.util.Objects

/**
 * @Description: 微信二维码弹框
 */
class CustomerServiceDialogFragment : DialogFragment(), LifecycleEventObserver {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_customer_service, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        // The list fragment is added as a child into R.id.framelayout in this dialog's own layout,
        // unless the child manager already holds one, for example one restored after recreation.
        if (childFragmentManager.findFragmentById(R.id.framelayout) == null) childFragmentManager.beginTransaction()
            .add(R.id.framelayout, CustomerServiceListFragment.newInstance())
            .commit()

        view.findViewById<ImageView>(R.id.orderimg).setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate and
        // not onStart.
        setStyle(STYLE_NORMAL, R.style.dialog)
    }

    override fun onStart() {
        super.onStart()
        setDialogWindow()
        // Tapping outside the dialog or pressing back both close it.
        this.isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
    }


    private fun setDialogWindow() {
        // requireNonNull and !! make a missing dialog or window throw instead of being skipped.
        val window = Objects.requireNonNull(dialog)!!.window
        val wlp = window!!.attributes
        // Only the width changes, to the screen width reported by AppUtils; the height keeps its
        // existing value.
        wlp.width = AppUtils.getScreenWidth(context)
        window.setWindowAnimations(R.style.dialogWindowAnim)
        window.attributes = wlp //设置属性
        // Replaces the theme's window background with a transparent one.
        Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent)
        window.setGravity(Gravity.BOTTOM) //设置位置

    }

    companion object {
        fun newInstance(): CustomerServiceDialogFragment {
            val args = Bundle()
            val fragment = CustomerServiceDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Pausing the observed lifecycle dismisses the dialog; every other event is ignored.
            Lifecycle.Event.ON_PAUSE -> {
                dismiss()
            }
            else -> {
            }
        }
    }
}
