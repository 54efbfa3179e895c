// Stand-in for the Apptentive Kit (apptentive.com.android.feedback.Apptentive), which no registry serves here.
// engage() records the event the app raises; no survey or message centre is shown.
package apptentive.com.android.feedback

import android.util.Log

object Apptentive {
    /** The events engaged so far, oldest first. */
    val engagedEvents = mutableListOf<String>()

    fun engage(event: String) {
        engagedEvents.add(event)
        Log.i("Apptentive", "engage $event")
    }
}
