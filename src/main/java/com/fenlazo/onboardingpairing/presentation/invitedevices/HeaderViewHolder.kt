/*
 * Binds the device-list header. The title is always set. The subtitle is shown only when text is
 * given; otherwise it is set to GONE and takes no space.
 */
package com.fenlazo.onboardingpairing.presentation.invitedevices

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenlazo.locator.presentation.invitedevices.onboardingpairing.R

/**
 * View holder for the device list header with an optional subtitle.
 */
internal class HeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.title)
    private val subtitle: TextView = view.findViewById(R.id.subtitle)

    fun bind(header: String, subtitleText: String?) {
        // Visibility is set on every bind because a recycled holder may still carry the previous
        // header's state.
        if (subtitleText != null) {
            subtitle.visibility = View.VISIBLE
            subtitle.text = subtitleText
        } else {
            subtitle.visibility = View.GONE
        }
        title.text = header
    }
}
