/*
 * Builds a NavigateToLinkInteraction from raw interaction data. The id comes from the data itself,
 * and the url and target come from its configuration.
 */
package apptentive.com.android.feedback.link

import apptentive.com.android.feedback.engagement.interactions.InteractionData
import apptentive.com.android.feedback.engagement.interactions.InteractionTypeConverter
import apptentive.com.android.util.getString
import apptentive.com.android.util.optString

internal class NavigateToLinkInteractionTypeConverter : InteractionTypeConverter<NavigateToLinkInteraction> {
    override fun convert(data: InteractionData): NavigateToLinkInteraction = with(data) {
        // If target is absent or is neither "new" nor "self", Target.parse falls back to new.
        NavigateToLinkInteraction(
            id = id,
            url = configuration.getString("url"),
            target = NavigateToLinkInteraction.Target.parse(configuration.optString("target"))
        )
    }
}
