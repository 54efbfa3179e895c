/*
 * Exposes the per-user Retrofit under the USER_RETROFIT qualifier.
 */
package com.pelvatix.familybase.core.dependencyInjection.user

import javax.inject.Named

import retrofit2.Retrofit

@UserScope
interface UserComponent {
    @Named(UserModule.USER_RETROFIT)
    fun getRetrofit(): Retrofit
}
