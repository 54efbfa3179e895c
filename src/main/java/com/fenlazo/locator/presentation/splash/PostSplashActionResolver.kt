package com.fenlazo.locator.presentation.splash

import com.fenlazo.ring.navigator.Action

import io.reactivex.Single

/**
 * Tells where a signed-in user goes once the splash is done; each carrier can send its users
 * elsewhere.
 */
interface PostSplashActionResolver {
    fun getPostSplashAction(): Single<Action<*>>
}
