// Stand-in for the PubNub Chat Components' message-action entity and the message with its actions (components:chat-android is not served).
package com.pubnub.components.data.message.action

import com.pubnub.components.data.message.DBMessage

data class DBMessageAction(
    val channel: String,
    val user: String,
    val messageTimestamp: Long,
    val published: Long,
    val type: String,
    val value: String,
    val id: String,
)

data class DBMessageWithActions(val message: DBMessage, val actions: List<DBMessageAction>)
