package com.pelvatix.familybase.parent.screentime.viewModel

import androidx.lifecycle.o
import androidx.lifecycle.r

import com.pelvatix.familybase.parent.screentime.ScreenTimeAPI

class ScreenTimeParentViewModelFactory(private val screenAPI: ScreenTimeAPI) : r.b {
    override fun <T : o> create(modelClass: Class<T>): T {
        // modelClass is ignored and the cast is unchecked, so requesting another class fails at
        // the caller.
        return ScreenTimeParentViewModel(screenAPI) as T
    }
}
