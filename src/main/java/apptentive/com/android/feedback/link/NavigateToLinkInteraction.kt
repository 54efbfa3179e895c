package apptentive.com.android.feedback.link

import apptentive.com.android.feedback.engagement.interactions.Interaction
import apptentive.com.android.feedback.engagement.interactions.InteractionType

/**
 * Represents a link interaction.
 * Upon launching this interaction SDK should navigate user to destination defined by [url].
 */
class NavigateToLinkInteraction(
    id: String,
    val url: String,
    val target: Target
) : Interaction(id, InteractionType.navigateToLink) {
    /**
     * Constant names are lower-case because parse matches the stored string exactly.
     */
    enum class Target {
        new,
        self;

        companion object {
            /**
             * A null, unknown or differently cased value falls back to new instead of throwing.
             */
            fun parse(value: String?) = try {
                value?.let { valueOf(it) } ?: new
            } catch (exception: Exception) {
                new
            }
        }
    }

    // Equality only considers the link data, not the interaction id
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToLinkInteraction) return false
        if (url != other.url) return false
        return target == other.target
    }

    /**
     * Uses the same fields as equals, so instances with different ids but the same link hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + target.hashCode()
        return result
    }

    override fun toString(): String {
        return "NavigateToLinkInteraction(id=$id, url=\"$url\", target=$target)"
    }
}
