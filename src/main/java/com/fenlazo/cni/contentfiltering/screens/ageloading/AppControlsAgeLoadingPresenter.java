/*
 * Drives the age-loading onboarding screen. When started, it shows the age label from the profile
 * stream and, if an age is already known, writes a birth year derived from it. It then syncs
 * policies, takes the first onboarding category, downloads onboarding category icons, saves each
 * category's restrictions and navigates to the block screen. The loading chain is zipped with a
 * two-second timer, so navigation waits for both the loading and the timer. The profile and
 * categoryId fields are shared state written by subscription callbacks and read later in the same
 * flow, and any failure in the chain goes to handleError.
 */
package com.fenlazo.cni.contentfiltering.screens.ageloading;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService;
import com.fenlazo.locator.bizlogic.controls.OnboardingService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.events.CFOnboardingEvents;
import com.fenlazo.ring.common.cni.glide.GlideApp;
import com.fenlazo.ring.common.cni.glide.GlideRequestOptionsUtil;
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.cni.glide.GlideUrlLoader;
import com.fenlazo.ring.commons.cni.models.Category;
import com.fenlazo.ring.commons.cni.models.CategoryRestrictions;
import com.fenlazo.ring.commons.cni.models.Profile;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.FutureTarget;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;
import javax.inject.Inject;

/**
 * Implementation for Age Loading Presenter
 */
public class AppControlsAgeLoadingPresenter extends BasePresenter<AppControlsAgeLoadingContract.View> implements AppControlsAgeLoadingContract.Presenter {

    /**
     * These three values are passed through unchanged to the view's navigation calls.
     */
    public final String userId;
    public String displayName;
    public String source;
    /**
     * Last non-null profile delivered by onboardingHelper.getProfile; it is null until the first
     * emission and is read by onStart right after subscribing.
     */
    public Profile profile;

    public final OnboardingHelper onboardingHelper;
    public final PoliciesInteractor policiesInteractor;
    public final OnboardingService onboardingService;
    public final PoliciesService policiesService;
    public final UserFinderService userFinderService;
    public final EditUserService editUserService;
    public final CFOnboardingEvents onboardingEvents;

    /**
     * First id from the onboarding category list; it stays unchanged (null on a fresh presenter)
     * when that list is empty, and that value is still handed to showBlockForCategory.
     */
    @Nullable
    public String categoryId = null;

    @Inject
    public AppControlsAgeLoadingPresenter(String userId, String displayName, String source,
                                          OnboardingHelper onboardingHelper,
                                          PoliciesInteractor policiesInteractor,
                                          OnboardingService onboardingService,
                                          PoliciesService policiesService,
                                          UserFinderService userFinderService,
                                          EditUserService editUserService,
                                          CFOnboardingEvents onboardingEvents) {
        this.userId = userId;
        this.displayName = displayName;
        this.source = source;

        this.onboardingHelper = onboardingHelper;
        this.policiesInteractor = policiesInteractor;
        this.onboardingService = onboardingService;
        this.policiesService = policiesService;
        this.userFinderService = userFinderService;
        this.editUserService = editUserService;
        this.onboardingEvents = onboardingEvents;
    }

    @Override
    public void onStart() {
        super.onStart();

        onboardingEvents.trackOnboardingSyncView(userId, source);

        // Set up a user profile subscription with callbacks updating the view.
        addDisposable(onboardingHelper
                .getProfile(userId)
                .subscribe(fetchedProfile -> {
                    // Null emissions are ignored, so the label keeps whatever it last showed.
                    if (fetchedProfile != null) {
                        this.profile = fetchedProfile;
                        getView().showAgeLabel(fetchedProfile.getAge(), fetchedProfile.getName());
                    }
                }));

        // NOTE: Composed this procedure :
        // 1. Saves the user's age
        // 2. Fetches and saves policies for this age
        // 3. Fetches and saves the onboarding category status
        // 4. Shows the block view for the first category

        Single<?> delayTask = Observable.timer(2, TimeUnit.SECONDS)
                .firstOrError();

        // No-op default, so the chain below still runs when no age is known.
        Completable categoryDataComplete = Completable.complete();

        // Only takes effect if the profile subscription has already delivered a profile with an
        // age by this point; otherwise no birth year is written.
        Profile currentProfile = this.profile;
        if (currentProfile != null && currentProfile.getAge() != null) {
            int age = this.profile.getAge();
            // Birth year is the current year minus the age: with age 10 it is the current year
            // minus 10, whether or not the birthday has passed yet.
            int dateOfBirthYear = Calendar.getInstance().get(Calendar.YEAR) - age;
            categoryDataComplete = userFinderService
                    .findUser(userId)
                    .flatMapCompletable(user -> editUserService.updateBirthYear(user, dateOfBirthYear));
        }

        // Order matters here: the birth year is saved before policies are synced for this profile,
        // and only then are onboarding category ids fetched. The list from fetchCategories is
        // discarded; its success only lets the chain go on with a one-element list holding
        // categoryId.
        addDisposable(Single.zip(categoryDataComplete.andThen(policiesInteractor.syncPolicies(userId, profile))
                        .andThen(onboardingService.getOnboardingCategoryIds(userId))
                        .doOnSuccess(list -> {
                            if (!list.isEmpty()) {
                                // Only the first category is used.
                                categoryId = list.get(0);
                            }
                        })
                        .flatMap(this::fetchCategories)
                        .flatMap(categories -> Single.just(Collections.singletonList(categoryId))),
                delayTask, (categoryIds, delay) -> categoryIds) // Waits for both the loading and the delay.
                .observeOn(Rx2Schedulers.ui())
                .subscribe(this::showBlockForCategory, this::handleError));
    }

    /**
     * Downloads the icons of the onboarding categories.
     * @param category category to emit once an icon is downloaded
     * @return Observable that emits the given category once, after the icons are downloaded
     */
    public final Observable<Category> loadCategoryIcon(Category category) {
        // The argument does not choose what is downloaded. Every onboarding category of the user
        // that has an icon URL gets its icon downloaded through Glide as a block_image_size
        // square. Completable.fromAction waits on each Glide future, so a failed download errors
        // the stream.
        return onboardingService.getOnboardingCategories(userId)
                .filter(onboardingCategory -> onboardingCategory.getOnboardingIconUrl() != null)
                .flatMap(loadedCategory -> {
                    Context context = getContext();
                    String imageUrl = loadedCategory.getOnboardingIconUrl();
                    int imageSize = context.getResources().getDimensionPixelSize(R.dimen.block_image_size);
                    String iconTheme = WhereUtil.resolveStringAttribute(context, R.attr.iconTheme);
                    Key model = GlideUrlLoader.createModel(imageUrl, GlideRequestOptionsUtil.getTransformation(), iconTheme);
                    FutureTarget<File> future = GlideApp.with(context).downloadOnly().load((Object) model)
                            .apply(GlideRequestOptionsUtil.getRequestOptionsWithPlaceholder())
                            .submit(imageSize, imageSize);
                    ObjectHelper.requireNonNull(future, "future is null");
                    // These inner items are dropped by ignoreElements below and only mark
                    // completion; the given category is emitted once at the end.
                    return Completable.fromAction(Functions.futureAction(future)).andThen(Observable.just(category));
                })
                .ignoreElements()
                .andThen(Observable.just(category));
    }

    /**
     * For each id, loads the category, waits for the icon downloads, then fetches its restrictions
     * and skips those without an id. It looks up the stored state of each remaining restriction
     * one after another and saves the category with its restrictions through onboardingHelper. An
     * empty id list gives an empty list, and onStart uses only the success of this Single, not its
     * contents.
     */
    public final Single<List<Category>> fetchCategories(List<String> list) {
        return Observable.fromIterable(list)
                .flatMapSingle(policiesService::getCategoryById)
                .concatMap(this::loadCategoryIcon)
                .flatMap(category -> policiesService.getRestrictionsByCategoryIds(category.getId())
                        .flattenAsObservable(restrictions -> restrictions)
                        .filter(restriction -> restriction.getId() != null)
                        .concatMapSingle(restriction -> onboardingService.getRestrictionState(userId, restriction.getId())
                                .map(given -> restriction.withState(given)))
                        .toList()
                        .map(restrictions -> new CategoryRestrictions(category, restrictions))
                        .flatMapCompletable(restrictions ->
                                onboardingHelper.saveCategoryRestrictions(userId, Collections.singletonList(restrictions))).toObservable(),
                        (category, restrictions) -> category)
                .toList();
    }

    /**
     * Uses only the first id; onStart always passes a one-element list, which holds null when no
     * onboarding category was found.
     */
    public final void showBlockForCategory(List<String> categoryIds) {
        getView().showBlockView(
                source,
                userId,
                displayName,
                categoryIds.get(0));
    }

    /**
     * Reached for a failure in the birth-year update, policy sync, category lookup, icon download
     * or restriction save. The user sees an error and is sent to setup reset.
     */
    public final void handleError(Throwable throwable) {
        Log.e(throwable, "Error while retrieving onboarding categories for the given age.");

        getView().showError(throwable);
        getView().showOnboardSetupReset(source, userId, displayName);
    }

}
