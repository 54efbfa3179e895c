/*
 * Pairing screen for a phone that was never paired before; its constructor sets PAIR_IS_INCOMPLETE
 * to false. bindHeader fills the header from the passed label and adapts the buttons to the active
 * flow. Each attach announces the header for accessibility.
 */
package com.fenlazo.cni.contentfiltering.screens.pair;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenlazo.locator.R;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.util.ui.ViewUtils;

/**
 * The main App Controls Pair view. This assumes phone was not paired before and needs to be paired.
 */
public class AppControlsPairView extends AppControlsPairBaseView {

    public AppControlsPairView(String source, String userId, String displayName) {
        this(new BundleBuilder().putString("SOURCE", source)
                .putString("USER_ID", userId)
                .putString("DISPLAY_NAME", displayName)
                .putBoolean("PAIR_IS_INCOMPLETE", false)
                .build());

    }

    public AppControlsPairView(Bundle args) {
        super(args);
    }

    @Override
    public void onAttach(@NonNull View view) {
        super.onAttach(view);
        // Runs on every attach, including a reattach after navigating back.
        view.announceForAccessibility(getString(R.string.initial_pair_phone_header));
    }


    @Override
    public void bindHeader(String displayNameLabel) {
        if (ClientFlags.get().experimentalPairFlow) {
            // The secondary button cancels, making the same presenter call as the invite dialog's
            // negative button.
            pairButtons.setSecondaryButtonText(R.string.cf_send_sms_dialog_negative_button);
            pairButtons.setSecondaryButtonOnClickListener(view -> {
                getPresenter().onCancelRequested();
            });
        } else {
            // Classic flow: the pair button gets the kid-phone label, and the reset-filters button
            // and its spacer are hidden.
            pairPhoneButton.setText(kidPhoneLabel);
            ViewUtils.setVisible(false, resetFiltersButton, buttonSpacer);
        }

        String title = getString(R.string.initial_pair_phone_header);
        // Unlike the incomplete screen, the subtitle uses the label passed in by the caller.
        String subtitle = formatString(R.string.almost_done_pair_phone_content, new Object[]{displayNameLabel});

        headerView.setTitle(title);
        headerView.setSubtitle(subtitle);
        // The title's content description wraps the title text in a heading template.
        headerView.setTitleContentDescription(formatString(R.string.content_desc_heading_level_one, new Object[]{title}));
    }

}
