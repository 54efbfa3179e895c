/*
 * Shows a plain list of debug tester screens and starts the chosen one as a new activity.
 */
package com.fenlazo.finder.cni.debug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Debug entry screen (Conf FORCE_FEATURE_TESTER, or the stats screen's debug menu): lists the
 * feature testers and opens the one chosen.
 */
public class FeatureTester extends Activity {

    /**
     * NAMES and SCREENS are parallel arrays: the row at position i opens SCREENS[i], so a new
     * tester needs an entry at the same index in both, e.g. row 1 "Sign in exceptions" opens
     * SignInExceptionsTester.
     */
    static final String[] NAMES = {"Superuser sign in", "Sign in exceptions"};
    static final Class<?>[] SCREENS = {FeatureSuperuser.class, SignInExceptionsTester.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, NAMES));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(FeatureTester.this, SCREENS[position]));
            }
        });
        setContentView(list);
    }
}
