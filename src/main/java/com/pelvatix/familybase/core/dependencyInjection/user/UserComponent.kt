package com.pelvatix.familybase.core.dependencyInjection.user

import retrofit2.Retrofit

/**
 * One Retrofit per component, carrying the token of its UserModule's Authorization.
 */
@UserScope
interface UserComponent {
    fun getRetrofit(): Retrofit
}
