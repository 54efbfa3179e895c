package com.fenlazo.ring.commons.base.dashboard

/** A card that can be pointed at another folder (a profile's set of devices). */
interface SwappableFolderId {
    fun setNewFolderId(folderId: String)
}
