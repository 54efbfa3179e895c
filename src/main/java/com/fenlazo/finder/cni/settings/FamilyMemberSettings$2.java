/*
 * Handles a custom dialog's clicks: the positive button opens the safeguards web view for the
 * stored screen, any other button does nothing, and each click returns true.
 */
package com.fenlazo.finder.cni.settings;

import android.content.DialogInterface;

import com.fenlazo.finder.cni.Navigator;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;

class FamilyMemberSettings$2 implements CustomDialogInterface.OnClickListener {
    FamilyMemberSettings screen;

    @Override
    public final boolean onClick(CustomDialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                Navigator.openSafeguardsWebView(screen);
                break;
            default:
                break;
        }

        return true;
    }
}
