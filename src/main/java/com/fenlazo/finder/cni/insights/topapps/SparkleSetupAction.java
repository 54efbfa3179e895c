package com.fenlazo.finder.cni.insights.topapps;

import android.content.Intent;
import android.os.Parcelable;

import com.fenlazo.finder.cni.activation.SparkleSetupActivity;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.sidenav.MenuItemType;

import java.util.concurrent.Callable;

/**
 * TopApps holds this as Callable<Void> and starts it from the reinstall link. It reads
 * childProfile when called, not when built.
 */
class SparkleSetupAction implements Callable {
        final com.fenlazo.finder.cni.insights.topapps.TopApps topApps;
        SparkleSetupAction(com.fenlazo.finder.cni.insights.topapps.TopApps accept) {
            topApps = accept;
        }
        /**
         * Opens the client setup screen, to reinstall if the child was tampered with,
         * else to activate.
         *
         * @return null
         * @throws Exception if unable to compute a result
         */
        @Override
        public Object call() throws Exception {
            Intent i = IntentFactory.intentForClass(topApps, SparkleSetupActivity.class, topApps.activeId);
            if (topApps.childProfile.isTampered()) {
                // The cast selects the putExtra(String, Parcelable) overload.
                i.putExtra("TYPE_EXTRA", (Parcelable) MenuItemType.ITEM_TYPE.REINSTALL);
            } else {
                i.putExtra("TYPE_EXTRA", (Parcelable) MenuItemType.ITEM_TYPE.ACTIVATE);
            }

            topApps.startActivity(i);

            return null;
        }
    }
