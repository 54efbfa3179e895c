package com.fenlazo.ring.commons.ui.recyclerview.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * A list of items of one kind, each shown by a row that [builder] makes. A click on a row goes to
 * the item click listener with the item and its position.
 */
open class CommonListAdapter<T>(private val builder: BaseViewHolderBuilder<T>) : RecyclerView.Adapter<BaseViewHolder<T>>() {

    /** Told of clicks on the list's items. */
    interface OnItemClickListener<T> {
        fun onClick(item: T, pos: Int)
        fun onItemLongClick(item: T)
        fun onItemSelected(item: T)
    }

    private val items = ArrayList<T>()
    private var itemClickListener: OnItemClickListener<T>? = null

    fun setItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun getItems(): List<T> = items

    fun setItemClickListener(listener: OnItemClickListener<T>?) {
        itemClickListener = listener
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): BaseViewHolder<T> = builder.create(parent)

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
