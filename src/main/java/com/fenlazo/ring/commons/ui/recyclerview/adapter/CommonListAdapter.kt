package com.fenlazo.ring.commons.ui.recyclerview.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * A list of items of one kind, each shown by a row that [builder] makes. A click on a row goes to
 * the item click listener with the item and its position.
 */
open class CommonListAdapter<T>(private val builder: BaseViewHolderBuilder<T>?) : RecyclerView.Adapter<BaseViewHolder<T>>() {

    /** A list of several kinds of rows: [addBuilder] names each kind's builder, [getViewType] an item's kind. */
    constructor() : this(null)

    private val builders = HashMap<Int, BaseViewHolderBuilder<*>>()

    /** Rows of [viewType] are made by [builder]. */
    fun addBuilder(viewType: Int, builder: BaseViewHolderBuilder<*>) {
        builders[viewType] = builder
    }

    /** The kind of row [item] gets; a list of one kind has only kind 0. */
    open fun getViewType(item: Any?, position: Int): Int = 0

    override fun getItemViewType(position: Int) = getViewType(items[position], position)

    /** Told of clicks on the list's items. */
    interface OnItemClickListener<T> {
        fun onClick(item: T, pos: Int)
        fun onItemLongClick(item: T)
        fun onItemSelected(item: T)
    }

    private val items = ArrayList<T>()
    private var itemClickListener: OnItemClickListener<T>? = null

    fun setItems(newItems: List<T>) = setItems(newItems, true)

    /** Replaces the items; the list is redrawn when [notify]. */
    fun setItems(newItems: List<T>, notify: Boolean) {
        items.clear()
        items.addAll(newItems)
        if (notify) {
            notifyDataSetChanged()
        }
    }

    fun getItems(): List<T> = items

    fun setItemClickListener(listener: OnItemClickListener<T>?) {
        itemClickListener = listener
    }

    override fun getItemCount() = items.size

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): BaseViewHolder<T> =
            ((builders[viewType] ?: builder ?: throw IllegalStateException("No row builder for view type $viewType"))
                    as BaseViewHolderBuilder<T>).create(parent)

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) = onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int, payloads: MutableList<Any>) {
        val item = items[position]
        holder.bindData(item, payloads)
        holder.itemView.setOnClickListener {
            itemClickListener?.let {
                it.onItemSelected(item)
                it.onClick(item, holder.adapterPosition)
            }
        }
        holder.itemView.setOnLongClickListener {
            itemClickListener?.onItemLongClick(item)
            itemClickListener != null
        }
    }
}
