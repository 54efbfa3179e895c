/*
 * Welcome screen for the single-line mode with two exits, each tracked as an analytics event
 * before routing. The title bar's right image opens settings and the done button opens controls,
 * both through the shared SingleLineWelcomeRouterBase instance.
 */
package com.fenlazo.finder.cni.singleline;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.routing.routers.SingleLineWelcomeRouterBase;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.Dialogs;

public class SingleLineWelcome extends Dialogs {
    /**
     * The view binder assigns this field directly, so it cannot be private.
     */
    @BindView(R.id.title_bar_id)
    public TitleBar titleBar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_line_welcome);
        // Relies on titleBar being non-null once setContentView returns; otherwise this call
        // throws.
        titleBar.setRightImageListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                analytics.trackEvent("Single Line Welcome", "Button Press", "Single Line Settings");
                SingleLineWelcomeRouterBase.getInstance().startSettings(SingleLineWelcome.this);
            }
        });
    }

    @OnClick(R.id.done)
    public void goToControls() {
        analytics.trackEvent("Single Line Welcome", "Button Press", "Single Line Controls MVM");
        SingleLineWelcomeRouterBase.getInstance().startControls(this);
    }
}
