/*
 * Builds a log overlay panel from a layout and wires each toolbar button to a LogOptCall callback.
 * It also exposes the log list so the caller can fill it. Search buttons pass the filter box's
 * text, and one toggle switches the content area between two heights.
 */
package com.welvoria.ll.git.common.widget.log

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.welvoria.ll.git.common.R
import com.welvoria.ll.git.common.utils.HiDisplayUtil

/**
 * 浮层面板
 */
class LogPanel : LinearLayout {

    companion object {
        /**
         * Both heights are in dp and are converted to pixels once, in the constructor.
         */
        const val DEFAULT_HEIGHT = 200F
        const val EXPEND_HEIGHT = 600F
    }

    constructor(context: Context, optCall: LogOptCall) : super(context, null) {
        inflate(context, R.layout.layout_hilog, this)

        val etFilter = findViewById<EditText>(R.id.etFilter)

        findViewById<View>(R.id.tvPre).setOnClickListener {
            // The text is read on each click, so edits made after construction are used.
            optCall.searchPre(etFilter.text.toString())
        }

        findViewById<View>(R.id.tvNext).setOnClickListener {
            optCall.searchNext(etFilter.text.toString())
        }

        findViewById<View>(R.id.tvSearch).setOnClickListener {
            optCall.search(etFilter.text.toString())
        }

        findViewById<View>(R.id.tvTop).setOnClickListener {
            optCall.scrollTop()
        }

        findViewById<View>(R.id.tvBot).setOnClickListener {
            optCall.scrollBot()
        }

        findViewById<View>(R.id.tvClear).setOnClickListener {
            optCall.clear()
        }

        findViewById<View>(R.id.tvClose).setOnClickListener {
            optCall.close()
        }

        val llContent = findViewById<View>(R.id.llContent)
        val defaultHeight = HiDisplayUtil.dp2px(DEFAULT_HEIGHT)
        val expendHeight = HiDisplayUtil.dp2px(EXPEND_HEIGHT)
        findViewById<View>(R.id.vExtend).setOnClickListener {
            val params = llContent.layoutParams
            // With 200dp and 600dp in pixels, a height below 600dp grows to 600dp and a height of
            // 600dp shrinks to 200dp. A negative wrap or match value expands first.
            if (params.height < expendHeight) {
                //展开到600dp
                params.height = expendHeight
            } else if (params.height > defaultHeight) {
                //恢复默认高度200dp
                params.height = defaultHeight
            }
            // Assigning the params back makes the view lay out again at the new height.
            llContent.layoutParams = params
        }

        rvLogs = findViewById(R.id.rvLogs);
    }

    /**
     * Assigned at the end of the constructor, after inflation.
     */
    val rvLogs: RecyclerView
}
