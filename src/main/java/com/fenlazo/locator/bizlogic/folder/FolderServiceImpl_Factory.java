/*
 * Dagger factory for FolderServiceImpl. It keeps seven providers and builds a new service on each
 * get, resolving all seven at that point.
 */
package com.fenlazo.locator.bizlogic.folder;

import android.content.Context;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.data.manager.FolderDataManager;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FolderServiceImpl_Factory implements Factory<FolderServiceImpl> {
    public final Provider<FolderDataManager> folderDataManagerProvider;
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<UserFinderService> userFinderServiceProvider;
    public final Provider<ProfileImageGetter> profileImageGetterProvider;
    public final Provider<ResourceProvider> resourceProviderProvider;
    public final Provider<FeedbackService> feedbackServiceProvider;
    /**
     * The context is resolved like any other dependency, once per get.
     */
    public final Provider<Context> contextProvider;

    /**
     * Only stores the providers and calls none of them, so nothing is resolved until get runs.
     */
    public FolderServiceImpl_Factory(Provider<FolderDataManager> folderDataManagerProvider, Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<UserFinderService> userFinderServiceProvider, Provider<ProfileImageGetter> profileImageGetterProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<FeedbackService> feedbackServiceProvider, Provider<Context> contextProvider) {
        this.folderDataManagerProvider = folderDataManagerProvider;
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.userFinderServiceProvider = userFinderServiceProvider;
        this.profileImageGetterProvider = profileImageGetterProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.feedbackServiceProvider = feedbackServiceProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Each new service starts with its own empty folder list. Folders refreshed into one instance
     * are therefore not seen by another. For example, a second get after a refresh returns a
     * service whose getFolders yields an empty list until that service is refreshed or updated
     * itself.
     */
    @Override
    public FolderServiceImpl get() {
        return new FolderServiceImpl(folderDataManagerProvider.get(), currentGroupAndUserServiceProvider.get(), userFinderServiceProvider.get(), profileImageGetterProvider.get(), resourceProviderProvider.get(), feedbackServiceProvider.get(), contextProvider.get());
    }
}
