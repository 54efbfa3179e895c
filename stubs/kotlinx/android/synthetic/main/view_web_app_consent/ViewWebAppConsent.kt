// Stand-in for the Kotlin Android Extensions plugin, which is not served: the view accessors it would generate for
// res/layout/view_web_app_consent.xml (only those the code reads).
package kotlinx.android.synthetic.main.view_web_app_consent

import android.widget.TextView
import com.avast.android.ui.view.AnchoredButton
import com.fenlazo.locator.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.web_app_consent_button: AnchoredButton get() = containerView!!.findViewById(R.id.web_app_consent_button)
val LayoutContainer.web_app_consent_title: TextView get() = containerView!!.findViewById(R.id.web_app_consent_title)
val LayoutContainer.web_app_consent_subtitle: TextView get() = containerView!!.findViewById(R.id.web_app_consent_subtitle)
val LayoutContainer.web_app_consent_tos: TextView get() = containerView!!.findViewById(R.id.web_app_consent_tos)
