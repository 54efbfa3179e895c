package com.fenlazo.ring.commons.entities

/**
 * Which PubNub topics go out as high- and which as low-priority pushes to iOS devices.
 */
class PubnubApnsConfig(
        val highPriorityTopics: ArrayList<String> = ArrayList(),
        val lowPriorityTopics: ArrayList<String> = ArrayList()
)
