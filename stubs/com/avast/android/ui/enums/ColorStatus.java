// Stand-in for the Avast UI library's status colour enum of list rows (not served by any registry).
package com.avast.android.ui.enums;

/** The colour a row's subtitle or label shows its state in. */
public enum ColorStatus {
    NORMAL, ACCENT, OK, CRITICAL
}
