package com.pelvatix.familybase

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.pelvatix.familybase.data.AppConfig
import com.pelvatix.familybase.vpn.VpnController

/** The VPN screen's state: the connection status, and the filtering mode to keep (DNS unless one is stored). */
class VpnViewModel(private val appConfig: AppConfig) : ViewModel() {

    val uiState: LiveData<String> = VpnController.connectionStatus

    fun braveMode(): String = appConfig.braveMode() ?: AppConfig.BraveMode.DNS.mode
}
