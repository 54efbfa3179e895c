/*
 * An immutable snapshot of one family member's profile that the detail screens bind. It holds the
 * user, role, group, enrollment states, photo, display flags, block state, plan and device type,
 * and activation status. Derived properties are recomputed on every access. Most enrollment checks
 * look only at the first entry of enrollmentStates, and the block checks delegate to
 * blockDataState. isNew also consults the treatInvitedAsNew client flag, so its answer can change
 * while the model itself stays the same.
 */
package com.fenlazo.locator.presentation.settings.managefamily.detail.viewmodel

import android.graphics.Bitmap
import com.fenlazo.ActivationStatus
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.BlockDataState
import com.fenlazo.ring.commons.entities.EnrollmentState
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.entities.vzw.VzwFamilyMemberRole

data class FamilyMemberProfileViewModel(val user: User,
                                        val role: VzwFamilyMemberRole,
                                        val group: Group,
                                        val enrollmentStates: List<EnrollmentState>?,
                                        val photo: Bitmap?,
                                        val showLocation: Boolean,
                                        val showRemove: Boolean,
                                        val isOnTheGoProtectionEnabled: Boolean,
                                        val showCellularData: Boolean = false,
                                        val blockDataState: BlockDataState?,
                                        val isKidsPlan: Boolean = false,
                                        val isTablet: Boolean = false,
                                        val activationStatus: ActivationStatus? = null) {

    val countOfDevices: Int
        get() = enrollmentStates?.filter { it.isPairedAndWorkingOrTampered() || it.isInvited() }?.size ?: 0

    val isPermanentBlock: Boolean
        get() = blockDataState?.isPermanentBlock() ?: false

    val isTemporaryBlock: Boolean
        get() = blockDataState?.isTemporaryBlock() ?: false

    private val enrollmentState: EnrollmentState?
        get() = enrollmentStates?.firstOrNull()

    fun isNew(): Boolean {
        // && binds tighter than ||, so the client flag matters only for an Invited state; a null
        // or empty list is always new.
        return enrollmentState == null
                || enrollmentState is EnrollmentState.NewOrReset
                || enrollmentState is EnrollmentState.RemindMe
                || ClientFlags.get().treatInvitedAsNew
                && enrollmentState is EnrollmentState.Invited
    }

    fun isPaired(): Boolean {
        return enrollmentState is EnrollmentState.PairedAndWorking
    }

    /**
     * True when adaptive pairing is enabled, the app is reported as not installed
     * and the member is still in the invited state.
     */
    fun isAdaptivePairingInvitedButUninstalled(): Boolean {
        // Comparing with true turns a null activationStatus into false, and isAppInstalled must
        // equal false exactly.
        return activationStatus?.let {
            it.isAdaptivePairingEnabled()
                    && it.isAppInstalled() == false
                    && enrollmentState is EnrollmentState.Invited
        } == true
    }

    // Adaptive pairing setup is incomplete, unless the device is tampered
    val isAdaptivePairingFinishSetup: Boolean
        get() = activationStatus?.isAdaptivePairingFinishSetupIncomplete() == true && enrollmentState !is EnrollmentState.Tampered
}
