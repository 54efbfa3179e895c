package com.pelvatix.familybase.core.dependencyInjection

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.google.crypto.tink.Aead
import com.google.crypto.tink.DeterministicAead
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.daead.DeterministicAeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class SharedPreferenceModule{
    /**
     * Key names use AES256_SIV, which is deterministic, so the same name always encrypts to the
     * same stored key and lookups work. Values use AES256_GCM.
     */
    @Provides
    @Singleton
    fun provideEncryptedSharedPreferences(context: Context): SharedPreferences {
        val masterKeyAlias = MasterKey.Builder(context).apply {
            setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        }.build()

        // The file and keyset names must stay fixed. New names generate a fresh keyset, and
        // existing entries can no longer be decrypted.
        val named = context.packageName + "_shared_preferences"
        val aead256 = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV
        val gcm256 = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        // Tink requires these registrations before getPrimitive, or no primitive is found.
        DeterministicAeadConfig.register()
        AeadConfig.register()
        val applicationContext = context.applicationContext
        val  keyAeadHandle = AndroidKeysetManager.Builder()
            .withKeyTemplate(aead256.keyTemplate)
            .withSharedPref(applicationContext,"__androidx_security_crypto_encrypted_prefs_key_keyset__",named)
            .withMasterKeyUri("android-keystore://"+masterKeyAlias.getKeyAlias())
            .build().keysetHandle
        val valueDeterministicAead =AndroidKeysetManager.Builder()
            .withKeyTemplate(gcm256.keyTemplate)
            .withSharedPref(applicationContext,"__androidx_security_crypto_encrypted_prefs_value_keyset__",named )
            .withMasterKeyUri("android-keystore://"+masterKeyAlias.getKeyAlias())
            .build().keysetHandle
        val prefKeyEncryptScheme: DeterministicAead = keyAeadHandle.getPrimitive(DeterministicAead::class.java)
        val prefValueEncryptScheme: Aead =valueDeterministicAead.getPrimitive(Aead::class.java)
        // The key scheme goes in the last argument and the value scheme before it, so swapping
        // them breaks the name and value encryption.
        return EncryptedSharedPreferences(named,applicationContext.getSharedPreferences(named,Context.MODE_PRIVATE),prefValueEncryptScheme,prefKeyEncryptScheme)
    }

    @Provides
    @Singleton
    fun providesSharedPreference(sharedPreferences:SharedPreferences): SharedPreferenceHelper =
        SharedPreferenceHelper(sharedPreferences)

}
