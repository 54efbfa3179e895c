package com.fenlazo.ring.commons.base

import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.fragment.app.Fragment

import g.b.k.m_2

import h.f.a.d.i.e
import h.f.a.d.i.j.d
import h.f.a.d.i.j.f_2

abstract class BaseDialogActivity : m_2(),
        f_2,
        d,
        h.f.a.d.i.j.a {

    abstract fun getDialogTag(): String

    abstract fun showDialog()

    /**
     * Every button outcome finishes the activity, so it does not outlive its dialog.
     */
    override fun n(which: Int) {
        finish()
    }

    override fun o(which: Int) {
        finish()
    }

    override fun p(which: Int) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, ahead of anything the superclass creates.
        this.requestedOrientation = getDialogOrientation()
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        // Shows the dialog unless it is already shown; a shown one is replaced if requested
        val fragment: Fragment? = this.supportFragmentManager.findFragmentByTag(getDialogTag())
        when (fragment) {
            // No fragment under the tag, or one that is not an e, leads to a new dialog.
            !is e -> showDialog()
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
