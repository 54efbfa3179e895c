package com.pelvatix.familybase.punub.data

import com.pubnub.api.PubNub

/**
 * This class holds [PubNub] information to subscribe to channels and publish messages
 * @property pubnub api to subscribe and publish messages
 * @property uuid PubNub user id.
 */
class PubnubConfig(val pubnub: PubNub, val uuid: String)
