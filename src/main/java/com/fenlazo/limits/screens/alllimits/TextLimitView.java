/*
 * Text-limit variant of the edit screen. It gives LimitEditView text-specific strings, a US
 * integer formatter and digit-only input, and takes its presenter from a subcomponent built with
 * the Module. The convenience constructor packs its arguments into a Bundle that the Bundle
 * constructor reads back, so both paths build the same Module. createView must load the strings
 * before the header, subtitle or error text is built. The subtitle is filled when the presenter
 * supplies the child name, not in onAttach.
 */
package com.fenlazo.limits.screens.alllimits;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlazo.limits.LimitsProject;
import com.fenlazo.limits.R;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.util.ui.ViewUtils;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Activates a text limit for the specified user.
 */
public class TextLimitView extends LimitEditView {
    /**
     * Same value as the presenter's MAX_TEXT_VALUE; used here only to build the error text.
     */
    public static final Integer MAX_VALUE = 99999;

    public final LimitsEditContract.Module module;
    /**
     * Fixed to US grouping, so the error text reads the same on every device locale.
     */
    public final NumberFormat numberFormat = NumberFormat.getIntegerInstance(Locale.US);
    public final String displayName;

    public String headerTitle;
    public String subtitle;
    public String removeMessage;
    public String saveMessage;
    public String inputLabel;
    public String overLimitMessage;

    public TextLimitView(Integer limitType,
                         String groupId,
                         String userId,
                         String displayName) {
        // These keys must match the ones read in the Bundle constructor.
        this(new BundleBuilder()
                .putInt("LIMIT_TYPE", limitType.intValue())
                .putString("GROUP_ID", groupId)
                .putString("USER_ID", userId)
                .putString("DISPLAY_NAME", displayName)
                .build());
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = super.createView(inflater, container);
        // Load all strings
        headerTitle = getString(R.string.usage_controls_text_title);
        subtitle = getString(R.string.usage_controls_text_sub_title);
        inputLabel = getString(R.string.usage_controls_text_label);
        removeMessage = getString(R.string.usage_controls_text_remove);
        saveMessage = getString(R.string.usage_controls_text_restart);
        overLimitMessage = getString(R.string.usage_controls_text_over_error);

        return view;
    }

    @Override
    public String getHeaderString() {
        // headerTitle is loaded in createView, so this expects the view to exist.
        return String.format(headerTitle, displayName);
    }

    @Override
    public NumberFormat getNumberFormat() {
        return numberFormat;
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
        // Shows the first rejected value. 99999 + 1 = 100000, formatted with the US integer
        // format, "100,000".
        String maxString = getNumberFormat().format(MAX_VALUE + 1);
        setErrorMessage(String.format(overLimitMessage, maxString));
    }

    @Override
    public void setChildName(String childName) {
        super.setChildName(childName);

        header.setSubtitle(String.format(subtitle, childName));
        header.setSubtitleVisibility(true);
    }

    @Override
    public LimitsEditContract.Presenter createPresenterInstance() {
        return LimitsProject.getInstance().getLimitsComponent().createLimitsEditSubcomponent(module).getPresenter();
    }

    public TextLimitView(Bundle args) {
        super(args);

        // getInt yields 0 when the key is absent.
        Integer limitType = args.getInt("LIMIT_TYPE");
        String groupId = args.getString("GROUP_ID");
        String userId = args.getString("USER_ID");
        displayName = args.getString("DISPLAY_NAME");

        module = new LimitsEditContract.Module(limitType, groupId, userId, displayName);
    }

    @Override
    public void onAttach(View view) {
        super.onAttach(view);
        ViewUtils.setVisible(false, checkBox);

        // The flag chooses between a hint inside the input and a separate label, and each path
        // hides a different button.
        if (ClientFlags.get().limitInputHintEnabled) {
            input.setHint(inputLabel);
            buttons.setSecondaryButtonVisible(false);
        } else {
            label.setText(inputLabel);
            ViewUtils.setVisible(false, leftButton);
        }

        // Digits only, which matches the integer parsing the presenter uses for text limits.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
