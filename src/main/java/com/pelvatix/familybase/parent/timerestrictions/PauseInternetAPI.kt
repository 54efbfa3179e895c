package com.pelvatix.familybase.parent.timerestrictions

import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.parent.pauseinternet.model.GetDevicesResponse
import com.pelvatix.familybase.parent.pauseinternet.model.PauseInternetRequest

import unnamed.cw2
import unnamed.ev1
import unnamed.g41
import unnamed.gf3
import unnamed.h40
import unnamed.li
import unnamed.n73
import unnamed.qe3
import unnamed.t71

interface PauseInternetAPI {

    /**
     * Builds the implementation by passing this interface's class to gf3.b.
     */
    object APIObject {
        @ev1
        fun getAPI(
            retrofit: gf3,
        ): PauseInternetAPI {
            return retrofit.b(PauseInternetAPI::class.java)
        }
    }

    /**
     * All three calls share this path and differ only by their method annotation.
     */
    @g41("/frisco/parental-control/v1/device/pause")
    suspend fun getDevices(
        @t71("Authorization") authorization: String,
        @n73("profileId") profileId: Int? = 0
    ): qe3<GetDevicesResponse>

    @cw2("/frisco/parental-control/v1/device/pause")
    suspend fun pauseInternet(
        @t71("Authorization") authorization: String,
        @li pauseInternetRequest: PauseInternetRequest
    ): qe3<BaseResponse>

    @h40("/frisco/parental-control/v1/device/pause")
    suspend fun unPauseInternet(
        @t71("Authorization") authorization: String,
        @n73("profileId") profileId: Int? = 0,
        @n73("devices") devices: String = "",
    ): qe3<BaseResponse>
}
