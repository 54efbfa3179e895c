/*
 * Shows the second activation step, where the parent picks which kind of phone the child has. Both
 * buttons open ActivationInstructionActivity for the same asset id, and the BREW button also adds
 * a boolean "BREW" extra set to true. onCreate reads the id from the launching intent, loads the
 * child profile for the title bar and prompt, and wires three click listeners. Each onResume
 * queues a delayed message to RedrawHandler, which lengthens the vertical divider once the views
 * have been measured.
 */
package com.fenlazo.finder.cni.activation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.finder.cni.ui.FontedButton;
import com.fenlazo.finder.cni.ui.FontedTextView;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.BaseScreen;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.ListDecorator;

/**
 * Step 2: Needs to provide the Android or Brew Dialog
 */
public class AndroidOrBrewActivity extends BaseScreen{
    /**
     * Asset id from the launching intent; both buttons forward it unchanged to the instruction
     * screen.
     */
    long childId;
    ChildProfile childProfile;

    private FontedButton androidButton;
    private FontedButton brewButton;
    private FontedTextView phoneTypeText;
    private FontedTextView brewDevicesText;
    private ScrollView scrollView;

    private View centerLine;
    private View touchScreenView;
    private View androidOnlyView;
    private View androidImageView;

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so its
     * messages run on that thread's looper, the UI thread, where views may be read and changed.
     */
    private RedrawHandler redrawHandler = new RedrawHandler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activation_android_or_brew);

        // The same id is also stored in requiredAssetId, a field of BaseScreen.
        requiredAssetId = childId = IntentFactory.getAssetId(this.getIntent());
        childProfile = ChildStateController.getChildProfile(this, childId);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar_id);
        titleBar.setChild(childProfile);

        scrollView = (ScrollView) findViewById(R.id.activation_scroll_view);
        ListDecorator.hideScrollEdgeGlow(scrollView);

        phoneTypeText = (FontedTextView) findViewById(R.id.tvWhatPhoneType);
        brewDevicesText = (FontedTextView) findViewById(R.id.supported_brew_devices);

        androidButton = (FontedButton) findViewById(R.id.btnAndroid);
        brewButton = (FontedButton) findViewById(R.id.btnBrew);

        centerLine = findViewById(R.id.center_vertical_line);
        touchScreenView = findViewById(R.id.touch_screen);
        androidOnlyView = findViewById(R.id.android_only);
        androidImageView = findViewById(R.id.android_img);

        brewDevicesText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                analytics.trackView("Show BREW devices");

                // Five device names joined by newlines, with no newline after the last, become the
                // dialog message.
                String deviceName = getString(R.string.lg_accolade) + "\n";
                deviceName = deviceName.concat(getString(R.string.lg_cosmos)+ "\n");
                deviceName = deviceName.concat(getString(R.string.samsung_convoy)+ "\n");
                deviceName = deviceName.concat(getString(R.string.samsung_intensity_ii)+ "\n");
                deviceName = deviceName.concat(getString(R.string.samsung_gusto));

                new CustomAlertDialog.Builder(AndroidOrBrewActivity.this, CustomAlertDialog.DIALOG_TYPE.DEFAULT)
                        .setTitle(R.string.supported_devices)
                        .setMessage(deviceName)
                        .setPositiveButton(R.string.ok, (CustomDialogInterface.OnClickListener) null)
                        .show();
            }
        });

        androidButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                analytics.trackEvent("Install Instructions Step 2 (Android or Brew)",
                        "Button Press",
                        "Go to Android Instructions");
                startActivity(IntentFactory.intentForClass(
                        AndroidOrBrewActivity.this, ActivationInstructionActivity.class, childId));
            }
        });

        brewButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                analytics.trackEvent("Install Instructions Step 2 (Android or Brew)",
                        "Button Press",
                        "Go to BREW Instructions");
                // Same target class and id as the Android button's intent; only the boolean "BREW"
                // extra set to true tells the two apart.
                Intent i = IntentFactory.intentForClass(
                        AndroidOrBrewActivity.this, ActivationInstructionActivity.class, childId);
                i.putExtra("BREW", true);
                startActivity(i);
            }
        });

        // The your_kid string is passed to getDisplayName, and the result is formatted into the
        // phone-type prompt.
        String ok = getResources().getString(R.string.your_kid);
        phoneTypeText.setText(getResources().getString(R.string.activation_android_what_phone_type, childProfile.getDisplayName(ok)));
    }

    /**
     * Every resume schedules the divider check again, 100 ms later; the message's what value is 0
     * and the handler does not read it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //once the views are measured, stretch the center line if it is too short
        redrawHandler.sendEmptyMessageDelayed(0, 100);
    }

    /**
     * Stretches centerLine only when it is no taller than touchScreenView. The new height is the
     * sum of the androidOnlyView and androidImageView heights. For example, a 200 px divider
     * beside a 300 px touch-screen view, with a 120 px android-only view and a 250 px image,
     * becomes 370 px tall.
     */
    private class RedrawHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if(centerLine.getHeight() <= touchScreenView.getHeight())
            {
                ViewGroup.LayoutParams centerLayout;
                ViewGroup.LayoutParams cParams = centerLine.getLayoutParams();
                // Only the old width carries over into the new LinearLayout.LayoutParams; the
                // height is the computed sum.
                centerLayout = new LinearLayout.LayoutParams(cParams.width,androidOnlyView.getHeight() + androidImageView.getHeight());
                centerLine.setLayoutParams(centerLayout);
            }
        }
    }
}
