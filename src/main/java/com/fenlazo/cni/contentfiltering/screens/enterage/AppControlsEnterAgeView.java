/*
 * Drives the enter-age screen as a toolbar controller and forwards the user's actions to its
 * presenter. Its arguments come from a bundle, and it builds a per-screen injector that creates
 * the presenter. createView picks one of two button layouts by a client flag and wires typing to
 * both button enabling and presenter.enterAge. A back press hides the keyboard through
 * InputMethodManager inside a cached, 200 ms delayed Maybe, and the outcome decides whether to
 * submit. That Maybe is kept in keyboardHide across detach and attach, so onAttach resubscribes to
 * a pending hide instead of opening the keyboard again.
 */
package com.fenlazo.cni.contentfiltering.screens.enterage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.avast.android.ui.view.AnchoredButton;
import com.google.android.material.textfield.TextInputLayout;
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardAgeLoadingAction;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.SourceModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.locator.presentation.util.TextChangedAdapter;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.ui.ScreenHeaderView;
import com.fenlazo.util.android.KeyboardUtil;

import io.reactivex.Maybe;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.maybe.MaybeCreate;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;


/**
 * AppControlsEnterAgeView
 */
public class AppControlsEnterAgeView extends BaseToolbarController<AppControlsEnterAgeContract.View, AppControlsEnterAgeContract.Presenter>
                                     implements AppControlsEnterAgeContract.View {

    /**
     * Implemented by DaggerAppControlsEnterAgeView_Injector. Each providePresenter call builds a
     * new presenter.
     */
    @ActivityScope
    public interface Injector {
        AppControlsEnterAgePresenter providePresenter();
        void inject(AppControlsEnterAgeView view);
    }
    
    public final String userId;
    public final String displayName;
    public final String source;
    public final Injector injector;
    public ScreenHeaderView headerView;
    public Button continueButton;
    public TextInputLayout inputLayout;
    public AnchoredButton primaryButton;
    public EditText ageInput;
    public TextView inputLabel;
    public Maybe<Bundle> keyboardHide;
    public Disposable hideDisposable;

    /**
     * Packs the arguments into a bundle so the bundle constructor below is the single place where
     * fields are read.
     */
    public AppControlsEnterAgeView(String source, String userId, String displayName) {
        this(createArgs(source, userId, displayName));
    }

    /**
     * These keys must match the ones read in the bundle constructor, or the fields come back null.
     */
    private static Bundle createArgs(String source, String userId, String displayName) {
        Bundle args = new Bundle();
        args.putString("SOURCE", source);
        args.putString("DISPLAY_NAME", displayName);
        args.putString("USER_ID", userId);
        return args;
    }

    public AppControlsEnterAgeView(Bundle bundle) {
        super(bundle);
        this.userId = bundle.getString("USER_ID");
        this.displayName = bundle.getString("DISPLAY_NAME");
        this.source = bundle.getString("SOURCE");
        // The injector is built from this screen's own userId, displayName and source, so the
        // presenter it provides works on the same user.
        this.injector = new DaggerAppControlsEnterAgeView_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .setSourceModule(new SourceModule(source))
                .setUserIdModule(new UserIdModule(userId))
                .setDisplayNameModule(new DisplayNameModule(displayName))
                .build();
        this.injector.inject(this);
    }

    @Override
    public void onAttach(View view) {
        super.onAttach(view);
        // ADJUST_RESIZE lets the layout shrink above the keyboard while the age is typed. Back,
        // skip and continue switch this to ADJUST_PAN before the keyboard goes away.
        setWindowSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A non-null keyboardHide means a back-press hide was started before this attach.
        // Resubscribing waits for that result instead of showing the keyboard again.
        if (keyboardHide == null) {
            KeyboardUtil.showKeyboard(ageInput);
        } else {
            observeKeyboardHide();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.controller_cf_enter_age, container, false);
        headerView = view.findViewById(R.id.header_view);
        inputLayout = view.findViewById(R.id.enter_age_text_input_layout);
        ageInput = view.findViewById(R.id.enter_age_text_input);

        // Both variants look up the same id, enter_age_button, and cast it to AnchoredButton or to
        // Button. setChildName and onAgeTextChanged must check the same flag to use the matching
        // views.
        if (ClientFlags.get().useAnchoredButton) {
            primaryButton = view.findViewById(R.id.enter_age_button);
            // The anchored button starts disabled until text is typed. The plain button's initial
            // state is left to the layout.
            primaryButton.setPrimaryButtonEnabled(false);
            primaryButton.setPrimaryButtonOnClickListener(v -> onContinueClicked());

            addShadowProxyView(primaryButton);
        } else {
            inputLabel = view.findViewById(R.id.enter_age_input_label);
            continueButton = view.findViewById(R.id.enter_age_button);
            continueButton.setOnClickListener(v -> onContinueClicked());

        }

        // Every edit refreshes the button state and pushes the raw text to the presenter.
        ageInput.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onAgeTextChanged();
            }
        });

        return view;
    }

    @Override
    public boolean handleBack() {

        setWindowSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Drops any earlier observation so that only one subscriber reacts to the hide result.
        if (hideDisposable != null && !hideDisposable.isDisposed()) {
            hideDisposable.dispose();
        }

        // The hide request is built only when none is pending. Repeated back presses reuse the
        // cached Maybe, so the keyboard is asked to hide once.
        if (keyboardHide == null) {

            // headerView supplies both the context for the input method service and the window
            // token of this screen.
            View view = headerView;

            // Emits once the keyboard has been hidden
            MaybeOnSubscribe<Bundle> hideKeyboard = emitter -> {
                ResultReceiver receiver = new ResultReceiver(null) {
                    @Override
                    public void onReceiveResult(int resultCode, Bundle resultData) {
                        // Any other code fails the Maybe. For example, RESULT_UNCHANGED_HIDDEN,
                        // returned when the keyboard was already hidden, reaches the error path,
                        // so nothing is submitted.
                        if (resultCode == InputMethodManager.RESULT_HIDDEN) {
                            if (resultData != null) {
                                emitter.onSuccess(resultData);
                            } else {
                                emitter.onComplete();
                            }
                        } else {
                            emitter.onError(new RuntimeException("Couldn't hide keyboard successfully."));
                        }
                    }
                };
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0, receiver);
            };
            // Together with the next statement this does the same as Maybe.create(hideKeyboard).
            ObjectHelper.requireNonNull(hideKeyboard, "onSubscribe is null");

            // subscribeOn issues the hide call on the main thread, and delay holds the result for
            // 200 ms. cache runs the hide only once and replays its result to a later subscriber,
            // such as one made in onAttach.
            this.keyboardHide = RxJavaPlugins.onAssembly(new MaybeCreate<>(hideKeyboard))
                    .subscribeOn(Rx2Schedulers.mainThread())
                    .delay(200L, TimeUnit.MILLISECONDS)
                    .cache();
        }

        observeKeyboardHide();

        // Returning false reports the back press as not handled here.
        return false;
    }

    public final void observeKeyboardHide() {
        // A value or an error clears keyboardHide so the next back press starts a fresh hide.
        // Completion also clears keyboardHide and then submits the age.
        hideDisposable = keyboardHide.observeOn(Rx2Schedulers.mainThread())
                .subscribe(bundle -> keyboardHide = null, error -> keyboardHide = null, () -> {
                    keyboardHide = null;
                    onContinueClicked();
                });
    }

    @Override
    public void onDestroyView(View view) {
        // Only view references are cleared here. keyboardHide survives so that a later onAttach
        // can pick up a pending hide.
        super.onDestroyView(view);
        headerView = null;
        continueButton = null;
        primaryButton = null;
        inputLayout = null;
        ageInput = null;
        inputLabel = null;
    }

    @Override
    public void onDetach(View view) {
        super.onDetach(view);
        // Disposing only stops this subscriber, and the cached hide keeps its result for the next
        // subscriber.
        if (hideDisposable != null && !hideDisposable.isDisposed()) {
            hideDisposable.dispose();
        }
    }

    @Override
    public void showAgeLoading(String source, String userId, String displayName) {
        navigate(new OnboardAgeLoadingAction(source, userId, displayName));
    }

    @Override
    public int getMenuResource() {
        // The skip menu appears only when the canSkipAge flag is set. Otherwise the base class's
        // menu is used.
        return ClientFlags.get().canSkipAge ? R.menu.menu_skip : super.getMenuResource();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d("onOptionsItemSelected: %s %s", item.getItemId(), R.id.menu_skip);

        // Skip bypasses the typed text entirely. It returns true to consume the item, and any
        // other item returns false.
        if (item.getItemId() == R.id.menu_skip) {
            // Skip
            setWindowSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            getPresenter().skipAge();
            return true;
        }
        return false;
    }

    @Override
    public String getTitle() {
        // With the anchored button there is no toolbar title or subtitle. Otherwise the title is
        // the content-filter string and the subtitle is the child's name.
        return ClientFlags.get().useAnchoredButton ? null : getString(R.string.content_filters);
    }

    @Override
    public String getSubTitle() {
        return ClientFlags.get().useAnchoredButton ? null : displayName;
    }

    /**
     * Submits age
     */
    public void onContinueClicked() {
        setWindowSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // If no number has been parsed yet, submitAge returns without saving, so the screen stays
        // put.
        getPresenter().submitAge();
    }

    /**
     * Updates the age submit button.
     */
    public void onAgeTextChanged() {
        String s = ageInput.getText().toString();
        // The button enables for any non-empty text, even text that fails to parse. In that case a
        // submit saves the last good age, or nothing.
        if (ClientFlags.get().useAnchoredButton) {
            primaryButton.setPrimaryButtonEnabled(!s.isEmpty());
        } else {
            continueButton.setEnabled(!s.isEmpty());
        }
        getPresenter().enterAge(s);
    }

    @Override
    public void hideKeyboard() {
        // The keyboard is hidden by way of headerView, the same view used for the back-press hide.
        KeyboardUtil.hideKeyboard(headerView);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void setChildName(String childName) {
        Activity activity = getActivity();
        // Without an activity there are no resources to format with, so neither the title nor the
        // label is set.
        if (activity == null) {
            return;
        }
        Resources resources = activity.getResources();
        headerView.setTitle(resources.getString(R.string.cf_enter_age_title, childName));

        // The label goes to the input layout's hint or to the separate label view, matching which
        // one createView looked up.
        if (ClientFlags.get().useAnchoredButton) {
            inputLayout.setHint(resources.getString(R.string.cf_enter_age_label, childName));
        } else {
            inputLabel.setText(resources.getString(R.string.cf_enter_age_label, childName));
        }
    }

    @Override
    public AppControlsEnterAgeContract.Presenter createPresenterInstance() {
        return injector.providePresenter();
    }
}
