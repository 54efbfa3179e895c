/*
 * A RecyclerView view holder that fills one device row from an
 * InviteDevicesContract.DeviceViewModel. bind writes the profile image, the display name, the
 * formatted mdn subtitle, the invite status and the optional device-type label into the row's
 * child views. Every child view is looked up again on each call through the private findViewById
 * helper.
 */
package com.fenlazo.onboardingpairing.presentation.invitedevices

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fenlazo.locator.presentation.invitedevices.onboardingpairing.R
import com.fenlazo.ring.common.cni.util.FormatUtil

class ItemViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

    /**
     * Picks a string and colour resource pair from the flag, so the text and its colour always
     * switch together.
     */
    private fun setInvitedStatus(invited: Boolean) {
        val (textRes, colorRes) = if (invited) {
            R.string.invited to R.color.invited
        } else {
            R.string.not_invited to R.color.not_invited
        }

        // The status TextView is looked up twice, once for the text and once for the colour.
        findViewById<TextView>(R.id.child_invite_status)
            .setText(textRes)

        findViewById<TextView>(R.id.child_invite_status)
            .setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    colorRes
                )
            )
    }

    /**
     * Must be called each time the holder is reused, because every field it writes overwrites the
     * previous row's content.
     */
    fun bind(model: InviteDevicesContract.DeviceViewModel) {

        // Wraps the model's bitmap in a BitmapDrawable using the item's resources so it scales for
        // the screen density.
        findViewById<ImageView>(R.id.action_row_icon)
            .setImageDrawable(BitmapDrawable(itemView.resources, model.profileImage))

        findViewById<TextView>(R.id.child_name)
            .setText(model.user.displayName)

        // Inserts the result of FormatUtil.format into the device_list_subtitle format string.
        findViewById<TextView>(R.id.child_mdn)
            .setText(
                itemView.resources.getString(
                    R.string.device_list_subtitle,
                    FormatUtil.format(model.user.mdn, 2)
                )
            )

        setInvitedStatus(model.invited)

        // The device type label is only shown when the type has one
        findViewById<TextView>(R.id.child_device_type)
            .setText(null)
        model.type.labelRes?.let {
            findViewById<TextView>(R.id.child_device_type)
                .setText(it.toInt())
        }

    }

    /**
     * Searches rootView on every call; no results are cached.
     */
    private fun <T : View> findViewById(id: Int) = rootView.findViewById<T>(id)

}
