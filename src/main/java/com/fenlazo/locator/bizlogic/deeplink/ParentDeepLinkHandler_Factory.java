/*
 * Builds ParentDeepLinkHandler for Dagger. Each get() asks the BranchService provider and the
 * processor provider for instances and passes them, in that order, to a new handler.
 */
package com.fenlazo.locator.bizlogic.deeplink;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ParentDeepLinkHandler_Factory implements Factory<ParentDeepLinkHandler> {
    public final Provider<BranchService> branchServiceProvider;
    public final Provider<DeepLinkProcessor> deepLinkProcessorProvider;

    public ParentDeepLinkHandler_Factory(Provider<BranchService> branchServiceProvider, Provider<DeepLinkProcessor> deepLinkProcessorProvider) {
        this.branchServiceProvider = branchServiceProvider;
        this.deepLinkProcessorProvider = deepLinkProcessorProvider;
    }

    @Override
    public ParentDeepLinkHandler get() {
        // A processor is shared between handlers only if its provider returns a shared one.
        return new ParentDeepLinkHandler(branchServiceProvider.get(), deepLinkProcessorProvider.get());
    }
}
