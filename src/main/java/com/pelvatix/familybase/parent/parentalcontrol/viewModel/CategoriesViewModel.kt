package com.pelvatix.familybase.parent.parentalcontrol.viewModel

import androidx.lifecycle.ViewModel

import com.pelvatix.familybase.parent.parentalcontrol.ParentalControlViewModel
import com.pelvatix.familybase.parent.parentalcontrol.adapter.CategoriesAdapter
import com.pelvatix.familybase.parent.parentalcontrol.adapter.ChildrenAdapter

/**
 * Holds the child row and the category list of the content-filter overview.
 */
class CategoriesViewModel(
    val childrenAdapter: ChildrenAdapter,
    val categoriesAdapter: CategoriesAdapter,
    private val sharedViewModel: ParentalControlViewModel
) : ViewModel()
