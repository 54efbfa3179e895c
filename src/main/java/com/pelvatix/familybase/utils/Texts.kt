package com.pelvatix.familybase.utils

import android.content.Context

/** The styled text of the string resource [resId]. */
fun styledText(resId: Int, context: Context): CharSequence = context.getText(resId)
