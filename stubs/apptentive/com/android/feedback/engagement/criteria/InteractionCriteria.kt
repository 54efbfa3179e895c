// Stand-in for the Apptentive Kit's targeting types (apptentive-kit-android is not served).
package apptentive.com.android.feedback.engagement.criteria

/** The values targeting rules are checked against, by field name. */
interface TargetingState {
    fun getValue(field: String): Any?
}

interface InteractionCriteria {
    fun isMet(state: TargetingState, verbose: Boolean = false): Boolean
}
