package com.fenlazo.cni.verizon.contacts.bizlogic.contacts;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneContactServiceImpl_Factory implements Factory<PhoneContactServiceImpl> {
    public final Provider<Context> contextProvider;

    public PhoneContactServiceImpl_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PhoneContactServiceImpl get() {
        return new PhoneContactServiceImpl(contextProvider.get());
    }

    public static PhoneContactServiceImpl_Factory create(Provider<Context> contextProvider) {
        return new PhoneContactServiceImpl_Factory(contextProvider);
    }
}
