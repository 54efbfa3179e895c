package com.fenlazo.ring.commons.ui.recyclerview.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fenlazo.ring.commons.ui.R

/**
 * The ways to reach a contact that the contact method list offers.
 */
enum class ContactMethod(@DrawableRes val imageIdRes: Int, @StringRes val stringRes: Int) {
    CALL(R.drawable.ic_contact_method_call, R.string.contact_method_call),
    TEXT(R.drawable.ic_contact_method_text, R.string.contact_method_text)
}
