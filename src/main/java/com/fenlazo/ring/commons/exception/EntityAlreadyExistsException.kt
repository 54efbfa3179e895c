package com.fenlazo.ring.commons.exception

/** Saving failed because an equal entity (same name or same values) exists already. */
class EntityAlreadyExistsException @JvmOverloads constructor(message: String? = null) : Exception(message)
