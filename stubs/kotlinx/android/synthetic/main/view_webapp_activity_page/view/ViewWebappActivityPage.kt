// Stand-in for the Kotlin Android Extensions plugin, which is not served: the view accessors it would generate for
// res/layout/view_webapp_activity_page.xml on a View (only those the code reads).
package kotlinx.android.synthetic.main.view_webapp_activity_page.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenlazo.cni.webapp_activity_platform.R

val View.page_container: View get() = findViewById(R.id.page_container)
val View.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
