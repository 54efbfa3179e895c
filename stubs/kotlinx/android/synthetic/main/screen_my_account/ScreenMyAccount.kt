// Stand-in for the Kotlin Android Extensions plugin, which is not served: the view accessors it would generate for
// res/layout/screen_my_account.xml (only those the code reads).
package kotlinx.android.synthetic.main.screen_my_account

import android.view.View
import com.avast.android.ui.view.list.ActionRow
import com.fenlazo.locator.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.screen_my_account_user_row: ActionRow get() = containerView!!.findViewById(R.id.screen_my_account_user_row)
val LayoutContainer.screen_my_account_privacy: View get() = containerView!!.findViewById(R.id.screen_my_account_privacy)
val LayoutContainer.screen_my_account_subscription: View get() = containerView!!.findViewById(R.id.screen_my_account_subscription)
val LayoutContainer.screen_my_account_logout_button: View get() = containerView!!.findViewById(R.id.screen_my_account_logout_button)
