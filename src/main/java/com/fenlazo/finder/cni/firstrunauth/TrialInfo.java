/*
 * Shows the first sign-up screen. On creation it logs a registration-start event and a start
 * timestamp when the stored values show none yet, then uses a stored flag to pick free-trial or
 * paid strings. It also wires the terms and privacy links into one text view. On Continue it
 * records terms acceptance before routing on through TrialInfoNode.
 */
package com.fenlazo.finder.cni.firstrunauth;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.ViewPropertyLoader;
import com.fenlazo.finder.cni.routing.nodes.TrialInfoNode;
import com.fenlazo.finder.cni.settings.AppSettings;
import com.fenlazo.finder.cni.ui.FontedButton;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.Accessibility;
import com.fenlazo.finder.cni.util.Dialogs;
import com.fenlazo.finder.cni.util.NavigationLinkUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * This activity displays the signup first screen information.
 */
public class TrialInfo extends Dialogs {
    TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trial_info);

        // The analytics event and setSignUpStarted(true) run only while this misc flag reads
        // false, and the event is sent first.
        if (!dataStore.getMiscBoolean("_SIGN_UP_HAS_STARTED", false)) {
            // Track analytics event for starting registration
            analytics.trackEvent("Sign Up", "App Event", "Registration Started");
            dataStore.setSignUpStarted(true);
        }

        // A stored value of -1 triggers recording. elapsedRealtime counts milliseconds since boot,
        // so the stamp can only be compared with other elapsedRealtime readings taken before the
        // next reboot.
        if (dataStore.getMiscLong("_SIGN_UP_START_TIMESTAMP") == -1) {
            // When user starts signup, log timestamp
            dataStore.setSignUpStartTimestamp(SystemClock.elapsedRealtime());
        }

        String title;
        String header;
        String subhead;

        // The trial flag picks all three strings together, so title, header and subhead come from
        // the same free or paid set.
        if (dataStore.getMiscBoolean("_TRIAL_AVAILABLE_KEY", false)) {
            //free trial title
            title = getString(R.string.trial_info_free_title);
            header =  getString(R.string.trial_info_free_header);
            subhead = getString(R.string.trial_info_free_subhead);
        } else {
            // paid
            title = getString(R.string.trial_info_paid_title);
            header =  getString(R.string.trial_info_paid_header);
            subhead = getString(R.string.trial_info_paid_subhead);
        }

        // Instantiate the title bar
        Accessibility.announce(title);
        titleBar = (TitleBar) findViewById(R.id.title_bar_id);
        titleBar.setTitle(title);

        TextView headerView = (TextView) findViewById(R.id.trial_info_header);
        TextView subheadView = (TextView) findViewById(R.id.trial_info_subhead);
        headerView.setText(header);
        subheadView.setText(subhead);

        TextView tosPpView = (TextView) findViewById(R.id.trial_info_tos_pp);

        // The callables and the bold flags below go to applyNavigationLinks in matching order,
        // terms of service first and privacy policy second, so reordering one list means
        // reordering the other.
        ArrayList<Callable<Void>> callList = new ArrayList<>();
        callList.add(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                AppSettings.openTermsOfService(TrialInfo.this);
                return null;
            }
        });

        callList.add(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                AppSettings.openPrivacyPolicy(TrialInfo.this);
                return null;
            }
        });

        boolean[] boldArray = new boolean[]{false, false};

        NavigationLinkUtil.applyNavigationLinks(tosPpView, callList, boldArray);

        final FontedButton continueButton = (FontedButton) findViewById(R.id.continue_button);

        // Acceptance is stored locally and through ViewPropertyLoader before startDefault moves
        // the user on.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataStore.setTosApproved(true);
                new ViewPropertyLoader().acceptTos();
                TrialInfoNode.getInstance().startDefault(TrialInfo.this);
            }
        });
    }
}
