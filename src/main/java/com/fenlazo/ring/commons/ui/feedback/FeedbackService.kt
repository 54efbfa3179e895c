package com.fenlazo.ring.commons.ui.feedback

import android.app.Activity
import android.content.Context
import com.fenlazo.ring.commons.entities.feedback.FeedbackQuestion
import io.reactivex.Single

/**
 * Reports what the user does to the in-app feedback service, which decides when to ask for
 * feedback, and gives access to its message centre.
 */
interface FeedbackService {
    fun trackEvent(context: Context, event: FeedbackEvent)
    fun trackDisplay(activity: Activity, displayType: FeedbackDisplay)
    fun canShowMessageCenter(): Single<Boolean>
    /** Whether the feedback goes to the message centre (true) or, where it can't be shown, to the survey (false). */
    fun checkFeedbackRequest(): Single<Boolean>
    fun consumeFeedbackRequest(context: Context): Single<Boolean>
    fun getFeedbackQuestions(): List<FeedbackQuestion>
    fun handleMessageData(data: Map<String, String>)
    fun setServiceEnabled(enabled: Boolean)
    fun setPushToken(token: String)

    fun onContentFilteringHighestProtectionSet(context: Context)
    fun onContentFilterFeedback(context: Context)
    fun onDepartureAlertSaved(context: Context)
    fun onArrivalAlertSaved(context: Context)
    fun onDepartureAlertReceived(context: Context)
    fun onArrivalAlertReceived(context: Context)
    fun onGeofenceAlertMapViewed(context: Context)
    fun onPlaceCreated(context: Context)
    fun onPlaceAlertSet(context: Context)
    fun onSignupChoosePlanViewed(context: Context)
    fun onSignUpScreenClosed(context: Context)
    fun onWebAndAppListViewed(context: Context)
    fun onWebAndAppListLimitViewed(context: Context)
    fun onHighAccuracyLocationReceived(context: Context)
    fun onLocationRefreshRequested(context: Context)
    fun onDataLimitAdded(context: Context)
    fun onDataLimitEdited(context: Context)
    fun onTimeLimitAdded(context: Context)
    fun onTimeLimitEdited(context: Context)
    fun onBlockedContactAdded(context: Context)
    fun onBlockedContactEdited(context: Context)
    fun onDevicePaired(context: Context)
    fun onTamperDetected(context: Context)
}
