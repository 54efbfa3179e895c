package com.fenlazo.ring.commons.entities

/**
 * The signed-in user as the backend knows them: their id, PubNub access and the terms they still
 * have to accept. The app's database keeps one.
 */
data class Me(
        val userId: String? = null,
        val pubnubAuthKey: String? = null,
        val pubnubChannelGroup: String? = null,
        val pendingTos: List<String> = emptyList()
) : Entity()
