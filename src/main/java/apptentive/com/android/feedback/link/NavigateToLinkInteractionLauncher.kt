/*
 * Launches link interactions by passing them, with the engagement context and its app activity, to
 * LinkNavigator. The URL is logged at info level and the full interaction at debug level.
 */
package apptentive.com.android.feedback.link

import apptentive.com.android.feedback.engagement.EngagementContext
import apptentive.com.android.feedback.engagement.interactions.InteractionLauncher
import apptentive.com.android.util.Log
import apptentive.com.android.util.LogTags

internal class NavigateToLinkInteractionLauncher : InteractionLauncher<NavigateToLinkInteraction> {
    override fun launchInteraction(
        engagementContext: EngagementContext,
        interaction: NavigateToLinkInteraction
    ) {
        // The call returns at once. Logging and navigation run later on the main thread executor,
        // where the activity is used.
        engagementContext.executors.mainThreadExecutor.execute {
            Log.i(LogTags.navigation, "Navigation attempt to URL/Deep Link: ${interaction.url}")
            Log.d(LogTags.navigation, "Navigate to URL/Deep Link interaction data: $interaction")
            LinkNavigator.navigate(engagementContext, engagementContext.appActivity, interaction)
        }
    }
}
