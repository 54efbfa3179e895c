/*
 * A screen for editing a member's display name and profile photo, built on BaseToolbarController
 * and a presenter made from the member's mdn. createView inflates one of two layouts, chosen by
 * the experimentalEditMemberUi client flag, and wires the listeners. Each name edit checks the
 * length, which sets the error text, the clear icon and the enabled state of the submit control;
 * submitting passes the trimmed name to the presenter. The photo button pushes a PhotoPickerView,
 * whose results come back through the ResultListener callbacks. A layout listener created in
 * onViewReady is added on attach and removed on detach, and scrolls the name field into view when
 * the keyboard covers it.
 */
package com.fenlazo.locator.presentation.addfm.editmember

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.avast.android.ui.view.AnchoredButton
import com.google.android.material.textfield.TextInputLayout
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R
import com.fenlazo.locator.presentation.photopicker.PhotoPickerContract
import com.fenlazo.locator.presentation.photopicker.PhotoPickerView
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.ProfilePhotoButton
import com.fenlazo.util.android.KeyboardUtil
import com.fenlazo.util.java.Conf
import io.reactivex.Completable
import java.util.concurrent.TimeUnit

/**
 * View for editing the display name and profile picture of a family member.
 */
class EditMemberView(args: Bundle) : BaseToolbarController<EditMemberContract.View, EditMemberContract.Presenter>(args),
    EditMemberContract.View,
    PhotoPickerContract.ResultListener {

    //region Constructors
    companion object {
        /**
         * Key for the mdn in the args bundle; the secondary constructor writes under it and
         * userMdn reads it back, so both must use this key.
         */
        private const val STALLONE_USER_MDN = "stallone.USER_MDN"
        private const val SCROLL_DELAY = 300L
        /**
         * Pixel threshold for root height minus visible frame height: a 2000 px root with a 1200
         * px visible frame gives 800, which is above 500, so the keyboard counts as shown.
         */
        private const val MINOR_LAYOUT_HEIGHT_CHANGE = 500
    }

    constructor(mdn: String) : this(bundleOf(STALLONE_USER_MDN to mdn))
    //endregion

    //region Data fields
    private val userMdn: String = WhereUtil.getStringArg(args, STALLONE_USER_MDN)
    /**
     * Assigned in onViewReady and used in onViewAttached and onViewDetached; reading it before it
     * is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    //endregion

    //region View fields
    var userTitleLabel: TextView? = null
    var userSubtitleLabel: TextView? = null
    var titleEditTextLayout: TextInputLayout? = null
    var titleEditText: EditText? = null
    var profilePhotoButton: ProfilePhotoButton? = null
    var disclaimerView: TextView? = null
    var scrollView: ScrollView? = null
    var saveButton: Button? = null
    var anchoredButton: AnchoredButton? = null
    var clearIcon: ImageView? = null
    //endregion

    //region BaseToolbarController
    override fun createPresenterInstance(): EditMemberContract.Presenter = EditMemberContract.Injector.create(userMdn).createPresenter()
    override fun getActionBarUpIcon(): Int = R.drawable.ic_close

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // The same flag later picks which submit control is bound and which one
        // setNextButtonEnabled toggles, so the layout and the button logic stay matched.
        val layout = if (ClientFlags.get().experimentalEditMemberUi) {
            R.layout.fragment_edit_family_member_experimental
        } else {
            R.layout.fragment_edit_family_member
        }

        val view = inflater.inflate(layout, container, false)

        userTitleLabel = view.findViewById(R.id.user_title_label)
        userSubtitleLabel = view.findViewById(R.id.user_subtitle_label)
        titleEditTextLayout = view.findViewById(R.id.title_edit_text_layout)
        titleEditText = view.findViewById(R.id.title_edit_text)
        profilePhotoButton = view.findViewById(R.id.pick_photo_button)
        clearIcon = view.findViewById(R.id.iv_clear)
        disclaimerView = view.findViewById(R.id.edit_family_member_disclaimer)
        // These lateinit messages are loaded here and read later by validateAndSubmit and
        // showDuplicateNameError.
        nameTooShortError = getString(R.string.family_member_name_too_short)
        duplicateNameError = getString(R.string.error_name_already_exists)
        scrollView = view.findViewById(R.id.scrollview)
        if (ClientFlags.get().experimentalEditMemberUi) {
            anchoredButton = view.findViewById(R.id.edit_family_member_anchored_button)
            anchoredButton?.setPrimaryButtonOnClickListener(View.OnClickListener { validateAndSubmit() })
        } else {
            saveButton = view.findViewById(R.id.edit_family_member_save_button)
            saveButton?.text = getString(R.string.literal_next)
            saveButton?.let {
                WhereUtil.onClick(it) {
                    validateAndSubmit()
                }
            }
        }
        clearIcon?.let {
            // Starts hidden; validateTitleLength shows it only while the field has at least one
            // character.
            it.visibility = View.GONE
            WhereUtil.onClick(it) {
                titleEditText?.setText("")
            }
        }

        profilePhotoButton?.let { photoButton ->
            WhereUtil.onClick(photoButton) {
                profilePhotoButton?.let { button ->
                    button.isEnabled = false
                    // The button's width is passed as the size, and this controller gets the
                    // picker's results.
                    val pickerView = PhotoPickerView.newInstance("", button.width, "profile_img_", this)
                    router.pushController(pickerView)
                }
            }
        }

        titleEditText?.let {
            WhereUtil.onTextChanged(it) { editable ->
                if (editable != null) {
                    onTitleEdited(editable)
                }
            }
        }

        return view
    }
    //endregion

    //region Lifecycle methods
    override fun setupAccessibility(view: View) {
        view.announceForAccessibility(getString(R.string.content_desc_edit_name))
        // The flag is set before the super call so the base setup can see it.
        isAccessibilityTitleSet = true
        super.setupAccessibility(view)
        actionBar?.setHomeActionContentDescription(R.string.cancel)
    }

    override fun onViewReady(view: View, savedViewState: Bundle?) {
        super<BaseToolbarController>.onViewReady(view, savedViewState)

        // The keyboard is hidden by default unless the HIDE_KEYBOARD config is false.
        if (Conf.getBoolean("HIDE_KEYBOARD", true)) {
            KeyboardUtil.hideKeyboard(titleEditText)
        }

        // Ensure Submit button is visible if soft keyboard is in the way
        this@EditMemberView.onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            view.getWindowVisibleDisplayFrame(r)
            // Root view height minus the height of the visible window frame gives the space taken
            // by whatever covers the window, usually the soft keyboard.
            val heightDiff = view.getRootView().getHeight() - (r.bottom - r.top)
            if (heightDiff > MINOR_LAYOUT_HEIGHT_CHANGE) {
                // if more than 500 pixels, it's probably the soft keyboard opening
                onKeyboardShown()
            }
        }
    }

    // The listener is on the window only while the view is attached, so it does not pile up.
    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    override fun onViewDetached(view: View) {
        view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        super.onViewDetached(view)
    }

    private fun onKeyboardShown() {
        scrollToBottomDelayed()
    }

    override fun onDisplayed() {
        closeScreen()
    }

    override fun releaseViews(view: View) {
        // The view references are nulled after the base release so the controller holds no views
        // after its view is gone; this is why every use of them goes through ?. calls.
        super.releaseViews(view)
        userTitleLabel = null
        userSubtitleLabel = null
        titleEditTextLayout = null
        titleEditText = null
        profilePhotoButton = null
        disclaimerView = null
        scrollView = null
        saveButton = null
        anchoredButton = null
        clearIcon = null
    }

    override fun handleBackPress(): Boolean {
        // The keyboard is hidden before the base class handles back navigation.
        KeyboardUtil.hideKeyboard(titleEditText)
        return super.handleBackPress()
    }

    override fun onPickerSucceeded() {
        presenter.onPickerSucceeded()
    }

    override fun onPickerClosed() { profilePhotoButton?.isEnabled = true }
    //endregion

    override fun setMemberDetails(formattedNumber: String, displayName: String?, editName: String?) {
        // A null display name becomes an empty string in the formatted heading and disclaimer.
        val titleString = getString(R.string.content_desc_heading_level_one, displayName.orEmpty())
        userTitleLabel?.text = displayName
        userTitleLabel?.contentDescription = titleString

        val labelText = getString(R.string.manage_family_disclaimer, displayName.orEmpty())
        // The disclaimer is shown only when the formatted text is not empty.
        disclaimerView?.let { WhereUtil.setVisible(it, labelText.isNotEmpty()) }
        disclaimerView?.text = labelText

        // A null or empty editName leaves the field's current text as it is.
        if ( !editName.isNullOrEmpty() ) {
            titleEditText?.setText(editName)
        }
        userSubtitleLabel?.text = formattedNumber
    }

    public override fun onBitmapReady(bitmap: Bitmap) {
        // Uses the result of the last length check, so choosing a photo does not enable submit
        // while the name is too long.
        setNextButtonEnabled(!maxLengthExceeded)
        presenter.onPhotoSelected(bitmap)
    }

    override fun showProfileImage(bitmap: Bitmap?) {
        profilePhotoButton?.setProfileImage(bitmap)
    }

    override fun showDuplicateNameError() {
        titleEditTextLayout?.error = duplicateNameError
    }

    fun onTitleEdited(editable: Editable) {
        validateTitleLength(editable)
    }

    private fun validateAndSubmit() {
        // Spaces around the name are trimmed: "  Ann " is submitted as "Ann", and a name of only
        // spaces becomes empty and shows the too-short error.
        val title = titleEditText?.text.toString().trim()
        if (title.isEmpty()) {
            titleEditTextLayout?.error = nameTooShortError
        } else {
            presenter.onNameSubmitted(title)
        }
    }

    fun scrollToBottomDelayed() {
        // The timer ends off the UI thread, and observeOn moves the scroll onto it;
        // disposeOnDetach cancels a pending scroll once the view detaches.
        Completable.timer(SCROLL_DELAY, TimeUnit.MILLISECONDS).observeOn(Rx2Schedulers.ui()).subscribe {
            titleEditTextLayout?.let {
                // It only scrolls down to the field's bottom edge, never up, and only when the
                // current scroll is above that edge.
                if (scrollView != null && scrollView!!.scrollY < it.bottom) {
                    ObjectAnimator.ofInt(scrollView,
                            "scrollY",
                            it.bottom).start()
                }
            }
        }.disposeOnDetach()
    }

    private fun validateTitleLength(editable: Editable) {
        val len = editable.length

        // With maxNameLength 20, a 21-character name fails, and the message is formatted with 21
        // (the limit plus one).
        if (len > ClientFlags.get().maxNameLength) {
            setNextButtonEnabled(false)
            maxLengthExceeded = true
            val errorMessage = this.getString(R.string.edit_text_error_max_length, ClientFlags.get().maxNameLength + 1)
            titleEditTextLayout?.error = errorMessage
        } else {
            maxLengthExceeded = false
            titleEditTextLayout?.error = null
            setNextButtonEnabled(true)
        }

        // The clear icon's visibility follows the text length on every edit.
        clearIcon?.let { WhereUtil.setVisible(it, len > 0) }

        // Every edit scrolls the field into view, not only the first one after the keyboard opens.
        scrollToBottomDelayed()
    }

    private fun setNextButtonEnabled(enabled: Boolean) {
        // It checks the same flag as createView, so only the control that was bound is changed.
        if (ClientFlags.get().experimentalEditMemberUi) {
            anchoredButton?.setPrimaryButtonEnabled(enabled)
        } else {
            saveButton?.isEnabled = enabled
        }
    }

    private lateinit var duplicateNameError: String
    private lateinit var nameTooShortError: String
    /**
     * Set by validateTitleLength and read by onBitmapReady so that a photo pick keeps the button
     * state that the name length requires.
     */
    private var maxLengthExceeded: Boolean = false
}
