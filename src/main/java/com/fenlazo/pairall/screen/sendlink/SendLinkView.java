/*
 * A toolbar controller for the send-link screen that shows premium or basic title text and
 * switches layouts on the experimentalSendLink client flag. Its Bundle constructor decodes the
 * source and premium flag and builds a SendLinkContract.Module. It then asks the pair-all
 * component for a subcomponent, which injects the navigator and dashboard-action provider and
 * later supplies the presenter. createView inflates one of two layouts and caches its views and
 * strings. The show methods, setSubtitle and openInviteDevices act on that cached state, and each
 * layout's send button reports back through onSendInviteClicked.
 */
package com.fenlazo.pairall.screen.sendlink;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.avast.android.ui.view.AnchoredButton;
import com.fenlazo.locator.bizlogic.onboardingwizard.InviteDevicesStartAction;
import com.fenlazo.pairall.PairAllProject;
import com.fenlazo.pairall.PairAllSource;
import com.fenlazo.pairall.dagger.DashboardAction;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.ui.ScreenHeaderView;
import com.fenlazo.ring.navigator.Action;
import com.fenlazo.ring.navigator.Navigator;
import com.fenlazo.ring.common.locator.util.BundleBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class SendLinkView extends BaseToolbarController<SendLinkContract.View, SendLinkContract.Presenter>
                          implements SendLinkContract.View {

    public Button sendInviteButton;
    public TextView titleView;
    public TextView subtitleView;
    public ViewGroup imageVariant;
    public ViewGroup defaultVariant;
    public ScreenHeaderView headerView;
    public AnchoredButton anchoredButtons;
    /**
     * Filled from string resources in createView, so they are null until the view exists.
     */
    public String premiumTitle;
    public String premiumSubtitle;
    public String basicTitle;
    public String basicSubtitle;
    @Inject
    public Navigator navigator;
    @Inject
    @DashboardAction
    public Provider<Action<?>> dashboardAction;
    public PairAllSource source;
    /**
     * The Bundle constructor overwrites this, and it falls back to true when the argument is
     * missing.
     */
    public boolean showPremiumCopy = true;
    public SendLinkContract.Module module;
    public SendLinkContract.Subcomponent subcomponent;

    /**
     * Stores only the source, as its enum ordinal, so the premium flag falls back to true.
     */
    public SendLinkView(final PairAllSource source) {
        this(new BundleBuilder().putInt("EXTRA_SOURCE", source.ordinal()).build());
    }

    public SendLinkView(final PairAllSource source, final boolean showPremiumCopy) {
        // This key spelling must match the one read in the Bundle constructor; otherwise the flag
        // silently reads as true.
        this(new BundleBuilder().putInt("EXTRA_SOURCE", source.ordinal()).putBoolean("EXTRA_SHOW_PREMIUN_COPY", showPremiumCopy).build());
    }

    /**
     * The Bundle must hold a valid source ordinal: a missing key reads as 0, the first
     * PairAllSource, and an out-of-range value throws ArrayIndexOutOfBoundsException. Injection
     * happens here, before createView, so the navigator and dashboardAction are set before any
     * view exists.
     */
    public SendLinkView(Bundle args) {
        super(args);
        source = PairAllSource.values()[args.getInt("EXTRA_SOURCE")];
        showPremiumCopy = args.getBoolean("EXTRA_SHOW_PREMIUN_COPY", true);
        module = new SendLinkContract.Module(source, showPremiumCopy);
        subcomponent = PairAllProject.getInstance().getPairAllComponent().sendLinkSubcomponent(module);
        subcomponent.inject(this);
    }

    /**
     * Must take the same flag branch as createView, because only that layout's views were looked
     * up and the other branch's fields are still null. Example: with experimentalSendLink on,
     * titleView is null and headerView receives the text.
     */
    @Override
    public void showPremiumContent() {
        if (!ClientFlags.get().experimentalSendLink) {
            titleView.setText(premiumTitle);
            subtitleView.setText(premiumSubtitle);
        } else {
            headerView.setTitle(premiumTitle);
            headerView.setSubtitle(premiumSubtitle);
        }

        // Nothing here hides imageVariant, so if showImageVariant is also called, both blocks end
        // up visible.
        defaultVariant.setVisibility(View.VISIBLE);
    }

    @Override
    public void showImageVariant() {
        imageVariant.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses the layout from the flag as read now, and each branch wires its own send button to
     * the presenter. Strings are loaded afterwards, so the show methods have text to apply.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view;

        if (ClientFlags.get().experimentalSendLink) {
            view = inflater.inflate(com.fenlazo.pairall.R.layout.send_link_view_experimental, container, false);
            anchoredButtons = view.findViewById(com.fenlazo.pairall.R.id.send_link_anchored_buttons);
            headerView = view.findViewById(com.fenlazo.pairall.R.id.send_link_header_view);
            anchoredButtons.setPrimaryButtonOnClickListener(clicked -> getPresenter().onSendInviteClicked());
            addShadowProxyView(anchoredButtons);
        } else {
            view = inflater.inflate(com.fenlazo.pairall.R.layout.send_link_view, container, false);
            titleView = view.findViewById(com.fenlazo.pairall.R.id.pair_all_title);
            subtitleView = view.findViewById(com.fenlazo.pairall.R.id.pair_all_subtitle);
            sendInviteButton = view.findViewById(com.fenlazo.pairall.R.id.pair_all_send_invite);
            sendInviteButton.setOnClickListener(clicked -> getPresenter().onSendInviteClicked());
        }

        premiumTitle = getString(com.fenlazo.pairall.R.string.pair_all_child_view_premium_title);
        premiumSubtitle = getString(com.fenlazo.pairall.R.string.pair_all_child_view_premium_subtitle);
        basicTitle = getString(com.fenlazo.pairall.R.string.pair_all_child_view_basic_title);
        basicSubtitle = getString(com.fenlazo.pairall.R.string.pair_all_child_view_basic_subtitle);

        // Both layouts must contain these two ids, since they are looked up after either branch.
        defaultVariant = view.findViewById(com.fenlazo.pairall.R.id.pair_all_default_variant);
        imageVariant = view.findViewById(com.fenlazo.pairall.R.id.pair_all_image_variant);

        return view;
    }

    @Override
    public SendLinkContract.Presenter createPresenterInstance() {
        // Delegates to the subcomponent, which builds a new SendLinkPresenter from the source and
        // flag decoded in the constructor.
        return subcomponent.getPresenter();
    }

    @Override
    public int getActionBarUpIcon() {
        return com.fenlazo.pairall.R.drawable.ic_close;
    }

    @Override
    public String getTitle() {
        return getString(com.fenlazo.pairall.R.string.child_app_name);
    }

    @Override
    public void openInviteDevices() {
        // Finishes the host activity first, then starts InviteDevicesStartAction through navigate.
        runOnActivity(Activity::finish);
        navigate(new InviteDevicesStartAction());
    }

    @Override
    public boolean shouldShowDivider() {
        // The experimental layout gets no toolbar divider; the classic one does.
        return !ClientFlags.get().experimentalSendLink;
    }

    @Override
    public void setSubtitle(String subtitle) {
        // Keeps the app-name title from getTitle and changes only the toolbar subtitle.
        setToolbarTitles(getTitle(), subtitle);
    }

    @Override
    public void showBasicContent() {
        // Mirrors showPremiumContent with the basic strings, and the same rule of matching
        // createView's flag branch applies.
        if (!ClientFlags.get().experimentalSendLink) {
            titleView.setText(basicTitle);
            subtitleView.setText(basicSubtitle);
        } else {
            headerView.setTitle(basicTitle);
            headerView.setSubtitle(basicSubtitle);
        }
        defaultVariant.setVisibility(View.VISIBLE);
    }
}
