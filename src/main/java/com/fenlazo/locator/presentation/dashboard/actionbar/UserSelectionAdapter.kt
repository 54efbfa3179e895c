/*
 * Feeds the dashboard's user bar from a list of UserItemViewModel that the caller replaces
 * wholesale through setItems. Each holder gets its ProfileImageGetter from Dagger as it is
 * created. On bind, a holder shows the member's name and selection state and routes a tap to the
 * adapter's listener with the bound model. Holders are recycled, so bind clears the image and
 * disposes the previous image request before it starts one for the new member, and a slow answer
 * for an old member cannot land on a reused row.
 */
package com.fenlazo.locator.presentation.dashboard.actionbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import io.reactivex.disposables.Disposable

/**
 * The dashboard's user bar: one entry per item (family members, and the add-user and home-network
 * entries); a tap on an entry goes to [listener].
 */
class UserSelectionAdapter(private val listener: OnUserClickedListener) : RecyclerView.Adapter<UserSelectionAdapter.UserItemViewHolder>() {

    /**
     * Replaced, not changed in place, by setItems; it starts empty, so the bar shows no entries
     * until the first list arrives.
     */
    private var items: List<UserItemViewModel> = emptyList()

    fun setItems(items: List<UserItemViewModel>) {
        this.items = items
        // Redraws every row, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            UserItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_user, parent, false))

    override fun onBindViewHolder(holder: UserItemViewHolder, position: Int) = holder.bind(items[position], listener)

    class UserItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField
        var profileImageGetter: ProfileImageGetter? = null
        private var imageRequest: Disposable? = null

        init {
            // Runs once per holder, so each holder has profileImageGetter filled from the app's
            // SdkProvisions before its first bind.
            DaggerItemViewHolderInjector.Builder().sdkProvisions(SdkProvisions.get()).build().injectMembers(this)
        }

        fun bind(model: UserItemViewModel, listener: OnUserClickedListener) {
            itemView.findViewById<TextView>(R.id.dashboard_user_name).text = model.user.displayName
            itemView.isSelected = model.viewOptions.selected
            itemView.setOnClickListener { listener.onUserClicked(model) }
            val image = itemView.findViewById<ImageView>(R.id.dashboard_user_image)
            // Clearing first keeps a recycled row from showing the previous member's photo while
            // the new one loads, or when there is none.
            image.setImageBitmap(null)
            imageRequest?.dispose()
            // The add-user and home-network entries are no members and have no profile image.
            if (model is AddUserViewModel || model is HomeNetworkViewModel) return
            // If no getter was injected the row stays without an image, and a failed lookup is
            // only logged. The bitmap is set on the UI scheduler because Android views may only be
            // changed on that thread.
            imageRequest = profileImageGetter?.forUser(model.user)?.getProfileImage()
                    ?.observeOn(Rx2Schedulers.ui())
                    ?.subscribe({ image.setImageBitmap(it) }, { Log.w("No profile image for ${model.user.id}: $it") })
        }
    }
}
