/*
 * Module wrapping one Retrofit instance. Both methods are marked LiveApi and ApiScope, and each
 * calls Retrofit.create on that instance for its API interface.
 */
package com.fenlazo.signin.dagger

import com.fenlazo.ring.common.dagger.ApiScope
import com.fenlazo.ring.common.dagger.LiveApi
import com.fenlazo.ring.gateway.api.AuthApi
import com.fenlazo.ring.gateway.api.SignupApi
import dagger.Module
import retrofit2.Retrofit

@Module
class RetrofitApiModule(val retrofit: Retrofit) {

    @LiveApi
    @ApiScope
    fun authApi(): AuthApi {
        // Retrofit.create builds a fresh proxy implementing AuthApi on each call; the proxy uses
        // the base URL and converters configured on this Retrofit instance.
        return retrofit.create(AuthApi::class.java)
    }

    @LiveApi
    @ApiScope
    fun signupApi(): SignupApi {
        return retrofit.create(SignupApi::class.java)
    }

}
