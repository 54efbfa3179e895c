/*
 * Builds App objects from TApplication DTOs and makes repeatable mock apps. fromV4 maps each
 * field: missing usage becomes -1, an absent platform UNKNOWN, and an absent trust state null. It
 * then copies the store URL. The list form maps each element in order.
 */
package com.fenlazo.finder.android.common.model;

import com.cydalix.finder.core.v4.dto.TApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class App extends AppBase {

    public App() {
    }

    public App(long id, String displayName, Platform platform, String platformUniqueId, TrustState trustState,
            Date dateInstalled, long usageInSeconds) {
        super(id, displayName, platform, platformUniqueId, trustState, dateInstalled, usageInSeconds);
    }

    public static AppBase fromV4(TApplication app) {
        // -1 when the usage or its duration is null; otherwise the duration converted by
        // Duration.toSeconds.
        long usage = (app.getUsage() != null && app.getUsage().getDuration() != null)
                ? Duration.toSeconds(app.getUsage().getDuration()) : -1;
        App result = new App(app.getId(), app.getDisplayName(),
                app.getPlatform() != null ? Platform.valueOf(app.getPlatform().toString()) : Platform.UNKNOWN,
                app.getPlatformUniqueId(),
                app.getTrustState() != null ? TrustState.valueOf(app.getTrustState().toString()) : null,
                app.getDateInstalled(), usage);
        result.storeUrl = app.getStoreUrl();
        return result;
    }

    public static List<AppBase> fromV4(List<TApplication> apps) {
        List<AppBase> result = new ArrayList<AppBase>();
        for (TApplication app : apps) {
            result.add(fromV4(app));
        }
        return result;
    }

    /** A mock app; its usage is spread over the week by fillMockDailyUsage. */
    public static AppBase getMock(int appId) {
        // For example, appId 12 gives 11964 % 7200 = 4764 seconds; for non-negative ids the result
        // stays within 0..7199.
        long usage = (appId * 997L) % 7200;
        App app = new App(appId, getMockName(appId), Platform.ANDROID, getMockPkg(appId), TrustState.REGULAR,
                new Date(System.currentTimeMillis() - appId * 86400000L), usage);
        app.fillMockDailyUsage(usage);
        return app;
    }

    /** Ten mock apps of the asset. */
    public static List<AppBase> getMockList(long assetId) {
        List<AppBase> mocks = new ArrayList<AppBase>();
        for (int i = 0; i < 10; i++) {
            // Ids run from (assetId % 100) * 10 to that value plus 9; for example, assetId 345
            // gives ids 450 to 459.
            mocks.add(getMock((int) (assetId % 100) * 10 + i));
        }
        return mocks;
    }
}
