/*
 * Drives the sign-in screen: it checks the entered id and password, calls the sign-in service, and
 * turns each SignInResult into a view action. Most async work runs as Rx singles observed on the
 * UI scheduler, and each subscription is added to the presenter's disposables. A plain success
 * runs an admin check, then either clears the session or publishes the app version, and then does
 * a terms check before going home. When the view attaches, stored legacy credentials, if present,
 * start an automatic sign-in whose result goes through handleMigrationResult. The staySignedIn
 * field, set on each submitted sign-in, feeds the analytics calls made later in callbacks.
 */
package com.fenlazo.signin.presentation.signin

import android.annotation.SuppressLint

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.admin.AdminService
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService
import com.fenlazo.ring.common.EventBus
import com.fenlazo.ring.common.analytics.SignInEvents
import com.fenlazo.ring.common.events.UserSessionDidLogoutEvent
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService
import com.fenlazo.ring.common.locator.rx2.Rx2Functions
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.optimizely.ABKey
import com.fenlazo.ring.commons.entities.optimizely.SelectPlanVariant
import com.fenlazo.signin.account.AccountType
import com.fenlazo.signin.account.TestAccountService
import com.fenlazo.signin.data.migration.SignInMigrationHelper
import com.fenlazo.signin.data.signin.SignInResult
import com.fenlazo.signin.data.signin.SignInService
import com.fenlazo.signin.data.signup.SignupService
import com.fenlazo.signin.models.SignUpEligibility
import com.fenlazo.util.android.FormatUtil

import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

/**
 * Each collaborator is injected, so the presenter keeps no state of its own beyond staySignedIn
 * and what BasePresenter provides.
 */
class SignInPresenter @Inject constructor(
        private val signInService: SignInService,
        private val signInEvents: SignInEvents,
        private val signupService: SignupService,
        private val signInMigrationHelper: SignInMigrationHelper,
        private val adminService: AdminService,
        private val appVersionPublisherService: AppVersionPublisherService,
        private val firstTermsService: FirstTermsService,
        private val abExperimentService: ABExperimentService) : BasePresenter<SignInContract.View>(), SignInContract.Presenter {

    /**
     * Set only once signIn passes validation, so the callbacks can report the choice for the
     * attempt that is in flight; it stays false until then.
     */
    private var staySignedIn = false

    override fun onViewReady() {
        view.showProgress()
    }

    /**
     * A valid phone number is normalized; anything else has its spaces stripped and must then
     * match USERNAME_PATTERN. For example, "john doe1" becomes "johndoe1", which has 8 characters
     * and is not all digits, so it passes; "ab c" becomes "abc", which is too short and is
     * rejected.
     */
    override fun signIn(username: String, password: String, staySignedIn: Boolean) {
        if (username.isEmpty() || password.isEmpty()) {
            signInEvents.recordSignInFailure(staySignedIn, false)
            view.showBlankFieldsError()
        } else {
            view.hideKeyboard()
            val pinOrUsername = if (FormatUtil.isValidPhoneNumber(username)) {
                FormatUtil.normalizePhoneNumber(username)
            } else {
                val usernameNoSpace = Regex(" ").replace(username, "")
                val result = USERNAME_PATTERN.matcher(usernameNoSpace).matches()
                // "NUMBER" marks an id that failed the pattern, and it is only compared in the
                // check just below.
                if (result) usernameNoSpace else "NUMBER"
            }

            if ("NUMBER" == pinOrUsername) {
                signInEvents.recordSignInFailure(staySignedIn, false)
                view.showInvalidIdOrPassword()
            } else {
                view.formatUserId()
                view.setSignInInProgress(true)
                this.staySignedIn = staySignedIn
                // The fourth argument to signInWithOptions is true here but false in the migration
                // sign-in; its meaning is not shown in this code.
                val signInResultSingle = if (signInService.lastUsername == pinOrUsername)
                    signInService.signIn(pinOrUsername, password, staySignedIn)
                else
                    signInService.signInWithOptions(pinOrUsername, password, staySignedIn, true)// check if the last username is same as current username
                // The normalized id, not the raw input, goes to handleSignInResult, where the
                // Suspended branch formats it as a phone number.
                val disposable = signInResultSingle
                        .observeOn(Rx2Schedulers.ui())
                        .subscribeBy(onError = { throwable -> this@SignInPresenter.onSignInError(throwable) }, onSuccess = { signInResult -> handleSignInResult(signInResult, pinOrUsername) })
                WhereUtil.addTo(disposable, disposables)
            }
        }
    }

    /**
     * Shared error path for every chain in this presenter: it records a failure using the stored
     * staySignedIn, ends the in-progress state, and shows a message with no status code, unlike
     * the UnknownError branch.
     */
    fun onSignInError(throwable: Throwable) {
        Log.e(throwable, "Error happened during signin")
        signInEvents.recordSignInFailure(staySignedIn, false)
        view.setSignInInProgress(false)
        view.showMessage(null as Int?)
    }

    override fun onSignUpClicked() {
        signInEvents.trackRegister()
    }

    /**
     * The SELECT_PLAN variant decides the screen: Experiment opens the experimental sign-up and
     * Control opens the standard one. None, or a failed lookup, falls back to
     * experimentByNumberLines. The subscription-type flag is passed through unchanged, and
     * recordSignInWithPassword runs on every path.
     */
    @SuppressLint("CheckResult")
    fun navigateToSignUp(experimentByNumberLines: Boolean, experimentBySubscriptionType: Boolean) {
        Log.d("Showing select plan experiment $experimentByNumberLines" )
        val disposable = abExperimentService.getVariant(ABKey.SELECT_PLAN).observeOn(Rx2Schedulers.ui())
                .subscribeBy(onError = {
                    Log.w(it, "Error retrieving experiment settings." )
                    if (experimentByNumberLines) view.navigateToExperimentalSignUp(experimentBySubscriptionType)
                    else view.navigateToSignUp(experimentBySubscriptionType)
                    signInEvents.recordSignInWithPassword(staySignedIn)
                }, onSuccess = { it ->
                    Log.d("AbService select plan variant - $it" )
                    when (it) {
                        is SelectPlanVariant.Experiment -> view.navigateToExperimentalSignUp(experimentBySubscriptionType)
                        is SelectPlanVariant.Control -> view.navigateToSignUp(experimentBySubscriptionType)
                        is SelectPlanVariant.None -> if (experimentByNumberLines) view.navigateToExperimentalSignUp(
                                experimentBySubscriptionType)
                        else view.navigateToSignUp(experimentBySubscriptionType)
                    }
                    signInEvents.recordSignInWithPassword(staySignedIn)
                })
        WhereUtil.addTo(disposable, disposables)
    }

    /**
     * Sends the same register event as onSignUpClicked.
     */
    override fun onStart() {
        signInEvents.trackRegister()
    }

    override fun onForgotPasswordClicked() {
        signInEvents.trackForgotCredentials()
    }

    /**
     * Only checking the box shows the warning; the checkbox itself is set later, in
     * onRememberPasswordResult.
     */
    override fun onStaySignedInChanged(staySignedInChecked: Boolean) {
        if (staySignedInChecked) {
            view.showRememberPasswordWarning()
        }
    }

    override fun onSignUpMyVerizonClicked() {
        view.openMvmSite()
    }

    override fun onSecretMenuTriggered() {
        view.navigateToDiagnostics()
    }

    /**
     * The checkbox follows the dialog result, and a saved password is tracked only when it is
     * accepted.
     */
    override fun onRememberPasswordResult(checked: Boolean) {
        if (checked) {
            signInEvents.trackSavePassword()
        }
        view.setStaySignedInCheckbox(checked)
    }

    /**
     * Every branch except Success, SuccessWithAccountChanged, SignUpRequired and Suspended ends
     * the in-progress state itself; result types that are not listed fall through and do nothing.
     */
    fun handleSignInResult(signInResult: SignInResult, username: String) {
         Log.d("SignIn result $signInResult" )
        when (signInResult) {
            is SignInResult.Success -> {
                onSignInSuccess()
            }

            is SignInResult.SuccessWithAccountChanged -> {
                // Only clears errors; it leaves the in-progress state unchanged.
                Rx2Functions.execute {
                    view.clearErrors()
                }
            }

            is SignInResult.SignUpRequired -> {
                //check if eligible to sign up
                val disposable = signupService.signupInfo.observeOn(Rx2Schedulers.ui())
                        .subscribeBy(onError = { onSignInError(it) }, onSuccess = { signupInfo: SignUpEligibility ->
                            //update UI based on result
                            val eligible = signupInfo.isEligible
                            val singleLine = signupInfo.isSingleLine
                            val selectPlan = signupInfo.useSelectAPlan
                            val abCaseEnabled = signupInfo.shouldShowBasicPromo
                            if (eligible && !singleLine) {
                                // Eligible and multi-line: useSelectAPlan becomes
                                // experimentByNumberLines, and shouldShowBasicPromo becomes the
                                // subscription-type flag.
                                navigateToSignUp(selectPlan, abCaseEnabled)
                            } else if (eligible && singleLine) {
                                // An eligible single-line account gets the support link, and this
                                // is still counted as a password sign-in.
                                view.showSupportLink()
                                signInEvents.recordSignInWithPassword(staySignedIn)
                            } else {
                                // An ineligible account is recorded as a failed sign-in.
                                signInEvents.recordSignInFailure(staySignedIn, false)
                                view.showIneligibleError()
                            }
                        })
                WhereUtil.addTo(disposable, disposables)
            }

            is SignInResult.Invalid -> {
                view.setSignInInProgress(false)
                view.showInvalidCredentials()
            }

            is SignInResult.NoNetwork -> {
                view.setSignInInProgress(false)
                view.showNoNetworkError()
            }

            is SignInResult.Locked -> {
                view.setSignInInProgress(false)
                view.showAccountLocked()
            }

            is SignInResult.Suspended -> {
                // 2 selects the dotted phone number format
                view.showAccountSuspended(com.fenlazo.ring.common.cni.util.FormatUtil.formatPhoneNumber(username, 2))
            }

            is SignInResult.UnknownError -> {
                // Passes the result's own status code, whereas onSignInError passes none.
                view.setSignInInProgress(false)
                view.showMessage(signInResult.statusCode)
            }

            else -> {
            }
        }
    }


    /**
     * Both flatMap branches are Completables mapped back to the same boolean with toSingleDefault,
     * so the subscriber can branch on admin status once the clear or publish step has finished.
     */
    fun onSignInSuccess() {
        val disposable = adminService.isMeAdmin()
            .flatMap { isAdmin ->
                if (!isAdmin) {
                    signInService.clearSession().toSingleDefault(isAdmin)
                } else appVersionPublisherService.publishAppVersion().toSingleDefault(isAdmin)
            }
            .observeOn(Rx2Schedulers.ui())
            .subscribeBy(onError = { onSignInError(it) }) { isMeAdmin ->
                view.hideKeyboard()
                // Only admins go on to the terms dialog check and the dashboard; everyone else,
                // whose session was cleared above, is told that the user can't sign in here.
                if (isMeAdmin) {
                    // The terms check is a separate subscription, started only for admins once the
                    // earlier chain succeeds; its errors also go through onSignInError.
                    val termsDisposable = firstTermsService.shouldShowTerms()
                        .observeOn(Rx2Schedulers.ui())
                        .subscribeBy(onError = { onSignInError(it) }) { shouldShow ->
                            if (shouldShow) {
                                view.showTermsDialog()
                            } else {
                                view.navigateToHome()
                            }
                        }
                    WhereUtil.addTo(termsDisposable, disposables)
                } else {
                    view.showInvalidUser()
                }
            }
        WhereUtil.addTo(disposable, disposables)
    }

    /**
     * Prefills the last stored username, and then, if legacy credentials exist, signs in with them
     * automatically.
     */
    override fun onViewAttached() {
        super<BasePresenter>.onViewAttached()
        view.fillStoredUserId(signInService.lastUsername)

        if (signInMigrationHelper.isLegacyDataPresent()) {
            val username = signInMigrationHelper.phoneNumber
            val password = signInMigrationHelper.password
            if (username != null && password != null) {
                view.setSignInInProgress(true)
                Log.d("Migration from CNI to Ring with PhoneNumber: %s", username )
                // The legacy data is cleared before the sign-in request is sent, not after its
                // result arrives.
                signInMigrationHelper.clearLegacyData()

                // Migration always asks to stay signed in and passes false as the fourth option,
                // unlike the manual path.
                val disposable = signInService.signInWithOptions(username, password, true, false)
                        .observeOn(Rx2Schedulers.ui())
                        .subscribeBy(onError = { e ->
                            Log.e(e, "Migrate from CNI to Ring failed" )
                            view.setSignInInProgress(false)
                            view.showSignInError()
                        }, onSuccess = { this.handleMigrationResult(it) })
                WhereUtil.addTo(disposable, disposables)
            }
        }
        // Posted on every attach, including right after a migration sign-in has started.
        EventBus.getDefault().post(UserSessionDidLogoutEvent())
    }

    /**
     * Loads a token for the chosen test account type and hands it to the view;
     * bindUiWithProgressMaybe is composed after observing on the io scheduler.
     */
    override fun onAccountTypeSelected(accountType: AccountType) {
        val disposable = TestAccountService.loadAccountToken(accountType)
                .observeOn(Rx2Schedulers.io())
                .compose(bindUiWithProgressMaybe())
                .subscribe { account -> view.signInWithTestAccount(account) }
        disposables.add(disposable)
    }

    /**
     * Only a plain Success continues, into the same admin and terms chain as a manual sign-in;
     * every other result, including SuccessWithAccountChanged, shows the generic sign-in error.
     */
    fun handleMigrationResult(signInResult: SignInResult) {
        if (signInResult is SignInResult.Success) {
            // handle success sign in (with migrated data)
            signInEvents.recordSignIn(true, true)
            onSignInSuccess()
        } else {
            // handle error
            view.setSignInInProgress(false)
            view.showSignInError()
        }
    }
}
