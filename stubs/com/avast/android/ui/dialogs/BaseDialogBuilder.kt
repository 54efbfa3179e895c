// Stand-in for the Avast UI library's dialog builder (not served by any registry). It keeps the
// texts, request code and tag, and show() puts a SimpleDialogFragment on the fragment manager.
package com.avast.android.ui.dialogs

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class BaseDialogBuilder(val context: Context, private val fragmentManager: FragmentManager) {
    protected val args = Bundle()
    private var tag: String = "SimpleDialog"

    fun setTitle(title: CharSequence?) = apply { args.putCharSequence(SimpleDialogFragment.ARG_TITLE, title) }
    fun setTitle(titleRes: Int) = setTitle(context.getText(titleRes))
    fun setMessage(message: CharSequence?) = apply { args.putCharSequence(SimpleDialogFragment.ARG_MESSAGE, message) }
    fun setMessage(messageRes: Int) = setMessage(context.getText(messageRes))
    fun setMessageRes(messageRes: Int) = setMessage(messageRes)
    fun setPositiveButton(text: CharSequence?) = apply { args.putCharSequence(SimpleDialogFragment.ARG_POSITIVE, text) }
    fun setPositiveButton(textRes: Int) = setPositiveButton(context.getText(textRes))
    fun setPositiveButtonText(textRes: Int) = setPositiveButton(textRes)
    fun setNegativeButton(text: CharSequence?) = apply { args.putCharSequence(SimpleDialogFragment.ARG_NEGATIVE, text) }
    fun setNegativeButton(textRes: Int) = setNegativeButton(context.getText(textRes))
    fun setNegativeButtonText(textRes: Int) = setNegativeButton(textRes)
    /** The negative button's text and the request code the dialog answers with. */
    fun setNegativeButton(textRes: Int, requestCode: Int) = setNegativeButton(textRes).setRequestCode(requestCode)
    fun setNeutralButton(textRes: Int) = apply { args.putCharSequence(SimpleDialogFragment.ARG_NEUTRAL, context.getText(textRes)) }
    fun setCancelable(cancelable: Boolean) = apply { args.putBoolean(SimpleDialogFragment.ARG_CANCELABLE, cancelable) }
    fun setCancelableOnTouchOutside(cancelable: Boolean) = apply { args.putBoolean(SimpleDialogFragment.ARG_CANCELABLE_OUTSIDE, cancelable) }
    fun setRequestCode(requestCode: Int) = apply { args.putInt(SimpleDialogFragment.ARG_REQUEST_CODE, requestCode) }
    fun setCustomViewId(id: Int) = apply { args.putInt(SimpleDialogFragment.ARG_CUSTOM_VIEW_ID, id) }
    /** How many buttons the dialog lays out (a layout hint of the library's dialogs). */
    fun setButtonCount(count: Int) = apply { args.putInt("button_count", count) }
    fun withTag(tag: String) = apply { this.tag = tag }
    fun setTag(tag: String) = withTag(tag)
    // The short forms some screens call: button = positive, button2 = negative, dialogId = request code.
    fun title(titleRes: Int) = setTitle(titleRes)
    fun title(title: CharSequence?) = setTitle(title)
    fun message(messageRes: Int) = setMessage(messageRes)
    fun message(message: CharSequence?) = setMessage(message)
    fun button(textRes: Int) = setPositiveButton(textRes)
    fun button2(textRes: Int) = setNegativeButton(textRes)
    fun positiveButton(textRes: Int, requestCode: Int) = setPositiveButton(textRes).setRequestCode(requestCode)
    fun positiveButton(textRes: Int) = setPositiveButton(textRes)
    fun titleRes(titleRes: Int) = setTitle(titleRes)
    fun formattedMessage(messageRes: Int, vararg args: Any?) = setMessage(context.getString(messageRes, *args))
    fun dialogId(requestCode: Int) = setRequestCode(requestCode)
    /** Shows the dialog with one button answering [requestCode]. */
    fun showButton(textRes: Int, requestCode: Int) = setPositiveButton(textRes).setRequestCode(requestCode).show()
    fun cancelable(cancelable: Boolean) = setCancelable(cancelable)
    /** The plain dialog draws no close button; the choice only stands in its arguments. */
    fun showCloseButton(show: Boolean) = apply { args.putBoolean("rich_close_button", show) }

    protected open fun createFragment(): DialogFragment = SimpleDialogFragment()

    /** Shows the dialog unless one under the same tag is showing; returns it, or null when one was. */
    fun showIfNeeded(): DialogFragment? = if (fragmentManager.findFragmentByTag(tag) != null) null else show()

    /** Shows the dialog; with [allowStateLoss] it is added even after the activity saved its state. */
    fun show(allowStateLoss: Boolean): DialogFragment {
        if (!allowStateLoss) return show()
        val fragment = createFragment()
        fragment.arguments = Bundle(args)
        fragment.isCancelable = args.getBoolean(SimpleDialogFragment.ARG_CANCELABLE, true)
        fragmentManager.beginTransaction().add(fragment, tag).commitAllowingStateLoss()
        return fragment
    }

    fun show(): DialogFragment {
        val fragment = createFragment()
        fragment.arguments = Bundle(args)
        fragment.isCancelable = args.getBoolean(SimpleDialogFragment.ARG_CANCELABLE, true)
        fragment.show(fragmentManager, tag)
        return fragment
    }
}
