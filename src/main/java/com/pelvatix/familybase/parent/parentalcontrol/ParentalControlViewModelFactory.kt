/*
 * Creates ParentalControlViewModel instances from the given IO dispatcher and API, and returns
 * that type for whatever model class is requested.
 */
package com.pelvatix.familybase.parent.parentalcontrol

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher

class ParentalControlViewModelFactory(private val ioDispatcher: CoroutineDispatcher,private val api: ParentalControlAPI) : ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ParentalControlViewModel(ioDispatcher,api) as T
    }
}
