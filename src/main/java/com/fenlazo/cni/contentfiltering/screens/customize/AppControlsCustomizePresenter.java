/*
 * Drives the screen where one category's restrictions are reviewed, toggled and saved. On first
 * start it learns whether the user is enrolled. That flag then chooses between onboarding sources
 * (OnboardingHelper, OnboardingService) and policy sources (PoliciesService, PoliciesInteractor)
 * for loading, saving and what follows a save. Toggles edit restrictions, and a successful save
 * copies their enabled flags onto originalRestrictions. Saves check the network first, may be
 * refused for a tampered enrollment state, and on success go to the next category or follow client
 * flags to the next screen.
 */
package com.fenlazo.cni.contentfiltering.screens.customize;

import android.os.Build;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.cni.contentfiltering.screens.navigation.AppControlsCustomizeAction;
import com.fenlazo.cni.contentfiltering.screens.navigation.AppControlsDashBoardAction;
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardContinuePairAction;
import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor;
import com.fenlazo.cni.util.HomeNetworkNavigationHelper;
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.controls.OnboardingService;
import com.fenlazo.locator.bizlogic.user.UserImageService;
import com.fenlazo.locator.bizlogic.version.VersionProvider;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.events.CFCustomizeEvents;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.common.locator.util.SurveyMonkeyUtil;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.cni.models.Category;
import com.fenlazo.ring.commons.cni.models.CategoryRestrictions;
import com.fenlazo.ring.commons.cni.models.Device;
import com.fenlazo.ring.commons.cni.models.Profile;
import com.fenlazo.ring.commons.cni.models.Restriction;
import com.fenlazo.ring.commons.entities.EnrollmentState;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.gateway.model.Platform;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.net.UnknownHostException;
import java.text.Normalizer;
import java.util.List;

import javax.inject.Inject;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONException;
import org.json.JSONObject;

public class AppControlsCustomizePresenter extends BasePresenter<AppControlsCustomizeContract.View> implements AppControlsCustomizeContract.Presenter {
    public final String categoryId;
    public final CFCustomizeEvents customizeEvents;
    public final String currentCategoryId;
    public final EnrollmentStateManager enrollmentStateManager;
    public final FeedbackService feedbackService;
    public String flow;
    public final HomeNetworkNavigationHelper homeNetworkNavigationHelper;
    /**
     * False until getRestrictions delivers its first result; load, save and post-save branches all
     * read it, so anything run earlier takes the non-enrolled path.
     */
    public boolean isEnrolled;
    public final OnboardingHelper onboardingHelper;
    public final OnboardingService onboardingService;
    /**
     * The object delivered by the load; restrictions comes from its clone and is the copy the
     * toggles edit, and onSaveSuccess matches the two by list position.
     */
    public CategoryRestrictions originalRestrictions;
    public PoliciesInteractor policiesInteractor;
    public final PoliciesService policiesService;
    public CategoryRestrictions restrictions;
    public SingleDeviceService singleDeviceService;
    public final String sourcePage;
    public final String title;
    /**
     * Stays null unless a category follows currentCategoryId; when set, an enrolled save continues
     * to the customize screen for that category.
     */
    public String nextCategoryId = null;

    /**
     * Raised only inside onSaveClicked, so onSaveError can tell a refused save apart and show the
     * category screen instead of an error.
     */
    public static final class TamperException extends RuntimeException {
        private TamperException() {
        }
    }

    @Inject
    public AppControlsCustomizePresenter(String currentCategoryId, String categoryId, String title, String sourcePage, String flow, OnboardingHelper onboardingHelper, SingleDeviceService singleDeviceService, PoliciesInteractor policiesInteractor, UserImageService userImageService, ResourceProvider resourceProvider, EnrollmentStateManager enrollmentStateManager, CFCustomizeEvents customizeEvents, PoliciesService policiesService, OnboardingService onboardingService, FeedbackService feedbackService, HomeNetworkNavigationHelper homeNetworkNavigationHelper) {
        this.categoryId = categoryId;
        this.flow = flow;
        this.onboardingHelper = onboardingHelper;
        this.currentCategoryId = currentCategoryId;
        this.title = title;
        this.singleDeviceService = singleDeviceService;
        this.policiesInteractor = policiesInteractor;
        this.sourcePage = sourcePage;
        this.enrollmentStateManager = enrollmentStateManager;
        this.customizeEvents = customizeEvents;
        this.policiesService = policiesService;
        this.onboardingService = onboardingService;
        this.feedbackService = feedbackService;
        this.homeNetworkNavigationHelper = homeNetworkNavigationHelper;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.restrictions == null) {
            getRestrictions();
        } else {
            showRestrictions();
        }
    }

    @Override
    public void setCategoryEnabled(boolean isEnabled) {
        if (this.restrictions.getDisplayCategoryRestriction() != null) {
            this.restrictions.getDisplayCategoryRestriction().setEnabled(isEnabled);
        }
        for (Restriction restriction : this.restrictions.getDisplayRestrictions()) {
            restriction.setEnabled(isEnabled);
        }
        getView().setProgressVisible(true);
        getView().hideProgress();
        getView().showRestrictionsWithTitle(this.restrictions, null);
    }

    @Override
    public void saveRestrictions() {
        getView().setProgressVisible(false);
        addDisposable(saveWithNetworkCheck().compose(bindCompletableWithProgress()).subscribe(this::onSaveSuccess, this::onSaveError));
    }

    @Override
    public void onSaveClicked() {
        if (this.isEnrolled) {
            saveRestrictions();
            return;
        }
        getView().setProgressVisible(false);
        addDisposable(this.enrollmentStateManager.getEnrollmentStates(this.categoryId).flatMapCompletable(states -> {
            // Save right away when every state reports location off with VPN on; otherwise a Tampered state blocks saving.
            boolean allLocationOffVpnOn = true;
            for (Object state : states) {
                if (!((EnrollmentState) state).isTamperedLocationOffVpnOn()) {
                    allLocationOffVpnOn = false;
                    break;
                }
            }
            // With an empty list of states the loop never clears the flag, so an empty list also
            // saves.
            if (allLocationOffVpnOn) {
                return saveWithNetworkCheck();
            }
            // A TamperException skips the save and reaches onSaveError, which shows the category
            // screen for sourcePage.
            if (WhereUtil.containsInstanceOf(states, new Class[]{EnrollmentState.Tampered.class})) {
                return Completable.error(new TamperException());
            }
            return saveWithNetworkCheck();
        }).compose(bindCompletableWithProgress()).subscribeOn(Rx2Schedulers.io()).subscribe(this::onSaveSuccess, this::onSaveError));
    }

    @Override
    public void onMoreInfoClicked() {
        // Needs restrictions loaded and getDisplayCategoryRestriction non-null, since its
        // description is read without a check.
        this.customizeEvents.trackCustomizeMoreInfoEvent(this.restrictions.getCategory());
        getView().showMoreInfo(this.restrictions.getDisplayCategoryRestriction().getDescription(), this.isEnrolled);
    }

    @Override
    public void onBackToDashboard() {
        // Marks onboarding finished for categoryId before navigating to the dashboard with the
        // same flow, category and source page.
        this.onboardingHelper.finishOnboarding(this.categoryId);
        getView().navigate(new AppControlsDashBoardAction(this.flow, this.categoryId, this.sourcePage));
    }

    @Override
    public void setRestrictionEnabled(boolean isEnabled, Restriction restriction) {
        // Only the given restriction changes and no service is called; a later save persists it.
        restriction.setEnabled(isEnabled);
        getView().setProgressVisible(true);
        getView().hideProgress();
        getView().showRestrictionsWithTitle(this.restrictions, null);
    }

    @Override
    public void toggleMoreInfo(Restriction restriction) {
        // Flips the restriction's more-info flag, records the category name and restriction name,
        // then redraws with a null title.
        restriction.setMoreInfoOpened(!restriction.getMoreInfoOpened());
        this.customizeEvents.trackCustomizeMoreInfoEvent(this.restrictions.getCategory().getDisplayName(), restriction.getName());
        getView().showRestrictionsWithTitle(this.restrictions, null);
    }

    @Override
    public void onSurveyLinkClicked(final boolean blockAll, final String page) {
        // With the feedback flag on, FeedbackService handles the survey and no device lookup is
        // made.
        if (ClientFlags.get().feedbackServiceSurveyEnabled) {
            this.feedbackService.onContentFilterFeedback(getContext());
        } else {
            // The device lookup only supplies the platform. An error is logged and an empty result
            // both open the survey with a null platform, so the survey opens on every outcome.
            addDisposable(this.singleDeviceService.fetchDevice(this.categoryId).subscribeOn(Rx2Schedulers.io()).map(Device::getPlatform).observeOn(Rx2Schedulers.ui()).subscribe(platform -> showSurveyMonkey(blockAll, page, platform), error -> {
                Log.e(error, "Error when onSurveyLinkClicked");
                showSurveyMonkey(blockAll, page, null);
            }, () -> showSurveyMonkey(blockAll, page, null)));
        }
    }

    public final Maybe<CategoryRestrictions> fetchCategoryRestrictions(Category category) {
        // Enrolled users read restrictions from OnboardingHelper when the Maybe is subscribed;
        // others get the policies interactor's Single turned into a Maybe. Both use categoryId
        // together with the category's own id.
        if (this.isEnrolled) {
            return Maybe.fromCallable(() -> this.onboardingHelper.getCategoryRestrictions(this.categoryId, category.getId()));
        }
        return this.policiesInteractor.getCategoryRestrictions(this.categoryId, category.getId()).toMaybe();
    }

    private void getRestrictions() {
        // isEnrolled is stored here before fetchSurroundingCategories and
        // fetchCategoryRestrictions run, because both branch on it.
        addDisposable(this.onboardingHelper.isEnrolled(this.categoryId).doOnSuccess(enrolled -> {
            this.isEnrolled = enrolled;
        }).subscribeOn(Rx2Schedulers.io()).flatMap(this::fetchSurroundingCategories).toMaybe().filter(categories -> {
            // If currentCategoryId was not found, the list is empty and the Maybe completes
            // without a value; neither onRestrictionsLoaded nor onRestrictionsError runs, so
            // nothing is drawn.
            return !categories.isEmpty();
        }).doOnSuccess(categories -> {
            // The first element is the current category, whose restrictions get loaded; a second
            // element, if present, becomes nextCategoryId.
            setNextCategoryId(categories);
        }).map(categories -> categories.get(0)).flatMap(this::fetchCategoryRestrictions).observeOn(Rx2Schedulers.ui()).subscribe(this::onRestrictionsLoaded, this::onRestrictionsError));
    }

    /**
     * The category whose id equals currentCategoryId and the one after it (the categories before it
     * are skipped); currentCategoryId must be non-null because equals is called on it. Enrolled
     * users get onboarding categories; everyone else gets the policies service categories.
     */
    public final Single<List<Category>> fetchSurroundingCategories(Boolean enrolled) {
        // Example: categories A, B, C, D with current B gives B, C, so nextCategoryId is C; with
        // current D the list is only D and nextCategoryId stays null.
        Single<List<Category>> categories;
        if (enrolled) {
            final String currentCategoryId = this.currentCategoryId;
            categories = this.onboardingService.getOnboardingCategories(this.categoryId).skipWhile(category -> {
                return !currentCategoryId.equals(category.getId());
            }).take(2L).toList();
        } else {
            final String currentCategoryId = this.currentCategoryId;
            // getCategories emits one list; flattenAsObservable turns it into a stream so the same
            // skip and take apply as on the onboarding path.
            categories = this.policiesService.getCategories().flattenAsObservable(category -> category).skipWhile(category -> {
                return !currentCategoryId.equals(category.getId());
            }).take(2L).toList();
        }
        return categories;
    }

    public final void onRestrictionsError(Throwable error) {
        // Shows both the generic error and the specific throwable after logging.
        Log.e(error, "An error occurred while retrieving category restrictions for category id %s,", this.currentCategoryId);
        getView().showGenericError();
        getView().showError(error);
    }

    public final void showRestrictions() {
        // Runs after a load and on restart; this is the only call that passes the screen title,
        // while every other redraw passes null.
        getView().showCategoryDetails(this.categoryId);
        getView().showRestrictions(this.restrictions);
        getView().showRestrictionsWithTitle(this.restrictions, this.title);
    }

    public final Completable saveProfileRestrictions(Profile profile) {
        return this.policiesInteractor.saveProfile(this.categoryId, profile);
    }

    public final void onSaveSuccess() {
        // Lists are matched by index: each original restriction takes the enabled flag of the
        // edited one at the same position, so the original list must be at least as long as the
        // edited one or get(i) throws.
        this.customizeEvents.trackCustomizeEditFilterEvent(this.isEnrolled, this.restrictions);
        getView().setProgressVisible(true);
        List<Restriction> desired = this.restrictions.getRestrictions();
        List<Restriction> actual = this.originalRestrictions.getRestrictions();
        for (int i = 0; i < this.restrictions.getRestrictions().size(); i++) {
            actual.get(i).setEnabled(desired.get(i).getEnabled());
        }
        // For enrolled users, a known next category wins. After that the client flags are tried in
        // order: home network navigation, folder picker, then onboarding, and otherwise the
        // continue-pair action.
        if (this.isEnrolled) {
            if (this.nextCategoryId != null) {
                getView().navigateToCustomize(this.flow, this.categoryId, this.sourcePage, this.nextCategoryId);
            } else if (ClientFlags.get().homeNetworkNavigationEnabled) {
                // updateProfile must finish before navigation data is fetched; screen ordinal 1
                // opens the folder with its id, 2 opens devices, and any other ordinal opens the
                // folder picker.
                addDisposable(updateProfile().andThen(this.homeNetworkNavigationHelper.getNavigationData(this.categoryId)).compose(bindSingleWithProgress()).subscribe(navigation -> {
                    int ordinal = navigation.getScreen().ordinal();
                    if (ordinal == 1) {
                        getView().navigateToFolder(navigation.getFolderId());
                    } else if (ordinal != 2) {
                        getView().navigateToFolderPicker();
                    } else {
                        getView().navigateToDevices();
                    }
                }, this::onSaveError));
            } else if (ClientFlags.get().folderPickerAfterSaveEnabled) {
                addDisposable(updateProfile().observeOn(Rx2Schedulers.ui()).subscribe(() -> getView().navigateToFolderPicker(), this::onSaveError));
            } else if (ClientFlags.get().onboardingAfterSaveEnabled) {
                getView().showOnboarding();
            } else {
                OnboardContinuePairAction action = new OnboardContinuePairAction(this.flow, this.categoryId, this.sourcePage);
                getView().navigateTo(action, AppControlsCustomizeAction.class);
            }
        } else {
            getView().showGenericError();
        }
    }

    public final void onSaveError(Throwable error) {
        // UnknownHostException is not logged but is still shown. TamperException goes to the
        // category screen, and everything else, including the no-network error from
        // saveWithNetworkCheck, goes to showError.
        if (!(error instanceof UnknownHostException)) {
            Log.e(error, "Error updating restrictions in customize");
        }
        if (error instanceof TamperException) {
            getView().showCategory(this.sourcePage);
        } else {
            getView().showError(error);
        }
    }

    public final void onRestrictionsLoaded(CategoryRestrictions response) {
        // Keeps the response as the original and its clone as the editable copy, and only then
        // draws.
        if (this.isEnrolled) {
            getView().setProgressVisible(true);
        }
        this.originalRestrictions = response;
        this.restrictions = this.originalRestrictions.clone();
        showRestrictions();
    }

    /**
     * Puts URL-encoded OS release, phone model, app version and platform into extras, then the
     * source page and toggle state. A JSONException in the first block is only logged, while one
     * in the second is also shown; the survey still opens with whatever extras were put.
     */
    public final void showSurveyMonkey(boolean hasBlocked, String sourcePage, Platform platform) {
        String version = VersionProvider.INSTANCE.getDisplayVersion(true);
        JSONObject extras = new JSONObject();
        try {
            String urlEncode = SurveyMonkeyUtil.urlEncode(Build.VERSION.RELEASE);
            String str;
            extras.put("OS", urlEncode);
            extras.put("DeviceType", SurveyMonkeyUtil.urlEncode(SurveyMonkeyUtil.getPhoneModel()));
            extras.put("Version", SurveyMonkeyUtil.urlEncode(version));
            if (platform == null) {
                str = null;
            } else {
                switch (platform) {
                    case ANDROID:
                        str = "Android";
                        break;
                    case IOS:
                        str = "iOS";
                        break;
                    default:
                        // A platform other than ANDROID or IOS throws
                        // NoWhenBranchMatchedException, which the JSONException catch does not
                        // handle, so the method leaves before openSurvey.
                        throw new NoWhenBranchMatchedException();
                }
            }
            extras.put("Platform", str != null ? SurveyMonkeyUtil.urlEncode(str) : null);
        } catch (JSONException e) {
            Log.e(e, "error creating survey monkey extras");
        }
        try {
            // sourcePage must be non-null. Spaces become %20, then NFD splits accented letters so
            // their combining marks can be stripped: "Café Apps" becomes "Cafe%20Apps".
            String nfdNormalizedString = Normalizer.normalize(sourcePage.replace(" ", "%20"), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
            extras.put("sourcePage", nfdNormalizedString);
            extras.put("blockAllToggle", hasBlocked ? "on" : "off");
        } catch (JSONException e2) {
            Log.e(e2, "error creating json");
            getView().showError(e2);
        }
        getView().openSurvey(Environments.getCurrent().surveyUrl, extras);
    }

    private void setNextCategoryId(List<Category> surroundingCategories) {
        // Takes the second of up to two surrounding categories; a list with fewer than two leaves
        // nextCategoryId unchanged.
        if (surroundingCategories.size() < 2) {
            return;
        }
        this.nextCategoryId = surroundingCategories.get(1).getId();
    }

    public final Completable updateProfile() {
        // Reads the profile for categoryId from OnboardingHelper and saves it through
        // PoliciesInteractor, observed on the UI scheduler with the progress binding.
        return this.onboardingHelper.getProfile(this.categoryId).flatMapCompletable(profile -> {
            return this.policiesInteractor.saveProfile(this.categoryId, profile).observeOn(Rx2Schedulers.ui()).compose(bindCompletableWithProgress());
        });
    }

    public final Completable saveWithNetworkCheck() {
        // isNetworkAvailable is read on the UI scheduler and the save is set up on the IO
        // scheduler. Offline, it fails with IllegalStateException and nothing is saved.
        return Single.fromCallable(() -> getView().isNetworkAvailable()).subscribeOn(Rx2Schedulers.ui()).observeOn(Rx2Schedulers.io()).flatMapCompletable(isConnected -> {
            if (isConnected) {
                CategoryRestrictions currentRestrictions = this.restrictions;
                // Both chains are built, but only the one chosen by isEnrolled is returned. The
                // enrolled chain updates the onboarding restrictions, then saves the resulting
                // profile through saveProfileRestrictions.
                Completable onboardingSave = this.onboardingHelper.updateRestrictions(this.categoryId, currentRestrictions.getRestrictions()).flatMapCompletable(this::saveProfileRestrictions);
                Completable policiesSave = this.policiesInteractor.saveRestrictions(this.categoryId, currentRestrictions);
                return this.isEnrolled ? onboardingSave : policiesSave;
            }
            return Completable.error(new IllegalStateException("No network connection!"));
        });
    }
}
