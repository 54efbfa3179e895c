/*
 * Supplies LoginViewModel instances built around one shared LoginFlowAPI. create ignores the
 * requested class and casts the new LoginViewModel to whatever T was asked for.
 */
package com.pelvatix.familybase.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.pelvatix.familybase.login.LoginFlowAPI

class LoginViewModelFactory(private val loginFlowAPI: LoginFlowAPI) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return LoginViewModel(loginFlowAPI) as T
    }
}
