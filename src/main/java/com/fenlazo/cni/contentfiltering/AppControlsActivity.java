/*
 * Hosts the app-controls screens. onCreate builds the layout, optionally wrapped with a stateful
 * progress layer when the client flag is on, then injects the presenter, router and navigator
 * before the base class starts. Controller changes go to contentFilteringRouter, and back and up
 * presses ask that router first. Progress uses statefulLayout when present and otherwise a lazily
 * created full-screen dialog. Dialog callbacks go to the single registered dialogListener, except
 * that a positive click or cancel with request code 8500 closes the activity.
 */
package com.fenlazo.cni.contentfiltering;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fenlazo.cni.contentfiltering.screens.navigation.AppControlsDashBoardAction;
import com.fenlazo.cni.mvp.BaseControlsActivity;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.events.Source;
import com.fenlazo.ring.common.locator.rx2.Stateful;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.cni.models.UiStateHandler;
import com.fenlazo.ring.commons.ui.DefaultDialogBuilder;
import com.fenlazo.ring.commons.ui.DialogListener;
import com.fenlazo.ring.commons.ui.FullscreenProgressDialog;
import com.fenlazo.ring.commons.ui.StatefulLayout;
import com.fenlazo.ring.navigator.Action;
import com.fenlazo.ring.navigator.Navigator;
import com.fenlazo.ring.navigator.NavigatorActivity;

import androidx.fragment.app.FragmentManager;

import com.avast.android.ui.dialogs.BaseDialogBuilder;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.surveymonkey.surveymonkeyandroidsdk.SMRespondentHandler;
import com.surveymonkey.surveymonkeyandroidsdk.utils.SMError;

import io.reactivex.Single;

import javax.inject.Inject;

import org.json.JSONObject;

public class AppControlsActivity extends BaseControlsActivity<AppControlsPresenter.View, AppControlsPresenter.Presenter>
        implements AppControlsPresenter.View,
        UiStateHandler,
        SMRespondentHandler,
        DialogListener.InternalDialogListeners,
        DialogListener.DelegateActivity,
        NavigatorActivity {

    /**
     * createIntent writes these keys, and AppControlsConductorModule reads the same literal
     * strings back from the extras, so a key change must be made in both places.
     */
    private static final String USER_ID_EXTRA = "stallone.USER_ID";
    private static final String USER_NAME_EXTRA = "stallone.USER_NAME";
    private static final String CATEGORY_NAME_EXTRA = "stallone.CATEGORY_NAME";
    private static final String CATEGORY_ID_EXTRA = "stallone.CATEGORY_ID";
    private static final String POLICY_ID_EXTRA = "stallone.POLICY_ID";
    private static final String SOURCE_EXTRA = "stallone.SOURCE";

    /**
     * Set by showProgressDialog and cleared by hideProgress; used only when statefulLayout is
     * null.
     */
    public FullscreenProgressDialog progressDialog;
    public CoordinatorLayout coordinatorLayout = null;
    public StatefulLayout statefulLayout;
    /**
     * Read by the progress dialog's cancel listener: when true, cancelling the dialog calls
     * onBackPressed.
     */
    public boolean navigateBackOnProgressCancel = false;
    /**
     * Positive, negative, neutral and cancel callbacks clear this after forwarding, so a listener
     * gets at most one of those; dismiss leaves it set.
     */
    public DialogListener dialogListener;

    @Inject
    public AppControlsPresenter.Presenter presenter2;


    /**
     * Looked up in onCreate before injection, because the injector's builder hands it to
     * AppControlsConductorModule as the router container.
     */
    public ViewGroup conductorContainer;

    @Inject
    public ContentFilteringRouter contentFilteringRouter;

    @Inject
    public Navigator navigator;

    /**
     * A null source is stored as Source.OTHER's value, so the source extra is always written; the
     * other values are stored as given, nulls included.
     */
    public static Intent createIntent(Context context, String userId, String userName,
                                      String categoryName, String categoryId, String policyId, Source source) {
        Intent intent = new Intent(context, AppControlsActivity.class);
        intent.putExtra(USER_ID_EXTRA, userId);
        intent.putExtra(USER_NAME_EXTRA, userName);
        intent.putExtra(CATEGORY_NAME_EXTRA, categoryName);
        intent.putExtra(CATEGORY_ID_EXTRA, categoryId);
        intent.putExtra(POLICY_ID_EXTRA, policyId);
        if (source != null) {
            intent.putExtra(SOURCE_EXTRA, source.getSourceValue());
        } else {
            intent.putExtra(SOURCE_EXTRA, Source.OTHER.getSourceValue());
        }
        return intent;
    }

    /**
     * Prefers statefulLayout; otherwise it dismisses and drops the dialog so the next
     * showProgressDialog builds a new one, and with neither present it does nothing.
     */
    public void hideProgress() {
        if (statefulLayout != null) {
            statefulLayout.hideProgress();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public BaseDialogBuilder buildCustomDialog() {
        return DefaultDialogBuilder.Companion.create(this, getDialogSupportFragmentManager())
                .withTag("SimpleCustomDialog");
    }

    public void showProgress(boolean show) {
        setProgressVisible(show);
    }

    /**
     * A dialog is created only when none is held, so repeated calls while one is showing do not
     * stack dialogs.
     */
    public void showProgressDialog() {
        if (statefulLayout != null) {
            statefulLayout.showProgress((String) null, (String) null);
        } else if (progressDialog == null) {
            // The flag is read when the dialog is cancelled, not when it is built, so later
            // changes to navigateBackOnProgressCancel still apply.
            progressDialog = new FullscreenProgressDialog(this, R.color.background_dim, "", dialog -> {
                if (navigateBackOnProgressCancel) {
                    onBackPressed();
                }
            });
            progressDialog.show();
        }
    }

    @Override
    public void onNegativeButtonClicked(int dialogId) {
        if (dialogListener != null) {
            dialogListener.onNegativeButtonClicked(dialogId);
            dialogListener = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Without a stateful layout this always reports CONTENT, even while the progress dialog is
     * showing.
     */
    @Override
    public Stateful.State getCurrentState() {
        if (statefulLayout != null) {
            return statefulLayout.getCurrentState();
        }
        return Stateful.State.CONTENT;
    }

    @Override
    public FragmentManager getDialogSupportFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Request code 8500 makes onPositiveButtonClicked and onCancelled close the activity instead
     * of forwarding to dialogListener.
     */
    @Override
    public void showGenericError() {
        buildCustomDialog().setMessage(R.string.generic_exception).setCancelable(true).setPositiveButton(R.string.ok).setRequestCode(8500).show();
    }

    /**
     * Code 8500 is checked first, so a registered dialogListener is neither called nor cleared for
     * it.
     */
    @Override
    public void onPositiveButtonClicked(int dialogId) {
        if (dialogId == 8500) {
            finish();
        } else if (dialogListener != null) {
            dialogListener.onPositiveButtonClicked(dialogId);
            dialogListener = null;
        }
    }

    @Override
    public void setProgressVisible(boolean show) {
        if (show) {
            showProgressDialog();
        } else {
            hideProgress();
        }
    }

    /**
     * Only when handleBack returns false does the default dispatcher run.
     */
    @Override
    public void onBackPressed() {
        if (!contentFilteringRouter.handleBack()) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With the flag on, the inflated layout is wrapped in a CoordinatorLayout together with a
        // StatefulLayout holding the progress and success views; otherwise the layout is set
        // directly and progress falls back to the dialog.
        if(ClientFlags.get().statefulLayoutEnabled) {
            View userViewContainer = LayoutInflater.from(this).inflate(R.layout.cf_activity_layout, null);
            coordinatorLayout = new CoordinatorLayout(userViewContainer.getContext());
            // Inflating with a null parent leaves the layout params unset, so MATCH_PARENT params
            // are supplied before the coordinator copies them.
            if (userViewContainer.getLayoutParams() == null) {
                userViewContainer.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            coordinatorLayout.setLayoutParams(new ViewGroup.LayoutParams(userViewContainer.getLayoutParams()));
            coordinatorLayout.addView(userViewContainer);

            CoordinatorLayout parentCoordinationLayout = coordinatorLayout;
            View progressStateView = View.inflate(this, R.layout.view_state_loading, null);
            View contentStateView = View.inflate(parentCoordinationLayout.getContext(), R.layout.view_state_success, null);
            statefulLayout = StatefulLayout.Companion.builder(parentCoordinationLayout.getContext())
                    .addStateView(Stateful.State.PROGRESS, progressStateView)
                    .addStateView(Stateful.State.SUCCESS, contentStateView)
                    .build();

            // When a toolbar exists, the state views are offset by the action-bar height plus the
            // divider height: for example, 56dp at density 3 gives 168px, and a 2px divider makes
            // 170px. If the theme cannot resolve actionBarSize, no offset is set.
            if (parentCoordinationLayout.findViewById(R.id.tool_bar) != null) {
                TypedValue value = new TypedValue();
                if (getTheme().resolveAttribute(R.attr.actionBarSize, value, true)) {
                    int offset =
                            TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
                    int dividerHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_divider_height);
                    statefulLayout.setOffsetTop(offset + dividerHeight);
                }
            }

            parentCoordinationLayout.addView(statefulLayout, 0);
            setContentView(parentCoordinationLayout);
        } else {
            setContentView(R.layout.cf_activity_layout);
        }

        // Must follow setContentView and precede injection, since seedInstance reads this field.
        conductorContainer = (ViewGroup) findViewById(R.id.conductor_view_container);
        // Runs before super.onCreate, so presenter2, contentFilteringRouter and navigator are set
        // by the time the base class's onCreate runs.
        SdkProvisions.Companion.get().getAppControlsActivityProvider().create(this).inject(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        // A RuntimeException from either call is logged and swallowed; if super.onStart throws,
        // the presenter's onStart is skipped.
        try {
            super.onStart();
            getPresenter().onStart();
        } catch (RuntimeException ex) {
            //Not panicking but this is not robust fix of RING-1633
            Log.e("we still need a proper fix for RING-1633");
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        hideProgress();
    }

    /**
     * Tries, in order: pop the fragment back stack, let the router handle back, finish when not
     * the task root, then the default up handling. For example, a task root with an empty back
     * stack and an unhandled router returns false only if super does.
     */
    @Override
    public boolean onSupportNavigateUp() {
        Log.d("onSupportNavigateUp");
        boolean finished = getSupportFragmentManager().getBackStackEntryCount() > 0;
        if (finished) {
            getSupportFragmentManager().popBackStack();
        }
        if (!finished && !contentFilteringRouter.handleBack()) {
            finished = !isTaskRoot();
            if (finished) {
                finish();
            }
            if (!finished && !super.onSupportNavigateUp()) {
                return false;
            }
        }
        return true;
    }


    /**
     * Mirrors onPositiveButtonClicked: code 8500 closes the screen, and other codes reach
     * dialogListener once.
     */
    @Override
    public void onCancelled(int dialogId) {
        if (dialogId == 8500) {
            finish();
        } else if (dialogListener != null) {
            dialogListener.onDialogCancelled(dialogId);
            dialogListener = null;
        }
    }

    /**
     * Keeps dialogListener, but a dismiss that follows a button callback finds it already cleared
     * and forwards nothing.
     */
    @Override
    public void onDismissed(int dialogId) {
        if (dialogListener != null) {
            dialogListener.onDialogDismissed(dialogId);
        }
    }

    @Override
    public DialogListener getCurrentDialogListener() {
        return dialogListener;
    }

    @Override
    public void setCurrentDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void setNavigateBackOnProgressCancel(boolean navigateBackOnProgressCancel) {
        this.navigateBackOnProgressCancel = navigateBackOnProgressCancel;
    }

    public void setRefreshOnForeground(boolean refreshOnForegound) {

        getPresenter().setRefreshOnForeground(refreshOnForegound);
    }

    /**
     * This is implemented to set the softInputMode.
     */
    @Override
    public void setWindowSoftInputMode(int softInputMode) {
        getWindow().setSoftInputMode(softInputMode);
    }

    @Override
    public void setRootController(Controller controller, String tag) {
        // The router accepts only MvpView controllers; any other controller type throws
        // IllegalArgumentException.
        if (controller instanceof MvpView) {
            // The router's defaultChangeHandler is used, and the tag is not passed on.
            contentFilteringRouter.setRoot((MvpView) controller, contentFilteringRouter.defaultChangeHandler);
        } else {
            throw new IllegalArgumentException("AppControls needs to navigate to MvpView");
        }
    }

    @Override
    public void onNeutralButtonClicked(int dialogId) {
        if (dialogListener != null) {
            dialogListener.onNeutralButtonClicked(dialogId);
            dialogListener = null;
        }
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void showErrorMessage(String s) {

    }

    @Override
    public void showErrorMessage(String s, String s1) {

    }

    @Override
    public void showNetworkErrorMessage() {

    }

    @Override
    public void closeScreen() {
        finish();
    }

    /**
     * Returns the injected instance, so it relies on onCreate having injected first.
     */
    @Override
    public AppControlsPresenter.Presenter createPresenter() {
        return presenter2;
    }

    @Override
    public View onCreateCustomView(int dialogId) {
        if (dialogListener != null) {
            return dialogListener.onCreateCustomView(dialogId);
        }
        return null;
    }

    @Override
    public void navigate(Action action) {
        navigator.navigate(this, action);
    }

    /**
     * The action combines the source extra written by createIntent with the given user id and
     * display name.
     */
    @Override
    public void navigateToDashboard(String userId, String displayName, String policyId) {
        navigator.navigate(this, new AppControlsDashBoardAction(getIntent().getStringExtra(SOURCE_EXTRA), userId, displayName));
    }

    /**
     * Progress shows on subscribe and hides on success or error; disposing before either does not
     * hide it, though onStop does.
     */
    @Override
    public <R> Single<R> withProgress(Single<R> source) {
        return source.doOnSubscribe(disposable -> showProgress(true))
                .doOnSuccess(value -> showProgress(false))
                .doOnError(throwable -> showProgress(false));
    }



    /**
     * A received response hands one back step to the router.
     */
    @Override
    public void onResponse(JSONObject jsonObject) {
        contentFilteringRouter.handleBack();
    }

    /**
     * runOnUiThread moves both the log and the back step onto the main thread, whatever thread
     * reports the error.
     */
    @Override
    public void onError(SMError error) {
        runOnUiThread(() -> {
            Log.e(error, "error fetching respondent");
            contentFilteringRouter.handleBack();
        });
    }

    @Override
    public void replaceTopController(Controller controller, String tag) {
        // Same MvpView requirement as setRootController; the top controller is swapped using the
        // default change handler.
        if (controller instanceof MvpView) {
            contentFilteringRouter.replaceTop((MvpView) controller, contentFilteringRouter.defaultChangeHandler);
        } else {
            throw new IllegalArgumentException("AppControls needs to navigate to MvpView");
        }
    }

    @Override
    public void pushController(Controller controller, ControllerChangeHandler pushTransaction, ControllerChangeHandler popTransaction, String tag) {
        if (controller instanceof MvpView) {
            // A null pushTransaction falls back to the router's pushChangeHandler; popTransaction
            // and tag are not passed to the router.
            contentFilteringRouter.push((MvpView) controller, pushTransaction != null ? pushTransaction : contentFilteringRouter.pushChangeHandler);
        } else {
            throw new IllegalArgumentException("AppControls needs to navigate to MvpView");
        }
    }

    @Override
    public boolean popToTag(String tag, Bundle bundle) {
        throw new UnsupportedOperationException("Pop to tag is not implemented here.");
    }


}
