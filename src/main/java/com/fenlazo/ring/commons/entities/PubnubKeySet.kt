package com.fenlazo.ring.commons.entities

/** The PubNub keys one kind of family member publishes and subscribes with. */
data class PubnubKeySet(val publishKey: String?, val subscribeKey: String?)
