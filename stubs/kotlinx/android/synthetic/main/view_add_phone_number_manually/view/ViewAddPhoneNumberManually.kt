// Stand-in for the Kotlin Android Extensions plugin, which is not served: the view accessors it would generate for
// res/layout/view_add_phone_number_manually.xml (only those the code reads).
package kotlinx.android.synthetic.main.view_add_phone_number_manually.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.fenlazo.locator.R
import com.google.android.material.textfield.TextInputLayout

val View.title: TextView get() = findViewById(R.id.title)
val View.phone_number: EditText get() = findViewById(R.id.phone_number)
val View.phone_number_layout: TextInputLayout get() = findViewById(R.id.phone_number_layout)
val View.btn_send_invite: Button get() = findViewById(R.id.btn_send_invite)
