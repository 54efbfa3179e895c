/*
 * Shows the family members as settings rows, and setList can replace the whole list. Each bind
 * sets the member's name, the role label (or no subtitle when the role is missing) and a click
 * listener. It then loads the member's profile photo into the row icon, on the ui scheduler. Each
 * holder keeps the subscription of its current load, so a rebind can cancel it.
 */
package com.fenlazo.locator.presentation.settings.managefamily

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.avast.android.ui.view.list.ActionRow
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import io.reactivex.disposables.Disposable

/**
 * The family list: one row per member with the member's photo, name and role; a tap goes to the
 * listener with that member.
 */
class ManageFamilyAdapter(
        private val profileImageGetter: ProfileImageGetter,
        private val listener: ManageFamilyContract.OnFamilyMemberClickedListener
) : RecyclerView.Adapter<ManageFamilyAdapter.MemberHolder>() {

    private var members: List<FamilyMemberViewModel> = emptyList()

    fun setList(viewModels: List<FamilyMemberViewModel>) {
        members = viewModels
        // Redraws every row, because the whole list has been replaced.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MemberHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_settings_default, parent, false) as ActionRow)

    override fun onBindViewHolder(holder: MemberHolder, position: Int) = holder.bind(members[position])

    override fun getItemCount() = members.size

    inner class MemberHolder(private val row: ActionRow) : RecyclerView.ViewHolder(row) {
        private var photo: Disposable? = null

        fun bind(member: FamilyMemberViewModel) {
            row.title = member.user.displayName
            row.subtitle = member.role?.label
            row.setOnClickListener { listener.onFamilyMemberClicked(member) }
            // A recycled row drops the photo it was loading for its former member.
            photo?.dispose()
            // Clears the old photo so the row shows no icon until the new one arrives. A failed
            // load is ignored and leaves the icon empty.
            row.iconDrawable = null
            photo = profileImageGetter.forUser(member.user).getProfileImage()
                    .observeOn(Rx2Schedulers.ui())
                    .subscribe({ row.iconDrawable = BitmapDrawable(row.resources, it) }, { })
        }
    }
}
