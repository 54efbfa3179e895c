// Stand-in for the Apptentive Kit's interaction types (apptentive-kit-android is not served): the
// members the tree's link interaction uses.
package apptentive.com.android.feedback.engagement.interactions

import apptentive.com.android.feedback.engagement.EngagementContext

data class InteractionType(val name: String) {
    companion object {
        @JvmField
        val navigateToLink = InteractionType("NavigateToLink")
    }
}

abstract class Interaction(val id: String, val type: InteractionType)

/** An interaction's id, type name and configuration as the server sent them. */
data class InteractionData(
    val id: String,
    val type: String,
    val configuration: Map<String, Any?> = emptyMap()
)

interface InteractionTypeConverter<T : Interaction> {
    fun convert(data: InteractionData): T
}

interface InteractionLauncher<T : Interaction> {
    fun launchInteraction(engagementContext: EngagementContext, interaction: T)
}
