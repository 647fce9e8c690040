/*
 * Shows printed log lines in a floating panel that can search, scroll and clear them. Building a
 * printer creates the panel provider and stores it in the shared companion field. When overlay
 * permission is already granted, it also adds the panel hidden, and the provider's callback then
 * binds the panel's list to a new adapter. Each print call appends a row on the UI thread.
 * Searches walk the adapter's rows, then expand and scroll to the chosen match.
 */
package com.welvoria.ll.git.common.log

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.welvoria.ll.git.common.R
import com.welvoria.ll.git.common.utils.AppGlobals
import com.welvoria.ll.git.common.utils.ThreadUtils
import com.welvoria.ll.git.common.widget.log.LogOptCall

/**
 * 悬浮窗打印日志
 */
class HiViewPrinter(linksSuffix: List<String>) :
    HiLogPrinter {

    companion object {
        @SuppressLint("StaticFieldLeak")
        var viewProvider: HiViewPrinterProvider? = null
    }

    private var recyclerView: RecyclerView? = null
    private val ctx: Application by lazy { AppGlobals.get()!! }
    private var adapter: LogAdapter? = null
    /**
     * Zero-based rank of the current match among rows containing the search text; search resets
     * it, next and previous move it by one and undo the move when that match does not exist.
     */
    private var searchIndex = 0

    /**
     * The trailing lambda is the provider's add-view callback: it reads the companion field, which
     * is already assigned when initLogView runs at the end of init, and binds a fresh adapter.
     */
    init {
        viewProvider = HiViewPrinterProvider(object : LogOptCall {
            override fun searchNext(str: String) {
                searchIndex++
                if (!searchByIndex(str)) {
                    searchIndex--
                    showToast("没有下一条匹配内容")
                }
            }

            override fun searchPre(str: String) {
                // Stepping back from the first match gives -1, which searchByIndex rejects, so the
                // index returns to 0.
                searchIndex--
                if (!searchByIndex(str)) {
                    searchIndex++
                    showToast("没有上一条匹配内容")
                }
            }

            override fun search(str: String) {
                searchIndex = 0
                if (!searchByIndex(str)) {
                    showToast("没有搜索到匹配内容")
                }
            }

            override fun scrollTop() {
                recyclerView?.scrollToPosition(0)
            }

            override fun scrollBot() {
                recyclerView?.scrollToPosition(adapter!!.itemCount - 1)
            }

            override fun clear() {
                adapter?.logs?.clear()
                adapter?.notifyDataSetChanged()
            }

            override fun close() {
                viewProvider?.switchLogView()
            }

        }) {
            // 日志面板添加到窗口后再绑定列表
            recyclerView = viewProvider?.logRv
            adapter = LogAdapter(linksSuffix)
            recyclerView?.adapter = adapter
        }

        // Without overlay permission this adds nothing, so recyclerView and adapter stay null and
        // print drops lines until the panel is opened through switchLogView.
        if (!viewProvider!!.isInit()) viewProvider!!.initLogView(true)
    }

    private fun showToast(msg: String) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Finds the (searchIndex + 1)-th row whose tag plus text contains str, scanning a copy in
     * order and stopping once enough matches are seen. With matches at rows 3, 7 and 12 and
     * searchIndex 1, it stops at row 7, expands it and scrolls there. A negative index or too few
     * matches returns false; a detached list still returns true without scrolling.
     */
    private fun searchByIndex(str: String): Boolean {
        if (searchIndex >= 0) {
            val dataSet = ArrayList(adapter!!.logs)
            val indexList = mutableListOf<Int>()
            for (idx in dataSet.indices) {
                val item = dataSet[idx]
                if ((item.tag + item.log).contains(str)) {
                    indexList.add(idx)
                    if (indexList.size > searchIndex) {
                        val dataIdx = indexList[searchIndex]
                        if (recyclerView != null && ViewCompat.isAttachedToWindow(recyclerView!!)) {
                            // The flag is set on the live row, not the copy, so the expansion
                            // survives rebinding.
                            if (!adapter!!.logs[dataIdx].maxLine) {
                                adapter!!.logs[dataIdx].maxLine = true
                                adapter!!.notifyItemChanged(dataIdx)
                            }
                            recyclerView!!.scrollToPosition(dataIdx)
                        }
                        return true
                    }
                }
            }
        }
        return false
    }


    override fun print(
        config: HiLogConfig,
        level: Int,
        tag: String,
        printString: String
    ) {
        if (!viewProvider!!.isInit() || recyclerView == null || adapter == null) return
        val logMo = HiLogMo(System.currentTimeMillis(), level, tag, printString)
        // The row is added to the list on the UI thread, but the adapter is notified only while the
        // list is attached; rows added while detached appear when it is attached again.
        ThreadUtils.runUIThread {
            adapter!!.addItem(logMo)
            if (ViewCompat.isAttachedToWindow(recyclerView!!)) {
                adapter!!.notifyItemInserted(adapter!!.itemCount - 1)
                if (ViewCompat.isAttachedToWindow(recyclerView!!)) {
                    val lastPosition = adapter!!.itemCount - 1
                    try {
                        // If the first attached child is more than 50 rows before the end, the
                        // list jumps instead of animating: with 200 rows, a first child at 120 is
                        // below 150, so it jumps; at 160 it scrolls smoothly.
                        if ((recyclerView!!.getChildAt(0).layoutParams as RecyclerView.LayoutParams).viewAdapterPosition < adapter!!.itemCount - 50) {
                            recyclerView!!.scrollToPosition(lastPosition)
                        } else {
                            recyclerView!!.smoothScrollToPosition(lastPosition)
                        }
                    } catch (e: Exception) {
                        recyclerView!!.smoothScrollToPosition(lastPosition)
                    }
                }
            }
        }
    }

    private class LogViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tagView: TextView = itemView.findViewById(R.id.tag)
        var messageView: TextView = itemView.findViewById(R.id.message)
        var tvCollExpand: TextView = itemView.findViewById(R.id.tvCollExpand)
    }

    /**
     * Rows are kept in insertion order; addItem sends no notification, so print notifies after
     * appending.
     */
    private class LogAdapter(private val linksSuffix: List<String>) :
        RecyclerView.Adapter<LogViewHolder>() {
        val logs = mutableListOf<HiLogMo>()

        fun addItem(logItem: HiLogMo) {
            logs.add(logItem)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): LogViewHolder {
            return LogViewHolder(
                LayoutInflater.from(parent.context.applicationContext)
                    .inflate(R.layout.item_hilog, parent, false)
            )
        }

        override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
            val mo = logs[position]
            val highlightColor = getHighlightColor(mo.level)
            holder.tagView.setTextColor(highlightColor)

            // 未配置后缀或日志包含指定后缀时，含链接的日志以链接色显示
            val linked = linksSuffix.isEmpty() || linksSuffix.any { mo.log.contains(it) }
            if (linked) {
                if (mo.log.contains("http://") || mo.log.contains("https://")) {
                    holder.messageView.setTextColor("#2862C0".parseColor())
                } else {
                    holder.messageView.setTextColor(highlightColor)
                }
            } else {
                holder.messageView.setTextColor(highlightColor)
            }

            // A row with an empty tag hides the tag view; otherwise that view shows flattened
            // rather than the raw tag.
            holder.tagView.visibility =
                if (TextUtils.isEmpty(mo.tag)) View.GONE else View.VISIBLE
            if (!TextUtils.isEmpty(mo.tag)) {
                holder.tagView.text = mo.flattened
            }
            holder.messageView.text = mo.log
            holder.messageView.maxLines = if (mo.maxLine) Int.MAX_VALUE else 1
            holder.tvCollExpand.setOnClickListener {
                // The toggle reads the view's current limit, so clicks alternate between one line
                // and full text, and the state is saved in the row for rebinding.
                mo.maxLine = holder.messageView.maxLines == 1
                holder.messageView.maxLines = if (mo.maxLine) Int.MAX_VALUE else 1
            }
        }

        private fun getHighlightColor(logLevel: Int): Int {
            // Any level other than the android.util.Log levels VERBOSE to ERROR is drawn in
            // yellow.
            val color = when (logLevel) {
                Log.VERBOSE -> "#bbbbbb"
                Log.DEBUG -> "#6a8759"
                Log.INFO -> "#53E3C7"
                Log.WARN -> "#bbb529"
                Log.ERROR -> "#ff6b68"
                else -> "#ffff00"
            }
            return color.parseColor()
        }

        private fun String.parseColor(): Int {
            return Color.parseColor(this)
        }

        override fun getItemCount(): Int {
            return logs.size
        }
    }

}
