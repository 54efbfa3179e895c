/*
 * Builds a PersonalPrivacySettingsServiceImpl for Dagger, handing it the Application that the
 * provider returns. Each get() makes a new service and asks the provider again.
 */
package com.fenlazo.locator.bizlogic.personalprivacysettings;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalPrivacySettingsServiceImpl_Factory implements Factory<PersonalPrivacySettingsServiceImpl> {
    public final Provider<Application> applicationProvider;

    public PersonalPrivacySettingsServiceImpl_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public PersonalPrivacySettingsServiceImpl get() {
        return new PersonalPrivacySettingsServiceImpl(applicationProvider.get());
    }
}
