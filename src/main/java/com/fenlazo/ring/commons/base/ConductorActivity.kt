package com.fenlazo.ring.commons.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.avast.android.ui.dialogs.iface.ICustomViewDialogListener
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.fenlazo.ring.commons.ui.DialogListener

/**
 * An activity that shows Conductor controllers: its content is the router's container, and the
 * first controller comes from [getFirstController] when the router has none yet. The results of
 * the dialogs its controllers show go to the controller that showed the last one.
 */
abstract class ConductorActivity : AppCompatActivity(), DialogListener.DelegateActivity,
        DialogListener.InternalDialogListeners, ICustomViewDialogListener {

    lateinit var router: Router
        private set

    override var currentDialogListener: DialogListener? = null

    override val dialogSupportFragmentManager: FragmentManager
        get() = supportFragmentManager

    /** The controller shown first, or null when the activity fills the router itself. */
    abstract fun getFirstController(): BaseViewController<*, *>?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = ChangeHandlerFrameLayout(this)
        container.id = R.id.conductor_container
        setContentView(container)
        router = Conductor.attachRouter(this, container, savedInstanceState)
        if (!router.hasRootController()) {
            getFirstController()?.let { router.setRoot(RouterTransaction.with(it)) }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!router.handleBack()) {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    /** A custom-view dialog gets its view from the controller that showed it. */
    override fun onCreateCustomView(requestCode: Int): View? =
            currentDialogListener?.onCreateCustomView(requestCode)

    override fun onPositiveButtonClicked(requestCode: Int) {
        currentDialogListener?.onPositiveButtonClicked(requestCode)
    }

    override fun onNegativeButtonClicked(requestCode: Int) {
        currentDialogListener?.onNegativeButtonClicked(requestCode)
    }

    override fun onNeutralButtonClicked(requestCode: Int) {
        currentDialogListener?.onNeutralButtonClicked(requestCode)
    }

    override fun onCancelled(requestCode: Int) {
        currentDialogListener?.onDialogCancelled(requestCode)
        currentDialogListener?.onRequestCancelled(requestCode)
    }

    override fun onDismissed(requestCode: Int) {
        currentDialogListener?.onDialogDismissed(requestCode)
    }
}
