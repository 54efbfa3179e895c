/*
 * Loads a child's per-app usage details and app categories and toggles app blocking, all for the
 * parent screens. Each public call starts a coroutine on the IO dispatcher, runs one use-case
 * request inside ServiceExecutor.execute, and publishes the resulting Resource. Usage details and
 * categories go out through shared flows with no replay, so the UI must already be collecting
 * before a request finishes. Block-toggle results go through LiveData instead, which keeps the
 * latest value for observers that attach later.
 */
package com.pelvatix.familybase.parent.categories

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.core.network.ServiceExecutor
import com.pelvatix.familybase.locations.repository.DashboardEventRepository
import com.pelvatix.familybase.parent.screentime.model.AppBlockRequest
import com.pelvatix.familybase.parent.screentime.model.AppUsageDetails
import com.pelvatix.familybase.parent.screentime.model.Categories
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import unnamed.WebAndAppUseCase

class WebAndAppsViewModel(
    private val app: Application, private val repository: DashboardEventRepository,
    internal val webAndAppUseCase: WebAndAppUseCase
) :
    ViewModel() {
    //region region-1 ----- Variables

    private val categoriesEmitter = MutableSharedFlow<Resource<Categories>>()
    /**
     * Created with default settings, so it has no replay and no extra buffer; a value emitted
     * while nothing collects is dropped, not queued.
     */
    private val appUsageEmitter = MutableSharedFlow<Resource<AppUsageDetails>>()
    /**
     * Unlike the two flows, this holds its last value, so a screen that resumes still sees the
     * most recent block result.
     */
    private val appBlockRequestEmitter = MutableLiveData<Resource<BaseResponse>>()

    //endregion

    //region region-2 ----- Getter/Setter functions

    internal suspend fun emitAppUsageDetails(appUsageDetails: Resource<AppUsageDetails>) =
        appUsageEmitter.emit(appUsageDetails)

    internal suspend fun emitCategories(categories: Resource<Categories>) =
        categoriesEmitter.emit(categories)

    /**
     * Exposes the mutable holder under the read-only LiveData type, so only this class can post to
     * it.
     */
    val appBlockStatus: LiveData<Resource<BaseResponse>> = appBlockRequestEmitter

    val appUsage: SharedFlow<Resource<AppUsageDetails>>
        get() = appUsageEmitter.asSharedFlow()

    fun getAppUsageDetails(
        retrofit: Retrofit,
        headers: HashMap<String, String>,
        childIdList: List<Int>,
        childTimezoneList: List<String>,
        datetime: String,
        deviceIdList: List<Int>,
        deviceMakeList: List<String>,
        appName: String,
        subcategoryId: String
    ) {
        // Runs in viewModelScope, so the request is cancelled and nothing is emitted once the
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // Nothing to request without at least one child and timezone
            if(childIdList.isEmpty() || childTimezoneList.isEmpty()) return@launch

            val response = ServiceExecutor.execute {
                webAndAppUseCase.fetchAppUsageDetails(
                    retrofit,
                    headers,
                    childIdList,
                    childTimezoneList,
                    datetime,
                    deviceIdList,
                    deviceMakeList,
                    appName,
                    subcategoryId
                )
            }

            // Suspends until every current collector has received the value; with no collectors it
            // returns at once and the result is lost.
            emitAppUsageDetails(response)
        }
    }

    val categories: SharedFlow<Resource<Categories>>
        get() = categoriesEmitter.asSharedFlow()

    fun toggleAppBlockStatus(
        retrofit: Retrofit,
        headers: HashMap<String, String>,
        appBlockRequest: AppBlockRequest,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = ServiceExecutor.execute {
                webAndAppUseCase.toggleAppBlock(
                    retrofit,
                    headers,
                    appBlockRequest,
                )
            }

            // postValue is needed because this runs off the main thread; if two posts arrive
            // before the main thread runs, observers see only the later one.
            appBlockRequestEmitter.postValue(response)
        }
    }

    fun getCategories(
        retrofit: Retrofit,
        headers: HashMap<String, String>,
        childIdList: List<Int>,
        childTimezoneList: List<String>,
        datetime: String,
        deviceIdList: List<Int>,
        deviceMakeList: List<String>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Nothing to request without at least one child and timezone
            if(childIdList.isEmpty() || childTimezoneList.isEmpty()) return@launch

            // Same empty-list guard and execute wrapper as the usage request, but without the app
            // name and subcategory filters.
            val response = ServiceExecutor.execute {
                webAndAppUseCase.fetchCategories(
                    retrofit,
                    headers,
                    childIdList,
                    childTimezoneList,
                    datetime,
                    deviceIdList,
                    deviceMakeList
                )
            }

            emitCategories(response)
        }
    }
}
