// Stand-in for the Kotlin Android Extensions plugin, which is not served: the view accessors it would generate for
// res/layout/view_dashboard_user_selector.xml (only those the code reads).
package kotlinx.android.synthetic.main.view_dashboard_user_selector.view

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fenlazo.locator.R

val View.dashboard_actionbar_recycle_view: RecyclerView get() = findViewById(R.id.dashboard_actionbar_recycle_view)
val View.menu_setting_view: ImageView get() = findViewById(R.id.menu_setting_view)
