// Stand-in for the Kotlin Android Extensions plugin, which is not served: the view accessors it would generate for
// res/layout/view_web_app_introduce.xml (only those the code reads).
package kotlinx.android.synthetic.main.view_web_app_introduce

import com.avast.android.ui.view.AnchoredButton
import com.fenlazo.locator.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.web_app_introduce_next: AnchoredButton get() = containerView!!.findViewById(R.id.web_app_introduce_next)
