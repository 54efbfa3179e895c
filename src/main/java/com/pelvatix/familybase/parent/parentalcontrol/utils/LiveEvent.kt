package com.pelvatix.familybase.parent.parentalcontrol.utils

import androidx.lifecycle.MutableLiveData

/**
 * A LiveData for one-off events: update hands on a new value (null clears the last one once it
 * has been handled).
 */
class LiveEvent<T> : MutableLiveData<T>() {
    fun update(value: T) {
        setValue(value)
    }
}
