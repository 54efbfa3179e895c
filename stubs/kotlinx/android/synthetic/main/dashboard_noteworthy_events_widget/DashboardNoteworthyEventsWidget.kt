// Stand-in for the Kotlin Android Extensions plugin, which is not served: the view accessors it would generate for
// res/layout/dashboard_noteworthy_events_widget.xml (only those the code reads).
package kotlinx.android.synthetic.main.dashboard_noteworthy_events_widget

import android.view.View
import android.widget.TextView
import com.fenlazo.locator.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.title: TextView get() = containerView!!.findViewById(R.id.title)
val LayoutContainer.more_button: View get() = containerView!!.findViewById(R.id.more_button)
