package com.pelvatix.familybase.core.certificate

import android.content.Context
import android.util.Base64
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import java.io.ByteArrayInputStream
import java.io.File
import java.security.KeyStore
import java.security.PrivateKey
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/**
 * This class provides the functionality to store and retrieve a signed certificate and its
 * corresponding private key for a given user account.
 *
 * storeCertificate() takes a base64-encoded certificate as well as the matching private key,
 * turns the certificate into an X509 certificate, adds it with the key to a new key store and
 * stores it in a password-protected, encrypted file.
 *
 * @param context Context in which the file is stored and retrieved
 */
open class CertificateHelper(private val context: Context) {

    companion object {
        /**
         * storeCertificate writes the key entry under this name, so readers of the keystore must
         * look it up by the same alias.
         */
        private const val ALIAS: String = "MobileAppAndroid"
        private const val CERTIFICATE_TYPE: String = "X.509"
        private const val KEY_STORE_TYPE: String = "PKCS12"

        // Fixed value; userId is not used
        private fun generatePassword(userId: String): String {
            return "VFS"
        }

        // Fixed value; userId is not used
        fun generateFileName(userId: String): String {
            return "vfs"
        }
    }

    /**
     * Gets keystore via CertificateData.password/file name
     *
     * @param certificateData stores users certificate password and file name
     * @return secret certificate key storage
     */
    fun getKeyStore(certificateData: CertificateData): KeyStore {
        // Although you can define your own key generation parameter specification, it's not
        // recommended unless you have special requirements.
        val keyGenParameterSpec = MasterKey.Builder(context).setKeyScheme(
            MasterKey.KeyScheme.AES256_GCM
        ).build()

        // This must use the same master key and file encryption scheme as storeCertificate, or the
        // file cannot be decrypted.
        val stringEncryptedFile = EncryptedFile.Builder(
            context,
            File(context.filesDir, certificateData.fileName),
            keyGenParameterSpec,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()

        val instance = KeyStore.getInstance(KEY_STORE_TYPE)
        // Opening fails if storeCertificate has not yet written the file.
        val encryptedInputStream = stringEncryptedFile.openFileInput()
        // The password must match the one used when storing; otherwise load throws.
        instance.load(encryptedInputStream, certificateData.password.toCharArray())
        encryptedInputStream.close()

        return instance
    }

    /**
     * Stores the encoded certificate as an X509 certificate along with the matching key.
     *
     * @param userId user ID
     * @param encodedSignedCertificate Base64-encoded cert
     * @param privateKey key to be used in secure communication
     * @return CertificateData with password and file name necessary to retrieve and decode file.
     */
    fun storeCertificate(
        userId: String, encodedSignedCertificate: String, privateKey: PrivateKey
    ): CertificateData {
        // Both values are fixed, so every userId maps to the same file, and a later store replaces
        // the earlier one.
        val certificateData = CertificateData(
            userId, generateFileName(userId), generatePassword(userId)
        )

        // Invalid Base64 makes decode throw IllegalArgumentException.
        val base64Decoded: ByteArray =
            Base64.decode(encodedSignedCertificate, Base64.NO_WRAP)
        val inputStream = ByteArrayInputStream(base64Decoded)
        // For the "X.509" type the factory yields X509Certificate. Malformed bytes throw
        // CertificateException.
        val x509Cert: X509Certificate =
            CertificateFactory.getInstance(CERTIFICATE_TYPE).generateCertificate(inputStream)
                .let { it as X509Certificate }
        inputStream.close()

        val keyStore = KeyStore.getInstance(KEY_STORE_TYPE)
        // Loading with null creates an empty keystore; setKeyEntry would throw on one that was
        // never loaded.
        keyStore.load(null, null)
        // The key is protected with the store password, so the password passed to getKeyStore also
        // unlocks this entry. The chain holds only this certificate.
        keyStore.setKeyEntry(
            ALIAS, privateKey, certificateData.password.toCharArray(), arrayOf(x509Cert)
        )

        val outputFile = File(context.filesDir, certificateData.fileName)
        // EncryptedFile refuses to open output over an existing file, so any old file must be
        // deleted first.
        if (outputFile.exists()) outputFile.delete()


        // Although you can define your own key generation parameter specification, it's not
        // recommended unless you have special requirements.
        val keyGenParameterSpec = MasterKey.Builder(context).setKeyScheme(
            MasterKey.KeyScheme.AES256_GCM
        ).build()

        val encryptedFile = EncryptedFile.Builder(
            context,
            outputFile,
            keyGenParameterSpec,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()
        val outputStream = encryptedFile.openFileOutput()
        keyStore.store(outputStream, certificateData.password.toCharArray())
        outputStream.flush()
        outputStream.close()

        return certificateData
    }
}
