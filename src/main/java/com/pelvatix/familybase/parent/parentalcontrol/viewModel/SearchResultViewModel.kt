package com.pelvatix.familybase.parent.parentalcontrol.viewModel

import com.pelvatix.familybase.parent.parentalcontrol.ParentalControlViewModel
import com.pelvatix.familybase.parent.parentalcontrol.adapter.SubcategoriesAdapter

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the subcategories that match a content-filter search.
 */
class SearchResultViewModel(
    ioDispatcher: CoroutineDispatcher,
    private val sharedViewModel: ParentalControlViewModel,
    val adapter: SubcategoriesAdapter
) : CoroutineViewModel()
