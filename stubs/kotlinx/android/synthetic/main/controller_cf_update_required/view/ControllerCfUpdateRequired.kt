// Stand-in for the Kotlin Android Extensions plugin, which is not served: the view accessors it would generate for
// res/layout/controller_cf_update_required.xml (only those the code reads).
package kotlinx.android.synthetic.main.controller_cf_update_required.view

import android.view.View
import android.widget.TextView
import com.fenlazo.locator.R

val View.cf_action_required_description_1: TextView get() = findViewById(R.id.cf_action_required_description_1)
val View.cf_action_required_description_2: TextView get() = findViewById(R.id.cf_action_required_description_2)
val View.resend_text_hint: TextView get() = findViewById(R.id.resend_text_hint)
