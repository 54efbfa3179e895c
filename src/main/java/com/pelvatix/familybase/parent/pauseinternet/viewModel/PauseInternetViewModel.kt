/*
 * Runs PauseInternetAPI calls in viewModelScope coroutines and stores each wrapped Resource in
 * LiveData. Device lists reach the UI through the read-only deviceList, while pause and unpause
 * results go to private fields. Each call starts its own coroutine, so overlapping calls can
 * finish in any order and the last to finish sets the value.
 */
package com.pelvatix.familybase.parent.pauseinternet.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelvatix.familybase.core.BaseViewModel
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.core.network.ServiceExecutor
import com.pelvatix.familybase.parent.pauseinternet.model.GetDevicesResponse
import com.pelvatix.familybase.parent.pauseinternet.model.PauseInternetRequest
import com.pelvatix.familybase.parent.timerestrictions.PauseInternetAPI
import kotlinx.coroutines.launch

class PauseInternetViewModel(private val API: PauseInternetAPI) : BaseViewModel() {

    private val deviceListData =
        MutableLiveData<Resource<GetDevicesResponse>>()
    /**
     * Read-only view, so only this class can publish device lists.
     */
    val deviceList: LiveData<Resource<GetDevicesResponse>>
        get() = deviceListData


    private val pauseResult =
        MutableLiveData<Resource<BaseResponse>>()
    private val unPauseResult =
        MutableLiveData<Resource<BaseResponse>>()



     /**
      * The argument order differs from the API call, which takes the token first and then
      * profileId.
      */
     fun getDeviceList(profileId: Int, token: String) {
        viewModelScope.launch {

            // postValue hands the result to the main thread later, whereas the other methods
            // assign value at once.
            deviceListData.postValue(
                ServiceExecutor.execute {
                    API.getDevices(token, profileId)
                }
            )
        }

    }


    fun pauseInternet(token: String, request: PauseInternetRequest) {
        viewModelScope.launch {

            pauseResult.value =
                ServiceExecutor.execute {
                    API.pauseInternet(token,request)
                }

            request.devices.firstOrNull()?.status

        }

    }

    /**
     * profileId may be null and is passed to the API unchanged, along with the status string.
     */
    fun unPauseInternet(profileId: Int?, token: String,status : String) {
        viewModelScope.launch {

            unPauseResult.value =
                ServiceExecutor.execute {
                    API.unPauseInternet(token,profileId,status)
                }

        }

    }
}
