package com.fenlazo.signin.dagger;

import com.fenlazo.ring.common.dagger.ApiScope;
import com.fenlazo.ring.common.dagger.LiveApi;
import com.fenlazo.ring.gateway.api.AuthApi;
import com.fenlazo.ring.gateway.api.SignupApi;

/**
 * Only the live implementations are ever provided. Each method returns its argument unchanged.
 */
@SuppressWarnings("all")
public class ApiModule {
    // The flag is accepted but not used; the live APIs are always passed through.
    public ApiModule(boolean isLiveApi) {}

    @ApiScope
    public AuthApi provideAuthApi(@LiveApi AuthApi api) {
        return api;
    }

    @ApiScope
    public SignupApi provideSignupApi(@LiveApi SignupApi api) {
        return api;
    }
}
