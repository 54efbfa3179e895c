package com.pelvatix.familybase.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.network.ServiceExecutor
import com.pelvatix.familybase.login.BuildConfig
import com.pelvatix.familybase.login.LoginFlowAPI
import com.pelvatix.familybase.login.model.TokensResponse
import kotlinx.coroutines.launch

/**
 * Exchanges the authorization code that the sign-in page returned, with the PKCE verifier that
 * began the flow, for the app's tokens; the result is published to [tokensResponse].
 */
class LoginViewModel(private val loginFlowAPI: LoginFlowAPI) : ViewModel() {

    val tokensResponse = MutableLiveData<Resource<TokensResponse>>()

    fun getAppLoginTokens(code: String, codeVerifier: String) {
        viewModelScope.launch {
            val response = ServiceExecutor.execute {
                loginFlowAPI.getAppLoginTokens(
                    code = code,
                    clientId = BuildConfig.OAUTH_CLIENT_ID,
                    redirect_uri = BuildConfig.REDIRECT_URI,
                    code_verifier = codeVerifier
                )
            }
            tokensResponse.postValue(response)
        }
    }
}
