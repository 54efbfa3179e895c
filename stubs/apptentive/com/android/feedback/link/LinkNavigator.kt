// Stand-in for the Apptentive Kit's link navigator (apptentive-kit-android is not served): opens
// the interaction's URL with an ACTION_VIEW intent.
package apptentive.com.android.feedback.link

import android.app.Activity
import android.content.Intent
import android.net.Uri
import apptentive.com.android.feedback.engagement.EngagementContext

internal object LinkNavigator {
    fun navigate(context: EngagementContext, activity: Activity, interaction: NavigateToLinkInteraction) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(interaction.url))
        if (interaction.target == NavigateToLinkInteraction.Target.new) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(intent)
    }
}
