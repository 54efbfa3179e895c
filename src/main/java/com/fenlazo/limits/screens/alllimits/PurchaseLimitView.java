/*
 * Purchase-limit variant of the edit screen. It gives LimitEditView money-specific strings, a
 * currency formatter and digit-only input, and takes its presenter from a subcomponent built with
 * the Module. The convenience constructor packs its arguments into a Bundle that the Bundle
 * constructor reads back, so both paths build the same Module. createView loads the strings that
 * the header, remove, save and error text read later. onAttach fills the subtitle with displayName
 * and hides the notify checkbox.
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
 * Activates a purchase limit for the specified user.
 */
public class PurchaseLimitView extends LimitEditView {

    public final LimitsEditContract.Module module;
    /**
     * Currency format for the device's default locale, while setLimitThreshold always writes a
     * US-style "$" amount.
     */
    public final NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
    public final String displayName;

    public String headerTitle;
    public String subtitle;
    public String removeMessage;
    public String saveMessage;
    public String inputLabel;
    public String overLimitMessage;

    public PurchaseLimitView(Integer limitType,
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
        headerTitle = getString(R.string.usage_controls_purchase_title);
        subtitle = getString(R.string.usage_controls_purchase_sub_title);
        inputLabel = getString(R.string.usage_controls_purchase_label);
        removeMessage = getString(R.string.usage_controls_purchase_remove);
        saveMessage = getString(R.string.usage_controls_purchase_restart);
        overLimitMessage = getString(R.string.usage_controls_purchase_over_error);

        return view;
    }

    @Override
    public String getHeaderString() {
        // headerTitle is loaded in createView, so this expects the view to exist. displayName
        // fills its format argument.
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
        // Show over limit message
        setErrorMessage(overLimitMessage);
    }

    @Override
    public void onSaveClicked() {
        // Only "$" is stripped here; the presenter also drops commas. The checkbox is hidden in
        // onAttach, but its checked state, which bindEntity may set, is still sent.
        getPresenter().onSaveRequested(input.getText().toString().replaceAll("[$]", ""), checkBox.isChecked());
    }

    @Override
    public void setLimitThreshold(Double limit) {
        // Shows whole dollars: 25.0 appears as "$25" and 25.6 rounds to "$26". The stripped string
        // is validated again so the error state matches the new text.
        String limitString = String.format(Locale.US, "$%.0f", limit);
        input.setText(limitString);
        getPresenter().onLimitChanged(limitString.replace("$",""));
    }

    @Override
    public LimitsEditContract.Presenter createPresenterInstance() {
        return LimitsProject.getInstance().getLimitsComponent().createLimitsEditSubcomponent(module).getPresenter();
    }

    public PurchaseLimitView(Bundle args) {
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

        header.setSubtitle(String.format(subtitle, displayName));
        header.setSubtitleVisibility(true);

        // The flag chooses between a hint inside the input and a separate label, and each path
        // hides a different button.
        if (ClientFlags.get().limitInputHintEnabled) {
            input.setHint(inputLabel);
            buttons.setSecondaryButtonVisible(false);
        } else {
            label.setText(inputLabel);
            ViewUtils.setVisible(false, leftButton);
        }

        // Digits only, which matches the integer parsing the presenter uses for purchases.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
