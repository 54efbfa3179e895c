/*
 * Runs two pairing auth requests in viewModelScope, wraps each service call in
 * ServiceExecutor.execute, and posts the result, typed only as Any, to its own LiveData for
 * observers. Pending calls are cancelled when the ViewModel is cleared.
 */
package com.pelvatix.familybase.companion.pairing.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvatix.familybase.core.network.ServiceExecutor
import kotlinx.coroutines.launch
import com.pelvatix.familybase.companion.pairing.network.AuthService
import androidx.lifecycle.MutableLiveData

class ChildDeviceAuthViewModel : ViewModel() {
    /**
     * Must be assigned before either request method runs, or the launched coroutine throws on
     * first access.
     */
    lateinit var service: AuthService
    val tokenLiveData = MutableLiveData<Any>()
    val otpLiveData = MutableLiveData<Any>()

    fun getChildAuthToken(code: String, email: String, pin: String) {
        viewModelScope.launch {
            val response = ServiceExecutor.execute {
                service.requestToken("authentication_code", code, email, pin)
            }
            tokenLiveData.postValue(response)
        }
    }

    fun requestOTPToken(phone: String, email: String) {
        viewModelScope.launch {
            val response = ServiceExecutor.execute {
                service.requestOtp("authentication_code", phone, email)
            }
            otpLiveData.postValue(response)
        }
    }
}
