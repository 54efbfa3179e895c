package com.pelvatix.familybase.locations.utils

import androidx.lifecycle.MutableLiveData

/** The channel this device publishes its location on, and whether publishing is on. */
object PublishChannelHolder {
    val channelData = MutableLiveData<String?>()
    var isActive: Boolean = false
        private set

    fun setActive(active: Boolean) {
        isActive = active
    }
}
