package com.pelvatix.familybase.core.extensions

/** "social MEDIA" gives "Social Media": each space-separated word lower-cased, then its first letter upper-cased. */
fun String.capitalizeWords(): String =
    split(" ").joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.uppercase() } }
