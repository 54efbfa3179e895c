/*
 * Supplies CategoriesViewModel instances to a ViewModelProvider, giving each one the children
 * adapter, the categories adapter and the shared parental-control view model that this factory
 * holds.
 */
package com.pelvatix.familybase.parent.parentalcontrol.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.pelvatix.familybase.parent.parentalcontrol.ParentalControlViewModel
import com.pelvatix.familybase.parent.parentalcontrol.adapter.CategoriesAdapter
import com.pelvatix.familybase.parent.parentalcontrol.adapter.ChildrenAdapter

class CategoriesViewModelFactory(
    private val childrenAdapter: ChildrenAdapter,
    private val categoriesAdapter: CategoriesAdapter,
    private val sharedViewModel: ParentalControlViewModel
) :
    ViewModelProvider.Factory {
    /**
     * The modelClass argument is never read: every request builds a new CategoriesViewModel and
     * casts it to T, so only that type should be requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CategoriesViewModel(
            childrenAdapter, categoriesAdapter,
            sharedViewModel
        ) as T
    }
}
