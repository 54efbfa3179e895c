/*
 * Shows the call and text widget, forwards its two click areas to the presenter, and carries out
 * the presenter's answers. dial opens the system dialer for a number. composeSms opens an SMS
 * composer for the same number. The presenter is built through the generated injector from the
 * shared SdkProvisions.
 */
package com.fenlazo.locator.presentation.dashboard.callandtext;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.locator.util.SMSUtil;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;

public class CallAndTextWidgetView extends BaseViewController<CallAndTextWidgetContract.View, CallAndTextWidgetContract.Presenter> implements CallAndTextWidgetContract.View, SwappableUserId {

    @ActivityScope
    public interface Injector {
        CallAndTextWidgetPresenter createPresenter();
    }


    @Override
    public CallAndTextWidgetContract.Presenter createPresenterInstance() {
        // A new injector is built on each call from the current SdkProvisions, so every controller
        // gets its own presenter.
        return new DaggerCallAndTextWidgetView_Injector.Builder()
                .sdkProvisions(SdkProvisions.Companion.get())
                .build()
                .createPresenter();
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View layout = layoutInflater.inflate(R.layout.dashboard_call_text_widget, viewGroup, false);
        // The listeners call getPresenter() only when clicked, so they work as long as the
        // presenter exists by then.
        layout.findViewById(R.id.call_activity_container).setOnClickListener(view -> getPresenter().onCallClicked());
        layout.findViewById(R.id.text_activity_container).setOnClickListener(view -> getPresenter().onTextClicked());
        return layout;
    }

    @Override
    public void dial(String mdn) {
        // Example: mdn 5551234 gives the URI tel:5551234. ACTION_DIAL opens the dialer with the
        // number filled in, without placing the call.
        String url = "tel:" + mdn;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void composeSms(String mdn) {
        SMSUtil.openSmsComposer(getActivity(), mdn, "");
    }

    @Override
    public void setNewUserId(String userId) {
        // Before the presenter exists the id is dropped, not stored, so it must be set again once
        // the presenter is created.
        if (getPresenter() != null) {
            getPresenter().setNewUserId(userId);
        }
    }

}
