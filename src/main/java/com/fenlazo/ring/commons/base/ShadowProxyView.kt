/*
 * The builder reads everything it sets from the target's theme. The first background attribute
 * that resolves gives the background. The elevation attribute, read as a dimension, gives the
 * elevation. The proxy takes the target's current height and is laid out full width at one edge of
 * a CoordinatorLayout.
 */
package com.fenlazo.ring.commons.base

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.fenlazo.ring.commons.ui.ShadowBehavior

/**
 * A view in a controller's overlay layout that stands over a target view and casts the target's
 * shadow (elevation from a theme attribute) at its top or bottom edge. It carries the target's id
 * as its tag.
 */
class ShadowProxyView(context: Context) : View(context) {

    class Builder {
        private var backgroundAttrs: IntArray = IntArray(0)
        private var elevationAttr = 0
        private var direction = ShadowBehavior.ScrollDirection.BOTTOM

        fun setBackgroundAttrs(vararg attrs: Int) = apply { backgroundAttrs = attrs }
        fun setElevationAttr(attr: Int) = apply { elevationAttr = attr }
        fun elevationAttr(attr: Int) = setElevationAttr(attr)
        fun setScrollDirection(direction: ShadowBehavior.ScrollDirection) = apply { this.direction = direction }
        fun scrollDirection(direction: ShadowBehavior.ScrollDirection) = setScrollDirection(direction)

        fun build(target: View): ShadowProxyView {
            val context = target.context
            val proxy = ShadowProxyView(context)
            proxy.tag = target.id
            val value = TypedValue()
            // Attributes are tried in the order given and the first that resolves wins; if none
            // resolves, the proxy keeps its default background.
            for (attr in backgroundAttrs) {
                if (context.theme.resolveAttribute(attr, value, true)) {
                    // A resourceId of 0 means the attribute holds an inline value such as a color,
                    // so the raw data is used.
                    if (value.resourceId != 0) proxy.setBackgroundResource(value.resourceId) else proxy.setBackgroundColor(value.data)
                    break
                }
            }
            // An elevationAttr of 0 means none was set; the same TypedValue is reused after the
            // background loop.
            if (elevationAttr != 0 && context.theme.resolveAttribute(elevationAttr, value, true)) {
                proxy.elevation = value.getDimension(context.resources.displayMetrics)
            }
            // A target that is not laid out yet has height 0, so the proxy falls back to 1 pixel.
            val height = if (target.height > 0) target.height else 1
            proxy.layoutParams = CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, height).apply {
                // Any direction other than TOP, including the default BOTTOM, anchors the proxy at
                // the bottom.
                gravity = if (direction == ShadowBehavior.ScrollDirection.TOP) Gravity.TOP else Gravity.BOTTOM
            }
            return proxy
        }
    }
}
