/*
 * An activity that exists only to show one dialog. Subclasses supply the dialog tag and
 * showDialog, and a click on any of the positive, negative or neutral buttons finishes the
 * activity. onCreate applies getDialogOrientation before the superclass runs. onStart looks up the
 * fragment under getDialogTag, so a dialog that is already present is not shown a second time
 * unless shouldReplaceDialog returns true.
 */
package com.fenlazo.ring.commons.base

import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.fragment.app.Fragment

import androidx.appcompat.app.AppCompatActivity

import androidx.fragment.app.DialogFragment
import com.avast.android.ui.dialogs.iface.INegativeButtonDialogListener
import com.avast.android.ui.dialogs.iface.INeutralButtonDialogListener
import com.avast.android.ui.dialogs.iface.IPositiveButtonDialogListener

abstract class BaseDialogActivity : AppCompatActivity(),
        IPositiveButtonDialogListener,
        INegativeButtonDialogListener,
        INeutralButtonDialogListener {

    abstract fun getDialogTag(): String

    abstract fun showDialog()

    override fun onPositiveButtonClicked(which: Int) {
        finish()
    }

    override fun onNegativeButtonClicked(which: Int) {
        finish()
    }

    override fun onNeutralButtonClicked(which: Int) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate; the default, UNSPECIFIED, leaves the orientation to the
        // system.
        this.requestedOrientation = getDialogOrientation()
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        // Shows the dialog unless it is already shown; a shown one is replaced if requested
        val fragment: Fragment? = this.supportFragmentManager.findFragmentByTag(getDialogTag())
        when (fragment) {
            // A null result also lands here, as does a fragment under the tag that is not a
            // DialogFragment.
            !is DialogFragment -> showDialog()
            else -> {
                if (shouldReplaceDialog()) {
                    fragment.dismiss()
                    showDialog()
                }
            }
        }
    }

    open fun getDialogOrientation() = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    /**
     * Whether a dialog that is already shown gets dismissed and shown anew on start.
     */
    open fun shouldReplaceDialog() = false
}
