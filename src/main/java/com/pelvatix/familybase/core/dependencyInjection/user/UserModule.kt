/*
 * Derives per-user networking from the shared stack: an OkHttpClient built from HTTP_CLIENT that
 * also sends the Authorization token, and a Retrofit copied from the RETROFIT binding with that
 * client swapped in. Both are UserScope, so each user component holds one of each, and the
 * Authorization passed at construction supplies the token for every request they make.
 */
package com.pelvatix.familybase.core.dependencyInjection.user

import com.pelvatix.familybase.core.authorization.Authorization
import com.pelvatix.familybase.core.dependencyInjection.NetworkModule.Companion.HTTP_CLIENT
import com.pelvatix.familybase.core.dependencyInjection.NetworkModule.Companion.RETROFIT

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.net.ssl.SSLSocketFactory

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

@Module
class UserModule(private val authorization: Authorization) {

    @UserScope
    @Provides
    @Named(USER_HTTP_CLIENT)
    fun provideHttpClient(
        @Named("isDebug") isDebug: Boolean,
        @Named(HTTP_CLIENT) okHttpClient: OkHttpClient,
        basicInterceptor: Interceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        sslSocketFactory: SSLSocketFactory
    ): OkHttpClient =
        okHttpClient
            .newBuilder()
            .addInterceptor(basicInterceptor)
            .addInterceptor(
                object : Interceptor {
                    override fun intercept(
                        chain: Interceptor.Chain
                    ): Response = chain.proceed(
                        chain.request().newBuilder().apply {
                            // The token is read inside intercept, so each request takes its
                            // current value rather than the one present when the client was built.
                            addHeader("Authorization", authorization.token)
                        }.build()
                    )
                }
            )
            .apply {
                if (isDebug) {
                    addInterceptor(httpLoggingInterceptor)
                }
            }.build()


    /**
     * newBuilder keeps the base URL and converter of the shared Retrofit and only replaces the
     * client, so user calls reach the same host.
     */
    @UserScope
    @Provides
    @Named(USER_RETROFIT)
    fun provideRetrofit(
        @Named(RETROFIT) retrofit: Retrofit,
        @Named(USER_HTTP_CLIENT) httpClient: OkHttpClient
    ): Retrofit = retrofit
        .newBuilder()
        .client(httpClient)
        .build()


    companion object {
        const val USER_HTTP_CLIENT = "UserHttpClient"
        const val USER_RETROFIT = "UserRetrofit"
    }

}
