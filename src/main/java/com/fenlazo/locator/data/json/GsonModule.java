package com.fenlazo.locator.data.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the Gson that reads and writes the gateway's JSON bodies (ISO-8601 dates).
 */
@Module
public class GsonModule {

    @Provides
    public Gson providesGson() {
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();
    }
}
