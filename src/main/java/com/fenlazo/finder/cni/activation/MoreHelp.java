/*
 * Builds the activation help page as a column of expandable question entries, one per string in
 * the more_help_numbers array, added to the llgeneralques container in array order. The "BREW"
 * intent extra chooses BREW or Android wording for several entries, and the child's display name,
 * falling back to the your_kid string, fills the first one. resultCallback turns a ResultCode into
 * a success toast or an error message. ScrollRunnable scrolls the page to a chosen view.
 */
package com.fenlazo.finder.cni.activation;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.ActivationTextManager;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.ui.CustomExpandableTextView;
import com.fenlazo.finder.cni.util.BaseScreen;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

/**
 * Displays the activation help page.
 */
public class MoreHelp extends BaseScreen {

    /**
     * Sized from helpNumbers in onCreate; index i holds the entry built for helpNumbers[i].
     */
    public CustomExpandableTextView[] helpViews;

    private String[] helpNumbers;
    public long childId;

    /**
     * The content case for the entry being built; it moves one ahead of the loop index once a
     * section is skipped.
     */
    private int sectionIndex;
    /**
     * Fallback text passed to getDisplayName when building the first entry.
     */
    private String kidName;
    private boolean isBrew;

    private LinearLayout container;
    private ScrollView scrollView;
    private TextView descriptionText;
    ChildProfile childProfile;

    /**
     * RESULT_OK shows the activation toast. RESULT_FAILED is remapped and falls through to
     * default, so it shows the service-exception message. Any other code shows the message
     * ResultConverter maps it to, with no format arguments.
     */
    public Callback<ResultCode> resultCallback = new Callback<ResultCode>() {
        @Override
        public void onSuccess(ResultCode result) {
            switch (result) {
                case RESULT_OK:
                    ActivationTextManager.showActivationToast(MoreHelp.this, true, childProfile);
                    break;
                case RESULT_FAILED:
                    result = ResultCode.SERVICE_EXCEPTION;
                default:
                    showError(ResultConverter.getErrorId(result), new Object[0]);
                    break;
            }

        }
        @Override
        public void onError(Exception ex) {
            showExceptionError(ex);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_help_page);
        childId = IntentFactory.getAssetId(this.getIntent());
        isBrew = getIntent().getBooleanExtra("BREW", false);

        scrollView = (ScrollView) findViewById(R.id.more_help_scrollview);
        container = (LinearLayout) findViewById(R.id.llgeneralques);
        descriptionText = (TextView) findViewById(R.id.tvDescription);
        helpNumbers = getResources().getStringArray(R.array.more_help_numbers);
        // The length of the number array sets how many entries are built.
        helpViews = new CustomExpandableTextView[helpNumbers.length];
        sectionIndex = 0;

        childProfile = ChildStateController.getChildProfile(this, childId);
        kidName = getResources().getString(R.string.your_kid);
        // sectionIndex is bumped before the switch. With five numbers, i = 0 to 4 map to cases 1,
        // 2, 3, 5 and 6. With six numbers, they map to 1 to 6, and case 4 has no content, so that
        // entry keeps only its number. Entries past the sixth also get no content.
        for(int i = 0; i < helpViews.length; i++){
            // with five entries the fourth section is skipped
            if (helpViews.length == 5 && i == 3) {
                sectionIndex++;
            }
            // Each entry is created from its help number before any title or answers are added.
            helpViews[i] = new CustomExpandableTextView(this, helpNumbers[i]);
            switch (++sectionIndex){
                case 1:
                    helpViews[i].setTitle(getString(R.string.more_help_receive_text,
                            getString(R.string.product_name)));
                    // The messaging wording follows the BREW flag, and getDisplayName receives
                    // kidName as its fallback.
                    helpViews[i].addAnswerEntry(getString(R.string.more_help_receive_text_expanded,
                            isBrew ? getString(R.string.more_help_messaging_brew) : getString(R.string.more_help_messaging_android),
                            childProfile.getDisplayName(kidName)), false, -1);
                    // The resend entry passes true and a number: 6 when FeatureSettings.carrier
                    // equals the constant tested here, otherwise one less than the resend text's
                    // length. Every other entry passes false and -1.
                    String resend = getString(R.string.more_help_resend);
                    if (FeatureSettings.carrier == Carrier.VERIZON) {
                        helpViews[i].addAnswerEntry(resend, true, 6);
                    } else {
                        helpViews[i].addAnswerEntry(resend, true, resend.length()-1);
                    }
                    break;
                case 2:
                    helpViews[i].setTitle(getString(R.string.more_help_open_text));
                    helpViews[i].addAnswerEntry(getString(R.string.more_help_open_text_expanded1), false, -1);
                    helpViews[i].addAnswerEntry(getString(R.string.more_help_open_text_expanded2), false, -1);
                    break;
                case 3:
                    // The BREW variant gets four answers; the Android variant gets one.
                    if (isBrew) {
                        helpViews[i].setTitle(getString(R.string.more_help_link_brew));
                        helpViews[i].addAnswerEntry(getString(R.string.more_help_link_brew1), false, -1);
                        helpViews[i].addAnswerEntry(getString(R.string.more_help_link_brew2), false, -1);
                        helpViews[i].addAnswerEntry(getString(R.string.more_help_link_brew3), false, -1);
                        helpViews[i].addAnswerEntry(getString(R.string.more_help_link_brew4), false, -1);
                    } else {
                        helpViews[i].setTitle(getString(R.string.more_help_link_android));
                        helpViews[i].addAnswerEntry(getString(R.string.more_help_link_android1), false, -1);
                    }
                    break;
                case 5:
                    if (isBrew) {
                        helpViews[i].setTitle(getString(R.string.more_help_download_utility_brew));
                        helpViews[i].addAnswerEntry(getString(R.string.more_help_download_utility_brew1), false, -1);
                        helpViews[i].addAnswerEntry(getString(R.string.more_help_download_utility_brew2), false, -1);
                    } else {
                        helpViews[i].setTitle(getString(R.string.more_help_download_utility_android, getString(R.string.sparkle_client_product_name)));
                        helpViews[i].addAnswerEntry(getString(R.string.more_help_download_utility_android1, getString(R.string.sparkle_client_product_name)), false, -1);
                        helpViews[i].addAnswerEntry(getString(R.string.more_help_download_utility_android2, getString(R.string.sparkle_client_product_name)), false, -1);
                    }
                    break;
                case 6:
                    if (isBrew) {
                        helpViews[i].setTitle(getString(R.string.more_help_open_utility_brew));
                        helpViews[i].addAnswerEntry(getString(R.string.more_help_open_utility_brew1), false, -1);
                        helpViews[i].addAnswerEntry(getString(R.string.more_help_open_utility_brew2), false, -1);
                    } else {
                        helpViews[i].setTitle(getString(R.string.more_help_open_utility_android, getString(R.string.sparkle_client_product_name)));
                        helpViews[i].addAnswerEntry(getString(R.string.more_help_link_android1), false, -1);
                    }
                    // Both variants end with the same two closing answers.
                    helpViews[i].addAnswerEntry(getString(R.string.more_help_open_utility_end1), false, -1);
                    helpViews[i].addAnswerEntry(getString(R.string.more_help_open_utility_end2), false, -1);
                    break;
            }
            // Every entry is added, including one whose case matched nothing.
            container.addView(helpViews[i]);
        }

    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Calls finish directly in place of the default back handling, so back always closes this
     * screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Scrolls scrollView to the target's top plus descriptionText's height; for example, a top of
     * 400 px and a 120 px description scroll to y = 520. It has to run after layout, because
     * getTop and getHeight return 0 before then.
     */
    public class ScrollRunnable implements Runnable{
        View target;

        public ScrollRunnable(View target){
            this.target = target;
        }

        @Override
        public void run() {
            final int y = target.getTop() + descriptionText.getHeight();
            scrollView.smoothScrollTo(0, y);
        }

    }

}
