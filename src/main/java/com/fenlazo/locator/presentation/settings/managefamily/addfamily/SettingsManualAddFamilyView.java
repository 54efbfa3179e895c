/*
 * Settings-screen variant of the manual add-family flow that keeps ManualAddFamilyView's behavior.
 * It inflates its own layout, and once a member is added it navigates to the add-devices step,
 * passing AddMemberAction.class as the second argument to navigate.
 */
package com.fenlazo.locator.presentation.settings.managefamily.addfamily;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlazo.locator.R;
import com.fenlazo.locator.presentation.addfamily.adultchildselect.AdultOrChildOption;
import com.fenlazo.locator.presentation.addfamily.manual.ManualAddFamilyView;
import com.fenlazo.multidevice.navigation.AddDevicesAction;
import com.fenlazo.multidevice.navigation.AddMemberAction;

public class SettingsManualAddFamilyView extends ManualAddFamilyView {
    public SettingsManualAddFamilyView(String source, AdultOrChildOption adultOrChildOption) {
        super(source, adultOrChildOption);
    }

    @Override
    public void navigateToAddDevices(String userId) {
        navigate(new AddDevicesAction(userId, true), AddMemberAction.class);
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The parent is passed so the view gets layout parameters, but attachToRoot is false,
        // leaving the caller to attach the returned view.
        return layoutInflater.inflate(R.layout.view_add_family_member_manually_settings, viewGroup, false);
    }

    /**
     * Restores the view from a saved Bundle by delegating to the parent's Bundle constructor.
     */
    public SettingsManualAddFamilyView(Bundle bundle) {
        super(bundle);
    }
}
