package com.pelvatix.familybase.parent.dashboard.model

/**
 * Names of the content-filter categories that the screens treat apart.
 */
object CategoryName {
    const val more = "More"
    const val objectionable = "Objectionable"
}
