/*
 * Backs the screen for a single category, picked by categoryIndex from the shared view model's
 * displaying categories. The subcategory list lives in the SubcategoriesAdapter: onChangedAll
 * rewrites it, and onSubmitCategory reads its currentList back, so toggles have to reach the
 * adapter before a submit. Fetching and posting go to the shared view model, and results come back
 * through LiveData.
 */
package com.pelvatix.familybase.parent.parentalcontrol.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.parent.dashboard.model.CategoryName
import com.pelvatix.familybase.parent.parentalcontrol.ParentalControlViewModel
import com.pelvatix.familybase.parent.parentalcontrol.adapter.SubcategoriesAdapter
import com.pelvatix.familybase.parent.parentalcontrol.model.Categories
import com.pelvatix.familybase.parent.parentalcontrol.model.ObjectionableSettingsInfo
import com.pelvatix.familybase.parent.timerestrictions.model.ParentalControlSchedule

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CategoryDetailViewModel(
    ioDispatcher: CoroutineDispatcher,
    private val sharedViewModel: ParentalControlViewModel,
    private val appAdaptor: SubcategoriesAdapter,
    private val categoryIndex: Int
) : CoroutineViewModel() {

    /**
     * Joins the injected dispatcher with the inherited cancellableJob, so submits run off the main
     * thread as children of that job rather than of viewModelScope.
     */
    private val ioScope = CoroutineScope(ioDispatcher + cancellableJob)
    val postResponse: MutableLiveData<Resource<BaseResponse>> = MutableLiveData();
    private val _objectionableGetSettings: MutableLiveData<Resource<ObjectionableSettingsInfo>> =
        MutableLiveData()
    private val _objectionablePostResponse: MutableLiveData<Resource<BaseResponse>> =
        MutableLiveData()
    val objectionableGetSettings: LiveData<Resource<ObjectionableSettingsInfo>> =
        _objectionableGetSettings
    val objectionablePostResponse: LiveData<Resource<BaseResponse>> = _objectionablePostResponse

    val adapter: SubcategoriesAdapter
        get() = appAdaptor

    /**
     * Looked up again on every access, so it follows the shared list. It is null when the shared
     * view model has no displaying categories.
     */
    val displayingCategory: Categories?
        get() = sharedViewModel.getDisplayingCategories()?.get(categoryIndex)

    fun getObjectionableSettings() {

        viewModelScope.launch {
            _objectionableGetSettings.value = sharedViewModel.getObjectionableSettings()
        }
    }

    fun getSubCategories() {
        sharedViewModel.getSubCategoryCall()
    }

    /**
     * Returns null rather than false when there is no category or it has no name. The match
     * ignores case, as does isObjectionable.
     */
    fun isMore(): Boolean? {
        return displayingCategory?.name?.equals(CategoryName.more, ignoreCase = true)
    }

    fun isObjectionable(): Boolean? {
        return displayingCategory?.name?.equals(CategoryName.objectionable, ignoreCase = true)
    }

    /**
     * Example: with subcategories A, B, C and enabled=true, the objectionable category gets A, B,
     * C, all enabled; any other category gets A, B, C, A. A null or empty list leaves the adapter
     * untouched.
     */
    fun onChangedAll(enabled: Boolean) {
        val list = displayingCategory?.subCategories?.map {
            it.copy(enabled = enabled)
        }
        list?.takeIf { it.isNotEmpty() }?.run {
            // Every category except "objectionable" repeats its first item at the end
            val listToReturn = if (displayingCategory?.name == CategoryName.objectionable) this else
                this + this.first()
            appAdaptor.setNewData(listToReturn)
        }
    }

    fun onSubmitCategory(enabled: Boolean = false) {
        ioScope.launch {
            val result = sharedViewModel.submitCategory(appAdaptor.currentList, categoryIndex, enabled)
            // postValue is used because this coroutine runs on the IO dispatcher. The
            // viewModelScope launches around it run on the main thread, so they can assign value
            // directly.
            postResponse.postValue(result)
        }
    }

    fun postObjectionableSettings(objectionableSettingsInfo: ObjectionableSettingsInfo) {

        viewModelScope.launch {
            _objectionablePostResponse.value =
                sharedViewModel.postObjectionableSettings(objectionableSettingsInfo)
        }
    }

    private val _scheduleResponse = MutableLiveData<List<ParentalControlSchedule>>()
    val scheduleResponse: LiveData<List<ParentalControlSchedule>>
        get() = _scheduleResponse

}
