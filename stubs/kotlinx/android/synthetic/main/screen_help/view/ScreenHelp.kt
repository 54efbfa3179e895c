// Stand-in for the Kotlin Android Extensions plugin, which is not served: the view accessors it would generate for
// res/layout/screen_help.xml (only those the code reads).
package kotlinx.android.synthetic.main.screen_help.view

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenlazo.locator.R

val View.help_recycler_view: RecyclerView get() = findViewById(R.id.help_recycler_view)
val View.help_send_report: FrameLayout get() = findViewById(R.id.help_send_report)
