// Stand-in for the Kotlin Android Extensions plugin, which is not served: the view accessors it would generate for
// res/layout/view_webapp_activity_parent.xml (only those the code reads).
package kotlinx.android.synthetic.main.view_webapp_activity_parent

import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.fenlazo.cni.webapp_activity_platform.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.viewPager: ViewPager get() = containerView!!.findViewById(R.id.viewPager)
val LayoutContainer.bannerContainer: FrameLayout get() = containerView!!.findViewById(R.id.bannerContainer)
