/*
 * Shows the lock screen information page for the child whose asset id comes in the starting
 * intent. It records that id as the screen's required asset and fills the title bar from the
 * child's profile.
 */
package com.fenlazo.finder.cni.controls;

import android.content.Intent;
import android.os.Bundle;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.BaseScreen;
import com.fenlazo.finder.cni.util.IntentFactory;

public class LockScreenInfo extends BaseScreen {

    
    long childId;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_screen_info);
        Intent startingIntent = getIntent();
        childId = IntentFactory.getAssetId(startingIntent);
        // requiredAssetId is inherited from BaseScreen and is set from the intent before the
        // profile is read.
        requiredAssetId = childId;
        ChildProfile profile = ChildStateController.getChildProfile(this, childId);
        TitleBar titleBar = (TitleBar)findViewById(R.id.title_bar_id);
        titleBar.setChild(profile);
    }
    
    @Override
    public void finish() {
        super.finish();
    }

}
