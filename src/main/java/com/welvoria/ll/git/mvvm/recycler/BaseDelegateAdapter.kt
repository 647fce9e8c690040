package com.welvoria.ll.git.mvvm.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper

/**
 * One section of a vlayout list: rows of one layout, laid out by [mHelper]. A fixed [mCount]
 * (e.g. 1 for a header) shows that many rows whatever the data; -1 shows one row per item.
 * Subclasses fill a row in [convert]; a row tap goes to the item click listener, a tap on a view
 * registered with [addChildClickViewIds] to the child click one.
 */
abstract class BaseDelegateAdapter<T>(
    private val mHelper: LayoutHelper,
    @LayoutRes private val mLayoutResId: Int,
    private val mCount: Int = -1
) : DelegateAdapter.Adapter<BaseViewHolder>() {

    val data: MutableList<T> = mutableListOf()

    /**
     * Set when the first row is made; reading it earlier throws.
     */
    lateinit var context: Context
        private set

    private var itemClickListener: ((BaseDelegateAdapter<T>, View, Int) -> Unit)? = null
    private var itemChildClickListener: ((BaseDelegateAdapter<T>, View, Int) -> Unit)? = null
    /**
     * A set: an id added twice is bound once, in the order added.
     */
    private val childClickViewIds = LinkedHashSet<Int>()

    abstract fun convert(holder: BaseViewHolder, item: T?, position: Int)

    override fun onCreateLayoutHelper(): LayoutHelper = mHelper

    /**
     * With a fixed count, rows past the end of data get a null item in convert.
     */
    override fun getItemCount(): Int = if (mCount >= 0) mCount else data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // All rows share one context, taken from the parent.
        context = parent.context
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(mLayoutResId, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Set before convert, so a row that handles its own tap in convert keeps it.
        itemClickListener?.let { listener ->
            holder.itemView.setOnClickListener { v -> listener(this, v, position) }
        }
        convert(holder, getItem(position), position)
        // Ids missing from this row's layout are skipped.
        childClickViewIds.forEach { id ->
            holder.itemView.findViewById<View>(id)?.setOnClickListener { v ->
                itemChildClickListener?.invoke(this, v, position)
            }
        }
    }

    fun getItem(position: Int): T? = data.getOrNull(position)

    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {
        viewIds.forEach { childClickViewIds.add(it) }
    }

    fun setOnItemClickListener(listener: ((BaseDelegateAdapter<T>, View, Int) -> Unit)?) {
        itemClickListener = listener
    }

    fun setOnItemChildClickListener(listener: ((BaseDelegateAdapter<T>, View, Int) -> Unit)?) {
        itemChildClickListener = listener
    }

    /** Replaces the rows. */
    open fun setNewData(list: List<T>?) {
        // Passing the adapter's own data only redraws, since clearing it first would empty it.
        // Null empties the rows.
        if (list !== data) {
            data.clear()
            list?.let { data.addAll(it) }
        }
        notifyDataSetChanged()
    }

    fun addData(list: Collection<T>) {
        data.addAll(list)
        notifyDataSetChanged()
    }

    /** A refresh replaces the rows, a further page is added below them. */
    fun addDatas(list: List<T>?, isRefresh: Boolean) {
        // On a load-more, a null page changes nothing and redraws nothing.
        if (isRefresh) setNewData(list) else list?.let { addData(it) }
    }
}
