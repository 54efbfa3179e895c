/*
 * Answers ResourceProvider from two injected contexts. Strings, plurals and the Resources object
 * come from context, while pixel sizes come from appContext.
 */
package com.fenlazo.locator.dagger.impl

import android.content.Context
import android.content.res.Resources
import com.fenlazo.locator.dagger.ResourceProvider
import javax.inject.Inject

/**
 * Reads the resources through the application context; appContext is the one themed with the
 * app's theme.
 */
class ContextResourceProvider @Inject constructor(private val context: Context,
                                                  private val appContext: Context) : ResourceProvider {

    /**
     * With no arguments, the unformatted getString is used, so the string is returned as stored
     * rather than passed through the formatter.
     */
    override fun getString(id: Int, vararg args: Any?): String =
            if (args.isEmpty()) context.getString(id) else context.getString(id, *args)

    /**
     * The quantity is passed twice: once to choose the plural form and once as its format
     * argument. For example, 3 with "%d apps" gives "3 apps".
     */
    override fun getQuantityString(id: Int, quantity: Int): String =
            context.resources.getQuantityString(id, quantity, quantity)

    /**
     * Dimension sizes are rounded to whole pixels.
     */
    override fun getDimenAsPixel(id: Int): Int = appContext.resources.getDimensionPixelSize(id)

    override val resources: Resources get() = context.resources
}
