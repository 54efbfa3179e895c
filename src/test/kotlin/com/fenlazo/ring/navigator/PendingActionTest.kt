/*
 * Follows an action from a notification's pending intent to the listener registered with
 * Beagle.init. The action is parcelled into the intent, the intent is written to a Parcel and read
 * back as if it had crossed processes, and PendingActionReceiver passes the rebuilt action on. A
 * second test checks that controllers attached to a navigator intent can be taken out only once.
 */
package com.fenlazo.ring.navigator

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.test.core.app.ApplicationProvider
import com.bluelinelabs.conductor.Controller
import com.fenlazo.android_location.WhereUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PendingActionTest {

    /**
     * Parcelable action whose place id is read from its bundle args, with an empty string when the
     * key is missing.
     */
    class OpenPlaceAction(args: BundleArgs) : ParcelableAction<BundleArgs>(args) {
        val placeId: String by WhereUtil.bundleArgsProperty("placeId", "")

        companion object {
            // @JvmField exposes CREATOR as a static field, which is where Parcel looks when it
            // rebuilds the action.
            @JvmField
            val CREATOR = object : Parcelable.Creator<OpenPlaceAction> {
                // Reads back the args that ParcelableAction wrote, so the place id survives the
                // round trip.
                override fun createFromParcel(source: Parcel) = OpenPlaceAction(ParcelableAction.readArgs(source))
                override fun newArray(size: Int) = arrayOfNulls<OpenPlaceAction>(size)
            }
        }
    }

    /**
     * Minimal controller with a blank view, only there to be attached to the intent.
     */
    class Plain : Controller() {
        override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup) = android.view.View(container.context)
    }

    @Test
    fun notificationTapHandsTheParcelledActionToTheListener() {
        val received = mutableListOf<ParcelableAction<*>>()
        // Registers the listener that must receive the action; the plain action listener ignores
        // everything in this test.
        Beagle.init(Activity::class.java, object : PendingActionReceivedListener {
            override fun onActionReceived(action: ParcelableAction<*>) { received += action }
        }, object : ActionListener {
            override fun onAction(action: Action<*>) {}
            override fun onNestedAction(nestedAction: NestedAction<*>) {}
        })
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val pending = NavigatorIntentHelper.createPendingIntent(context, OpenPlaceAction(BundleArgs(Bundle().apply { putString("placeId", "home") })), 3)

        // The intent crosses a process boundary as a parcel.
        val parcel = Parcel.obtain()
        // Writes out the intent the pending intent wraps, then rewinds the parcel before reading
        // it back.
        shadowOf(pending).savedIntent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val delivered = Intent.CREATOR.createFromParcel(parcel)
        // Gives the extras a class loader that knows OpenPlaceAction, so they can be unparcelled
        // into it.
        delivered.setExtrasClassLoader(OpenPlaceAction::class.java.classLoader)
        PendingActionReceiver().onReceive(context, delivered)

        // The place id put in at the start comes back on the single received action.
        assertEquals("home", (received.single() as OpenPlaceAction).placeId)
    }

    @Test
    fun navigatorIntentCarriesItsControllersOnce() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val controller = Plain()
        val intent = NavigatorActivity.createIntent(context, Activity::class.java, controller)
        // The first read returns the same controller instance and the second returns null, so the
        // intent gives its controllers out once.
        assertSame(controller, WhereUtil.getControllers(intent)!!.single())
        assertNull(WhereUtil.getControllers(intent))
    }
}
