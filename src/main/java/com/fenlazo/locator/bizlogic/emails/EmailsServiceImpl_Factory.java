/*
 * Dagger factory that builds a new EmailsServiceImpl on each get, keeping no instance.
 */
package com.fenlazo.locator.bizlogic.emails;

import com.fenlazo.locator.data.manager.impl.EmailsDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EmailsServiceImpl_Factory implements Factory<EmailsServiceImpl> {
    public final Provider<EmailsDataManager> emailsDataManagerProvider;

    public EmailsServiceImpl_Factory(Provider<EmailsDataManager> emailsDataManagerProvider) {
        this.emailsDataManagerProvider = emailsDataManagerProvider;
    }

    @Override
    public EmailsServiceImpl get() {
        // The data manager is resolved only here, so building the factory touches no dependency.
        return new EmailsServiceImpl(emailsDataManagerProvider.get());
    }
}
