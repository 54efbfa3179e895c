package com.fenlazo.ring.commons.ui.recyclerview.adapter

/** Told which contact method the user picked. */
interface OnContactMethodClickedListener {
    fun onContactMethodClicked(contactMethod: ContactMethod)
}
