package com.fenlazo.ring.commons.cni.models

/** A contact's state in the usage controls: always allowed (trusted) or blocked. */
enum class UsageControlsContactState { TRUSTED, BLOCKED }
