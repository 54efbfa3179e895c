package com.fenlazo.ring.commons.ui.epoxy

import androidx.annotation.DrawableRes

/**
 * One row of a child's activity list: who (name or number), when, and for calls how long. [imageUrl]
 * names the kind of row ("call", "call_missed", "text" ...). A row made with no arguments is a
 * placeholder shown while loading.
 */
class UsageActivityRow private constructor(
        val epoxyRowType: String?,
        val title: String,
        val subTitle: String?,
        val timeStamp: String,
        val duration: String,
        val imageUrl: String?,
        @DrawableRes val imageRes: Int,
        val movable: Boolean,
        val contactMdn: String?,
        val firstTime: Boolean,
        val showChildIcon: Boolean,
        private val dummy: Boolean
) {
    /** A row of a phone activity record. */
    constructor(epoxyRowType: String?, phone: String, timeStamp: String, duration: String, icon: String?,
                movable: Boolean = false, contactMdn: String? = null, firstTime: Boolean = false, showChildIcon: Boolean = false) :
            this(epoxyRowType, phone, null, timeStamp, duration, icon, 0, movable, contactMdn, firstTime, showChildIcon, false)

    /** A sample row with a picture (upsell cards). */
    constructor(title: String, timeStamp: String, @DrawableRes imageRes: Int) :
            this(null, title, null, timeStamp, "", null, imageRes, false, null, false, false, false)

    /** A placeholder row. */
    constructor() : this(null, "", null, "", "", null, 0, false, null, false, false, true)

    fun isDummy(): Boolean = dummy
}
