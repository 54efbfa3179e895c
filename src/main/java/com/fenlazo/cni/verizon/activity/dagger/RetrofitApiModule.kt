package com.fenlazo.cni.verizon.activity.dagger

import com.fenlazo.ring.gateway.api.ActivityWindowsApi
import retrofit2.Retrofit

/**
 * Builds the gateway API interfaces from the Retrofit instance passed in.
 */
class RetrofitApiModule(val retrofit: Retrofit) {

    fun activityWindowsApi(): ActivityWindowsApi = retrofit.create(ActivityWindowsApi::class.java)
}
