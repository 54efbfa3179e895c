package com.pelvatix.familybase.companion.pairing.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.familybase.companion.pairing.network.PairingApi

/** Holds the pairing calls for the screens that update a device's pairing. */
class PairingUpdateViewModel(val pairingApi: PairingApi) : ViewModel()

class PairingUpdateViewModelFactory(private val pairingApi: PairingApi) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PairingUpdateViewModel(pairingApi) as T
}
