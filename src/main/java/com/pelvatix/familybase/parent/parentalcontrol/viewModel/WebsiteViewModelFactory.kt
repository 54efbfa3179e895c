/*
 * Builds a WebsiteViewModel from the shared view model, always on Dispatchers.IO. modelClass is
 * never consulted, so only WebsiteViewModel requests should go through it.
 */
package com.pelvatix.familybase.parent.parentalcontrol.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.pelvatix.familybase.parent.parentalcontrol.ParentalControlViewModel

import kotlinx.coroutines.Dispatchers

class WebsiteViewModelFactory(private val sharedViewModel: ParentalControlViewModel) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WebsiteViewModel(Dispatchers.IO, sharedViewModel) as T
    }
}
