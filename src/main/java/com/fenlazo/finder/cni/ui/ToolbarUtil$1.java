/*
 * Click listener that passes a view click to the held activity's back handling.
 */
package com.fenlazo.finder.cni.ui;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

final class ToolbarUtil$1 implements View.OnClickListener {
    AppCompatActivity activity;

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
