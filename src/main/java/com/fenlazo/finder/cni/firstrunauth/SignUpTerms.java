/*
 * Terms screen used during sign-up that makes the terms and privacy links inside the legal
 * agreement text tappable. onCreate sets the layout, then builds one callback per link. Each
 * callback logs the tap to analytics before opening the matching page, and all of them go to
 * NavigationLinkUtil together with their flags.
 */
package com.fenlazo.finder.cni.firstrunauth;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.settings.AppSettings;
import com.fenlazo.finder.cni.util.NavigationLinkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Show the terms of service when signing up.
 */
public class SignUpTerms extends SignUpTermsBase {

    @BindView(R.id.legal_agreement)
    public TextView legalText;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up_terms);

        TextView agreementText = legalText;

        // Callbacks are added terms first and privacy second, and the flags array passed below has
        // one entry for each callback.
        List<Callable<Void>> agreementCallbackList = new ArrayList<>();
        // Terms of service
        agreementCallbackList.add(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                analytics.trackTermsOfUseLinkTap();
                AppSettings.openTermsOfService(SignUpTerms.this);
                return null;
            }
        });

        // Privacy policy
        agreementCallbackList.add(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                analytics.trackPrivacyPolicyLinkTap();
                AppSettings.openPrivacyPolicy(SignUpTerms.this);
                return null;
            }
        });
        NavigationLinkUtil.applyNavigationLinks(agreementText, agreementCallbackList, new boolean[] { false, false });
    }
}
