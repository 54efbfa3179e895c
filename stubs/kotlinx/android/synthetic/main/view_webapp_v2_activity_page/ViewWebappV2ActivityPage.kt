// Stand-in for the Kotlin Android Extensions plugin, which is not served: the view accessors it would generate for
// res/layout/view_webapp_v2_activity_page.xml (only those the code reads).
package kotlinx.android.synthetic.main.view_webapp_v2_activity_page

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenlazo.cni.activity_v2.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.recycler_view: RecyclerView get() = containerView!!.findViewById(R.id.recycler_view)
val LayoutContainer.loading_content: View get() = containerView!!.findViewById(R.id.loading_content)
