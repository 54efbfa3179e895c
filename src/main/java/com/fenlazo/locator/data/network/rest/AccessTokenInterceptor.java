package com.fenlazo.locator.data.network.rest;

import com.fenlazo.locator.app.listeners.IAppBackgroundDetector;
import com.fenlazo.locator.bizlogic.auth.LogoutHandler;
import com.fenlazo.locator.bizlogic.logout.PendingLogoutService;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.common.locator.data.sharedpreferences.LoginStateStore;
import com.fenlazo.ring.common.logging.Log;

import java.io.IOException;

import javax.inject.Inject;

import dagger.Lazy;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Watches the gateway's answers to calls made with an access token. A 401 to a call made with the
 * current token means the gateway no longer accepts the user's session, so the user is logged out;
 * one made with an older token (refreshed since, or from an earlier sign-in) leaves the session alone.
 */
public class AccessTokenInterceptor implements Interceptor {
    public static final String AUTHORIZATION = "Authorization";

    // Lazy: the validator and the logout handler reach the gateway's Retrofit, which holds this interceptor.
    public final Lazy<AccessTokenValidator> accessTokenValidator;
    public final PendingLogoutService pendingLogoutService;
    public final Lazy<LogoutHandler> logoutHandler;
    public final LoginStateStore loginStateStore;
    public final IAppBackgroundDetector appBackgroundDetector;

    @Inject
    public AccessTokenInterceptor(Lazy<AccessTokenValidator> accessTokenValidator,
                                  PendingLogoutService pendingLogoutService,
                                  Lazy<LogoutHandler> logoutHandler,
                                  LoginStateStore loginStateStore,
                                  IAppBackgroundDetector appBackgroundDetector) {
        this.accessTokenValidator = accessTokenValidator;
        this.pendingLogoutService = pendingLogoutService;
        this.logoutHandler = logoutHandler;
        this.loginStateStore = loginStateStore;
        this.appBackgroundDetector = appBackgroundDetector;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String token = request.header(AUTHORIZATION);
        if (response.code() == 401 && token != null && !token.isEmpty()) {
            // with no current token to compare, the refused one counts as current
            accessTokenValidator.get().getAccessTokenOrError().onErrorReturnItem(token).filter(token::equals)
                    .flatMapCompletable(current -> {
                        Log.w("gateway refused the access token for " + request.url().encodedPath() + ", logging out");
                        return logoutHandler.get().logout();
                    }).onErrorComplete().subscribe();
        }
        return response;
    }
}
