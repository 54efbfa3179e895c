/*
 * Drives the content-category step of feature education. It asks the shared activity view model to
 * fetch categories, and when the list arrives it drops the ones
 * ParentalControlViewModel.isUnderMore flags and hands the rest to the adapter. The loading flag
 * brackets this round trip: it is set on request and cleared on delivery. The class is its own
 * coroutine scope on the main thread and exposes one-shot events for a category submit result and
 * for network errors.
 */
package com.pelvatix.familybase.parent.parentalcontrol.featureeducation.viewModel

import androidx.databinding.ObservableBoolean

import com.pelvatix.familybase.core.BaseViewModel
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.parent.parentalcontrol.ParentalControlAPI
import com.pelvatix.familybase.parent.parentalcontrol.ParentalControlViewModel
import com.pelvatix.familybase.parent.parentalcontrol.featureeducation.PcFeatureEducationActivityViewModel
import com.pelvatix.familybase.parent.parentalcontrol.featureeducation.adapter.FilterContentCategoriesAdapter
import com.pelvatix.familybase.parent.parentalcontrol.model.Categories

import kotlin.coroutines.CoroutineContext

import com.pelvatix.familybase.parent.parentalcontrol.utils.LiveEvent

import kotlin.coroutines.AbstractCoroutineContextElement

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class PcFeCategoriesViewModel(
    val filterContentCategoriesAdapter: FilterContentCategoriesAdapter,
    private val sharedViewModel: PcFeatureEducationActivityViewModel,
    private val API: ParentalControlAPI
) : BaseViewModel(), CoroutineScope {

    /**
     * The Job is created on the first read of coroutineContext and then shared by every coroutine
     * this scope starts.
     */
    private val jobDelegate = lazy { Job() }

    // Coroutine failures are ignored
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }

    override val coroutineContext: CoroutineContext
        get() = jobDelegate.value.plus(Dispatchers.Main).plus(exceptionHandler)
    var loading = ObservableBoolean(false)
    val _submitCategoryResponse = LiveEvent<Resource<BaseResponse>?>()


    val networkError = LiveEvent<Boolean>()


    fun getCategories(category: String?) {
        loading.set(true)
        // A null category sends no request, and loading then stays true until loadCategoriesList
        // runs.
        category?.let {
            sharedViewModel.getCategoryCall(it)
        }

    }

    fun loadCategoriesList(cats: List<Categories>) {
        val updatedList = mutableListOf<Categories>()
        cats.forEach { category ->
            val categoryName = category.name ?: ""
            if (!ParentalControlViewModel.isUnderMore(categoryName)) {
                updatedList.add(category)
            }
        }
        filterContentCategoriesAdapter.updateCateList(updatedList)
        loading.set(false)
    }

    fun navigationCompleted() {
        // Sets the submit event back to null once navigation has been handled.
        _submitCategoryResponse.update(null)
    }
}
