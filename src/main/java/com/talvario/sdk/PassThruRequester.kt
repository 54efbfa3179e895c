/*
 * Sends HTTP requests to the app server through one OkHttpClient, which is built lazily with a
 * disk cache and shared by every instance through the companion object. For a GET with caching on,
 * a cache-only request runs first and a normal network request second. synchronousRequest returns
 * a single response from these, while the Observable paths emit the cached body and then the
 * network body if it differs. CmtRequestBuilder turns a path string into a full URL with the
 * standard headers, and applyRequestBody attaches a JSON body according to the method. The typed
 * get and post overloads parse each emitted string with Gson into an AppServerResponse and deliver
 * it on a chosen scheduler. Every finished exchange is published on requestEvents to observers
 * registered through subscribeToFutureEvents.
 */
package com.talvario.sdk

import android.content.Context
import android.os.Looper
import android.util.Log

import com.talvario.sdk.security.SecretsProvider
import com.talvario.sdk.types.AppServerErrorCode
import com.talvario.sdk.types.AppServerErrorInfo
import com.talvario.sdk.types.AppServerResponse
import com.talvario.sdk.types.AppServerResponseException
import com.talvario.sdk.types.Configuration
import com.talvario.sdk.types.NetworkException
import com.talvario.sdk.types.NetworkRequestEvent
import com.talvario.sdk.util.GsonHelper
import com.talvario.sdk.util.HttpUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException

import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.subjects.PublishSubject

import java.io.IOException
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.Util

/**
 * Sends requests to the app server; GET requests may first be answered from the HTTP cache
 * and are then checked against the server.
 */
class PassThruRequester(
    context: Context,
    configuration: Configuration,
    secretsProvider: SecretsProvider,
    // age limit, in days, applied to cache-first GET requests
    private val cacheMaxAgeDays: Int,
    private val cacheSizeMb: Int
) {
    /**
     * Maps each method to its expected success status: 200 for GET, PUT and PATCH, 201 for POST
     * and 204 for DELETE, read back through getSuccessHttpResponseCode.
     */
    enum class REQUEST_METHOD(private val successResponse: Int) {
        GET(HttpURLConnection.HTTP_OK),
        POST(HttpURLConnection.HTTP_CREATED),
        PUT(HttpURLConnection.HTTP_OK),
        PATCH(HttpURLConnection.HTTP_OK),
        DELETE(HttpURLConnection.HTTP_NO_CONTENT);

        fun getSuccessHttpResponseCode() = successResponse
    }

    /**
     * Incremented on every synchronous or Observable request and used only as a prefix in the
     * verbose log line.
     */
    private var requestCount = 0
    /**
     * Advanced by logCacheStats on each request so that cache counters are logged on every tenth
     * call.
     */
    private var taskCount = 0
    /**
     * A PublishSubject delivers only events emitted after an observer subscribes. Requests run on
     * several threads, and Rx needs onNext calls on a subject to be serialized, so each emission
     * below locks on this subject.
     */
    private val requestEvents: PublishSubject<NetworkRequestEvent> = PublishSubject.create<NetworkRequestEvent>()
    private val context: Context
    private val config: InternalConfiguration
    private val requestBuilder: CmtRequestBuilder

    /**
     * Sdk.throwIfNotInitialized runs before any field is set, so constructing a requester before
     * the SDK is initialized fails without reading configuration.
     */
    init {
        Sdk.throwIfNotInitialized()
        this.context = context
        config = InternalConfiguration.get(context)
        requestBuilder = CmtRequestBuilder(configuration, secretsProvider)
    }

    /**
     * Defaults to a 3-day maximum staleness for cache-first GETs and a 10 MB cache size.
     */
    constructor(
        context: Context,
        configuration: Configuration,
        secretsProvider: SecretsProvider
    ) : this(context, configuration, secretsProvider, 3, 10)

    /**
     * Takes the configuration from AppConfiguration and the secrets provider from the current
     * UserManager, with the default cache settings.
     */
    constructor(context: Context) : this(
        context,
        AppConfiguration.getConfiguration(context),
        UserManager.get(context).secretsProvider
    )

    /**
     * Same sources as the context-only constructor, but with caller-chosen cache age and size.
     */
    constructor(context: Context, cacheMaxAgeDays: Int, cacheSizeMb: Int) : this(
        context,
        AppConfiguration.getConfiguration(context),
        UserManager.get(context).secretsProvider,
        cacheMaxAgeDays,
        cacheSizeMb
    )

    // this function provides synchronous processing of passthru requests
    @Throws(Exception::class)
    fun synchronousRequest(
        method: REQUEST_METHOD,
        accept: String?,
        queryParams: MutableMap<String, String>?,
        customHeaders: Map<String, String>?,
        body: String?,
        useCache: Boolean
    ): SynchronousResponse? {

        // The cached* variables record a successful cache phase. If the network phase later fails
        // with IOException, the catch block returns cachedResponse instead of throwing.
        var cachedResponse: SynchronousResponse? = null
        var cachedContent: String? = null
        var cacheOk = false
        var cachedHttpResponse: Response? = null
        var networkHttpResponse: Response? = null

        // Shared with sendRequestInternal, so log numbering runs across both the synchronous and
        // the Observable paths.
        requestCount++
        CLog.v(TAG, "$requestCount $method $accept")
        val httpClient = httpClient
        logCacheStats(httpClient)
        try {
            // The cache phase runs only for a GET with useCache set; every other method goes
            // straight to the network request below.
            if (method == REQUEST_METHOD.GET && useCache) {
                val builder = requestBuilder.getRequestBuilder(accept, queryParams, customHeaders)
                // onlyIfCached makes OkHttp answer from the cache alone and return 504 when no
                // usable entry exists. maxStale accepts entries up to cacheMaxAgeDays past their
                // freshness, so with the default of 3 an entry that went stale two days ago is
                // still served.
                builder.cacheControl(CacheControl.Builder().onlyIfCached().maxStale(cacheMaxAgeDays, TimeUnit.DAYS).build())
                builder.build()
                applyRequestBody(method, builder, body)
                val request = builder.build()

                if (config.isFullHttpHeaderLoggingEnabled()) {
                    CLog.i(
                        TAG, "Making first HTTP request: " + HttpUtils.prettyPrint(
                            request,
                            body,
                            config.isFullHttpBodyLoggingEnabled
                        )
                    )
                }
                // Blocks the calling thread; for a cache-only request no network traffic happens.
                cachedHttpResponse = httpClient.newCall(request).execute()

                // isSuccessful covers 200 to 299, so a 504 cache miss leaves cachedResponse null
                // and the network result decides the outcome.
                if (cachedHttpResponse.isSuccessful) {
                    // string() reads the whole body once; after this the body can't be read again,
                    // which is why the text is kept in cachedContent for the comparison below.
                    cachedContent = cachedHttpResponse.body()!!.string()
                    if (config.isFullHttpBodyLoggingEnabled()) {
                        CLog.i("PassThru", "Receiving first HTTP response: " + HttpUtils.prettyPrint(cachedHttpResponse, cachedContent))
                    }
                    cacheOk = true
                    // isCached is true, so a caller can tell this body came from the cache.
                    cachedResponse = SynchronousResponse.create(cachedContent, true, cachedHttpResponse.code())
                }
            }

            // The second request carries no cache-control constraint, so OkHttp may revalidate a
            // cached entry with a conditional request and surface a 304 as networkResponse.
            val builder = requestBuilder.getRequestBuilder(accept, queryParams, customHeaders)
            applyRequestBody(method, builder, body)
            val request = builder.build()

            if (config.isFullHttpHeaderLoggingEnabled()) {
                CLog.i(
                    TAG, "Making second HTTP request: " + HttpUtils.prettyPrint(
                        request,
                        body,
                        config.isFullHttpBodyLoggingEnabled
                    )
                )
            }
            networkHttpResponse = httpClient.newCall(request).execute()
            val code = networkHttpResponse.code()

            val bodyRe = networkHttpResponse.body()!!
            // Treats 200 to 399 as success, so for example a 302 body is returned as content
            // rather than parsed as an error.
            val success = code >= 200 && code < 400
            if (success) {
                val networkBody: String = bodyRe.string()
                if (config.isFullHttpBodyLoggingEnabled()) {
                    CLog.i("PassThru", "Receiving second HTTP response: " + HttpUtils.prettyPrint(networkHttpResponse, networkBody))
                }
                if (cachedResponse != null && method == REQUEST_METHOD.GET) {
                    // a 304 from the server or an identical body means the cached copy is still current
                    if (networkHttpResponse.networkResponse()?.code() == 304 || networkBody == cachedContent) {
                        CLog.d(TAG, "contents unchanged, returning cached response")
                        // The caller sees isCached = true even though the server was contacted,
                        // because the content matched.
                        return cachedResponse
                    }
                }
                // Either no cache phase ran or the body changed, so the fresh body is returned
                // with the network status code.
                return SynchronousResponse.create(networkBody, false, code)
            }

            // not success
            val content = bodyRe.string()
            // A body that parses to an AppServerResponseException with an errorCode is thrown with
            // httpCode set. A body that is not valid JSON, or has no errorCode, lands in the
            // JsonParseException branch and is returned as a plain response. For example, a 404
            // with the text body "Not found" comes back as SynchronousResponse("Not found", false,
            // 404).
            val exception: Exception = try {
                val serverException: AppServerResponseException? = GsonHelper.getGson().fromJson(
                    content,
                    AppServerResponseException::class.java
                )
                if (serverException != null && serverException.errorCode == null) {
                    throw JsonParseException(content)
                }
                serverException!!.httpCode = code
                serverException
            } catch (ignored: JsonParseException) {
                return SynchronousResponse.create(content, false, code)
            } catch (e: Exception) {
                e
            }
            // Throws the server exception, or whatever other exception the parsing step produced.
            throw exception
        } catch (e: IOException) {
            if (!cacheOk) {
                throw e
            }
            Log.w(TAG, "ignoring because cache OK $e")
            return cachedResponse
        } finally {
            // The finally block runs on every return and throw. It closes both bodies and
            // publishes one event, preferring the network response and falling back to the cached
            // one when no network call completed.
            cachedHttpResponse?.body()?.close()
            if (networkHttpResponse != null) {
                synchronized(requestEvents) { requestEvents.onNext(NetworkRequestEvent(networkHttpResponse, accept)) }
                networkHttpResponse.body()?.close()
            } else if (cachedHttpResponse != null) {
                synchronized(requestEvents) { requestEvents.onNext(NetworkRequestEvent(cachedHttpResponse, accept)) }
            }
        }
    }

    /**
     * Immutable result of synchronousRequest; instances come only from create.
     */
    class SynchronousResponse private constructor(
        @JvmField val response: String?,
        @JvmField val isCached: Boolean,
        @JvmField val httpCode: Int
    ) {
        companion object {
            @JvmStatic
            fun create(response: String?, isCached: Boolean, httpCode: Int): SynchronousResponse {
                return SynchronousResponse(response, isCached, httpCode)
            }
        }

    }

    /**
     * Result of parsePath: the path without its query string, plus the parameters that were split
     * out of it.
     */
    class PathSpec(val path: String, val queryParams: Map<String, String>)

    /**
     * Registers an observer for NetworkRequestEvent values from requests that finish after this
     * call; earlier events are not replayed.
     */
    fun subscribeToFutureEvents(subscriber: Observer<NetworkRequestEvent>) {
        requestEvents.subscribe(subscriber)
    }

    /**
     * Always passes useCache = true, which has an effect only for GET because the cache phase is
     * skipped for every other method.
     */
    private fun sendRequest(
        method: REQUEST_METHOD,
        emitter: ObservableEmitter<String>,
        accept: String,
        queryParams: MutableMap<String, String>?,
        customHeaders: Map<String, String>?,
        body: String?
    ) {
        sendRequestInternal(method, emitter, accept, queryParams, customHeaders, body, true)
    }

    /**
     * Runs synchronously inside an ObservableCreate subscription, on whatever thread subscribes.
     * It may emit twice: the cached body first, then the network body if it differs. Errors are
     * thrown to the caller, which routes them to emitter.onError.
     */
    private fun sendRequestInternal(
        method: REQUEST_METHOD,
        emitter: ObservableEmitter<String>,
        accept: String,
        queryParams: MutableMap<String, String>?,
        customHeaders: Map<String, String>?,
        body: String?,
        useCache: Boolean
    ) {
        var cachedBody: String? = null
        var cacheOk = false
        var cachedResponse: Response? = null
        var networkResponse: Response? = null

        requestCount++

        CLog.v(TAG, "$requestCount $method $accept")
        try {
            val httpClient = httpClient
            logCacheStats(httpClient)
            // Cache phase, as in synchronousRequest, but the cached body is emitted at once
            // instead of being held back.
            if (method == REQUEST_METHOD.GET && useCache) {
                val builder = requestBuilder.getRequestBuilder(accept, queryParams, customHeaders)
                // onlyIfCached gives a 504 when nothing is cached; maxStale allows entries up to
                // cacheMaxAgeDays stale.
                builder.cacheControl(CacheControl.Builder().onlyIfCached().maxStale(cacheMaxAgeDays, TimeUnit.DAYS).build())
                applyRequestBody(method, builder, body)
                val request = builder.build()

                if (config.isFullHttpHeaderLoggingEnabled()) {
                    CLog.di(
                        TAG, "request", "Making HTTP request: " + HttpUtils.prettyPrint(
                            request,
                            body,
                            config.isFullHttpBodyLoggingEnabled
                        )
                    )
                }
                cachedResponse = httpClient.newCall(request).execute()
                CLog.d(TAG, "code1=" + cachedResponse.code())
                if (cachedResponse.isSuccessful) {
                    // A disposed emitter means nobody is listening, so the method returns before
                    // reading the body or making the network call.
                    if (!emitter.isDisposed) {
                        cachedBody = cachedResponse.body()!!.string()
                        if (config.isFullHttpBodyLoggingEnabled()) {
                            CLog.di(
                                TAG,
                                "response",
                                "Receiving HTTP response: " + HttpUtils.prettyPrint(cachedResponse, cachedBody)
                            )
                        }

                        // Subscribers get the cached body right away; cacheOk then lets a later
                        // IOException end the stream with onComplete instead of onError.
                        emitter.onNext(cachedBody)
                        cacheOk = true
                    } else {
                        CLog.d(TAG, "Finishing passthru processing due to subscriber disposal")
                        return
                    }
                }
            }

            // The circuit is checked after the cache phase, so a cached body may already have been
            // emitted. In that case an open circuit still ends the stream with an error.
            val circuitBreaker = CircuitBreaker.get(config)
            if (!circuitBreaker.isCircuitClosed) {
                CLog.v(TAG, "Could not make request because circuit is open")
                // The circuit breaker is not told about this synthetic 500, since no request was
                // sent.
                throw AppServerResponseException(
                    HttpURLConnection.HTTP_INTERNAL_ERROR,
                    AppServerErrorCode.INTERNAL_ERROR,
                    AppServerErrorInfo(),
                    "Internal Server Error",
                    ""
                )
            }
            val builder = requestBuilder.getRequestBuilder(accept, queryParams, customHeaders)
            applyRequestBody(method, builder, body)
            val request = builder.build()

            if (config.isFullHttpHeaderLoggingEnabled()) {
                CLog.di(
                    TAG, "request", "Making HTTP request: " + HttpUtils.prettyPrint(
                        request,
                        body,
                        config.isFullHttpBodyLoggingEnabled
                    )
                )
            }
            // Blocking network request; IOExceptions from it go to the catch block below.
            networkResponse = httpClient.newCall(request).execute()
            val code = networkResponse.code()
            CLog.d(TAG, "code2=$code")
            val bodyRe = networkResponse.body()!!
            // Codes outside 200 to 399 become an exception. Any failure while parsing the body as
            // AppServerResponseException yields NetworkException(code), and the breaker records
            // the code before the throw.
            if (code < 200 || code >= 400) {
                val exception: NetworkException = try {
                    val serverException = GsonHelper.getGson().fromJson(
                        bodyRe.string(),
                        AppServerResponseException::class.java
                    )
                    serverException.httpCode = code
                    serverException
                } catch (e: Exception) {
                    NetworkException(code)
                }
                CircuitBreaker.get(config).onServerRequestComplete(code)
                throw exception
            } else {
                // After a disposal the body is not read and nothing is emitted, but the breaker
                // below still records the status code.
                if (!emitter.isDisposed) {
                    val networkBody: String = bodyRe.string()
                    if (config.isFullHttpBodyLoggingEnabled()) {
                        CLog.di(
                            TAG,
                            "response",
                            "Receiving HTTP response: " + HttpUtils.prettyPrint(networkResponse, networkBody)
                        )
                    }

                    // cachedBody is null when there was no cache phase, so the network body is then
                    // always emitted.
                    if (networkBody != cachedBody) {
                        emitter.onNext(networkBody)
                    } else CLog.d(TAG, "contents unchanged")
                    // onComplete follows the network result whether or not a second onNext was
                    // sent, so a GET with an unchanged cached body emits once and then completes.
                    emitter.onComplete()
                } else {
                    CLog.d(TAG, "Finishing passthru processing due to subscriber disposal")
                }
                // Success codes are recorded too, so the breaker sees every completed network
                // response, but not IOExceptions.
                CircuitBreaker.get(config).onServerRequestComplete(code)
                return
            }
        } catch (e: IOException) {
            // Without a cached emission the IOException propagates to the subscriber as onError.
            if (!cacheOk) {
                throw e
            }
            Log.w(TAG, "ignoring because cache OK $e")
            if (!emitter.isDisposed) {
                emitter.onComplete()
            } else {
                CLog.d(TAG, "Finishing passthru processing due to subscriber disposal")
            }
        } finally {
            // Same cleanup and single-event publishing as synchronousRequest; it runs on disposal
            // returns too.
            cachedResponse?.body()?.close()
            if (networkResponse != null) {
                synchronized(requestEvents) { requestEvents.onNext(NetworkRequestEvent(networkResponse, accept)) }
                networkResponse.body()?.close()
            } else if (cachedResponse != null) {
                synchronized(requestEvents) { requestEvents.onNext(NetworkRequestEvent(cachedResponse, accept)) }
            }
        }

    }

    /**
     * taskCount is advanced on every call, so counters are logged on calls 10, 20, 30 and so on.
     * Each counter is read under the cache's own lock, which is also the lock clearHttpCache uses.
     */
    private fun logCacheStats(httpClient: OkHttpClient) {
        taskCount++
        if (taskCount % 10 == 0) {
            val cache = httpClient.cache()
            if (cache != null) {
                CLog.i(
                    TAG, "cache taskCount=$taskCount hitCount=${synchronized(cache) { cache.hitCount() }} " +
                            "requestCount=${synchronized(cache) { cache.requestCount() }} " +
                            "networkCount=${synchronized(cache) { cache.networkCount() }}"
                )
            }
        }
    }

    /**
     * Builds the shared client first if none exists yet, then removes every cache entry under the
     * cache's lock. This affects all instances, because they share one client and one cache.
     */
    @Throws(IOException::class)
    fun clearHttpCache() {
        val cache = httpClient.cache()
        if (cache != null) {
            synchronized(cache) {
                cache.evictAll()
            }
        }
    }

    /**
     * Creates the client once under requestExecutorLock and then returns that same client to every
     * instance. Because of this, only the cacheSizeMb of the first instance to reach this getter
     * takes effect.
     */
    private val httpClient: OkHttpClient
        get() {
            synchronized(requestExecutorLock) {
                if (sharedHttpClient == null) {
                    CLog.v(TAG, "creating http client")
                    try {
                        val cacheDir = context.getDir("react_okhttp_cache", Context.MODE_PRIVATE)
                        // The size is given in bytes: with 10 MB the limit is 10 * 1024 * 1024 =
                        // 10485760.
                        val myCache = Cache(cacheDir, (cacheSizeMb * 1024 * 1024).toLong())
                        // initialize() reads the cache journal now, so a disk failure shows up
                        // here and the catch block swaps in a client without a cache.
                        myCache.initialize()
                        sharedHttpClient = OkHttpClient().newBuilder().cache(myCache).build()
                        CLog.v(TAG, "created http client")
                    } catch (e: Exception) {
                        // The fallback client has no cache, so cache-first GETs then always get a
                        // 504 from the cache phase and rely on the network.
                        sharedHttpClient = OkHttpClient()
                        CLog.e(TAG, "getHttpClient", e)
                    }
                }
                return sharedHttpClient!!
            }
        }

    /**
     * Builds an OkHttp Request.Builder for a path: the URL comes from the endpoint and the parsed
     * path, and the session and device headers come from the configuration and secrets provider.
     */
    class CmtRequestBuilder {
        private val endpointOverride: String?
        private val configuration: Configuration
        private val secretsProvider: SecretsProvider

        /**
         * With no override, each request uses configuration.getEndpoint().
         */
        constructor(configuration: Configuration, secretsProvider: SecretsProvider) {
            endpointOverride = null
            this.configuration = configuration
            this.secretsProvider = secretsProvider
        }

        /**
         * A non-null endpointOverride is used in place of the configured endpoint for every
         * request this builder makes.
         */
        constructor(endpointOverride: String?, configuration: Configuration, secretsProvider: SecretsProvider) {
            this.endpointOverride = endpointOverride
            this.configuration = configuration
            this.secretsProvider = secretsProvider
        }

        /**
         * Strips one leading '/' and splits the query string off at the first "/?". For example,
         * "/trips/?limit=5&sort= asc" gives path "trips/" and params {limit=5, sort=asc}. A pair
         * without '=' maps to "", and a '?' not preceded by '/' stays part of the path.
         */
        private fun parsePath(rawPath: String): PathSpec {
            val path = when {
                rawPath.startsWith("/") -> rawPath.substring(1 ) // remove leading '/'
                else -> rawPath
            }
            val params = HashMap<String, String>()
            val pathNoQuery = when (val indQuestionMark = path.indexOf("/?")) {
                -1 -> path
                else -> {
                    val queryString = path.substring(indQuestionMark + 2)
                    // trailing empty parts are dropped, as String.split does
                    queryString.split("&").dropLastWhile { it.isEmpty() }.forEach {
                        val splitPair = it.split("=").dropLastWhile { part -> part.isEmpty() }
                        // For "a=b=c" the value is "b", because only the first two parts are used;
                        // keys and values are trimmed of characters up to ' ', as String.trim
                        // does.
                        params[splitPair[0].trim { c -> c <= ' '}] = splitPair.getOrElse(1) { "" }.trim { c -> c <= ' '}
                    }
                    // The end index includes the '/', so the path keeps its trailing slash and
                    // "trips/?x=1" becomes "trips/".
                    path.substring(0 , indQuestionMark + 1 )
                }
            }
            return PathSpec(pathNoQuery, params)
        }

        /**
         * accept holds the resource path, not an Accept header, and must be non-null because the
         * !! below throws otherwise.
         */
        fun getRequestBuilder(
            accept: String?,
            queryParams: MutableMap<String, String>?,
            customHeaders: Map<String, String>?
        ): Request.Builder {
            var header = Request.Builder()
            val httpCacheUrlBuilder = HttpUrl.Builder()
            val spec = parsePath(accept!!)
            val path = spec.path
            val params = spec.queryParams
            // When queryParams is given, the path's params are written into the caller's own
            // map, and every entry of that map is then sent as a query parameter.
            val allParams = queryParams?.also { it.putAll(params) } ?: params
            // A non-null endpointOverride takes precedence over the configured endpoint.
            val apiEndpoint =
                this.endpointOverride ?: configuration.getEndpoint()
            when {
                apiEndpoint.startsWith("http://") -> {
                    val hostAndPort = apiEndpoint.replace("http://", "").replace("/", "").split(":")
                    httpCacheUrlBuilder.scheme("http")
                    httpCacheUrlBuilder.host(hostAndPort[0])
                    httpCacheUrlBuilder.port(hostAndPort[1].toInt())
                }
                else -> {
                    httpCacheUrlBuilder.scheme("https")
                    httpCacheUrlBuilder.host(apiEndpoint.replace("https://", ""))
                }
            }

            // add the path one segment at a time, splitting on '/' and '\'
            httpCacheUrlBuilder.addPathSegments(path)
            // Parameters from the query string and from queryParams are added in the map's
            // iteration order.
            allParams.forEach {
                httpCacheUrlBuilder.addQueryParameter(it.key, it.value)
            }

            header.url(httpCacheUrlBuilder.build())
            // The configured API key is added only when customHeaders has no X-Cmt-Api-Key entry.
            // customHeaders entries are added after the standard headers.
            customHeaders?.takeIf { it.containsKey("X-Cmt-Api-Key") }
                ?: header.addHeader("X-Cmt-Api-Key", configuration.getApiKey())

            // Sent on every request, together with the version and locale headers below.
            header.addHeader("X-Cmt-Deviceid", configuration.getDeviceID())
            header.addHeader("X-Cmt-Version", configuration.getAppVersion() + "/android/" + configuration.getSdkVersion())
            header.addHeader("X-Cmt-Locale", Locale.getDefault().toString())
            // When the secrets provider has no session id, the request is still built, but without
            // the session header.
            val id = secretsProvider.getSessionId()
            if (id != null) {
                header.addHeader("X-Cmt-Session-id", id)
            } else {
                CLog.w("PassThru", "Session id is null -- Request.Builder does not include the required headers")
            }

            // addHeader appends rather than replaces, so a custom header with the same name as a
            // standard one (other than the API key) is sent twice.
            customHeaders?.forEach {
                header.addHeader(it.key, it.value)
            }
            return header

        }
    }

    /**
     * GET gets no body. DELETE always gets one: the JSON body when given, otherwise an empty body.
     */
    private fun applyRequestBody(method: REQUEST_METHOD, builder: Request.Builder, body: String?) {
        // PUT, PATCH and POST wrap the body in a request body with the JSON media type; GET leaves
        // the builder as it is, which OkHttp sends as a GET.
        when (method) {
            REQUEST_METHOD.GET -> { }
            REQUEST_METHOD.PUT -> builder.method(
                "PUT", RequestBody.create(
                    JSON_MEDIA_TYPE,
                    body
                )
            )
            REQUEST_METHOD.PATCH -> builder.method("PATCH", RequestBody.create(JSON_MEDIA_TYPE, body))
            REQUEST_METHOD.POST -> builder.post(RequestBody.create(JSON_MEDIA_TYPE, body))
            REQUEST_METHOD.DELETE -> if (body != null) {
                builder.method("DELETE", RequestBody.create(JSON_MEDIA_TYPE, body))
            } else {
                // A zero-length body.
                builder.method("DELETE", Util.EMPTY_REQUEST)
            }
            else -> CLog.w(TAG, "Unexpected request method $method")
        }

    }

    /**
     * Receives the JSON text produced by the typed post overload and starts one POST for each
     * value. Responses are parsed by createResponseObserver and delivered to subscriber on
     * scheduler.
     */
    private inner class PostObserver<T : AppServerResponse>(
        private val accept: String,
        private val queryParams: MutableMap<String, String>?,
        private val customHeaders: Map<String, String>?,
        private val responseType: Type?,
        private val gson: Gson?,
        private val subscriber: Observer<T>,
        private val scheduler: Scheduler
    ) : Observer<String> {
        /**
         * Runs the POST on subscription. An exception from sendRequest goes to the emitter unless
         * it has been disposed.
         */
        private inner class PostRequestSubscriber(private val body: String) :
            ObservableOnSubscribe<String> {

            override fun subscribe(subscriber: ObservableEmitter<String>) {
                try {
                    CLog.d(TAG, "POST onNext [$accept], starting request")
                    sendRequest(REQUEST_METHOD.POST, subscriber, accept, queryParams, customHeaders, body)
                } catch (e: Exception) {
                    if (!subscriber.isDisposed) {
                        subscriber.onError(e)
                    } else {
                        CLog.w(TAG, "POST but no active subscriber")
                    }
                }
            }

        }

        /**
         * Re-raises an upstream error, such as a failure while serializing the body, as an error
         * on the caller's observer.
         */
        private inner class PostErrorSubscriber(private val error: Throwable) :
            ObservableOnSubscribe<T> {

            override fun subscribe(subscriber: ObservableEmitter<T>) {
                if (!subscriber.isDisposed) {
                    subscriber.onError(error)
                } else {
                    CLog.w(TAG, "POST to [$accept] discarded due to observer disposed ")
                }
            }

        }

        /**
         * The upstream Disposable is not kept, so this observer can't cancel the serialization
         * step.
         */
        override fun onSubscribe(disposable: Disposable) {
            CLog.d(TAG, "POST onSubscribe")
        }

        /**
         * Each body emitted starts its own POST on Schedulers.io(). The reply is parsed and delivered to the
         * caller's subscriber on the scheduler chosen for it.
         */
        override fun onNext(body: String) {
            CLog.d(TAG, "POST onNext [$accept] body=[$body]")
            val response = createResponseObserver(accept, responseType, gson, subscriber, scheduler)
            val observer: PostRequestSubscriber = PostRequestSubscriber(body)
            // Each call creates a separate Observable, so every body emitted upstream gets its own
            // independent POST.
            ObservableCreate<String>(observer).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(response)
        }

        override fun onError(e: Throwable) {
            CLog.d(TAG, "POST onError " + e.message)
            // Hops to scheduler so the caller's observer gets onError on its chosen delivery
            // thread.
            ObservableCreate<T>(PostErrorSubscriber(e)).subscribeOn(Schedulers.io()).observeOn(scheduler).subscribe(subscriber)
        }

        /**
         * Nothing to do here; completion reaches the caller from the response observer of each
         * POST.
         */
        override fun onComplete() {
            CLog.d(TAG, "POST onComplete")
        }
    }

    /**
     * Returns a cold Observable: nothing is sent until it is subscribed, and each subscription
     * sends a new POST.
     */
    fun post(
        accept: String,
        queryParams: MutableMap<String, String>?,
        customHeaders: Map<String, String>?,
        body: String?
    ): Observable<String> {
        return ObservableCreate(ObservableOnSubscribe<String> { emitter ->
                try {
                    sendRequest(REQUEST_METHOD.POST, emitter, accept, queryParams, customHeaders, body)
                } catch (e: Exception) {
                    if (!emitter.isDisposed) {
                        emitter.onError(e)
                    } else {
                        CLog.e("PassThru", "Exceptions from passthrurequester on POST but no active subscriber", e)
                    }
                }
            })
    }

    /**
     * Like the GET and POST variants, but for any method; useCache has an effect only when method
     * is GET.
     */
    fun request(
        method: REQUEST_METHOD,
        accept: String,
        queryParams: MutableMap<String, String>?,
        customHeaders: Map<String, String>?,
        body: String?,
        useCache: Boolean
    ): Observable<String> {
        return ObservableCreate(ObservableOnSubscribe<String> { emitter ->
            try {
                sendRequestInternal(method, emitter, accept, queryParams, customHeaders, body, useCache)
            } catch (e: Exception) {
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                } else {
                    CLog.e(
                        "PassThru",
                        "Exceptions from passthrurequester from $method but no active subscriber",
                        e
                    )
                }
            }
        })
    }

    /**
     * Uses the default Gson, no query parameters or custom headers, and a delivery scheduler
     * chosen from the calling thread.
     */
    fun <S, T : AppServerResponse> post(
        accept: String,
        body: S,
        bodyType: Type?,
        responseType: Type?,
        observer: Observer<T>
    ) {
        post(accept, null, body, bodyType, null, null, responseType, observer, null)
    }

    /**
     * null picks AndroidSchedulers.mainThread() when called on the main looper's thread and Schedulers.io() otherwise. true and
     * false pick AndroidSchedulers.mainThread() and Schedulers.io() directly.
     */
    private fun schedulerFor(onMainThread: Boolean?): Scheduler {
        // The main-thread check is made when post or get is called, not when the response arrives.
        if (onMainThread == null) {
            return if (Looper.myLooper() == Looper.getMainLooper()) AndroidSchedulers.mainThread() else Schedulers.io()
        }
        return if (onMainThread) AndroidSchedulers.mainThread() else Schedulers.io()
    }

    /**
     * Cold Observable of response bodies. With useCache set it may emit the cached body and then a
     * changed network body before completing.
     */
    fun get(
        accept: String,
        queryParams: MutableMap<String, String>?,
        customHeaders: Map<String, String>?,
        useCache: Boolean
    ): Observable<String> {
        return ObservableCreate(ObservableOnSubscribe<String> { emitter: ObservableEmitter<String> ->
            try {
                sendRequestInternal(REQUEST_METHOD.GET, emitter, accept, queryParams, customHeaders, null, useCache)
            } catch (e: Exception) {
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                } else {
                    CLog.e("PassThru", "Exceptions from passthrurequester on GET but no active subscriber", e)
                }
            }
        })
    }

    /**
     * Turns each emitted body string into a typed value and delivers it on scheduler. Every onNext
     * subscribes subscriber to a new Observable, so a GET that emits a cached body and then a
     * changed network body gives subscriber two full onSubscribe, onNext and onComplete sequences.
     */
    private fun <T : AppServerResponse> createResponseObserver(
        accept: String,
        responseType: Type?,
        gson: Gson?,
        subscriber: Observer<T>,
        scheduler: Scheduler
    ): Observer<String> {
        return object : Observer<String> {
            override fun onSubscribe(ud: Disposable) { }

            override fun onNext(body: String) {
                ObservableCreate<T>(ObservableOnSubscribe<T> { emitter: ObservableEmitter<T> ->
                    val parsed: T = (gson ?: GsonHelper.getGson()).fromJson<T>(body, responseType)
                    // httpCode is set to 200 on every parsed body, whatever status the server
                    // returned.
                    parsed.httpCode = HttpURLConnection.HTTP_OK
                    parsed.rawBody = body
                    CLog.d(TAG, "[$accept] received: $body")
                    if (!emitter.isDisposed) {
                        emitter.onNext(parsed)
                        emitter.onComplete()
                    } else CLog.d(TAG, "Response to [$accept] discarded due to observer disposed ")
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(scheduler)
                        .subscribe(subscriber)

            }

            /**
             * Forwards the error to subscriber on its delivery scheduler, unless that emitter has
             * already been disposed.
             */
            override fun onError(error: Throwable) {
                ObservableCreate<T>(ObservableOnSubscribe<T> { emitter: ObservableEmitter<T> ->
                    if (!emitter.isDisposed) {
                        emitter.onError(error)
                    }
                    else CLog.d(TAG, "Error from [$accept] discarded due to observer disposed ")
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(scheduler)
                        .subscribe(subscriber)
            }

            /**
             * Empty because each onNext already completes its own Observable.
             */
            override fun onComplete() { }
        }
    }

    /**
     * Serializes body on Schedulers.io() and passes the JSON to a PostObserver, which sends the
     * POST and delivers the parsed response to observer on the chosen scheduler.
     */
    fun <S, T : AppServerResponse> post(
        accept: String,
        gson: Gson?,
        body: S,
        bodyType: Type?, queryParams: MutableMap<String, String>?,
        customHeaders: Map<String, String>?,
        responseType: Type?,
        observer: Observer<T>,
        onMainThread: Boolean?
    ) {
        CLog.d(TAG, "post $accept")
        // Resolved here, on the caller's thread, so a null onMainThread reflects the thread that
        // called post.
        val deliveryScheduler = schedulerFor(onMainThread)
        val subscriber = PostObserver(accept, queryParams, customHeaders, responseType, gson, observer, deliveryScheduler)
        val scheduler = Schedulers.io()
            ObservableCreate(ObservableOnSubscribe<String> { emitter: ObservableEmitter<String> ->
                try {
                    // A body declared as String::class.java is sent as it is, and other types are
                    // serialized with Gson using bodyType. A null body or a null bodyType sends
                    // "{}".
                    val json: String = when {
                        body != null -> {
                            if (bodyType != null) {
                                if (bodyType == String::class.java) {
                                    CLog.d(TAG, "POST string $body")
                                    body as String
                                } else {
                                    val json = (gson ?: GsonHelper.getGson()).toJson(body, bodyType)
                                    CLog.d(TAG, "POST jsonified $json")
                                    json
                                }
                            } else { ("{}").also { CLog.d(TAG, "POST empty body") } }
                        }
                        else -> ("{}").also { CLog.d(TAG, "POST empty body") }
                    }
                    // Exactly one value is emitted, so PostObserver.onNext and therefore the POST
                    // run once.
                    emitter.onNext(json)
                    emitter.onComplete()
                } catch (e: Exception) {
                    if (!emitter.isDisposed) {
                        emitter.onError(e)
                    } else CLog.w(TAG, "POST but no active subscriber")
                }
            })
            .observeOn(scheduler)
            .subscribeOn(scheduler)
            .subscribe(subscriber)
    }

    /**
     * Uses no query parameters, no custom headers, the default Gson, and a delivery scheduler
     * chosen from the calling thread.
     */
    fun <T : AppServerResponse> get(accept: String, responseType: Type?, subscriber: Observer<T>, useCache: Boolean) {
        get(accept, null, null, null, responseType, subscriber, null, useCache)
    }

    /**
     * cacheable is passed through as useCache, so with caching on, subscriber may receive a cached
     * result and then a fresher one.
     */
    fun <T : AppServerResponse> get(
        accept: String,
        queryParams: MutableMap<String, String>?,
        customHeaders: Map<String, String>?,
        gson: Gson?,
        responseType: Type?,
        subscriber: Observer<T>,
        onMainThread: Boolean?,
        cacheable: Boolean
    ) {
        // Resolved before the request starts, because the request itself runs on Schedulers.io().
        val deliveryScheduler = schedulerFor(onMainThread)
        val observable = get(accept, queryParams, customHeaders, cacheable)
        val scheduler = Schedulers.io()
        observable.observeOn(scheduler).subscribeOn(scheduler).subscribe(
            createResponseObserver(
                accept,
                responseType,
                gson,
                subscriber,
                deliveryScheduler
            )
        )
    }

    companion object {
        /**
         * Process-wide singleton, built with the context-only constructor; the context from the
         * first get call is kept for its lifetime.
         */
        private var instance: PassThruRequester? = null

        @JvmStatic
        @Synchronized
        fun get(context: Context): PassThruRequester {
            if (instance == null) {
                instance = PassThruRequester(context)
            }
            return instance!!
        }

        private var TAG = "PassThru"
        @JvmField
        val JSON_MEDIA_TYPE: MediaType = MediaType.get("application/json; charset=utf-8")
        @JvmField
        val TEXT_MEDIA_TYPE: MediaType = MediaType.get("application/text; charset=utf-8")

        /**
         * Guards the lazy creation of sharedHttpClient in the httpClient getter.
         */
        private val requestExecutorLock: Any = Any()
        /**
         * Created once and then shared by all PassThruRequester instances, including the
         * singleton.
         */
        private var sharedHttpClient: OkHttpClient? = null

    }
}
