/*
 * Edits a decimal data limit for one member of a group on the shared limit edit screen. The
 * constructor turns the Bundle into a LimitsEditContract.Module, builds one limits edit
 * subcomponent from it and injects this view, and that same subcomponent later supplies the
 * presenter. Values are shown through a US-symbol decimal format and typed input is capped at five
 * characters, enough for the 99.99 maximum. Unlike the call screen it keeps the checkbox visible
 * and answers disableSave with its own under-range message.
 */
package com.fenlazo.limits.screens.alllimits;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlazo.limits.LimitsProject;
import com.fenlazo.limits.R;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.navigator.Navigator;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.util.ui.ViewUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import javax.inject.Inject;

public class DataLimitView extends LimitEditView {
    public static final Double MAX_VALUE = 99.99;

    public final LimitsEditContract.Module module;
    public LimitsEditContract.Subcomponent subcomponent;
    /**
     * Pattern "0.0#" keeps one or two decimals with a '.' separator and no grouping: 5 gives
     * "5.0", 2.5 gives "2.5" and 1.234 gives "1.23".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("0.0#", DecimalFormatSymbols.getInstance(Locale.US));
    public String title;
    public String labelText;
    public Spannable checkboxText;
    public String removeMessage;
    public String overErrorMessage;
    public String underErrorMessage;
    public String saveMessage;
    public final String displayName;
    @Inject
    public Navigator navigator;

    public DataLimitView(Integer limitType, String groupId, String userId, String displayName) {
        this(new BundleBuilder()
                .putInt("LIMIT_TYPE", limitType)
                .putString("GROUP_ID", groupId)
                .putString("USER_ID", userId)
                .putString("DISPLAY_NAME", displayName)
                .build());
    }

    public DataLimitView(Bundle args) {
        super(args);

        Integer limitType = args.getInt("LIMIT_TYPE");
        String groupId = args.getString("GROUP_ID");
        String userId = args.getString("USER_ID");
        displayName = args.getString("DISPLAY_NAME");

        // The four-argument constructor never puts IS_KIDS_PLAN, and getBoolean returns false for
        // a missing key, so only a Bundle built elsewhere can set it to true.
        boolean isKidsPlan = args.getBoolean("IS_KIDS_PLAN");
        module = new LimitsEditContract.Module(limitType, groupId, userId, displayName, isKidsPlan);

        // Created once per view instance, unlike the call screen, so field injection here and
        // createPresenterInstance later use the same subcomponent.
        subcomponent = LimitsProject.getInstance()
                .getLimitsComponent()
                .createLimitsEditSubcomponent(module);
        subcomponent.inject(this);
    }

    @Override
    public void onAttach(View view) {
        super.onAttach(view);

        checkBox.setText(checkboxText);

        if (ClientFlags.get().experimentalDesign) {
            // Here the hint goes on the TextInputLayout, the same widget whose setError shows this
            // screen's messages.
            inputLayout.setHint(labelText);
            buttons.setSecondaryButtonVisible(false);
        } else {
            label.setText(labelText);
            ViewUtils.setVisible(false, leftButton);
        }

        // Number class plus the decimal flag admits digits and a decimal point but no sign.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Appended to any filters already on the input; five characters is exactly the length of
        // "99.99".
        addInputFilters(new InputFilter.LengthFilter(5));
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = super.createView(inflater, container);

        title = getString(R.string.usage_controls_data_title);
        labelText = getString(R.string.usage_controls_data_label);

        Spannable checkboxSpan = new SpannableString(getString(R.string.usage_controls_data_checkbox));
        checkboxText = checkboxSpan;

        removeMessage = getString(R.string.usage_controls_data_remove);
        saveMessage = getString(R.string.usage_controls_data_restart);
        overErrorMessage = getString(R.string.usage_controls_data_over_error);
        underErrorMessage = getString(R.string.usage_controls_data_under_error);

        return view;
    }

    @Override
    public LimitsEditContract.Presenter createPresenterInstance() {
        return subcomponent.getPresenter();
    }

    @Override
    public String getHeaderString() {
        return String.format(title, displayName);
    }

    @Override
    public NumberFormat getNumberFormat() {
        return decimalFormat;
    }

    @Override
    public String getRemoveMessage() {
        return removeMessage;
    }

    @Override
    public String getSaveMessage() {
        return saveMessage;
    }

    @Override
    public void showLimitExceededError() {
        // The error names the first value above the maximum.
        final String maxValueStr = String.format(overErrorMessage, (MAX_VALUE + 0.01));
        setErrorMessage(maxValueStr);
    }

    @Override
    public void disableSave() {
        // Shows the under-range message instead of only disabling save; setErrorMessage turns the
        // save button off as well.
        setErrorMessage(underErrorMessage);
    }
}
