package com.quamemex.fq.question.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quamemex.fq.main.ui.question.adapter.QustionTableAdapter
import com.quamemex.fq.question.R
import com.welvoria.ll.git.base_logic.bean.question.QuestionAnnex

/**
 * The course's query tables (查询附表) from the bottom of the answer screen: one row per table,
 * a tap on the row unfolds its picture, a tap on the picture opens it large.
 */
class QueryTableDialog(context: Context, list: List<QuestionAnnex>?) : BottomSheetDialog(context) {

    init {
        // Inflated with no parent; the layout params come from the sheet when setContentView adds
        // the view.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_query_table, null)
        val empty = view.findViewById<TextView>(R.id.tv_query_table_empty)
        val rv = view.findViewById<RecyclerView>(R.id.rv_query_table)
        rv.layoutManager = LinearLayoutManager(context)
        // A null list becomes an empty list. toMutableList gives the adapter a new list, never the
        // caller's.
        rv.adapter = QustionTableAdapter().apply { setNewData(list.orEmpty().toMutableList()) }
        // The empty text shows for a null or empty list and is hidden otherwise. The list stays in
        // place either way.
        empty.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        setContentView(view)
    }
}
