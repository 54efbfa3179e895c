/*
 * Debug screen that starts a superuser sign-in for a typed phone number, or goes back to the
 * sign-in screen. The username comes from the superuser.user configuration property, and the
 * password and phone number come from fields in the layout.
 */
package com.fenlazo.finder.cni.debug;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.SignInManager;
import com.fenlazo.finder.cni.preauth.SignInActivity;
import com.fenlazo.util.android.Toaster;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Conf;

public class FeatureSuperuser extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feature_super_user);
    }

    public void su(View v) {
        String username = Conf.getProperty("superuser.user");
        String password = ((EditText)findViewById(R.id.suPassword)).getText().toString();
        // An unset superuser.user property leads to the prompt below, while an empty password
        // field still gives an empty, non-null string.
        if (username != null && password != null) {
            try {
                String phone = ((EditText)findViewById(R.id.suPhoneNum)).getText().toString();
                Toaster.showFor(this, "trying superuser to phone number " + phone, Toast.LENGTH_SHORT);
                SignInManager signInManager = new SignInManager();
                // The auth task is started asynchronously, so the catch only logs failures raised
                // while creating or starting it.
                signInManager.new SuperUserAuthTask(username, password, phone).execute(new Void[0]);
            } catch (Exception e) {
                Log.error(e);
            }
        } else {
            Toaster.showFor(this, "need to set superuser properties", Toast.LENGTH_SHORT);
        }
    }
    public void backToSignIn(View v) {
        Intent i = new Intent(this, SignInActivity.class);
        // If SignInActivity is already in the back stack, the activities above it, this one
        // included, are cleared rather than a new copy being stacked.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
