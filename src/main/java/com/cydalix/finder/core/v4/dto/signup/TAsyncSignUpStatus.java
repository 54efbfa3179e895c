/*
 * A serializable progress report for a signup that runs in the background. It carries a completion
 * flag, the resulting account data, an optional failure reason, per-key activation states for
 * child and secondary-parent lines, an optional conflict description and an auth token issued
 * after signup. The two nested enums give the allowed failure reasons and per-line activation
 * states, and every field is set through the constructor or setters.
 */
package com.cydalix.finder.core.v4.dto.signup;

import com.cydalix.finder.core.v4.dto.TAuthToken;
import com.cydalix.finder.core.v4.dto.account.TAccountData;

import java.io.Serializable;
import java.util.Map;

public class TAsyncSignUpStatus implements Serializable {

    /**
     * Only two reasons are defined; a null failureReason is the only way to express "no failure".
     */
    public enum TFailureReason {
        SERVICE_NOT_AVAILABLE_FOR_THIS_LINE,
        SYSTEM_TEMPORARILY_UNAVAILABLE,
    }

    /**
     * Per-entry state used as the value type of both activation maps, so a caller polling for
     * results can tell finished entries from those still processing.
     */
    public enum TActivationStatus {
        FAILED,
        PROCESSING,
        SUCCESSFUL,
    }

    /**
     * Not a constructor parameter, so this stays null unless setPostSignUpAuthToken is called
     * separately.
     */
    private TAuthToken postSignUpAuthToken;
    /**
     * Nothing here links completed to failureReason or to the map contents; callers must keep
     * those consistent themselves.
     */
    private boolean completed;
    private TAccountData accountData;
    private TFailureReason failureReason;
    /**
     * Keyed by String. A null map, an empty map or a missing key are distinct cases that readers
     * must each handle.
     */
    private Map<String, TActivationStatus> childActivationStatuses;
    private Map<String, TActivationStatus> secondaryParentActivationStatuses;
    private TActivationConflictDescription activationConflictDescription;

    public TAsyncSignUpStatus() {
    }

    public TAsyncSignUpStatus(boolean completed, TAccountData accountData, TFailureReason failureReason,
            Map<String, TActivationStatus> childActivationStatuses,
            Map<String, TActivationStatus> secondaryParentActivationStatuses,
            TActivationConflictDescription activationConflictDescription) {
        this.completed = completed;
        this.accountData = accountData;
        this.failureReason = failureReason;
        this.childActivationStatuses = childActivationStatuses;
        this.secondaryParentActivationStatuses = secondaryParentActivationStatuses;
        this.activationConflictDescription = activationConflictDescription;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public TAuthToken getPostSignUpAuthToken() {
        return postSignUpAuthToken;
    }

    public void setPostSignUpAuthToken(TAuthToken postSignUpAuthToken) {
        this.postSignUpAuthToken = postSignUpAuthToken;
    }

    public TAccountData getAccountData() {
        return accountData;
    }

    public void setAccountData(TAccountData accountData) {
        this.accountData = accountData;
    }

    public TFailureReason getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(TFailureReason failureReason) {
        this.failureReason = failureReason;
    }

    public Map<String, TActivationStatus> getChildActivationStatuses() {
        return childActivationStatuses;
    }

    public void setChildActivationStatuses(Map<String, TActivationStatus> childActivationStatuses) {
        this.childActivationStatuses = childActivationStatuses;
    }

    public Map<String, TActivationStatus> getSecondaryParentActivationStatuses() {
        return secondaryParentActivationStatuses;
    }

    public void setSecondaryParentActivationStatuses(Map<String, TActivationStatus> secondaryParentActivationStatuses) {
        this.secondaryParentActivationStatuses = secondaryParentActivationStatuses;
    }

    public TActivationConflictDescription getActivationConflictDescription() {
        return activationConflictDescription;
    }

    public void setActivationConflictDescription(TActivationConflictDescription activationConflictDescription) {
        this.activationConflictDescription = activationConflictDescription;
    }

}
