package com.pelvatix.familybase.core;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper;

import retrofit2.Retrofit;

/**
 * Base of the app's activities: gives them the app's preference helper and Retrofit (callers read
 * both as properties and through their getters).
 */
public class BaseActivity extends AppCompatActivity {

    public SharedPreferenceHelper getSharedPreferenceHelper() {
        return ((BaseApplication) getApplication()).getSharedPreferenceHelper();
    }

    public Retrofit getRetrofit() {
        return ((BaseApplication) getApplication()).getRetrofit();
    }
}
