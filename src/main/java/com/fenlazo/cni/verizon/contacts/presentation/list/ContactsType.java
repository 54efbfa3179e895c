package com.fenlazo.cni.verizon.contacts.presentation.list;

import com.fenlazo.cni.verizon.activity.R;

/**
 * Which contacts list a screen shows: blocked numbers, trusted contacts, or the Kids Plan's
 * trusted contacts (the only numbers the child's phone lets through).
 */
public enum ContactsType {
    BLOCKED(R.string.contacts_blocked_title, R.string.contacts_block_button, R.string.contacts_add_blocked_header),
    TRUSTED(R.string.contacts_trusted_title, R.string.contacts_trust_button, R.string.contacts_add_trusted_header),
    KIDS_PLANS_TRUSTED(R.string.trusted_contacts_kids_plan, R.string.contacts_trust_button, R.string.contacts_add_trusted_header);

    private final int title;
    private final int buttonText;
    private final int addHeaderText;

    ContactsType(int title, int buttonText, int addHeaderText) {
        this.title = title;
        this.buttonText = buttonText;
        this.addHeaderText = addHeaderText;
    }

    public int getTitle() {
        return title;
    }

    public int getButtonText() {
        return buttonText;
    }

    public int getAddHeaderText() {
        return addHeaderText;
    }
}
