// Stand-in for the Kotlin Android Extensions plugin, which is not served: the view accessors it would generate for
// res/layout/screen_smart_home.xml (only those the code reads).
package kotlinx.android.synthetic.main.screen_smart_home.view

import android.view.View
import android.widget.FrameLayout
import com.fenlazo.locator.R
import com.fenlazo.ring.commons.ui.TooltipView

val View.dashboard_container: FrameLayout get() = findViewById(R.id.dashboard_container)
val View.home_network_container: FrameLayout get() = findViewById(R.id.home_network_container)
val View.promotion_tooltip: TooltipView get() = findViewById(R.id.promotion_tooltip)
val View.bottom_navigation_container: FrameLayout get() = findViewById(R.id.bottom_navigation_container)
