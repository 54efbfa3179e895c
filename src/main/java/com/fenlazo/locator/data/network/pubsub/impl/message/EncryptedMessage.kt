package com.fenlazo.locator.data.network.pubsub.impl.message

/**
 * An event body encrypted with the family's key: the ciphertext (Base64) and the id of the key.
 */
data class EncryptedMessage(val message: String, val keyId: String)
