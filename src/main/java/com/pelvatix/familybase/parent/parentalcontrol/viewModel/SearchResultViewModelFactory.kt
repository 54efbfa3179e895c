/*
 * Builds a SearchResultViewModel around the shared view model and the given search adapter. Here
 * the dispatcher is fixed to Dispatchers.IO rather than injected. modelClass is ignored, so create
 * always yields that view model cast to T.
 */
package com.pelvatix.familybase.parent.parentalcontrol.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.pelvatix.familybase.parent.parentalcontrol.ParentalControlViewModel
import com.pelvatix.familybase.parent.parentalcontrol.adapter.SubcategoriesAdapter

import kotlinx.coroutines.Dispatchers

class SearchResultViewModelFactory(
    private val sharedViewModel: ParentalControlViewModel,
    private val searchResultAdapter: SubcategoriesAdapter
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchResultViewModel(Dispatchers.IO, sharedViewModel, searchResultAdapter) as T
    }
}
