package com.fenlazo.ring.commons.cni.enums

/** What the user does to a limit. */
enum class LimitsAction { CREATE, EDIT, DELETE, DELETE_CONFIRM }
