/*
 * Pairing screen for a pairing that was started but not finished. Its constructor sets
 * PAIR_IS_INCOMPLETE to true, which reaches the presenter through IncompleteModule. createView
 * loads the content format string that bindHeader later fills, so bindHeader depends on createView
 * having run first.
 */
package com.fenlazo.cni.contentfiltering.screens.pair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlazo.locator.R;
import com.fenlazo.ring.common.locator.util.BundleBuilder;
import com.fenlazo.ring.commons.clientflags.ClientFlags;

/**
 * Screen for incomplete phone pair
 */
public class AppControlsPairIncompleteView extends AppControlsPairBaseView {

    public String incompleteContent;

    public AppControlsPairIncompleteView(String source, String userId, String displayName) {
        this(new BundleBuilder()
                .putString("SOURCE", source)
                .putString("USER_ID", userId)
                .putString("DISPLAY_NAME", displayName)
                .putBoolean("PAIR_IS_INCOMPLETE", true)
                .build());
    }

    public AppControlsPairIncompleteView(Bundle bundle) {
        super(bundle);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = super.createView(inflater, container);

        // Holds a format string whose placeholder bindHeader fills.
        incompleteContent = getString(R.string.initial_pair_phone_content);

        return view;
    }

    @Override
    public void bindHeader(String displayNameLabel) {
        if (ClientFlags.get().experimentalPairFlow) {
            // In the experimental layout the secondary button becomes reset filters; the classic
            // layout already wires its reset button in the base createView.
            pairButtons.setSecondaryButtonText(R.string.initial_reset_filters);
            pairButtons.setSecondaryButtonOnClickListener(view -> {
                getPresenter().onResetFilters();
            });
        }

        String title = getString(R.string.pair_incomplete_header);
        // Formatted with the displayName field from the arguments, not with displayNameLabel.
        String subtitle = String.format(incompleteContent, displayName);

        headerView.setTitle(title);
        headerView.setSubtitle(subtitle);
        headerView.setTitleContentDescription(formatString(R.string.content_desc_heading_level_one, new Object[]{title}));
    }
}
