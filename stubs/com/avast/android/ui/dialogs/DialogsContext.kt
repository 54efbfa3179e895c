// Stand-in for the Avast UI library's static application Context holder: screens that show the
// library's dialogs set it once (ParentContactSyncView.initAppContext) so the library can reach
// resources when no Activity is at hand. Here it only keeps the Context.
package com.avast.android.ui.dialogs

import android.content.Context

object DialogsContext {
    @JvmStatic
    var applicationContext: Context? = null
}
