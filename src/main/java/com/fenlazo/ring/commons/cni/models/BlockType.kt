package com.fenlazo.ring.commons.cni.models

/** Which web list a site is added to: blocked or allowed. */
enum class BlockType { BLOCKLIST_URL, ALLOWLIST_URL }
