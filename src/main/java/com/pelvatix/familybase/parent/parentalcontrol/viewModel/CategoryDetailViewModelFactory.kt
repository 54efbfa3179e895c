/*
 * Builds a CategoryDetailViewModel for one category, passing through the IO dispatcher, the shared
 * view model, the subcategory adapter and categoryIndex. Whatever modelClass is requested, create
 * returns that view model cast to T, so this factory serves only CategoryDetailViewModel.
 */
package com.pelvatix.familybase.parent.parentalcontrol.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.pelvatix.familybase.parent.parentalcontrol.ParentalControlViewModel
import com.pelvatix.familybase.parent.parentalcontrol.adapter.SubcategoriesAdapter

import kotlinx.coroutines.CoroutineDispatcher

class CategoryDetailViewModelFactory(
    private val ioDispatcher: CoroutineDispatcher,
    private val sharedViewModel: ParentalControlViewModel,
    private val appAdaptor: SubcategoriesAdapter,
    private val categoryIndex: Int
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CategoryDetailViewModel(
            ioDispatcher,
            sharedViewModel,
            appAdaptor,
            categoryIndex
        ) as T
    }
}
