package com.fenlazo.finder.cni.util;

import com.fenlazo.finder.android.common.model.AppBase;
import com.fenlazo.finder.android.common.model.TrustState;
import com.fenlazo.finder.cni.model.ChildApp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppUtil {
    /**
     * Convert a list of AppBase objects to a map of ChildApp objects keyed by id.
     * Apps without a name are skipped.
     *
     * @param appList List of AppBase objects.
     * @return Map of ChildApp objects.
     */

    public static Map<Long, ChildApp> toChildApps(List<AppBase> appList) {
        // LinkedHashMap keeps the input order. A repeated id keeps its first position but takes
        // the later app.
        Map<Long, ChildApp> childapps = new LinkedHashMap<>();

        for (AppBase app: appList) {
            // Names that are empty or only whitespace are skipped, which guarantees later name
            // sorting sees non-null names.
            if (app.getApplicationName() != null && !app.getApplicationName().trim().equals("")) {

                ChildApp childapp = new ChildApp();
                childapp.setName(app.getApplicationName());
                childapp.setId(app.getId());
                childapp.setInstallDate(app.dateInstalled);
                childapp.setPackageName(app.platformUniqueId);
                childapp.setPlatform(app.platform == null ? null : app.platform.toString());
                // Any state other than REGULAR, null included, marks the app as an any-time app.
                childapp.setAnyTimeApp(app.getTrustState() != TrustState.REGULAR);
                childapp.setUsageInSeconds(app.getUsageInSeconds());
                childapp.setUsageByDay(app.getUsageByDay());

                childapps.put(childapp.getId(), childapp);
            }
        }

        return childapps;
    }

    /**
     * Sort an unsorted collection of apps by usage, highest usage first.
     *
     * @param unsorted unsorted collection of apps
     * @return sorted list of apps, highest first.
     */
    public static List<ChildApp> sortByUsage(Collection<ChildApp> unsorted) {
        // The input collection is copied and left unchanged.
        List<ChildApp> result = new ArrayList<>(unsorted);
        Collections.sort(result, new Comparator() {
            @Override
            public int compare(Object object1, Object object2) {
                ChildApp app1 = (ChildApp) object1;
                ChildApp app2 = (ChildApp) object2;
                // Comparing app2 to app1 reverses the order, so the highest usage comes first.
                return (Long.valueOf(app2.getUsageInSeconds())).compareTo(app1.getUsageInSeconds());
            }
        });
        return result;
    }

    public static List<ChildApp> sortByName(Collection<ChildApp> unsorted) {
        List<ChildApp> result = new ArrayList<>(unsorted);
        Collections.sort(result, new Comparator() {
            @Override
            public int compare(Object object1, Object object2) {
                ChildApp app1 = (ChildApp) object1;
                ChildApp app2 = (ChildApp) object2;
                // The sort ignores case by using default-locale lowercasing, and names must be
                // non-null.
                return app1.getName().toLowerCase().compareTo(app2.getName().toLowerCase());
            }
        });
        return result;
    }
}
