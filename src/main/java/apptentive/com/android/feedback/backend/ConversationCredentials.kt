package apptentive.com.android.feedback.backend

import androidx.annotation.Keep

@Keep
data class ConversationCredentials(
    /**
     * The id of the conversation.
     */
    val id: String,

    /**
     * The id of the device these credentials are associated with.
     */
    val deviceId: String,

    /**
     * The id of the person on the conversation.
     */
    val personId: String,

    /**
     * The conversation token.
     */
    val token: String,

    /**
     * The encryption key.
     */
    val encryptionKey: String
)
