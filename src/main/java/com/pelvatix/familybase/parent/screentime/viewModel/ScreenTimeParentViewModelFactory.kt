/*
 * ViewModelProvider factory that builds a ScreenTimeParentViewModel around the ScreenTimeAPI it
 * was given, whatever class is requested, and casts the result to T.
 */
package com.pelvatix.familybase.parent.screentime.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.pelvatix.familybase.parent.screentime.ScreenTimeAPI

class ScreenTimeParentViewModelFactory(private val screenAPI: ScreenTimeAPI) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ScreenTimeParentViewModel(screenAPI) as T
    }
}
