/*
 * Shows a tamper screen for one child that offers to send the activation text now or register
 * later. The host activity supplies the asset id, the main description text and a connector for
 * progress and error display. onActivityCreated loads the id and profile and fills the texts, and
 * the click handlers and activationCallback read those fields afterwards. Sending confirms in a
 * dialog and then starts activation through ActivationTextManager; on success it routes to a
 * platform-specific setup screen, as StartActivationFragment does.
 */
package com.fenlazo.finder.cni.activation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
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

public class TamperFragment extends CNIFragment {

    private TextView setUpPhoneView;
    private TextView footerView;
    private TextView subtextView;
    private FontedButton positiveButton;
    private FontedButton negativeButton;
    /**
     * The host activity, cast in onAttach; it supplies the description text and the progress and
     * error display.
     */
    SparkleSetupConnector connector;
    private AssetIdFragmentConnector assetIdConnector;
    /**
     * Stays zero until onActivityCreated reads it; handlers read it only later, on clicks.
     */
    long assetId;
    ChildProfile childProfile;

    /**
     * Casts the host to both interfaces, rethrowing a failed cast with a message naming the
     * missing one.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            connector = (SparkleSetupConnector) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement SparkleSetupConnector");
        }
        try {
            assetIdConnector = (AssetIdFragmentConnector) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement AssetIdFragmentConnector");
        }
    }

    /**
     * Views are found and listeners wired here, but no text is set; that waits for
     * onActivityCreated, once the asset id is known.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tamper_fragment, container, false);
        setUpPhoneView = (TextView) view.findViewById(R.id.tvSetUpKidPhone);
        footerView = (TextView) view.findViewById(R.id.tvActivationFooter);
        subtextView = (TextView) view.findViewById(R.id.tamper_title_subtext);
        positiveButton = (FontedButton) view.findViewById(R.id.btnPositive);
        negativeButton = (FontedButton) view.findViewById(R.id.btnNegative);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child's name for the confirm message is looked up afresh from the asset id
                // on every tap.
                String yourKid = getResources().getString(R.string.your_kid);
                String kidName = ChildStateController.getChildProfile(getActivity(), assetId).getDisplayName(yourKid);
                // Shared by Send and Cancel; which carries the standard DialogInterface button
                // code.
                CustomDialogInterface.OnClickListener onCLickListener = new CustomDialogInterface.OnClickListener() {

                    @Override
                    public boolean onClick(CustomDialogInterface dialog, int which) {
                        switch (which) {
                            // The sending message appears before the request, and
                            // activationCallback dismisses it on either outcome.
                            case DialogInterface.BUTTON_POSITIVE:
                                String sendingText = getResources().getString(R.string.sending_text);
                                connector.showMessage(sendingText);
                                ActivationTextManager activationManager = new ActivationTextManager();
                                activationManager.startActivation(activationCallback, assetId);
                                // The reminder is dropped only once the text is being sent.
                                RegisterLater.cancelAlarm(assetId, getActivity());
                                break;
                            // Cancel makes no request and leaves the reminder in place; it only
                            // shows an OK-only note, with no listener, naming the child.
                            case DialogInterface.BUTTON_NEGATIVE:
                                String kidName = ChildStateController.getChildProfile(getActivity(), assetId).getDisplayName(getResources().getString(R.string.your_kid));
                                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(getActivity(), CustomAlertDialog.DIALOG_TYPE.DEFAULT);
                                builder.setMessage(R.string.activation_dialog_cancel_press_message, kidName)
                                        .setPositiveButton(R.string.ok, (CustomDialogInterface.OnClickListener) null)
                                        .show();
                                break;
                            default:
                                break;
                        }
                        // True is returned for every button code, including the ignored default
                        // case.
                        return true;
                    }
                };
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(getActivity(), CustomAlertDialog.DIALOG_TYPE.DEFAULT);
                builder.setMessage(R.string.activation_dialog_message, kidName).setPositiveButton(R.string.send, onCLickListener)
                        .setNegativeButton(R.string.literal_cancel, onCLickListener)
                        .show();
                ((BaseScreen) getActivity()).analytics.trackView("Start Sparkle Activation Flow (Send Text Dialog)");
            }
        });

        // Launches the register-later screen for this asset, then calls getPageIndex, which
        // StartActivationActivity uses to finish itself.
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
        assetId = assetIdConnector.getAssetId();
        childProfile = ChildStateController.getChildProfile(getActivity(), assetId);
        // The main line comes from the host through getTamperedDescription rather than from a
        // string resource.
        setUpPhoneView.setText(connector.getTamperedDescription());
        Resources res = getActivity().getResources();
        String yourKid = res.getString(R.string.your_kid);
        String kidName = childProfile.getDisplayName(yourKid);
        footerView.setText(getString(R.string.activation_footer, kidName));
        // The subtext uses sparkle_client_product_name, not the _app variant used by the
        // start-activation setup line, with the child's name as the second argument.
        String subtext = res.getString(R.string.tamper_fragment_title_subtext, res.getString(R.string.sparkle_client_product_name), kidName);
        subtextView.setText(subtext);
    }

    /**
     * Outcome of startActivation; both paths first dismiss the sending progress.
     */
    Callback<ResultCode> activationCallback = new Callback<ResultCode>() {
        @Override
        public void onSuccess(ResultCode resultCode) {
            connector.dismissDialog();
            switch (resultCode) {
                // On success a toast is shown for the child. ANDROID or BREW devices then go to
                // AndroidOrBrewActivity with request code 0 for a result, and every other platform
                // string goes to ActivationInstructionActivity.
                case RESULT_OK:
                    ActivationTextManager.showActivationToast(getActivity(), false, childProfile);
                    Intent intent;
                    if (childProfile.getDevicePlatform().equals("ANDROID") || childProfile.getDevicePlatform().equals("BREW")) {
                        intent = IntentFactory.intentForClass(getActivity(), AndroidOrBrewActivity.class, assetId);
                        startActivityForResult(intent, 0);
                    } else {
                        intent = IntentFactory.intentForClass(getActivity(), ActivationInstructionActivity.class, assetId);
                        startActivity(intent);
                    }

                    break;
                // RESULT_FAILED becomes SERVICE_EXCEPTION and falls into default, so both show the
                // message ResultConverter maps from the code.
                case RESULT_FAILED:
                    resultCode = ResultCode.SERVICE_EXCEPTION;
                    //$FALL-THROUGH$
                default:
                    connector.showMessageResource(ResultConverter.getErrorId(resultCode));
                    break;
            }
        }

        // Exceptions bypass ResultConverter and go to the host's exception display after the
        // progress is closed.
        @Override
        public void onError(Exception exception) {
            connector.dismissDialog();
            connector.showError(exception);
        }
    };

}
