/*
 * Edits a whole-number call limit for one member of a group on the shared limit edit screen. The
 * arguments are packed into a Bundle so the screen can be rebuilt from its args alone, and the
 * constructor turns them into a LimitsEditContract.Module that seeds each presenter subcomponent.
 * createView loads the strings that onAttach and the message getters read later, so those getters
 * return null before the view exists. On attach it hides the checkbox, limits input to digits and
 * shows the E911 banner in the container found in createView.
 */
package com.fenlazo.limits.screens.alllimits;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlazo.limits.LimitsProject;
import com.fenlazo.limits.R;
import com.fenlazo.limits.screens.dashboard.E911BannerView;
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.util.ui.ViewUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class CallLimitView extends LimitEditView {
    public static final Integer MAX_LIMIT = 99999;

    public final LimitsEditContract.Module module;
    /**
     * Integer-only formatter that always groups with commas, so 1500 becomes "1,500", and the
     * text watcher strips that comma before the value reaches the presenter.
     */
    public NumberFormat numberFormat = NumberFormat.getIntegerInstance(Locale.US);
    public String title;
    public String subtitle;
    public String labelText;
    public String removeMessage;
    public String saveMessage;
    public String overErrorMessage;
    public ViewGroup bannerContainer;
    public final String displayName;

    /**
     * Packs the arguments into the same Bundle keys the Bundle constructor reads, so both
     * constructors build an identical module.
     */
    public CallLimitView(Integer limitType, String groupId, String userId, String displayName) {
        this(new BundleBuilder()
                .putInt("LIMIT_TYPE", limitType)
                .putString("GROUP_ID", groupId)
                .putString("USER_ID", userId)
                .putString("DISPLAY_NAME", displayName)
                .build());
    }

    public CallLimitView(Bundle args) {
        super(args);

        // Bundle.getInt yields 0 for a missing key and getString yields null, so a Bundle without
        // these keys gives a module with limit type 0 and null ids.
        Integer limitType = args.getInt("LIMIT_TYPE");
        String groupId = args.getString("GROUP_ID");
        String userId = args.getString("USER_ID");
        displayName = args.getString("DISPLAY_NAME");

        module = new LimitsEditContract.Module(limitType, groupId, userId, displayName);
    }

    @Override
    public void onAttach(View view) {
        super.onAttach(view);
        // subtitle and labelText are loaded in createView, which runs before attach.
        header.setSubtitle(subtitle);
        header.setSubtitleVisibility(true);
        ViewUtils.setVisible(false, checkBox);

        // The experimental layout puts the label in the input hint and hides the secondary button,
        // while the classic layout fills the separate label and hides the left button; both start
        // with the remove control hidden.
        if (ClientFlags.get().experimentalDesign) {
            input.setHint(labelText);
            buttons.setSecondaryButtonVisible(false);
        } else {
            label.setText(labelText);
            ViewUtils.setVisible(false, leftButton);
        }

        // Digits only, so neither a decimal point nor a minus sign can be typed.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        openE911Banner();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = super.createView(inflater, container);
        bannerContainer = view.findViewById(R.id.banner_container);

        title = getString(R.string.usage_controls_call_title);
        subtitle = getString(R.string.usage_controls_call_sub_title);
        labelText = getString(R.string.usage_controls_call_label);
        removeMessage = getString(R.string.usage_controls_call_remove);
        saveMessage = getString(R.string.usage_controls_call_restart);
        overErrorMessage = getString(R.string.usage_controls_call_over_error);

        return view;
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        bannerContainer = null;
    }

    @Override
    public LimitsEditContract.Presenter createPresenterInstance() {
        // Builds a new limits edit subcomponent from the stored module on every call, then asks it
        // for the presenter.
        return LimitsProject.getInstance()
                .getLimitsComponent()
                .createLimitsEditSubcomponent(module)
                .getPresenter();
    }

    @Override
    public String getHeaderString() {
        return String.format(title, displayName);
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
        // The error names the first value above the maximum.
        int maxValue = MAX_LIMIT + 1;
        // With MAX_LIMIT at 99999 the value 100000 is formatted as "100,000" before being placed
        // in the message; setErrorMessage also disables save.
        final String maxValueStr = getNumberFormat().format(maxValue);
        setErrorMessage(String.format(overErrorMessage, maxValueStr));
    }

    /**
     * Reads bannerContainer, so this must run after createView has found it and before
     * onDestroyView sets it to null.
     */
    public void openE911Banner() {
        E911BannerView.present(getActivity(), getArgs(), bannerContainer, BannerStatusStore.E911BannerPage.CALL_LIMITS);
    }
}
