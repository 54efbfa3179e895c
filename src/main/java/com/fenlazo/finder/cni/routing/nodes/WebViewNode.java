package com.fenlazo.finder.cni.routing.nodes;

import android.content.Context;
import android.content.Intent;

import com.fenlazo.finder.android.common.model.AccountDataBase;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.routing.RouteDetails;
import com.fenlazo.finder.cni.settings.WebViewActivity;
import com.fenlazo.util.android.DeviceUtils;
import com.fenlazo.util.java.Conf;

/**
 * Instance class for web pages
 */
@SuppressWarnings("PMD.AbstractClassNamingConventions")
public abstract class WebViewNode extends WebViewNodeBase {
    /**
     * Router for the forgot password link.
     */
    public static class WebViewForgotPasswordNode extends WebViewNode {
        @Override
        public final String getName() {
            return "FORGOT_PASSWORD";
        }

        @Override
        public final RouteDetails route(Context context, String tenantId) {
            // The URL is prefix + fixed path + MDN, for example P + "hybridClient/?…&mdn=" + M. A
            // null MDN is left out, so the URL ends with a bare "mdn=".
            String mvmUrlPrefix = Conf.getString("MVM_URL_PREFIX");
            // The space is already percent-encoded as %20; encoding the path again would double
            // it.
            String hcSubPath = "hybridClient/?Manage%20Safeguards&featTransType=ALC&sourceID=DL&mdn=";
            String mvmMdn = DeviceUtils.getPhoneNumber(context);
            String dataUrl = mvmUrlPrefix + hcSubPath + (mvmMdn != null ? mvmMdn : "");
            Intent intent = new Intent(context, WebViewActivity.class);
            // Both web nodes send screen id 104 and differ only in URL and title.
            intent.putExtra("WebViewActivity.EXTRA_SCREEN_ID", 104);
            intent.putExtra("WebViewActivity.EXTRA_SCREEN_URL", dataUrl);
            return new RouteDetails(intent);
        }
    }

    /**
     * Router for the controls web page.
     */
    public static class WebViewControlsNode extends WebViewNode {
        @Override
        public final String getName() {
            return "FORGOT_PASSWORD";
        }

        @Override
        public final RouteDetails route(Context context, String tenantId) {

            // Append the MDN when the URL ends with an mdn= parameter
            String controlsUrl = Conf.getString("MVM_CONTROLS_URL");
            // Only URLs ending in "mdn=" get an MDN appended; any other configured URL is used
            // unchanged.
            if (controlsUrl.endsWith("mdn=")) {
                // It ends with the string so we know we can treat it as a prefix
                AccountDataBase account = FinderApi.getConnection().getLocalAccountData();
                String mobileId = (account != null) ? account.getAccountMdn() : null;

                // The account MDN takes priority and the device MDN is the fallback. If both are
                // null, the URL ends with a bare "mdn=".
                if (mobileId != null) {
                    controlsUrl += mobileId;
                } else {
                    // We may not always have MDN on demand.
                    mobileId = DeviceUtils.getPhoneNumber(context);

                    if (mobileId != null) {
                        controlsUrl += mobileId;
                    }
                }
            }

            // Only this node sends a title extra; the forgot password node leaves it unset.
            String title = context.getString(R.string.controls_activity_title_text);
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("WebViewActivity.EXTRA_SCREEN_ID", 104);
            intent.putExtra("WebViewActivity.EXTRA_SCREEN_TITLE", title);
            intent.putExtra("WebViewActivity.EXTRA_SCREEN_URL", controlsUrl);
            return new RouteDetails(intent);
        }
    }

}
