package com.pelvatix.familybase.tamper.explicit.usecase

import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.core.network.ServiceExecutor
import com.pelvatix.familybase.parent.parentalcontrol.model.ExplicitTamperRequest

import java.util.HashMap

import com.pelvatix.familybase.tamper.explicit.api.Environment
import com.pelvatix.familybase.tamper.explicit.api.ExplicitTamperApi
import com.pelvatix.familybase.tamper.explicit.api.RetrofitProvider

/**
 * This [ExplicitTamperUseCaseImpl] class sends user’s devices explicit tamper detection status to server
 * @property retrofitProvider provide api interfaces to make api call to server
 */
class ExplicitTamperUseCaseImpl(val retrofitProvider: RetrofitProvider) : ExplicitTamperUseCase {

    /**
     *  update device vpn tamper detection status
     *  @param environment api host configuration
     *  @param headers request headers
     *  @param request explicit tamper request.
     *  @return [Resource] Success or failure of the update with [BaseResponse]
     */
    override suspend fun updateVpnTamperStatus(
        environment: Environment,
        headers: HashMap<String, String>,
        request: ExplicitTamperRequest
    ): Resource<BaseResponse> = ServiceExecutor.execute {
        // The API is looked up from the Retrofit for the environment passed on each call, so a
        // different environment takes effect on the next call without rebuilding this use case.
        // Headers and request are passed through unchanged.
        retrofitProvider.provide(environment).retrofit.create(ExplicitTamperApi::class.java).updateVpnTamperStatus(headers, request)
    }

    /**
     *  update device screen time tamper detection status
     *  @param environment api host configuration
     *  @param headers request headers
     *  @param request explicit tamper request.
     *  @return [Resource] Success or failure of the update with [BaseResponse]
     */
    override suspend fun updateScreenTimeTamperStatus(
        environment: Environment,
        headers: HashMap<String, String>,
        request: ExplicitTamperRequest
    ): Resource<BaseResponse> = ServiceExecutor.execute {
        // This is the same per-call lookup as the VPN update. Only the endpoint method differs, so
        // both take the same headers and request type.
        retrofitProvider.provide(environment).retrofit.create(ExplicitTamperApi::class.java).updateScreenTimeTamperStatus(headers, request)
    }
}
