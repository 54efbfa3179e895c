package com.fenlazo.ring.commons.ui.recyclerview.adapter

import android.graphics.Bitmap
import com.fenlazo.ring.commons.entities.device.DeviceType

/**
 * One line (phone number) that can be added as a family member.
 */
data class AddFMViewModel(
        val mdn: String,
        val nickName: String,
        val isPotentialAdmin: Boolean,
        val memberType: MemberType? = null,
        val deviceType: DeviceType? = null,
        val image: Bitmap? = null,
        val selected: Boolean = false
)
