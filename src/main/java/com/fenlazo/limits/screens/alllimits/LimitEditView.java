/*
 * Provides the shared edit screen for a single numeric limit, leaving the header format, number
 * format and dialog messages to subclasses. createView inflates one of two layouts chosen by the
 * experimentalDesign client flag, and later button calls branch on the same flag to reach either
 * the anchored primary and secondary buttons or the right and left buttons. While attached, each
 * edit goes through the text watcher, which strips '$' and ',' and passes the value to the
 * presenter, and the presenter answers through the view methods here to set errors, toggle save
 * and open dialogs. Dialogs carry request codes 1 to 3, which onPositiveButtonClicked routes to
 * closing the screen or back to the presenter.
 */
package com.fenlazo.limits.screens.alllimits;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;


import com.avast.android.ui.view.AnchoredButton;
import com.google.android.material.textfield.TextInputLayout;
import com.fenlazo.limits.R;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.base.moreinfo.MoreInfoView;
import com.fenlazo.ring.commons.base.moreinfo.data.MoreInfoContent;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.ui.ScreenHeaderView;
import com.fenlazo.util.android.KeyboardUtil;
import com.fenlazo.util.ui.ViewUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base screen used to edit one of the concrete
 * limits.
 */
public abstract class LimitEditView extends BaseToolbarController<LimitsEditContract.View, LimitsEditContract.Presenter>
        implements LimitsEditContract.View {

    public TextView label;
    public EditText input;
    public TextInputLayout inputLayout;
    public CheckBox checkBox;
    public Button leftButton;
    public Button rightButton;
    public ScrollView scrollContainer;
    public AnchoredButton buttons;
    public ScreenHeaderView header;
    /** Set by the first back press; a later one reports a cancel to the presenter. */
    public boolean wasBackPressed;
    // Scroll to the new bottom when the layout gets shorter.
    private final View.OnLayoutChangeListener layoutChangeListener = (listener, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        // Only shrinking triggers a scroll: with bottom going from 1800 to 1100 the container
        // scrolls to y 1100, while growth is ignored.
        if (bottom < oldBottom) {
            if (scrollContainer != null) {
                Log.debug("Scrolling view to bottom %s", bottom);
                // Posted so the scroll runs on a later pass of the UI thread, after the current
                // layout change has been delivered.
                scrollContainer.post(() -> scrollContainer.smoothScrollTo(0, bottom));
            }
        }
    };
    public final TextWatcher textWatcher = new TextWatcher() {
        public boolean dollarSignRemoved = false;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // True only for an edit starting at index 0 of text that begins with '$' and inserts
            // nothing, as when "$50" loses its '$' (start 0, count 1, after 0); deletions further
            // along leave it false.
            dollarSignRemoved = s.length() != 0 &&
                    s.charAt(0) == '$' &&
                    start == 0 &&
                    after == 0;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Put the dollar sign back when it was deleted and place the cursor after it.
            if (dollarSignRemoved) {
                // setText re-enters this watcher: the nested beforeTextChanged sees text without a
                // leading '$' and so does not restore again, and the nested afterTextChanged sends
                // "" to the presenter before this call goes on.
                input.setText("$");
                input.setSelection(1);
                dollarSignRemoved = false;
            }

            // Example: "$1,500" becomes "1500"; text containing neither character passes through
            // unchanged.
            String limitThreshold = s.toString()
                    .replaceAll("[$,]", "");

            getPresenter().onLimitChanged(limitThreshold);
        }
    };

    public LimitEditView(Bundle args) {
        super(args);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Both layouts are read with the same ids below, and the flag is checked again wherever
        // the two layouts use different controls.
        View view = inflater.inflate(ClientFlags.get().experimentalDesign
                ? R.layout.usage_controls_limits_edit_experimental
                : R.layout.usage_controls_limits_edit, container, false);

        header = (ScreenHeaderView) view.findViewById(R.id.header_view);
        label = (TextView) view.findViewById(R.id.limit_edit_label);
        inputLayout = (TextInputLayout) view.findViewById(R.id.limit_edit_input_layout);
        input = (EditText) view.findViewById(R.id.limit_edit_input);
        checkBox = (CheckBox) view.findViewById(R.id.limit_edit_checkbox);
        leftButton = (Button) view.findViewById(R.id.limit_edit_left_button);
        rightButton = (Button) view.findViewById(R.id.limit_edit_right_button);
        scrollContainer = (ScrollView) view.findViewById(R.id.scroll_container);
        buttons = (AnchoredButton) view.findViewById(R.id.limit_edit_buttons);

        getString(R.string.literal_save);
        getString(R.string.literal_remove);

        if (ClientFlags.get().experimentalDesign) {
            // In the experimental layout the primary button saves and the secondary asks to
            // remove; the classic branch maps the right button to save and the left to remove.
            buttons.setPrimaryButtonOnClickListener((listener) -> {
                onSaveClicked();
            });

            buttons.setSecondaryButtonOnClickListener((listener) -> {
                getPresenter().onRemoveRequested();
            });

            addShadowProxyView(buttons);

        } else {
            rightButton.setOnClickListener((listen) -> {
                onSaveClicked();
            });

            leftButton.setOnClickListener((listen) -> {
                getPresenter().onRemoveRequested();
            });
        }

        // Each focus change is reported to the presenter with its new state.
        input.setOnFocusChangeListener((listener, hasFocus) -> {
            getPresenter().onFocusChanged(hasFocus);
        });

        return view;
    }

    @Override
    public void onCancel() {
        closeScreen();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        header.setOnClickMoreInfoListener((listener) -> {
            getPresenter().onMoreInfoRequested();
        });
        header.setTitleMarginTop(0);
    }

    @Override
    public void onAttach(View view) {
        super.onAttach(view);
        // Listeners exist only between onAttach and onDetach, so text set while detached reaches
        // the presenter only through an explicit onLimitChanged call.
        scrollContainer.addOnLayoutChangeListener(layoutChangeListener);
        input.addTextChangedListener(textWatcher);
        // Save starts disabled on every attach; within these classes only clearError turns it back
        // on.
        disableSaveButton();
        setKeyboardVisible(false);
    }

    @Override
    public void onDetach(View view) {
        // Teardown mirrors onAttach in reverse before the base class detaches.
        setKeyboardVisible(false);
        input.removeTextChangedListener(textWatcher);
        scrollContainer.removeOnLayoutChangeListener(layoutChangeListener);
        super.onDetach(view);
    }

    @Override
    public void clearError() {
        // Order matters: setErrorMessage always disables save, so enabling must come after it.
        setErrorMessage(null);
        setSaveEnabled(true);
    }

    @Override
    public void showError(Throwable throwable) {
        // The throwable is not inspected; every error leads to the same fatal dialog.
        setSaveEnabled(false);
        showFatalError();
    }

    public void showFatalError() {
        // Not cancelable and tagged with request code 1, so the only way out is OK, which
        // onPositiveButtonClicked turns into closing the screen.
        createDialogBuilder().setTitle(R.string.error_title)
                .setMessage(R.string.error_fatal_message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok)
                .setRequestCode(1)
                .show();
    }

    @Override
    public boolean handleBack() {
        setKeyboardVisible(false);
        // From the second back press on, the presenter's onResume runs before the base handling;
        // nothing in this class clears the flag, so it stays set for the view's life.
        if (wasBackPressed) {
            getPresenter().onResume();
        }

        wasBackPressed = true;

        return super.handleBack();
    }

    @Override
    public void disableSave() {
        setSaveEnabled(false);
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        super.onPositiveButtonClicked(requestCode);

        // Code 1 is the fatal error dialog, 2 the remove confirmation and 3 the save confirmation;
        // any other code is handled only by the base class, and the remove dialog's cancel button
        // does not reach this method.
        if (requestCode == 1) {
            closeScreen();

        } else if (requestCode == 2) {
            getPresenter().onRestartRequested();

        } else if (requestCode == 3) {
            getPresenter().onNextRequested();
        }
    }

    @Override
    public void showSaveConfirmation(String displayName) {
        // The subclass save message is a format string filled with the name passed in.
        String saveMsg = String.format(getSaveMessage(), displayName);

        createDialogBuilder().setMessage((CharSequence) saveMsg)
                .setPositiveButton(R.string.literal_got_it)
                .setRequestCode(3)
                .show();
    }

    @Override
    public void disableSaveButton() {
        setSaveEnabled(false);
    }

    @Override
    public void showRemoveConfirmation() {
        createDialogBuilder().setMessage((CharSequence) getRemoveMessage())
                .setNegativeButton(R.string.literal_cancel)
                .setPositiveButton(R.string.literal_remove)
                .setRequestCode(2)
                .show();
        setKeyboardVisible(false);
    }

    @Override
    public int getActionBarUpIcon() {
        return R.drawable.ic_close;
    }

    @Override
    public void onSaveSuccess() {
        setKeyboardVisible(false);
        closeScreen();
    }

    public void setErrorMessage(String message) {
        inputLayout.setError(message);
        // A null message clears the field error, yet save is disabled either way, so a caller that
        // wants save back must enable it afterwards.
        setSaveEnabled(false);
    }

    @Override
    public void showLimitExceededError() {
        setSaveEnabled(false);
    }

    public void setSaveEnabled(boolean enable) {
        // With no activity the request is dropped, so a save toggle asked for at that moment is
        // lost rather than applied later.
        if (getActivity() == null) {
            return;
        }

        if (ClientFlags.get().experimentalDesign) {
            buttons.setPrimaryButtonEnabled(enable);

        } else {
            rightButton.setEnabled(enable);
        }
    }

    @Override
    public void setKeyboardVisible(boolean visible) {
        if (visible) {
            KeyboardUtil.showKeyboard(input);

        } else {
            KeyboardUtil.hideKeyboard(input);
        }
    }

    @Override
    public void setChildName(String name) {
        // getHeaderString has already formatted the subclass title with its display name; this
        // formats that result a second time with the name given here.
        header.setTitle(String.format(getHeaderString(), name));
    }

    @Override
    public void showMoreInfo(MoreInfoContent moreInfoContent, String childName) {
        MoreInfoView moreInfoView = new MoreInfoView(moreInfoContent, childName);
        pushController(moreInfoView);
    }

    @Override
    public void setCheckBox(Boolean isChecked) {
        // isChecked is unboxed, so a null Boolean throws a NullPointerException here.
        checkBox.setChecked(isChecked);
    }

    public abstract String getHeaderString();

    public abstract NumberFormat getNumberFormat();

    public abstract String getRemoveMessage();

    public abstract String getSaveMessage();

    public void onSaveClicked() {
        // Sends the raw field text, so "$1,500" reaches onSaveRequested as typed, whereas
        // onLimitChanged receives the stripped form.
        getPresenter().onSaveRequested(input.getText().toString(), checkBox.isChecked());
    }

    @Override
    public void setLeftButtonVisibility(boolean visibility) {
        if (ClientFlags.get().experimentalDesign) {
            buttons.setSecondaryButtonVisible(visibility);

        } else {
            ViewUtils.setVisible(visibility, leftButton);
        }
    }

    public void addInputFilters(InputFilter... filters) {
        // setFilters replaces the whole array, so the existing filters are copied first and the
        // new ones appended after them.
        List<InputFilter> previousFilters = new ArrayList<>(Arrays.asList(input.getFilters()));
        previousFilters.addAll(Arrays.asList(filters));
        input.setFilters(previousFilters.toArray(new InputFilter[previousFilters.size()]));
    }

    @Override
    public void setLimitThreshold(Double limitThreshold) {
        // Formats with the subclass format and removes whitespace: the call screen turns 1500.0
        // into "1,500" and the data screen turns 12.5 into "12.5".
        final String limitStr = getNumberFormat().format(limitThreshold).replaceAll("\\s", "");
        // When the text watcher is attached this setText already reports the value, and the call
        // below reports it again with '$' and ',' stripped, for example "1500".
        this.input.setText(limitStr);
        this.getPresenter().onLimitChanged(limitStr.replaceAll("[$,]", ""));
    }
}
