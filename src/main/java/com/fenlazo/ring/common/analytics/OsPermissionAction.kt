package com.fenlazo.ring.common.analytics

/** What the user answered to an OS permission prompt. */
enum class OsPermissionAction { APPROVED, DENIED, WHEN_IN_USE }
