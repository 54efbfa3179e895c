/*
 * Wraps SendLinkContract.Module.getSource as a Dagger Factory. Each get() reads the module's
 * current source field.
 */
package com.fenlazo.pairall.screen.sendlink;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.pairall.PairAllSource;

import dagger.internal.Factory;

/**
 * Generated factory for {@link SendLinkContract.Module#getSource()}.
 */
public final class SendLinkContract_Module_ProvidesPairAllSourceFactory implements Factory<PairAllSource> {
    public final SendLinkContract.Module module;

    public SendLinkContract_Module_ProvidesPairAllSourceFactory(SendLinkContract.Module module) {
        this.module = module;
    }

    @Override
    public PairAllSource get() {
        // A null source throws here instead of reaching whatever consumes it.
        PairAllSource source = module.getSource();
        WhereUtil.checkNotNull((Object) source, "Cannot return null from a non-@Nullable @Provides method");
        return source;
    }
}
