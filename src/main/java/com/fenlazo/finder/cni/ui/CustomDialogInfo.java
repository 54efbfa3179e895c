package com.fenlazo.finder.cni.ui;

import android.util.SparseBooleanArray;

import java.util.Calendar;

/**
 * Utility class to return information from a customDialog. holds the edit text, time picker,
 * selected items and the dialog type.
 */
public class CustomDialogInfo {

    /**
     * DIALOG_TYPE.
     */
    CustomAlertDialog.DIALOG_TYPE type;

    /**
    * text
    */
    public String text;

    /**
     * calendar
     */
    public Calendar calendar;

    /**
     * selected items
     */
    public SparseBooleanArray selectedItems;

    /**
     * Instantiates a new custom dialog info.
     *
     * @param type the type
     */
    CustomDialogInfo(CustomAlertDialog.DIALOG_TYPE type) {
        // The type is fixed here. text, calendar and selectedItems remain null until the positive
        // button is pressed with a listener and a matching type.
        this.type = type;
    }
}
