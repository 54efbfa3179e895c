/*
 * Shows the child's extra-features screen and switches between three panels (main, try-again and
 * tamper) according to the child's activation state. The host activity must implement
 * SparkleSetupConnector and AssetIdFragmentConnector, and refreshState also casts it to
 * MenuActivity. onCreateView inflates the layout and finds the panels. onActivityCreated then
 * reads the asset id, loads the ChildProfile, fills the texts with the display name and product
 * names, attaches one shared clickable span to three texts and calls refreshState. Taps on the
 * show-how button or the links open StartActivationActivity, or show a dialog that lists supported
 * devices.
 */
package com.fenlazo.finder.cni.activation;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.ChildState;
import com.fenlazo.finder.cni.ui.CNIFragment;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.finder.cni.ui.FontedButton;
import com.fenlazo.finder.cni.ui.FontedTextView;
import com.fenlazo.finder.cni.util.AssetIdFragmentConnector;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.sidenav.MenuActivity;
import com.fenlazo.util.android.FenlaZoApplication;

/**
 * Fragment for implementing the Get More Features Dialog.
 */
public class GetMoreFeaturesFragment extends CNIFragment {

    LinearLayout secondaryHeader;
    FontedButton showHowButton;
    ChildProfile childProfile;

    FontedTextView pendingText;
    FontedTextView pendingButton;
    FontedTextView continueUnsupportedText;
    FontedTextView notAvailableText;
    FontedTextView tryAgainHeaderText;
    FontedTextView tamperHeaderText;
    FontedTextView tamperText;
    FontedTextView contactNamesText;
    FontedTextView appUsageText;
    FontedTextView phoneLocksText;
    FontedTextView deviceDialogText;

    LinearLayout loadingLayout;
    LinearLayout deviceDialogLayout;
    RelativeLayout mainLayout;
    RelativeLayout tamperLayout;
    RelativeLayout tryAgainLayout;
    View stretchBottomView;

    View rootView;
    /**
     * Stays 0 until onActivityCreated sets it from assetIdConnector.
     */
    long childId;

    private SparkleSetupConnector sparkleConnector;
    /**
     * Source of the asset id, read once in onActivityCreated.
     */
    private AssetIdFragmentConnector assetIdConnector;

    /**
     * Throws a ClassCastException that names the host when it lacks either interface, so a wrong
     * host fails at attach time rather than at first use.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            sparkleConnector = (SparkleSetupConnector) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement SparkleSetupConnector");
        }

        try {
            assetIdConnector = (AssetIdFragmentConnector) activity;
        } catch(ClassCastException e) {
            throw new ClassCastException(activity + " must implement AssetIdFragmentConnector");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.get_more_features_fragment, container, false);

        showHowButton = (FontedButton) rootView.findViewById(R.id.show_how_btn);
        showHowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // childId is read when the button is clicked, so it holds the value set later in
                // onActivityCreated.
                Intent intent = IntentFactory.intentForClass(getActivity(), StartActivationActivity.class, childId);
                startActivity(intent);
            }
        });

        mainLayout = (RelativeLayout) rootView.findViewById(R.id.more_features_main_layout);
        tamperLayout = (RelativeLayout) rootView.findViewById(R.id.features_tamper_layout);
        tryAgainLayout = (RelativeLayout) rootView.findViewById(R.id.features_try_again_layout);
        secondaryHeader = (LinearLayout) rootView.findViewById(R.id.features_secondary_header);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.features_loading);
        deviceDialogLayout = (LinearLayout) rootView.findViewById(R.id.features_device_dialog_layout);
        stretchBottomView = rootView.findViewById(R.id.get_more_stretch_bottom);

        // The text views are looked up in onActivityCreated, once the asset id and profile are
        // known.
        return rootView;
    }

    /**
     * Depends on onAttach and onCreateView having run first, because it uses assetIdConnector and
     * rootView, which are set there.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        childId = assetIdConnector.getAssetId();
        childProfile = ChildStateController.getChildProfile(getActivity(), childId);

        contactNamesText = (FontedTextView) rootView.findViewById(R.id.info_contact_names);
        appUsageText = (FontedTextView) rootView.findViewById(R.id.info_app_usage);
        phoneLocksText = (FontedTextView) rootView.findViewById(R.id.info_phone_locks);
        deviceDialogText = (FontedTextView) rootView.findViewById(R.id.features_device_dialog_text);
        pendingText = (FontedTextView) rootView.findViewById(R.id.get_more_pending_text);
        pendingButton = (FontedTextView) rootView.findViewById(R.id.pending_button);
        continueUnsupportedText = (FontedTextView) rootView.findViewById(R.id.continue_unsupported);
        notAvailableText = (FontedTextView) rootView.findViewById(R.id.not_available_for_text);
        tryAgainHeaderText = (FontedTextView) rootView.findViewById(R.id.try_again_header);
        tamperHeaderText = (FontedTextView) rootView.findViewById(R.id.tamper_header);
        tamperText = (FontedTextView) rootView.findViewById(R.id.tamper_text);

        contactNamesText.setText(getString(R.string.info_contact_names,
                childProfile.getDisplayName()));
        appUsageText.setText(getString(R.string.info_app_usage,
                childProfile.getDisplayName()));
        phoneLocksText.setText(getString(R.string.info_phone_locks,
                childProfile.getDisplayName()));

        deviceDialogText.setText(getString(R.string.get_more_device_dialog_text, getString(R.string.product_name), childProfile.getDisplayName()));
        pendingText.setText(getString(R.string.get_more_pending_text, getString(R.string.sparkle_client_product_name)));
        continueUnsupportedText.setText(getString(R.string.get_more_continue_unsupported_text, childProfile.getDisplayName()));
        tryAgainHeaderText.setText(getString(R.string.try_again_header, getString(R.string.sparkle_client_product_name), childProfile.getDisplayName()));
        tamperHeaderText.setText(getString(R.string.features_tamper_header, getString(R.string.sparkle_client_product_name), childProfile.getDisplayName()));
        tamperText.setText(getString(R.string.features_tamper_text, getString(R.string.sparkle_client_product_name), childProfile.getDisplayName()));

        // One span object serves all three texts; its onClick tells them apart by the id of the
        // tapped view.
        MoreFeaturesClickableSpan fmaClickSpan = new MoreFeaturesClickableSpan();
        // Traced through applySpan, the span covers the 18 characters before the last one of the
        // device dialog text, all but the last character of the pending button text, and the 37
        // characters before the last of the continue text.
        applySpan(deviceDialogText, fmaClickSpan, 18);
        applySpan(pendingButton, fmaClickSpan, pendingButton.getText().length());
        applySpan(continueUnsupportedText, fmaClickSpan, 37);

        // Runs last because refreshState reads childProfile and the views found above.
        refreshState();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    /**
     * Switches on the profile's state. A null state throws NullPointerException at the switch, and
     * any state without a case leaves every view unchanged. Each handled case resets the three
     * panels, stretchBottomView and showHowButton. The secondary header, loading, device-dialog,
     * continue and not-available views are only ever made visible here and are never hidden again,
     * so they keep their earlier visibility.
     */
    public final void refreshState() {
        ChildState state = childProfile.getState();
        switch(state) {
            case STATE_ACTIVATING:
                showMainLayout();

                // While activating, the header and loading indicator are added to the main panel
                // and show-how is hidden. The stretch view becomes GONE, replacing the INVISIBLE
                // set by showMainLayout.
                secondaryHeader.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                showHowButton.setVisibility(View.GONE);

                stretchBottomView.setVisibility(View.GONE);
                // isSparkleSupported gives a Boolean object; null adds only the not-available
                // note.
                if(childProfile.isSparkleSupported() == null) {
                    showNotAvailable();
                }
                break;
            case STATE_UNACTIVATED:
                showMainLayout();
                if(childProfile.isSparkleSupported() == null) {
                    ((MenuActivity) getActivity()).analytics.trackView("Get More Features (Unknown)");
                    showNotAvailable();
                } else if(!childProfile.isSparkleSupported()) {
                    ((MenuActivity) getActivity()).analytics.trackView("Get More Features (Unsupported)");
                    // For an unsupported device, the device-list link and continue link replace
                    // the show-how button, and the stretch view gives up its space.
                    secondaryHeader.setVisibility(View.VISIBLE);
                    deviceDialogLayout.setVisibility(View.VISIBLE);
                    continueUnsupportedText.setVisibility(View.VISIBLE);
                    stretchBottomView.setVisibility(View.GONE);
                    showHowButton.setVisibility(View.GONE);
                } else {
                    ((MenuActivity) getActivity()).analytics.trackView("Get More Features (Supported)");
                }
                break;
            case STATE_ACTIVATING_TIMEOUT:
                // Timeout and tamper each show only their own panel; stretchBottomView turns
                // INVISIBLE, so it keeps its space, and show-how stays visible.
                mainLayout.setVisibility(View.GONE);
                tryAgainLayout.setVisibility(View.VISIBLE);
                tamperLayout.setVisibility(View.GONE);
                stretchBottomView.setVisibility(View.INVISIBLE);
                showHowButton.setVisibility(View.VISIBLE);
                break;
            case STATE_TAMPER:
                mainLayout.setVisibility(View.GONE);
                tryAgainLayout.setVisibility(View.GONE);
                tamperLayout.setVisibility(View.VISIBLE);
                stretchBottomView.setVisibility(View.INVISIBLE);
                showHowButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Receives taps only because applySpan sets LinkMovementMethod on each TextView; the View
     * passed to onClick is the tapped TextView.
     */
    class MoreFeaturesClickableSpan extends ClickableSpan {

        @Override
        public void onClick(View v) {

            // Clicks from any view other than the three ids handled here do nothing.
            switch (v.getId()) {
                case R.id.features_device_dialog_text:
                    // Six names, with the all-Android entry first, joined by newlines and no
                    // newline after the last.
                    String deviceName = getString(R.string.all_android) + "\n";
                    deviceName = deviceName.concat(getString(R.string.lg_accolade) + "\n");
                    deviceName = deviceName.concat(getString(R.string.lg_cosmos) + "\n");
                    deviceName = deviceName.concat(getString(R.string.samsung_convoy) + "\n");
                    deviceName = deviceName.concat(getString(R.string.samsung_intensity_ii) + "\n");
                    deviceName = deviceName.concat(getString(R.string.samsung_gusto));

                    new CustomAlertDialog.Builder(getActivity(), CustomAlertDialog.DIALOG_TYPE.DEFAULT)
                            .setTitle(R.string.supported_devices)
                            .setMessage(deviceName)
                            .setPositiveButton(R.string.ok, (CustomDialogInterface.OnClickListener) null)
                            .show();
                    break;

                case R.id.pending_button:
                // Both links open the activation start screen for the same child, just like the
                // show-how button.
                case R.id.continue_unsupported:
                    Intent intent = IntentFactory.intentForClass(
                            getActivity(), StartActivationActivity.class, childId);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Makes the tail of tv's text a link. With text length L and offset n, the span runs from L -
     * n - 1 up to but not including L - 1, so the final character is never inside it. When n
     * equals L, n is lowered to L - 1 so the start stays at 0. For example, L = 12 and n = 12
     * spans characters 0 to 10, and L = 50 and n = 18 spans 31 to 48. An n above L gives a
     * negative start, and empty text gives an end of -1; setSpan rejects both.
     */
    private static void applySpan(TextView tv, ClickableSpan span, int textOffset) {
        ColorStateList colorStateList;
        // Without a link movement method, the TextView does not pass taps on to ClickableSpan.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder sb = new SpannableStringBuilder(tv.getText());
        int length = textOffset;
        if (sb.length() == length) {
            length = length - 1;
        }
        sb.setSpan(span, sb.length() - length - 1, sb.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The link colour comes from the hyperlink_selector colour state list. The transparent
        // highlight keeps a coloured block from appearing behind the tapped span.
        colorStateList = ContextCompat.getColorStateList(FenlaZoApplication.getAppContext(), R.color.hyperlink_selector);
        tv.setLinkTextColor(colorStateList);
        tv.setHighlightColor(Color.TRANSPARENT);
        tv.setText(sb);
    }

    /**
     * Resets to the main panel; stretchBottomView is INVISIBLE so it still takes its space, and
     * refreshState narrows these settings further for some states.
     */
    private void showMainLayout() {
        mainLayout.setVisibility(View.VISIBLE);
        tryAgainLayout.setVisibility(View.GONE);
        tamperLayout.setVisibility(View.GONE);

        stretchBottomView.setVisibility(View.INVISIBLE);
        showHowButton.setVisibility(View.VISIBLE);
    }

    private void showNotAvailable() {
        notAvailableText.setVisibility(View.VISIBLE);
    }
}
