/*
 * Wraps a string-keyed map of response criteria as an InteractionCriteria, evaluated against a
 * TargetingState.
 */
package apptentive.com.android.feedback.engagement.criteria

internal data class InteractionResponseCriteria(
    val criteria: Map<String, Any>
) : InteractionCriteria {
    override fun isMet(state: TargetingState, verbose: Boolean): Boolean {
        TODO("Not yet implemented")
    }
}
