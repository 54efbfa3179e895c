package com.fenlazo.locator.bizlogic.encryption.impl

import android.util.Base64
import com.fenlazo.locator.bizlogic.encryption.PubNubCryptoService
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.data.network.pubsub.impl.message.EncryptedMessage
import com.google.gson.JsonElement
import io.reactivex.Single
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject

/**
 * Encrypts event bodies with the signed-in user's current key the way PubNub clients do: AES-256
 * in CBC mode, keyed with the first 32 hex digits of the key's SHA-256, with PubNub's fixed IV.
 */
class PubNubCryptoServiceImpl @Inject constructor(private val meService: MeService) : PubNubCryptoService {

    override fun encrypt(message: JsonElement): Single<EncryptedMessage> =
            meService.encryptionKey.map { key ->
                EncryptedMessage(encrypt(message.toString(), key.second), key.first)
            }

    companion object {
        private const val IV = "0123456789012345"

        @JvmStatic
        fun encrypt(plain: String, cipherKey: String): String {
            val digest = MessageDigest.getInstance("SHA-256").digest(cipherKey.toByteArray(Charsets.UTF_8))
            val hexKey = digest.joinToString("") { "%02x".format(it) }.substring(0, 32)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(hexKey.toByteArray(Charsets.UTF_8), "AES"),
                    IvParameterSpec(IV.toByteArray(Charsets.UTF_8)))
            return Base64.encodeToString(cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        }
    }
}
