/*
 * Presents sign-up conflicts and finishes sign-up once the user confirms. On attach it binds the
 * view's adapter, fills it from the sign-up service's conflict data and logs a view event. On
 * submit it resolves the conflicts. Only for a SUCCESS status does it accept terms and publish the
 * app version, and then it opens member selection. Any other status, or any error, shows an error
 * instead.
 */
package com.fenlazo.signin.presentation.signup.conflicts.list;

import com.fenlazo.locator.analytics.SignUpEvents;
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService;
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.signin.data.signup.SignupResult;
import com.fenlazo.signin.data.signup.SignupService;

import io.reactivex.Single;

import javax.inject.Inject;

public class ConflictListPresenter extends BasePresenter<ConflictListContract.View> implements ConflictListContract.Presenter {

    public final SignUpEvents signUpEvents;

    public final SignupService signupService;

    public final FirstTermsService firstTermsService;

    public final AppVersionPublisherService appVersionPublisherService;

    @Inject
    public ConflictListPresenter(final SignUpEvents signUpEvents,
                                 final SignupService signupService,
                                 final FirstTermsService firstTermsService,
                                 final AppVersionPublisherService appVersionPublisherService) {
        super();
        this.signUpEvents = signUpEvents;
        this.signupService = signupService;
        this.firstTermsService = firstTermsService;
        this.appVersionPublisherService = appVersionPublisherService;
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        getView().bindAdapter();
        // Binding first means the conflicts land in an adapter that is already attached to the
        // list. The view event is logged on every attach, not only the first one.
        getView().showConflicts(signupService.getConflictData());

        signUpEvents.trackConflictView();
    }

    @Override
    public void submitSignUp() {
        addDisposable(signupService
                .resolveConflicts(true)
                .map(SignupResult::getStatus)
                .flatMap(status -> {
                    if (status == SignupResult.Status.SUCCESS) {
                        // If accepting terms fails, the chain takes the error branch below even
                        // though the conflicts were resolved. On completion the same SUCCESS
                        // status is passed on.
                        return firstTermsService.acceptTerms().toSingleDefault(status);
                    }
                    return Single.just(status);
                })
                .doOnSuccess(status -> {
                    if (status == SignupResult.Status.SUCCESS) {
                        // Publishing runs on its own subscription, and both of its outcomes are
                        // ignored, so it does not hold up or fail the sign-up chain. Its
                        // disposable is kept with the presenter's others.
                        addDisposable(appVersionPublisherService.publishAppVersion().subscribe(() -> { }, throwable -> { }));
                    }
                })
                .compose(bindSingleDefault())
                .doAfterSuccess(result -> signUpEvents.trackConflictCta())
                .subscribe(status -> {
                    if (status == SignupResult.Status.SUCCESS) {
                        getView().openSelectMember();
                    } else {
                        getView().showSignUpError();
                        signUpEvents.trackConflictView();
                    }
                }, e -> {
                    getView().showSignUpError();
                    signUpEvents.trackConflictView();
                }));
    }
}
