package com.pelvatix.familybase.companion.pairing.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvatix.familybase.core.network.ServiceExecutor
import kotlinx.coroutines.launch
import unnamed.AuthService
import unnamed.ej2

class ChildDeviceAuthViewModel : ViewModel() {
    /**
     * Must be assigned before either request runs; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var service: AuthService
    val tokenLiveData = ej2<Any>()
    val otpLiveData = ej2<Any>()

    fun getChildAuthToken(code: String, email: String, pin: String) {
        // Runs in viewModelScope, so the request is cancelled when this ViewModel is cleared.
        viewModelScope.launch {
            val response = ServiceExecutor.execute {
                service.requestToken("authentication_code", code, email, pin)
            }
            tokenLiveData.l(response)
        }
    }

    fun requestOTPToken(phone: String, email: String) {
        viewModelScope.launch {
            val response = ServiceExecutor.execute {
                service.requestOtp("authentication_code", phone, email)
            }
            otpLiveData.l(response)
        }
    }
}
