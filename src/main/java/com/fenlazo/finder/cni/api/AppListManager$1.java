/*
 * Thread that refreshes one child's app list without daily usage.
 */
package com.fenlazo.finder.cni.api;

class AppListManager$1 extends Thread {

    long childId;

    @Override
    public void run()
    {

        AppListManager.fetchAppList(childId, false);
    }

}
