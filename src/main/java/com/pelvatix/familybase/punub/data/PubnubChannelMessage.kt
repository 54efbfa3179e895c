package com.pelvatix.familybase.punub.data

import com.google.gson.JsonObject

/**
 * This class holds a message received on a PubNub channel
 * @property msg message send from Pubnub service.
 * @property channel channel name.
 */
data class PubnubChannelMessage(var msg: JsonObject? = null, var channel: String? = null)
