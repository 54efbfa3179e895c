/*
 * Singleton-scoped Dagger component whose three methods fill the injected members of an existing
 * CNIApplication, Router or Dialogs instance. DaggerApplicationComponent implements it.
 */
package com.fenlazo.finder.cni.dependencyinjection;

import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.routing.Router;
import com.fenlazo.finder.cni.util.Dialogs;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component
public interface ApplicationComponent {

    public void injectApplication(CNIApplication application);
    public void injectRouter(Router router);
    public void injectDialogs(Dialogs dialogs);
}
