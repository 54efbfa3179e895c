package com.fenlazo.ring.common.analytics

/** The OS permissions whose prompts are tracked. */
enum class PermissionType { CONTACTS, VPN, LOCATION }
