/*
 * Builds the shared HTTP stack in layers: a bare OkHttpClient with fixed timeouts, then a client
 * derived from it that adds common headers and, when logging is enabled, a body-level logger, then
 * a Moshi-backed Retrofit bound to that client. Named qualifiers keep the two clients apart, so
 * consumers pick CORE_HTTP_CLIENT or HTTP_CLIENT explicitly. The logger writes to logcat when
 * IS_LOG_ENABLED is set, and outside the prod flavor it appends filtered lines to an app-private
 * file.
 */
package com.pelvatix.familybase.core.dependencyInjection

import android.content.Context
import android.util.Log

import com.squareup.moshi.Moshi
import com.pelvatix.familybase.core.BuildConfig
import com.pelvatix.familybase.core.com.verizon.familybase.core.utils.TransactionId

import dagger.Module
import dagger.Provides
import dagger.Reusable

import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class NetworkModule{

    /**
     * Retrofit requires the base URL to end with "/", so keep the trailing slash. The host comes from
     * the setting familybase.api.url, else BuildConfig.SERVER_HOST.
     */
    @Provides
    @Named("BaseUrl")
     fun provideBaseUrl(): String = System.getProperty("familybase.api.url") ?: BuildConfig.SERVER_HOST

    @Provides
    @Named("isDebug")
     fun provideIsDebug()= BuildConfig.IS_LOG_ENABLED

    /**
     * Reusable lets Dagger share an instance but does not promise a single one; the interceptor
     * holds no state, so repeated instances behave alike.
     */
    @Provides
    @Reusable
     fun provideCommonHeaderInterceptor() = Interceptor { chain ->
        val request = chain.request().newBuilder().apply {
            addHeader(ACCEPT, "*/*")
            addHeader(CONTENT_TYPE, "application/json")
            addHeader("x-source-app", "AndroidMAPP")
            // TransactionId.get() is called on every request, so each request carries the value
            // current when it is sent.
            addHeader("x-transaction-id", TransactionId.get())
            addHeader("x-mobile-app-version", "8.53.1.2")
        }.build()
        chain.proceed(request)
    }

    @Provides
    @Singleton
    @Named(CORE_HTTP_CLIENT)
     fun provideCoreHttpClient(): OkHttpClient {
        // Connect times out after 20 s and reads after 30 s; clients derived with newBuilder
        // inherit these and share this client's connection pool.
        return OkHttpClient
            .Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    @Provides
    @Singleton
    @Named(HTTP_CLIENT)
     fun provideHttpClient(
        @Named("isDebug") isDebug: Boolean,
        @Named(CORE_HTTP_CLIENT) okHttpClient: OkHttpClient,
        basicInterceptor: Interceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor
    ) =
       okHttpClient
            .newBuilder()
            .addInterceptor(basicInterceptor)
            .apply {
                // The logger is added after the header interceptor, so logged requests already
                // show the common headers; without isDebug it is not installed and the file logger
                // never runs for this client.
                if (isDebug) {
                    addInterceptor(httpLoggingInterceptor)
                }
            }.build()


    @Provides
    fun provideHttpLoggingInterceptor(
        httpLoggingInterceptorF: HttpLoggingInterceptor.Logger
    ) = HttpLoggingInterceptor(httpLoggingInterceptorF)
        .apply {
            level = HttpLoggingInterceptor.Level.BODY
            // keep the bearer token out of the logs
            redactHeader(AUTHORIZATION)
        }


    @Provides
    fun provideHttpLoggingInterceptorF(
        context: Context
    ) = HttpLoggingInterceptor.Logger {
        if (BuildConfig.IS_LOG_ENABLED) Log.d("HTTP ", "HTTP $it")
        // File logging is gated on the flavor rather than on isDebug, though it only runs where
        // the logging interceptor was installed.
        if (BuildConfig.FLAVOR != "prod") {
            try {
                // The file is reopened in append mode for every logged line and closed by use, so
                // it grows across requests and app runs.
                context.openFileOutput("LOGS_FILE", Context.MODE_APPEND).use { stream ->
                val newString: String
                // A line containing END is swapped for a marker, so "--> END POST" becomes the
                // request marker and "<-- END HTTP" becomes the response marker plus a blank line.
                newString = if (it.contains("END")) {
                    if (it.contains("-->")) {
                        "/////// END REQUEST/////////\n"
                    } else {
                        "/////// END RESPONSE/////////\n\n"
                    }
                } else {
                    it
                }
                // The filter tests the raw line, not the marker: empty lines and any line naming
                // one of these headers are dropped, and only Content-Type is matched ignoring
                // case.
                if (!it.contains(AUTHORIZATION) &&
                    !it.contains(ACCEPT) &&
                    !it.contains(CONTENT_TYPE, true) &&
                    !it.contains(CONTENT_LENGTH) &&
                    !it.contains(REQ_ID) &&
                    !it.contains(CONNECTION) &&
                    !it.contains(API_GW_ID) &&
                    !it.contains(TRACE_ID) &&
                    !it.contains(ROOT) &&
                    !it.contains(MAPPED_DATE) &&
                    !it.contains(MAPPED_CONTENT_LENGTH)
                    && it.isNotEmpty()){
                    stream.write(newString.toByteArray())
                    stream.write("\n".toByteArray())
                }
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Uses HTTP_CLIENT, so every call through this Retrofit gets the common headers; Moshi is
     * built with no custom adapters.
     */
    @Provides
    @Singleton
     fun provideRetrofit(
        @Named("BaseUrl")  baseUrl: String,
        @Named(HTTP_CLIENT) httpClient: OkHttpClient
    ): Retrofit = Retrofit
            .Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi
                        .Builder()
                        .build()
                )
            )
            .client(httpClient)
            .build()

    companion object {
        const val REQ_ID = "x-amzn-requestid"
        const val CONNECTION = "x-amzn-remapped-connection"
        const val API_GW_ID = "x-amz-apigw-id"
        const val TRACE_ID= "x-amzn-trace-id"
        const val ACCEPT = "Accept"
        const val CONTENT_TYPE = "Content-Type"
        const val AUTHORIZATION = "Authorization"
        const val ROOT = "Root"
        const val MAPPED_DATE = "x-amzn-remapped-date"
        const val CONTENT_LENGTH= "content-length"
        const val MAPPED_CONTENT_LENGTH= "BaseRetrofit"

        const val CORE_HTTP_CLIENT = "CoreHttpClient"
        const val HTTP_CLIENT = "HttpClient"
        const val RETROFIT = "BaseRetrofit"
    }
}
