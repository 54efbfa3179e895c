package com.fenlazo.ring.commons.ui.recyclerview.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenlazo.ring.commons.ui.R

/**
 * [RecyclerView.Adapter] listing the lines of the account that can be added as family members.
 * Checking a line reports it to [listener] as added, unchecking it as removed.
 *
 * @param listener told when a line is checked or unchecked
 * @param nameTextSizeSp text size of a line's name
 * @param selectable whether lines show a check box and can be checked
 * @param showNumber whether the line's number is shown under its name
 */
class AddFMAdapter(
    private val listener: ChildClickListener,
    private val nameTextSizeSp: Int,
    private val selectable: Boolean,
    private val showNumber: Boolean
) : RecyclerView.Adapter<AddFMAdapter.MemberViewHolder>() {

    interface ChildClickListener {
        fun onMemberAdded(calledFromSignup: Boolean, mdn: String, isChild: Boolean)

        fun onContinueClicked(isChild: Boolean)
    }

    var potentialChildren: List<AddFMViewModel> = emptyList()

    fun getSelectedChildren(): List<AddFMViewModel> = potentialChildren.filter { it.selected }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MemberViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_add_fm, parent, false))

    override fun getItemCount() = potentialChildren.size

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) = holder.bind(potentialChildren[position])

    inner class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image: ImageView = itemView.findViewById(R.id.add_fm_image)
        private val name: TextView = itemView.findViewById(R.id.add_fm_name)
        private val number: TextView = itemView.findViewById(R.id.add_fm_number)
        private val checkBox: CheckBox = itemView.findViewById(R.id.add_fm_checkbox)

        fun bind(item: AddFMViewModel) {
            image.setImageBitmap(item.image)
            name.text = if (item.nickName.isEmpty()) item.mdn else item.nickName
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, nameTextSizeSp.toFloat())
            number.text = item.mdn
            number.visibility = if (showNumber) View.VISIBLE else View.GONE
            checkBox.visibility = if (selectable) View.VISIBLE else View.GONE
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = item.selected
            if (!selectable) {
                itemView.setOnClickListener(null)
                return
            }
            itemView.setOnClickListener { checkBox.toggle() }
            checkBox.setOnCheckedChangeListener { _, checked ->
                val index = potentialChildren.indexOfFirst { it.mdn == item.mdn }
                if (index >= 0) {
                    potentialChildren = potentialChildren.toMutableList().also { it[index] = item.copy(selected = checked) }
                }
                listener.onMemberAdded(checked, item.mdn, item.memberType !is MemberType.Parent)
            }
        }
    }
}
