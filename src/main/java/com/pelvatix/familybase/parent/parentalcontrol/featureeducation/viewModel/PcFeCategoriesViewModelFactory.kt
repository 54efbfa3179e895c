/*
 * Supplies PcFeCategoriesViewModel instances to a ViewModelProvider and passes on the adapter, the
 * shared view model and the API it was built with.
 */
package com.pelvatix.familybase.parent.parentalcontrol.featureeducation.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.pelvatix.familybase.parent.parentalcontrol.ParentalControlAPI
import com.pelvatix.familybase.parent.parentalcontrol.featureeducation.PcFeatureEducationActivityViewModel
import com.pelvatix.familybase.parent.parentalcontrol.featureeducation.adapter.FilterContentCategoriesAdapter

class PcFeCategoriesViewModelFactory(

    private val filterContentCategoriesAdapter: FilterContentCategoriesAdapter,private val sharedViewModel: PcFeatureEducationActivityViewModel, private val API: ParentalControlAPI
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked, and every request yields a PcFeCategoriesViewModel cast to T,
        // so the factory fits only that class.
        return PcFeCategoriesViewModel(filterContentCategoriesAdapter, sharedViewModel, API) as T
    }
}
