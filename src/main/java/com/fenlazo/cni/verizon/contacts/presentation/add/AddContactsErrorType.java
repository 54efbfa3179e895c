package com.fenlazo.cni.verizon.contacts.presentation.add;

import com.fenlazo.cni.verizon.activity.R;

/**
 * Why a number can't be added, with the message shown under the number field.
 */
public enum AddContactsErrorType {
    EXISTING_MDN_BLOCK(R.string.usage_number_exists_blocked),
    EXISTING_MDN_TRUSTED(R.string.usage_number_exists_trusted),
    EMERGENCY_NUMBER(R.string.usage_number_emergency),
    MAX_INPUT_SIZE(R.string.usage_number_too_long),
    FAMILY_MDN(R.string.usage_number_family);

    private final int message;

    AddContactsErrorType(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
