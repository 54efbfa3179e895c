package apptentive.com.android.feedback.link

import apptentive.com.android.feedback.engagement.interactions.InteractionData
import apptentive.com.android.feedback.engagement.interactions.InteractionTypeConverter
import unnamed.getString
import unnamed.getStringOrNull

internal class NavigateToLinkInteractionTypeConverter : InteractionTypeConverter<NavigateToLinkInteraction> {
    /**
     * url is read with getString and target with getStringOrNull; a missing or unrecognised target
     * becomes Target.new.
     */
    override fun convert(data: InteractionData): NavigateToLinkInteraction = with(data) {
        NavigateToLinkInteraction(
            id = id,
            url = configuration.getString("url"),
            target = NavigateToLinkInteraction.Target.parse(configuration.getStringOrNull("target"))
        )
    }
}
