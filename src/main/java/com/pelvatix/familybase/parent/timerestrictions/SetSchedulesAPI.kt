package com.pelvatix.familybase.parent.timerestrictions

import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.parent.timerestrictions.model.ParentalControlScheduleGetResponse
import com.pelvatix.familybase.parent.timerestrictions.model.ParentalControlSchedulePostRequest

import unnamed.cw2
import unnamed.dw2
import unnamed.ev1
import unnamed.g41
import unnamed.gf3
import unnamed.h40
import unnamed.li
import unnamed.n73
import unnamed.qe3
import unnamed.t71

interface SetSchedulesAPI {

    /**
     * Builds the implementation by passing this interface's class to gf3.b.
     */
    object APIObject {
        @ev1
        fun getAPI(
            retrofit: gf3,
        ): SetSchedulesAPI {
            return retrofit.b(SetSchedulesAPI::class.java)
        }
    }
    /**
     * Post and put send the same request type to the same path and differ only by method
     * annotation.
     */
    @cw2("/vsf/parental-control/v1/schedules")
    suspend fun postParentalSchedule(
        @t71("Authorization") authorization: String,
        @li setCategoriesRequest: ParentalControlSchedulePostRequest
    ): qe3<BaseResponse>

    @dw2("/vsf/parental-control/v1/schedules")
    suspend fun putParentalSchedule(
        @t71("Authorization") authorization: String,
        @li setCategoriesRequest: ParentalControlSchedulePostRequest
    ): qe3<BaseResponse>

    /**
     * encoded = true passes profile-ids as given, so the caller must format and escape it.
     */
    @g41("/vsf/parental-control/v1/schedules")
    suspend fun getParentalSchedule(
        @t71("Authorization") authorization: String,
        @n73(value = "profile-ids", encoded = true) profileIds: String,
    ): qe3<ParentalControlScheduleGetResponse>

    /**
     * Both query values are strings marked encoded, so the caller must escape them before passing
     * them.
     */
    @h40("/vsf/parental-control/v1/schedules")
    suspend fun deleteParentalSchedule(
        @t71("Authorization") authorization: String,
        @n73(value = "profile-ids", encoded = true) profileIds: String,
        @n73(value = "schedule-id", encoded = true) scheduleId: String,
        ): qe3<BaseResponse>
}
