/*
 * Carries the outcome of a signup attempt: a status and, when conflicts must be resolved, a list
 * of conflict view models. Both fields start null until set.
 */
package com.fenlazo.signin.data.signup;

import com.fenlazo.signin.presentation.signup.conflicts.list.model.ConflictViewModel;

import java.util.List;

public class SignupResult {
    public List<ConflictViewModel> conflictData;
    public Status status;

    /**
     * Setters return this so a result can be built in one chain, e.g. new
     * SignupResult().setStatus(Status.SUCCESS).
     */
    public SignupResult setConflictData(List<ConflictViewModel> conflictData) {
        this.conflictData = conflictData;
        return this;
    }

    public List<ConflictViewModel> getConflictData() {
        return this.conflictData;
    }

    public Status getStatus() {
        return status;
    }

    public SignupResult setStatus(Status status) {
        this.status = status;
        return this;
    }

    public enum Status {
        SUCCESS("SUCCESS"),
        CONFLICT_RESOLUTION_REQUIRED("CONFLICT_RESOLUTION_REQUIRED"),
        SERVICE_NOT_AVAILABLE_FOR_THIS_LINE("SERVICE_NOT_AVAILABLE_FOR_THIS_LINE"),
        SYSTEM_TEMPORARILY_UNAVAILABLE("SYSTEM_TEMPORARILY_UNAVAILABLE"),
        OTHER("OTHER");

        /**
         * Each value string equals its constant's name, so getValue() and name() agree.
         */
        public final String value;

        Status(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
}
