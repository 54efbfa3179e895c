/*
 * Hosts the start-activation screen for one child: it reads the asset id from the launching intent
 * and shows that child in the title bar. Its fragments cast it to their connector interfaces, and
 * it turns their calls into the base screen's progress, error and feedback dialogs.
 */
package com.fenlazo.finder.cni.activation;

import android.os.Bundle;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.FeedbackConditions;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.AssetIdFragmentConnector;
import com.fenlazo.finder.cni.util.BaseScreen;
import com.fenlazo.finder.cni.util.IntentFactory;

public class StartActivationActivity extends BaseScreen implements SparkleSetupConnector, AssetIdFragmentConnector {

    private long assetId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sparkle_start_activation_activity);
        assetId = IntentFactory.getAssetId(getIntent());
        // The id is stored both in the inherited requiredAssetId and in the local field that
        // getAssetId hands to fragments.
        requiredAssetId = assetId;

        ChildProfile childProfile = ChildStateController.getChildProfile(this, assetId);
        ((TitleBar)findViewById(R.id.title_bar_id)).setChild(childProfile);
    }

    @Override
    public final void showMessage(String msg) {
        showProgress(msg, null);
    }

    @Override
    public final void dismissDialog() {
        dismissProgress();
    }

    @Override
    public final void showError(Exception exception) {
        showExceptionError(exception);
    }

    /**
     * Passes the resource id to the int overload of showError, not the Exception one, so resource
     * messages use the base screen's error display.
     */
    @Override
    public final void showMessageResource(int msgResId) {
        showError(msgResId);
    }

    @Override
    public final void onFeedbackTriggered(FeedbackConditions.Trigger trigger) {
        showFeedbackGauge(trigger);
    }

    @Override
    public final void stopShakeDetector() {
    }

    @Override
    public final String getTamperedDescription() {
        return null;
    }

    /**
     * Despite its name, this ends the activity; fragments call it after launching the
     * register-later screen.
     */
    @Override
    public final void getPageIndex() {
        finish();
    }

    @Override
    public final long getAssetId() {
        return assetId;
    }
}
