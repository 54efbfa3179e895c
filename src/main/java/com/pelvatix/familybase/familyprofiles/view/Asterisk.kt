package com.pelvatix.familybase.familyprofiles.view

/** The text with every character but the last four masked by "*" (an account number shown in a message). */
fun String.asterisk(): String = "*".repeat((length - 4).coerceAtLeast(0)) + takeLast(4)
