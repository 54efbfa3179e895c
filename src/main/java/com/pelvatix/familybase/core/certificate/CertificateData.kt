package com.pelvatix.familybase.core.certificate

/**
 * Contains data needed to access the Keystore
 *
 * @property userId User ID for which data will be stored
 * @property fileName Name of the file where the key store will be stored
 * @property password Password to encrypt the keystore
 */
data class CertificateData(
    var userId: String,
    var fileName: String,
    var password: String
)
