/*
 * Exposes the application-wide Retrofit and SharedPreferenceHelper, both nullable, for other code
 * to fetch.
 */
package com.pelvatix.familybase.core.dependencyInjection

import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper

import retrofit2.Retrofit

interface ApplicationComponent {
   fun getRetrofit(): Retrofit?
   fun getSharedPreferenceHelper(): SharedPreferenceHelper?
}
