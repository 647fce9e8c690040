package com.welvoria.ll.git.mvvm.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter of one row layout: subclasses fill a row in [convert]; a row tap goes to the item
 * click listener, a tap on a view registered with [addChildClickViewIds] to the child click one.
 */
abstract class QuickAdapter<T>(@LayoutRes private val layoutId: Int, data: MutableList<T>? = null) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * A passed list is kept itself, not copied, so the caller's later changes show after a notify.
     */
    val data: MutableList<T> = data ?: mutableListOf()

    lateinit var context: Context
        private set

    private var itemClickListener: ((QuickAdapter<T>, View, Int) -> Unit)? = null
    private var itemChildClickListener: ((QuickAdapter<T>, View, Int) -> Unit)? = null
    private val childClickViewIds = LinkedHashSet<Int>()

    abstract fun convert(holder: BaseViewHolder, item: T?, position: Int)

    override fun getItemCount(): Int = data.size

    /** The view type is the layout to inflate; subclasses return another layout id for other rows. */
    override fun getItemViewType(position: Int): Int = layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        context = parent.context
        // viewType is a layout id (see getItemViewType), so a subclass returning any other number
        // fails here.
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        convert(holder, getItem(position), position)
        // The position is read at tap time, not bind time, so a moved row reports where it is now.
        // NO_POSITION (removed, or not laid out yet) drops the tap.
        holder.itemView.setOnClickListener { v ->
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) itemClickListener?.invoke(this, v, pos)
        }
        childClickViewIds.forEach { id ->
            holder.itemView.findViewById<View>(id)?.setOnClickListener { v ->
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) itemChildClickListener?.invoke(this, v, pos)
            }
        }
    }

    open fun getItem(position: Int): T? = data.getOrNull(position)

    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {
        viewIds.forEach { childClickViewIds.add(it) }
    }

    fun setOnItemClickListener(listener: ((QuickAdapter<T>, View, Int) -> Unit)?) {
        itemClickListener = listener
    }

    /** The row tap as Java callers write it (a lambda that returns nothing). */
    fun interface OnItemClickListener<T> {
        fun onItemClick(adapter: QuickAdapter<T>, view: View, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener<T>) {
        itemClickListener = { adapter, view, position -> listener.onItemClick(adapter, view, position) }
    }

    fun setOnItemChildClickListener(listener: ((QuickAdapter<T>, View, Int) -> Unit)?) {
        itemChildClickListener = listener
    }

    /** Replaces the rows. */
    open fun setNewData(list: List<T>?) {
        // Passing the adapter's own data only redraws, since clearing it first would empty it.
        // Null empties the rows. Every call redraws the whole list.
        if (list !== data) {
            data.clear()
            list?.let { data.addAll(it) }
        }
        notifyDataSetChanged()
    }

    fun setList(list: List<T>?) = setNewData(list)

    fun addData(list: Collection<T>) {
        // With 10 rows and 3 added, rows 10 to 12 are reported inserted.
        val start = data.size
        data.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun addData(item: T) {
        data.add(item)
        // The new item is last, at size - 1.
        notifyItemInserted(data.size - 1)
    }

    /** A refresh replaces the rows, a further page is added below them. */
    fun addDatas(list: List<T>?, isRefresh: Boolean) {
        if (isRefresh) setNewData(list) else list?.let { addData(it) }
    }

    /** Tells the list that rows were put in [data] already (a tree node opened). */
    fun onNotifyItemRangeInserted(start: Int, count: Int) = notifyItemRangeInserted(start, count)

    /** Tells the list that rows were taken out of [data] already (a tree node closed). */
    fun onNotifyItemRangeRemoved(start: Int, count: Int) = notifyItemRangeRemoved(start, count)

    fun remove(position: Int) {
        // A position out of range is ignored.
        if (position !in data.indices) return
        data.removeAt(position)
        notifyItemRemoved(position)
    }
}
