/*
 * Lists, adds and deletes the selected child's blocked or trusted websites through the shared view
 * model's API and auth header. Each call is launched on ioScope and posts its Resource to its own
 * LiveData: websites, postResponse or deleteResponse. ioScope is built on the base class's job,
 * which is cancelled when the view model is cleared, so unfinished calls stop then. profileId is
 * read at each call, so it follows whatever child is selected at that moment.
 */
package com.pelvatix.familybase.parent.parentalcontrol.viewModel

import androidx.lifecycle.MutableLiveData

import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.core.network.ServiceExecutor
import com.pelvatix.familybase.parent.parentalcontrol.ParentalControlViewModel
import com.pelvatix.familybase.parent.parentalcontrol.model.WebsitePostBody
import com.pelvatix.familybase.parent.parentalcontrol.model.WebsitePostResponse
import com.pelvatix.familybase.parent.parentalcontrol.model.WebsitesResponse

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The individual websites that are blocked or trusted for the selected child.
 */
class WebsiteViewModel(
    ioDispatcher: CoroutineDispatcher,
    private val sharedViewModel: ParentalControlViewModel
) : CoroutineViewModel() {

    /**
     * cancellableJob is the base class's getCancellableJob(). Cancelling it in onCleared cancels
     * every coroutine launched here.
     */
    private val ioScope = CoroutineScope(ioDispatcher + cancellableJob)

    val websites = MutableLiveData<Resource<WebsitesResponse>>()
    val postResponse = MutableLiveData<Resource<WebsitePostResponse>>()
    val deleteResponse = MutableLiveData<Resource<BaseResponse>>()

    /**
     * Falls back to 0 when no profile is selected, so the calls then go out with profile id 0.
     */
    private val profileId: Int
        get() = sharedViewModel.getSelectedProfile()?.profileId ?: 0

    fun getWebsites() {
        ioScope.launch {
            // postValue is used because this runs on the IO dispatcher, not the main thread.
            websites.postValue(ServiceExecutor.execute { sharedViewModel.api.getWebsites(sharedViewModel.getAuth(), profileId) })
        }
    }

    /** status is "blocked" or "trusted". */
    fun addWebsite(url: String, status: String) {
        ioScope.launch {
            postResponse.postValue(ServiceExecutor.execute {
                sharedViewModel.api.postWebsite(sharedViewModel.getAuth(), WebsitePostBody(profileId, url, status))
            })
        }
    }

    /**
     * The entry is identified by profileDomainId, and the selected child's profileId is sent with
     * it.
     */
    fun deleteWebsite(profileDomainId: Int) {
        ioScope.launch {
            deleteResponse.postValue(ServiceExecutor.execute {
                sharedViewModel.api.deleteWebsite(sharedViewModel.getAuth(), profileDomainId, profileId)
            })
        }
    }
}
