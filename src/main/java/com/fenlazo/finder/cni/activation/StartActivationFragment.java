/*
 * Offers the parent a choice between sending the activation text to a child's phone now and
 * registering later. The host activity supplies the asset id and a connector for progress and
 * error display. The id and profile are loaded in onActivityCreated, and the click handlers and
 * activationCallback read those fields later. Sending goes through a confirm dialog and then
 * starts activation through ActivationTextManager; on success, the child's device platform decides
 * which setup screen opens next.
 */
package com.fenlazo.finder.cni.activation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.ActivationTextManager;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.ui.CNIFragment;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.finder.cni.ui.FontedButton;
import com.fenlazo.finder.cni.util.AssetIdFragmentConnector;
import com.fenlazo.finder.cni.util.BaseScreen;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

public class StartActivationFragment extends CNIFragment {

    /**
     * The host activity, seen as the UI connector; set in onAttach and used by the dialog handlers
     * and activationCallback.
     */
    SparkleSetupConnector connector;
    private AssetIdFragmentConnector assetIdConnector;
    /**
     * Zero until onActivityCreated reads it from the host; click handlers read it at click time,
     * after it is set.
     */
    long assetId;
    ChildProfile childProfile;
    private TextView setUpPhoneView;
    private TextView footerView;
    private FontedButton positiveButton;
    private FontedButton negativeButton;

    /**
     * Fails fast when the host lacks either interface, rethrowing the cast error with a message
     * naming the missing one.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            this.connector = (SparkleSetupConnector) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement SparkleSetupConnector");
        }
        try {
            this.assetIdConnector = (AssetIdFragmentConnector) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement AssetIdFragmentConnector");
        }
    }

    /**
     * Only inflates views and wires listeners; text that needs the child's name is filled in
     * onActivityCreated, once the asset id has been read.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sparkle_start_activation_fragment, container, false);
        setUpPhoneView = (TextView) view.findViewById(R.id.tvSetUpKidPhone);
        footerView = (TextView) view.findViewById(R.id.tvActivationFooter);
        positiveButton = (FontedButton) view.findViewById(R.id.btnPositive);
        negativeButton = (FontedButton) view.findViewById(R.id.btnNegative);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the profile by asset id on each tap instead of reusing the childProfile
                // field.
                String yourKid = getResources().getString(R.string.your_kid);
                String kidName = ChildStateController.getChildProfile(getActivity(), assetId).getDisplayName(yourKid);
                // One listener serves both dialog buttons and branches on the button code it
                // receives.
                CustomDialogInterface.OnClickListener onCLickListener = new CustomDialogInterface.OnClickListener() {
                    @Override
                    public boolean onClick(CustomDialogInterface dialog, int which) {
                        switch (which) {
                            // The sending message is shown before the request, and the callback's
                            // dismissDialog closes it on either outcome.
                            case DialogInterface.BUTTON_POSITIVE:
                                String sendingText = getResources().getString(R.string.sending_text);
                                connector.showMessage(sendingText);
                                ActivationTextManager activationManager = new ActivationTextManager();
                                activationManager.startActivation(activationCallback, assetId);
                                // The reminder is dropped only once the text is being sent.
                                RegisterLater.cancelAlarm(assetId, getActivity());
                                break;
                            // Cancel makes no request; it only shows an OK-only note naming the
                            // child.
                            case DialogInterface.BUTTON_NEGATIVE:
                                String yourKid = getResources().getString(R.string.your_kid);
                                String kidName = ChildStateController.getChildProfile(getActivity(), assetId).getDisplayName(yourKid);
                                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(getActivity(), CustomAlertDialog.DIALOG_TYPE.DEFAULT);
                                builder.setMessage(R.string.activation_dialog_cancel_press_message, kidName)
                                        .setPositiveButton(R.string.ok, (CustomDialogInterface.OnClickListener) null)
                                        .show();
                                break;
                            default:
                                break;
                        }
                        // Returns true for every button code, handled or not.
                        return true;
                    }

                };
                // Send and Cancel share the listener above; the analytics view is tracked after
                // the confirm dialog is shown.
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(getActivity(), CustomAlertDialog.DIALOG_TYPE.DEFAULT);
                builder.setMessage(R.string.activation_dialog_message, kidName).setPositiveButton(R.string.send, onCLickListener)
                        .setNegativeButton(R.string.literal_cancel, onCLickListener)
                        .show();
                ((BaseScreen) getActivity()).analytics.trackView("Start Sparkle Activation Flow (Send Text Dialog)");
            }
        });

        // Opens the register-later screen for this asset, then calls the host's getPageIndex,
        // which in StartActivationActivity finishes the host.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = IntentFactory.intentForClass(getActivity(), RegisterLater.class, assetId);
                startActivity(intent);
                connector.getPageIndex();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onAttach and onCreateView, so both the connector and the text views are ready
        // here.
        assetId = assetIdConnector.getAssetId();
        childProfile = ChildStateController.getChildProfile(getActivity(), assetId);
        String yourKid = getResources().getString(R.string.your_kid);
        String kidName = childProfile.getDisplayName(yourKid);
        footerView.setText(getString(R.string.activation_footer, kidName));
        // The setup line is formatted with the app product name first and the child's name second.
        setUpPhoneView.setText(getString(R.string.setup_kid_phone, getString(R.string.sparkle_client_product_name_app), kidName));
    }


    /**
     * Receives the outcome of startActivation; every path first dismisses the progress shown when
     * Send was tapped.
     */
    Callback<ResultCode> activationCallback = new Callback<ResultCode>() {
        @Override
        public void onSuccess(ResultCode resultCode) {
            connector.dismissDialog();
            switch (resultCode) {
                // RESULT_FAILED is rewritten to SERVICE_EXCEPTION and falls through, so it shows
                // the message ResultConverter gives that code; any other non-OK code is shown as
                // converted.
                case RESULT_FAILED:
                    resultCode = ResultCode.SERVICE_EXCEPTION;
                    //$FALL-THROUGH$
                default:
                    connector.showMessageResource(ResultConverter.getErrorId(resultCode));
                    break;
                case RESULT_OK:
                    Intent intent;
                    ActivationTextManager.showActivationToast(getActivity(), false, childProfile);
                    // Exact upper-case platform strings pick the next screen: ANDROID or BREW open
                    // AndroidOrBrewActivity with request code 0, and anything else opens
                    // ActivationInstructionActivity without awaiting a result.
                    if (childProfile.getDevicePlatform().equals("ANDROID") || childProfile.getDevicePlatform().equals("BREW")) {
                        intent = IntentFactory.intentForClass(getActivity(), AndroidOrBrewActivity.class, assetId);
                        startActivityForResult(intent, 0);
                    } else {
                        intent = IntentFactory.intentForClass(getActivity(), ActivationInstructionActivity.class, assetId);
                        startActivity(intent);
                    }

                    break;
            }
        }

        // Exceptions skip the result-code mapping and go straight to the host's exception display.
        @Override
        public void onError(Exception exception) {
            connector.dismissDialog();
            connector.showError(exception);
        }
    };
}
