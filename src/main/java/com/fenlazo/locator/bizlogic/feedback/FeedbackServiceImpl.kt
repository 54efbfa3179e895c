/*
 * Connects the app's feedback interface to the Apptentive SDK: it logs users in and out of
 * Apptentive, reports named engagement events and opens the Message Center. Session events from
 * the EventBus start either a login or a teardown. A successful login goes through
 * registerUserWithApptentive, which fills person data, installs this object as the
 * authentication-failure listener and records the logged-in state through ApptentiveService. An
 * expired or revoked token makes onAuthenticationFailed run the shared refresh chain from
 * getRefreshCompletable; other failure reasons, and refreshes that run out of retries, go through
 * clearApptentiveUserData. Event reporting and the Message Center both read the login state kept
 * by ApptentiveService, and several steps block their thread on Rx results.
 */
package com.fenlazo.locator.bizlogic.feedback

import android.app.Activity
import android.content.Context

import com.apptentive.android.sdk.Apptentive
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.ApptentivePushTokenRegisterJob
import com.fenlazo.locator.bizlogic.apptentive.ApptentiveException
import com.fenlazo.locator.bizlogic.apptentive.ApptentiveService
import com.fenlazo.locator.bizlogic.apptentive.LoginRequestCode
import com.fenlazo.locator.bizlogic.apptentive.LoginResult
import com.fenlazo.locator.presentation.notification.ApptentivePopupNotification
import com.fenlazo.locator.rx2.RetryWithDelay
import com.fenlazo.locator.util.GcmTokenUtil
import com.fenlazo.ring.common.EventBus
import com.fenlazo.ring.common.events.UserSessionDidLoginEvent
import com.fenlazo.ring.common.events.UserSessionDidLogoutEvent
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.feedback.FeedbackQuestion
import com.fenlazo.ring.commons.ui.feedback.FeedbackDisplay
import com.fenlazo.ring.commons.ui.feedback.FeedbackEvent
import com.fenlazo.ring.commons.ui.feedback.FeedbackException
import com.fenlazo.ring.commons.ui.feedback.FeedbackService

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the app's FeedbackService and also as the SDK's authentication-failure listener;
 * registerUserWithApptentive installs this instance as that listener and clearApptentiveUserData
 * removes it.
 */
class FeedbackServiceImpl @Inject constructor(
        private val apptentiveService: ApptentiveService,
        private val apptentivePopupNotification: ApptentivePopupNotification
) : FeedbackService, Apptentive.AuthenticationFailedListener {

    // shortens the retry and delay timings of the refresh
    var isUnitTest = false

    /**
     * Only engageIfAllowed reads this, and only when the NEW_FEEDBACK_LOGIN flag is on; with the
     * flag off, events are engaged regardless of this value.
     */
    private var serviceEnabled = true

    init {
        // Registering at construction lets onSessionExpired and onSessionStarted receive session
        // events from the moment the instance exists.
        EventBus.getDefault().register(this)
    }

    /**
     * Holds the chain built by the first getRefreshCompletable call; it is never reset, so every
     * later call returns that same chain.
     */
    private var refreshCompletable: Completable? = null

    /**
     * Builds the re-login chain once and caches it, so the code passed on later calls is not used:
     * if the first call passed REFRESH, a later call with LOGIN still gets the REFRESH chain.
     * isUnitTest is read only while the chain is built, so it must be set before the first call
     * for the short timings to apply.
     */
    fun getRefreshCompletable(code: LoginRequestCode): Completable {
        var localRefreshCompletable = refreshCompletable

        if (localRefreshCompletable == null) {
            // The chain resets, then logs in. A Success result becomes true after registration,
            // and a Failed result becomes an ApptentiveException, so login failures and
            // registration errors both reach retryWhen. RetryWithDelay gets 3 and 1000 ms, or 5 ms
            // under isUnitTest.
            val apptentiveLoginWithRetryFlowable = apptentiveService.reset()
                    .subscribeOn(Rx2Schedulers.background())
                    .andThen(apptentiveService.login(code))
                    .flatMap { success ->
                        when (success) {
                            is LoginResult.Success -> {
                                // Because registration runs inside the chain, an exception from
                                // it, such as a Success with no user, fails this attempt and
                                // triggers a retry instead of escaping the stream.
                                Completable.fromCallable {
                                    registerUserWithApptentive(success)
                                }.toSingleDefault(true)
                            }
                            is LoginResult.Failed -> {
                                throw ApptentiveException("Login attempt failed", success)
                            }
                        }
                    }.doOnError(LoginRetryErrorLogger)
                    .toFlowable()
                    .retryWhen(RetryWithDelay(
                            3,
                            if (isUnitTest) 5L else 1000L,
                            TimeUnit.MILLISECONDS,
                            "APPTENTIVE_REFRESH"))
                    .onErrorResumeNext { error: Throwable ->
                        Log.e(error, "Clearing user Data after exhausted retries")
                        // Once retryWhen gives up, the error is replaced by local cleanup and a
                        // false login state, so the chain emits false instead of failing. If that
                        // cleanup and setLogged succeed, subscribers see completion even when
                        // every login attempt failed.
                        clearApptentiveUserData()
                        apptentiveService.setLogged(false).toSingleDefault(false).toFlowable()
                    }
                    .firstOrError()


            // If an error still gets past the fallback, for example from setLogged, retry(1)
            // resubscribes the whole chain once more, reset included. The delay holds back only
            // the success signal, by 2000 ms or 10 ms under isUnitTest, and ignoreElement drops
            // the true/false value.
            localRefreshCompletable = apptentiveLoginWithRetryFlowable
                    .doOnError {
                        Log.e(it, "Apptentive refresh failed")
                    }
                    .retry(1)
                    .delay(if (isUnitTest) 10L else 2000L, TimeUnit.MILLISECONDS)
                    .doOnSubscribe {
                        Log.d("Refreshing Apptentive login")
                    }
                    .doOnSuccess {
                        Log.d("ok")
                    }
                    .doOnError {
                        Log.e(it, "die")
                    }.ignoreElement()
        }
        this.refreshCompletable = localRefreshCompletable
        return localRefreshCompletable
    }

    /**
     * This runs through doOnError before retryWhen, so it logs every failed login attempt, not
     * only the last one.
     */
    private object LoginRetryErrorLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) = Log.e(p1, "Login Retry error")
    }

    /**
     * Undoes what registerUserWithApptentive set: the listener, both custom person data keys, the
     * name and the email. The listener is removed first, so the SDK has no listener to notify of
     * failures while this teardown runs.
     */
    fun clearApptentiveUserData() {
        Log.d("Clearing Apptentive data and logging out")

        // Unregister the listener
        Apptentive.setAuthenticationFailedListener(null)

        val userId = "user_id"
        Apptentive.removeCustomPersonData(userId)
        val analyticsId = "analytics_id"
        Apptentive.removeCustomPersonData(analyticsId)

        // Reset Apptentive identity related data
        Apptentive.setPersonName(null)
        Apptentive.setPersonEmail(null)

        // Blocks the calling thread until logout finishes. Callers in this class reach it from
        // background EventBus delivery, from an io-scheduled Completable or from the refresh
        // chain's error fallback.
        apptentiveService.logout().blockingGet()
    }

    /**
     * Emits true at once when the SDK allows the Message Center and the session is logged in.
     * Otherwise it resets, logs in with MESSAGE_CENTER and lets a second isLogged decide,
     * discarding both the SDK answer and the LoginResult. A false at the end becomes a
     * FeedbackException in CanShowMessageCenterCheck, so the Single emits true or an error, never
     * false. Example: the SDK says true and logged is false; if the re-login leaves logged true,
     * the result is true.
     */
    override fun canShowMessageCenter(): Single<Boolean> = Single
            .create<Boolean> { emitter ->
                Apptentive.canShowMessageCenter { emitter.onSuccess(it) }
            }
            .zipWith(apptentiveService.isLogged())
            .flatMap { (canShowMessageCenter, isLoggedIn) ->
                Log.d("canShow MessageCenter $canShowMessageCenter isSessionValid $isLoggedIn")
                if (canShowMessageCenter && isLoggedIn) {
                    Single.just(canShowMessageCenter && isLoggedIn)
                } else {
                    // Log in again before checking the session a second time
                    apptentiveService.reset()
                            .andThen(apptentiveService.login(LoginRequestCode.MESSAGE_CENTER))
                            .flatMap {
                                apptentiveService.isLogged()
                            }
                }
            }
            .map(CanShowMessageCenterCheck)


    /**
     * EXPIRED_TOKEN and REVOKED_TOKEN start a REFRESH re-login capped by a 10 s timeout. Every
     * other reason clears user data on the io scheduler and records logged-out right away, without
     * waiting for the clearing to finish.
     */
    override fun onAuthenticationFailed(reason: Apptentive.AuthenticationFailedReason) {
        Log.i("Apptentive authentication failed - $reason")

        val retriableResult =
                when (reason) {
                    Apptentive.AuthenticationFailedReason.EXPIRED_TOKEN,
                    Apptentive.AuthenticationFailedReason.REVOKED_TOKEN -> { true }
                    else -> false
                }

        if (retriableResult) {
            WhereUtil.removeOnDestroy(getRefreshCompletable(LoginRequestCode.REFRESH)
                    .timeout(10, TimeUnit.SECONDS)
                    .subscribeBy(onError = RefreshErrorLogger, onComplete = RefreshFinishedLogger))
        } else {
            Log.w("Apptentive Auth Failed Non-Retriable - $reason")
            // Trigger auth purge
            WhereUtil.removeOnDestroy(Completable
                    .fromCallable {
                        clearApptentiveUserData()
                    }
                    .subscribeOn(Rx2Schedulers.io())
                    .subscribeBy(onError = LogoutErrorLogger, onComplete = LogoutFinishedLogger))
            logLoginState(false, "authenticationFailed")
        }
    }

    /**
     * Wraps the refresh failure, including a timeout raised in onAuthenticationFailed, in a
     * FeedbackException and logs it as a warning.
     */
    private object RefreshErrorLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) = Log.w(FeedbackException("Error Refreshing", p1), "Error Refreshing")
    }

    private object RefreshFinishedLogger : () -> Unit {
        override fun invoke() = Log.d("Finished Refresh")
    }

    private object LogoutFinishedLogger : () -> Unit {
        override fun invoke() = Log.i("Finished clearApptentiveUserDataLogout")
    }

    private object LogoutErrorLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) = Log.e(p1, "Error clearApptentiveUserDataLogout")
    }

    /**
     * BACKGROUND delivery keeps the blocking reset and logout off the main thread when the event
     * is posted from it. With the flag off, nothing is cleared.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onSessionExpired(event: UserSessionDidLogoutEvent) {
        Log.d("Got Apptentive session EXPIRED event")
        if (ClientFlags.NEW_FEEDBACK_LOGIN.get().enabled) {
            apptentiveService.reset().blockingAwait()
            clearApptentiveUserData()
            logLoginState(false, "tryLogout")
        }
    }

    /**
     * Runs on the posting thread. A Success registers the user directly, a Failed result falls
     * back to the shared refresh chain, and an error from login itself is only logged.
     */
    @Subscribe
    fun onSessionStarted(event: UserSessionDidLoginEvent) {
        Log.d("Got Apptentive session STARTED event")

        if (ClientFlags.NEW_FEEDBACK_LOGIN.get().enabled) {
            val apptentiveLogin = apptentiveService.login(LoginRequestCode.LOGIN)
            apptentiveLogin
                    .subscribeBy(
                            onError = LoginFailureLogger,
                            onSuccess = {
                                when (it) {
                                    is LoginResult.Success -> {
                                        registerUserWithApptentive(it)
                                    }
                                    is LoginResult.Failed -> {
                                        getRefreshCompletable(LoginRequestCode.LOGIN).subscribeWithLogs("loginFailed")
                                    }
                                }
                            }
                    )
        }
    }

    /**
     * Called both from the refresh chain and from onSessionStarted. The FCM token request and the
     * listener installation run before the user null check, so they still happen when a Success
     * without a user makes this method throw. The person data keys must match the ones removed in
     * clearApptentiveUserData.
     */
    fun registerUserWithApptentive(success: LoginResult.Success) {
        // Register the FCM token with Apptentive
        WhereUtil.removeOnDestroy(GcmTokenUtil.fcmToken
                .doOnSubscribe { Log.d("Registering FCM Token To Apptentive") }
                .subscribeBy(
                        onError = FcmTokenErrorLogger,
                        onSuccess = PushTokenRegistrar
                ))

        // Apptentive
        Apptentive.setAuthenticationFailedListener(this)

        val user = success.user ?: throw IllegalArgumentException("User should be filled")
        Apptentive.addCustomPersonData("user_id", user.id)
        Apptentive.setPersonName(user.displayName)
        Apptentive.setPersonEmail(user.email)

        val analyticsId = success.analyticsId
        Apptentive.addCustomPersonData("analytics_id", analyticsId)

        // Update the current login state
        logLoginState(true, "loginFinished")
        Log.d("Apptentive login finished for ${success.requestCode}")
    }

    /**
     * Receives the FCM token fetched in registerUserWithApptentive and passes it to a job
     * scheduled immediately, rather than registering it inline.
     */
    private object PushTokenRegistrar : (String) -> Unit {
        override fun invoke(token: String) {
            ApptentivePushTokenRegisterJob.scheduleImmediate(token)
        }
    }

    private object FcmTokenErrorLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) = Log.e(p1, "Failed to fetch FCM token")
    }

    private object LoginFailureLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) = Log.w(p1, "Apptentive failed to login")
    }


    /**
     * Fire-and-forget: the subscription is not kept, and the event string only tags the log lines.
     */
    fun logLoginState(loggedIn: Boolean, event: String) {
        apptentiveService.setLogged(loggedIn).subscribeWithLogs(event)
    }

    override fun onContentFilteringHighestProtectionSet(context: Context) =
            engageIfAllowed(context, "content_filtering_highest_protection_set")

    override fun onDepartureAlertSaved(context: Context) =
            engageIfAllowed(context, "geofence_alert_saved_departure")

    override fun setServiceEnabled(enabled: Boolean) {
        serviceEnabled = enabled
    }

    override fun setPushToken(token: String) {
        Apptentive.setPushNotificationIntegration(0, token)
    }

    /**
     * Passing true lets signup events engage before any login; it skips the login check but not
     * serviceEnabled.
     */
    override fun onSignupChoosePlanViewed(context: Context) =
            engageIfAllowed(context, "viewed_signup_choose_plan", true)

    override fun onSignUpScreenClosed(context: Context) =
            engageIfAllowed(context, "closed_signup_choose_plan", true)

    override fun onPlaceCreated(context: Context) =
            engageIfAllowed(context, "place_created")

    override fun onDepartureAlertReceived(context: Context) =
            engageIfAllowed(context, "geofence_alert_received_departure")

    override fun getFeedbackQuestions(): List<FeedbackQuestion> = emptyList()

    override fun onWebAndAppListViewed(context: Context) =
            engageIfAllowed(context, "viewed_web_and_app_activity")

    override fun onArrivalAlertSaved(context: Context) =
            engageIfAllowed(context, "geofence_alert_saved_arrival")
    override fun onHighAccuracyLocationReceived(context: Context) =
            engageIfAllowed(context, "high_accuracy_location_received")

    /**
     * Sends the same key as onWebAndAppListViewed, so engagement data cannot tell the two apart.
     */
    override fun onWebAndAppListLimitViewed(context: Context) =
            engageIfAllowed(context, "viewed_web_and_app_activity")

    override fun onGeofenceAlertMapViewed(context: Context) =
            engageIfAllowed(context, "geofence_alert_viewed_map")

    override fun onContentFilterFeedback(context: Context) = engageIfAllowed(context, "cf_feedback")

    override fun onDataLimitEdited(context: Context) = engageIfAllowed(context, "data_limit_edited")
    override fun onBlockedContactAdded(context: Context) = engageIfAllowed(context, "blocked_contact_added")
    override fun onBlockedContactEdited(context: Context) = engageIfAllowed(context, "blocked_contact_edited")
    override fun onDevicePaired(context: Context) = engageIfAllowed(context, "user_successfully_paired_device")

    /**
     * canShowMessageCenter reports a failed check as a FeedbackException, so this maps that case
     * to false and passes any other error through.
     */
    override fun checkFeedbackRequest(): Single<Boolean> = canShowMessageCenter()
            .onErrorResumeNext { e -> if (e is FeedbackException) Single.just(false) else Single.error(e) }

    /**
     * Runs the check, then opens the Message Center, ignoring the check's value because it can
     * only be true. A false from showMessageCenter becomes a FeedbackException in
     * ConsumeFeedbackRequest, is logged by ConsumeErrorLogger and then comes back as false, the
     * same as a failed check.
     */
    override fun consumeFeedbackRequest(context: Context): Single<Boolean> = canShowMessageCenter()
            .flatMap{ getMessageCenterObservable(context)
            }
            .subscribeOn(Rx2Schedulers.io())
            .observeOn(Rx2Schedulers.io())
            .map(ConsumeFeedbackRequest)
            .doOnSuccess { Log.d("Message Center shown") }
            .doOnError(ConsumeErrorLogger)
            .onErrorResumeNext { e -> if (e is FeedbackException) Single.just(false) else Single.error(e) }

    override fun onDataLimitAdded(context: Context) = engageIfAllowed(context, "data_limit_added")
    override fun onTimeLimitEdited(context: Context) = engageIfAllowed(context, "time_limit_edited")
    override fun onLocationRefreshRequested(context: Context) = engageIfAllowed(context, "location_refresh_requested")
    override fun onArrivalAlertReceived(context: Context) = engageIfAllowed(context, "geofence_alert_received_arrival")
    override fun onTimeLimitAdded(context: Context) = engageIfAllowed(context, "time_limit_added")


    override fun onTamperDetected(context: Context) = engageIfAllowed(context, "tamper_detected")

    override fun onPlaceAlertSet(context: Context) = engageIfAllowed(context, "place_alert_set")


    override fun handleMessageData(data: Map<String, String>) {
        // Any exception while checking counts as "not Apptentive", so the popup is not shown. The SDK's
        // public check does this (its ApptentiveInternal members are package-private).
        val isApptentive = Apptentive.isApptentivePushNotification(data)
        if (isApptentive) {
            apptentivePopupNotification.show(data)
        } else {
            Log.d("Received message data not for apptentive")
        }

    }
    override fun trackEvent(context: Context, event: FeedbackEvent) {
        engageIfAllowed(context, event.key)
    }

    /**
     * The when is an expression, so it must cover every FeedbackDisplay value; adding a value
     * breaks compilation until it gets a key here.
     */
    override fun trackDisplay(activity: Activity, displayType: FeedbackDisplay) {
        val displayedEvent = when (displayType) {
                FeedbackDisplay.DASHBOARD -> "viewed_dashboard"
                FeedbackDisplay.MAP_DETAIL -> "viewed_map_detail"
                FeedbackDisplay.MAP_ITEM_HISTORY -> "viewed_map_history_item"
                FeedbackDisplay.LIMITS -> "viewed_limits"
        }
        engageIfAllowed(activity, displayedEvent)
    }

    /**
     * With NEW_FEEDBACK_LOGIN off, every event is engaged. With it on, the event needs
     * serviceEnabled and either bypassIsLogged or a logged-in session. isLoggedIn is awaited with
     * blockingGet, so the caller's thread waits for it.
     */
    fun engageIfAllowed(context: Context, eventName: String, bypassIsLogged:Boolean = false) {
        if (!ClientFlags.NEW_FEEDBACK_LOGIN.get().enabled) {
            Log.d("Apptentive engage with: $eventName")
            Apptentive.engage(context, eventName)
        } else {
            if (serviceEnabled && (bypassIsLogged || apptentiveService.isLoggedIn().blockingGet())) {
                Log.d("Apptentive engage with: $eventName")
                Apptentive.engage(context, eventName)
            } else {
                Log.i("Skipped Apptentive engage for key: $eventName")
            }
        }
    }

    /**
     * This member extension can only be used inside this class. It subscribes immediately, drops
     * the Disposable and logs subscription, completion and failure, tagged with event.
     */
    fun Completable.subscribeWithLogs(event: String) {
        this
                .doOnSubscribe { Log.i("[$event] Subscribed") }
                .subscribe({ Log.i("[$event] Stream completed") }, { Log.e(it, "[$event] Stream failed") })
    }


    /**
     * The exception type matters: checkFeedbackRequest and consumeFeedbackRequest turn only a
     * FeedbackException into false.
     */
    private object CanShowMessageCenterCheck : (Boolean) -> Boolean {
        override fun invoke(stillCanShow: Boolean): Boolean = if (!stillCanShow) "Failed check to show Message Center".let {
            val exception = FeedbackException(it)
            Log.w(exception, it)
            throw exception
        } else stillCanShow
    }


    /**
     * The Single emits whatever the SDK callback reports; if the callback is never called, the
     * Single never completes.
     */
    fun getMessageCenterObservable(context: Context): Single<Boolean> = Single.create<Boolean> { emitter ->
        Log.d("Apptentive Show Message Center")

        Apptentive.showMessageCenter(context) { emitter.onSuccess(it) }
    }

    private object ConsumeErrorLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            Log.e(p1, "Failed to send feedback request")
        }
    }

    private object ConsumeFeedbackRequest : (Boolean) -> Boolean {
        override fun invoke(stillCanShow: Boolean): Boolean =
            if (!stillCanShow) {
                // showMessageCenter reporting false becomes an error, which consumeFeedbackRequest
                // turns into false.
                val onError = FeedbackException("Failed to show Message Center after check")
                throw onError
            } else (stillCanShow)
    }

}
