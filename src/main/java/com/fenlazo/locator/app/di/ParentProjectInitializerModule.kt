package com.fenlazo.locator.app.di

import com.fenlazo.locator.bizlogic.dagger.ProjectInitializer
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

/**
 * The parent app's own sub-project initializers. The module takes nothing, so it contributes only
 * initializers that need no dependencies; the graph adds OnboardingPairingInitializer beside them.
 */
@Module
class ParentProjectInitializerModule {
    @Provides
    @ElementsIntoSet
    fun provideSubAppInitializers(): Collection<ProjectInitializer> = emptyList()

    @Provides
    @ElementsIntoSet
    fun provideProjectInitializerSet(): Set<ProjectInitializer> = emptySet()
}
