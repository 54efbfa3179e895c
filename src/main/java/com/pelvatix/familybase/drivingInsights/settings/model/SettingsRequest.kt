/*
 * Data class wrapping one mutable operation string, which equality and copy use.
 */
package com.pelvatix.familybase.drivingInsights.settings.model

data class SettingsRequest(var operation : String)
