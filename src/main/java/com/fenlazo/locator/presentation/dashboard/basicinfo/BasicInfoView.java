/*
 * Android card that shows what BasicInfoPresenter sends it. It inflates view_dashboard_basic_info,
 * keeps its three text views while the view exists, and builds its presenter through the Dagger
 * injector with the app's SdkProvisions. The dashboard passes the selected member in through
 * setNewUserId, which is handed on to the presenter once it exists.
 */
package com.fenlazo.locator.presentation.dashboard.basicinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.battery.BatteryStateModel;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;
import com.fenlazo.util.ui.ViewUtils;

/**
 * The dashboard's basic info card of the selected member.
 */
public class BasicInfoView extends BaseViewController<BasicInfoContract.View, BasicInfoContract.Presenter>
        implements BasicInfoContract.View, SwappableUserId {

    private TextView nameText;
    private TextView roleText;
    private TextView batteryText;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.view_dashboard_basic_info, container, false);
        nameText = view.findViewById(R.id.basic_info_name);
        roleText = view.findViewById(R.id.basic_info_role);
        batteryText = view.findViewById(R.id.basic_info_battery);
        return view;
    }

    @Override
    public void onDestroyView(View view) {
        // The text views are dropped after the base class has torn the view down, so they do not
        // outlive the inflated layout; the show methods rely on createView having run again before
        // they are next called.
        super.onDestroyView(view);
        nameText = null;
        roleText = null;
        batteryText = null;
    }

    @Override
    public BasicInfoContract.Presenter createPresenterInstance() {
        return new DaggerBasicInfoContract_Injector.Builder()
                .sdkProvisions(SdkProvisions.Companion.get())
                .build()
                .getPresenter();
    }

    @Override
    public void showName(String name) {
        nameText.setText(name);
    }

    @Override
    public void showRole(boolean parent) {
        roleText.setText(parent ? R.string.basic_info_role_parent : R.string.basic_info_role_child);
    }

    @Override
    public void showBatteryLevel(int level) {
        // Visibility is set before the text, so an unknown level hides the line whatever text it
        // is given.
        ViewUtils.setVisible(level != BatteryStateModel.UNKNOWN_LEVEL, batteryText);
        // The level is passed as the format argument of basic_info_battery; for a level of 80, the
        // number 80 is formatted into that string.
        batteryText.setText(getFormattedString(R.string.basic_info_battery, level));
    }

    @Override
    public void setNewUserId(String userId) {
        // Before the presenter is created the call is dropped; the member id is not kept for
        // later.
        if (getPresenter() != null) {
            getPresenter().setNewUserId(userId);
        }
    }
}
