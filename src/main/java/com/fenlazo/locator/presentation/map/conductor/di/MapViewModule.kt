/*
 * Dagger module built around one activity. It supplies the map provider, marker animator, marker
 * option factory and both zoom resolvers, and passes the activity to the pieces that need it.
 */
package com.fenlazo.locator.presentation.map.conductor.di

import android.app.Activity
import com.fenlazo.locator.bizlogic.icon.profile.MapMarkerProvider
import com.fenlazo.locator.presentation.map.CalculatedMapZoomResolverService
import com.fenlazo.locator.presentation.map.DefaultMapZoomResolverService
import com.fenlazo.locator.presentation.map.MapOptionsFactory
import com.fenlazo.locator.presentation.map.animation.MarkerAnimator
import com.fenlazo.ring.common.geo.map.GeoProviderService
import com.fenlazo.ring.common.geo.map.MapProvider
import dagger.Module
import dagger.Provides

/**
 * The map pieces of one map screen, made for the screen's activity.
 */
@Module
class MapViewModule(private val activity: Activity) {

    /**
     * The geo service creates the map provider for this module's activity.
     */
    @Provides
    fun provideMapProvider(geoProviderService: GeoProviderService): MapProvider =
            geoProviderService.createMapProvider(activity)

    /**
     * The animator reads its animation duration from this activity's resources.
     */
    @Provides
    fun provideMarkerAnimator(): MarkerAnimator = MarkerAnimator(activity)

    @Provides
    fun provideMapOptionsFactory(markerProvider: MapMarkerProvider): MapOptionsFactory = MapOptionsFactory(markerProvider)

    /**
     * Neither resolver provider carries a scope annotation, so each injection point gets a new
     * instance.
     */
    @Provides
    fun provideDefaultMapZoomResolverService(): DefaultMapZoomResolverService = DefaultMapZoomResolverService()

    @Provides
    fun provideCalculatedMapZoomResolverService(): CalculatedMapZoomResolverService = CalculatedMapZoomResolverService()
}
