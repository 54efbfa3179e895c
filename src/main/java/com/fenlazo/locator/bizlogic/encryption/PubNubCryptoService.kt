/*
 * Contract for encrypting a JSON event, with the encrypted message delivered later as one Rx
 * result.
 */
package com.fenlazo.locator.bizlogic.encryption

import com.fenlazo.locator.data.network.pubsub.impl.message.EncryptedMessage
import com.google.gson.JsonElement
import io.reactivex.Single

/**
 * Encrypts the events the app publishes.
 */
interface PubNubCryptoService {
    fun encrypt(message: JsonElement): Single<EncryptedMessage>
}
