package com.pelvatix.familybase.core.dependencyInjection

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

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
        // create() registers Tink's AEAD configs, builds both keysets in the named file under the
        // master key, and uses the key scheme for names and the value scheme for values.
        return EncryptedSharedPreferences.create(context.applicationContext, named, masterKeyAlias, aead256, gcm256)
    }

    @Provides
    @Singleton
    fun providesSharedPreference(sharedPreferences:SharedPreferences): SharedPreferenceHelper =
        SharedPreferenceHelper(sharedPreferences)

}
