/*
 * Shares content-filter state across the parental-control screens: profiles, the selection, loaded
 * categories and one subcategory's detail. Every call sends the token from setAuthentication, so
 * it must be set first. Category loads set currentCategories on the main thread, the detail load
 * posts from ioScope, and the suspend methods return their Resource to the caller.
 */
package com.pelvatix.familybase.parent.parentalcontrol

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.core.network.ServiceExecutor
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.dashboard.model.CategoryName
import com.pelvatix.familybase.parent.parentalcontrol.model.Categories
import com.pelvatix.familybase.parent.parentalcontrol.model.CategoriesResponse
import com.pelvatix.familybase.parent.parentalcontrol.model.ObjectionableSettingsInfo
import com.pelvatix.familybase.parent.parentalcontrol.model.SetCategoriesRequest
import com.pelvatix.familybase.parent.parentalcontrol.model.SubCategories
import com.pelvatix.familybase.parent.parentalcontrol.model.SubCategory
import com.pelvatix.familybase.parent.parentalcontrol.viewModel.CoroutineViewModel

import java.util.UUID

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Activity-scoped state of the content filter: the child profiles, the selected one, its
 * categories, and the calls that read and change them.
 */
class ParentalControlViewModel(
    ioDispatcher: CoroutineDispatcher,
    val api: ParentalControlAPI
) : CoroutineViewModel() {

    /**
     * Joins the given dispatcher with the inherited cancellableJob, so getSubCategoryCall runs off
     * the main thread under that job instead of viewModelScope.
     */
    private val ioScope = CoroutineScope(ioDispatcher + cancellableJob)

    /**
     * Reading it before setAuthentication throws UninitializedPropertyAccessException, and every
     * API call here reads it.
     */
    private lateinit var authentication: String

    var profiles: List<ProfilesInfo> = listOf()
    private var selectedProfile: ProfilesInfo? = null
    var selectedDevice: Int = -1

    /** The subcategory whose details are asked for by getSubCategoryCall. */
    var subcategoriesId: Int = 0

    val currentCategories = MutableLiveData<Resource<CategoriesResponse>>()
    val subCategoryDetail = MutableLiveData<Resource<SubCategory>>()

    fun setAuthentication(auth: String) {
        authentication = auth
    }

    fun getAuth() = authentication

    /**
     * The stored profile only counts while profiles holds one with the same profileId: with ids 7
     * and 9 and a stored id 4, getSelectedProfile returns profile 7; with an empty list it returns
     * the stored profile, possibly null.
     */
    fun setSelectedProfile(profile: ProfilesInfo) {
        selectedProfile = profile
    }

    /** The selected profile, or the first one when no profile has the selection's id. */
    fun getSelectedProfile(): ProfilesInfo? =
        if (selectedProfile != null && profiles.any { it.profileId == selectedProfile?.profileId } || profiles.isEmpty()) selectedProfile
        else profiles[0]

    /**
     * The profile id is read when the request runs, and whatever Resource comes back replaces
     * currentCategories.
     */
    fun getCategoryCall(age: String?) {
        viewModelScope.launch {
            currentCategories.value = ServiceExecutor.execute {
                api.getCategories(authentication, "VSF", age, getSelectedProfile()?.profileId, true)
            }
        }
    }

    /**
     * Null until a categories response with data has been stored.
     */
    fun getDisplayingCategories(): List<Categories>? = currentCategories.value?.data?.categories

    /**
     * subcategoriesId is read inside the request, so set it before calling; each request sends a
     * new random UUID string.
     */
    fun getSubCategoryCall() {
        ioScope.launch {
            subCategoryDetail.postValue(ServiceExecutor.execute {
                api.getSubCategoriesDetail(authentication, "VSF", UUID.randomUUID().toString(), subcategoriesId)
            })
        }
    }

    /**
     * Sends the category at categoryIndex with the given subcategories. The subcategory named "all"
     * takes the block-all state.
     */
    suspend fun submitCategory(
        subCategories: List<SubCategories>,
        categoryIndex: Int,
        enabled: Boolean
    ): Resource<BaseResponse> {
        // A missing list or an out-of-range index returns UnKnownError without a request.
        val category = getDisplayingCategories()?.getOrNull(categoryIndex) ?: return Resource.UnKnownError()
        val all = category.subCategories?.firstOrNull { it.name.equals("all", true) }
        // The category's own "all" entry goes first, so distinctBy keeps it over a duplicate id;
        // entries named "all" then take enabled. Example: all has id 1, subCategories have ids 1
        // and 5, giving [all with enabled, 5].
        val list = (listOfNotNull(all) + subCategories).distinctBy { it.id }.map {
            if (it.name.equals("all", true)) it.copy(enabled = enabled) else it
        }
        // Only this category is sent; with no profile the id becomes the text "null".
        val request = SetCategoriesRequest(
            listOf(category.copy(subCategories = list)),
            getSelectedProfile()?.profileId.toString()
        )
        val result = ServiceExecutor.execute { api.setCFCategories(authentication, request) }
        if (result is Resource.Success) {
            // Keep the shown categories in step with what was saved.
            val categories = getDisplayingCategories()!!.toMutableList()
            categories[categoryIndex] = request.categories[0]
            currentCategories.postValue(Resource.Success(CategoriesResponse(categories)))
        }
        return result
    }

    suspend fun getObjectionableSettings(): Resource<ObjectionableSettingsInfo> = ServiceExecutor.execute {
        api.getObjectionableSettings(authentication, getSelectedProfile()?.profileId.toString())
    }

    suspend fun postObjectionableSettings(info: ObjectionableSettingsInfo): Resource<BaseResponse> =
        ServiceExecutor.execute {
            api.postObjectionableSettings(authentication, getSelectedProfile()?.profileId.toString(), info)
        }

    companion object {
        /** Categories and subcategories that are listed under "More". */
        fun isUnderMore(name: String): Boolean = name.equals(CategoryName.more, true)

        /**
         * Names are compared ignoring case; only the objectionable category gets its own icon.
         */
        fun getCategoryIcon(name: String): Int =
            if (name.equals(CategoryName.objectionable, true)) R.drawable.ic_category_objectionable
            else R.drawable.ic_category
    }
}
