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

    /** Told of clicks on the list's items. */
    interface OnItemClickListener<T> {
        fun onClick(item: T, pos: Int)
        fun onItemLongClick(item: T)
        fun onItemSelected(item: T)
    }

    private val items = ArrayList<T>()
    private var itemClickListener: OnItemClickListener<T>? = null

    fun setItems(newItems: List<T>) = setItems(newItems, true)

    fun getItems(): List<T> = items

    /** Replaces the items; with [notify] false the list is redrawn later. */
    fun setItems(newItems: List<T>, notify: Boolean) {
        items.clear()
        items.addAll(newItems)
        if (notify) notifyDataSetChanged()
    }

    private var headerBuilder: BaseViewHolderBuilder<Any?>? = null
    private var headerData: Any? = null
    private var footerBuilder: BaseViewHolderBuilder<Any?>? = null
    private var footerData: Any? = null

    /** A first row above the items, made by [builder] and showing [data]. */
    @Suppress("UNCHECKED_CAST")
    fun <H> addHeader(builder: BaseViewHolderBuilder<H>, data: H) {
        headerBuilder = builder as BaseViewHolderBuilder<Any?>
        headerData = data
        notifyDataSetChanged()
    }

    /** A last row below the items, made by [builder]; it shows what [setFooterData] gives. */
    @Suppress("UNCHECKED_CAST")
    fun <F> setFooterBuilder(builder: BaseViewHolderBuilder<F>) {
        footerBuilder = builder as BaseViewHolderBuilder<Any?>
        notifyDataSetChanged()
    }

    fun setFooterData(data: Any?) {
        footerData = data
        notifyDataSetChanged()
    }

    private val headerCount get() = if (headerBuilder != null) 1 else 0

    override fun getItemViewType(position: Int): Int = when {
        headerBuilder != null && position == 0 -> HEADER_TYPE
        footerBuilder != null && position == itemCount - 1 -> FOOTER_TYPE
        else -> getViewType(items[position - headerCount], position - headerCount)
    }

    fun setItemClickListener(listener: OnItemClickListener<T>?) {
        itemClickListener = listener
    }

    override fun getItemCount() = headerCount + items.size + (if (footerBuilder != null) 1 else 0)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): BaseViewHolder<T> = when (viewType) {
        HEADER_TYPE -> headerBuilder!!.create(parent) as BaseViewHolder<T>
        FOOTER_TYPE -> footerBuilder!!.create(parent) as BaseViewHolder<T>
        else -> ((builders[viewType] ?: builder ?: throw IllegalStateException("No row builder for view type $viewType"))
                as BaseViewHolderBuilder<T>).create(parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) = onBindViewHolder(holder, position, mutableListOf())

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int, payloads: MutableList<Any>) {
        when (getItemViewType(position)) {
            HEADER_TYPE -> return (holder as BaseViewHolder<Any?>).bindData(headerData, payloads)
            FOOTER_TYPE -> return (holder as BaseViewHolder<Any?>).bindData(footerData, payloads)
        }
        val item = items[position - headerCount]
        holder.itemView.setOnClickListener {
            itemClickListener?.let {
                it.onItemSelected(item)
                it.onClick(item, holder.adapterPosition - headerCount)
            }
        }
        holder.itemView.setOnLongClickListener {
            itemClickListener?.onItemLongClick(item)
            itemClickListener != null
        }
        holder.bindData(item, payloads) // after the row's listeners, so a row that sets its own keeps it
    }

    companion object {
        const val HEADER_TYPE = Int.MAX_VALUE
        const val FOOTER_TYPE = Int.MAX_VALUE - 1
    }
}
