/*
 * Runnable that sets a TextView's text and leaves the view VISIBLE after briefly making it GONE,
 * so a view hidden by HideTextRunnable shows again with the new text.
 */
package com.fenlazo.finder.cni.util;

import android.view.View;
import android.widget.TextView;

/**
 * TextView setText runnable
 */
public class SetTextRunnable implements Runnable {

    final Dialogs dialogs;
    final TextView view;
    final String text;

    public SetTextRunnable( Dialogs dialogs, TextView view, String text ) {
        this.dialogs = dialogs;
        this.view = view;
        this.text = text;
    }

    @Override
    public void run() {
        view.setVisibility( View.GONE );
        view.setText( text );
        view.setVisibility( View.VISIBLE );
    }
}
