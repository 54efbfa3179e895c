/*
 * Builds and shows an alert explaining why a family member's location may be stale. The title
 * comes from the first failed check in the location state, and the body and buttons depend on
 * whether network locating can be switched on. Subclasses supply the positive-button action. When
 * the heartbeat-lost title is chosen, showing the dialog also stores, per user id, the time it was
 * first shown, but only if no time is stored yet.
 */
package com.fenlazo.locator.presentation.maintabs.home.diagnostic;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.location.impl.HeartbeatLossDialogFirstAppearancePreference;
import com.fenlazo.locator.bizlogic.location.impl.HeartbeatState;
import com.fenlazo.locator.presentation.viewmodels.FamilyMemberViewModel;
import com.fenlazo.ring.commons.entities.event.LocationStateEvent;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public abstract class DiagnosticDialog {
    public final Context context;
    public final FamilyMemberViewModel familyMember;
    public final boolean networkLocateAvailable;
    public final LocationStateEvent locationState;
    /**
     * Set only by getTitle when the heartbeat-lost title wins; showDialog reads it afterwards, so
     * getTitle must run before that check.
     */
    public boolean heartbeatLost;

    public DiagnosticDialog(Context context, FamilyMemberViewModel familyMember, LocationStateEvent locationState, boolean networkLocateAvailable) {
        this.context = context;
        this.familyMember = familyMember;
        this.locationState = locationState;
        this.networkLocateAvailable = networkLocateAvailable;
    }

    /**
     * Checks run in a fixed priority: authorization, then sharing, then the location service, then
     * heartbeat. For example, an unauthorized app with a lost heartbeat gets the not-authorized
     * title, and heartbeatLost is left unchanged. Returns null when every check passes.
     */
    private String getTitle() {
        if (!locationState.getIsAppAuthorized()) {
            return context.getString(R.string.map_diag_title_not_authorize);
        } else if (!locationState.getIsUserSharingLocation()) {
            return context.getString(R.string.map_diag_title_sharing_paused);
        } else if (!locationState.getIsLocationServiceEnabled()) {
            return context.getString(R.string.map_diag_title_gps_off);
        } else if (familyMember.getHeartbeatState() == HeartbeatState.HEART_BEAT_LOST) {
            heartbeatLost = true;
            return context.getString(R.string.map_diag_title_heartbeat_lost);
        }
        return null;
    }

    private String getMessage() {
        return context.getString(isNetworkLocateDisabled() ? R.string.map_diag_content_network_locate_disabled :
                R.string.map_diag_content_network_locate_enabled);
    }

    private String getNegativeText() {
        return context.getString(isNetworkLocateDisabled() ? R.string.map_diag_negative_text_network_locate_disabled :
                R.string.map_diag_negative_text_network_locate_enabled);
    }

    private String getPositiveText() {
        return context.getString(isNetworkLocateDisabled() ? R.string.map_diag_positive_text_network_locate_disabled :
                R.string.map_diag_positive_text_network_locate_enabled);
    }

    /**
     * True only when network locating is available but the member has it switched off, which is
     * the one case where the positive button is offered.
     */
    public final boolean isNetworkLocateDisabled() {
        return !familyMember.isNetworkLocateEnabled() && networkLocateAvailable;
    }

    public void showDialog() {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context, 0);
        builder.setTitle(getTitle());
        builder.setMessage(getMessage());
        builder.setNegativeButton(getNegativeText(), (dialog, which) -> dialog.dismiss());
        if (isNetworkLocateDisabled()) {
            builder.setPositiveButton(getPositiveText(), (dialog, which) -> {
                onPositiveClick();
            });
        }

        // Remember when the heartbeat loss dialog was first shown for this user
        if (heartbeatLost) {
            String userId = familyMember.getUser().getId();
            long firstHeartbeatLossDialogAppearance = System.currentTimeMillis();
            // -1 marks that no time is stored for this user, so only the first showing is saved
            // and later showings keep the original value.
            long storedHeartbeatLossAppearance = HeartbeatLossDialogFirstAppearancePreference.getSharedPreferences().getLong(userId, -1L);
            if (storedHeartbeatLossAppearance == -1L) {
                HeartbeatLossDialogFirstAppearancePreference.getSharedPreferences().edit().putLong(userId, firstHeartbeatLossDialogAppearance).apply();
            }
        }

        builder.show();
    }

    /**
     * Runs when the positive button is tapped; that button exists only while
     * isNetworkLocateDisabled is true.
     */
    public abstract void onPositiveClick();
}
