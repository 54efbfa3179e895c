package com.fenlazo.cni.contentfiltering.screens.pairing;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlazo.locator.R;

/**
 * The body of the pairing help dialog: what to check on the member's phone to finish pairing.
 */
public class PairingHelpDialogView extends LinearLayout {

    public PairingHelpDialogView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_pairing_help_dialog, this, true);
    }

    /** Names the member whose phone is to be paired. */
    public void setData(String childName) {
        Context context = getContext();
        ((TextView) findViewById(R.id.pairing_help_title)).setText(context.getString(R.string.pairing_help_title, childName));
        ((TextView) findViewById(R.id.pairing_help_message)).setText(context.getString(R.string.pairing_help_message, childName));
    }
}
