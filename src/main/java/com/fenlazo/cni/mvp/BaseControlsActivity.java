/*
 * Base activity that forwards each Android lifecycle callback to a Mosby activity delegate, which
 * pairs this activity, as the MVP view, with the presenter made by createPresenter. The delegate
 * is built lazily on first use, and its BaseActivityDelegateImpl constructor calls
 * setRetainInstance(true), so shouldInstanceBeRetained reports true during configuration changes.
 * Each lifecycle override runs the framework's super call first and then the matching delegate
 * call. getPresenter and setPresenter only hold the presenter reference for the delegate.
 */
package com.fenlazo.cni.mvp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlazo.ring.commons.base.ConductorContract;

import com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpDelegateCallback;

public abstract class BaseControlsActivity<V extends ConductorContract.View, T extends ConductorContract.Presenter<V>> extends AppCompatActivity implements ActivityMvpDelegateCallback<V, T>, ConductorContract.View {

    /**
     * Null until the first getMvpDelegate call; this class reads it only through that method, so
     * it always exists when used.
     */
    public ActivityMvpDelegate<V, T> mvpDelegate;
    /**
     * Starts false and becomes true once the delegate is created, because the delegate's
     * constructor calls setRetainInstance(true) on this activity.
     */
    public boolean retainInstance;
    /**
     * Holds whatever was last passed to setPresenter; null until then.
     */
    public T presenter;

    /**
     * Lazily creates the delegate that ties this activity to its presenter.
     */
    public ActivityMvpDelegate<V, T> getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new BaseActivityDelegateImpl<V, T>(this, this, true);
        }

        return mvpDelegate;
    }

    @Override
    public void onContentChanged() {
        // Runs AppCompat's own content-changed handling before informing the delegate.
        onSupportContentChanged();
        getMvpDelegate().onContentChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getMvpDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        getMvpDelegate().onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    @Override
    public T getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    @Override
    public V getMvpView() {
        // Unchecked cast: a subclass must itself implement V, or code that uses the returned view
        // as V fails with ClassCastException.
        return (V) this;
    }

    @Override
    public abstract T createPresenter();

    @Override
    public boolean isRetainInstance() {
        return retainInstance;
    }

    @Override
    public void setRetainInstance(boolean retainInstance) {
        this.retainInstance = retainInstance;
    }

    /**
     * The presenter outlives the activity only across a configuration change.
     */
    @Override
    public boolean shouldInstanceBeRetained() {
        // Example: once the delegate exists, retainInstance is true, so a rotation gives true
        // while finishing the activity gives false.
        return retainInstance && isChangingConfigurations();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Whatever the delegate returns here is what the framework later hands back as the last
        // custom non-configuration instance.
        return getMvpDelegate().onRetainCustomNonConfigurationInstance();
    }

    @Override
    public Object onRetainNonMosbyCustomNonConfigurationInstance() {
        // Null means the activity keeps no object of its own beside what the delegate retains.
        return null;
    }

    @Override
    public Object getNonMosbyLastCustomNonConfigurationInstance() {
        return getMvpDelegate().getNonMosbyLastCustomNonConfigurationInstance();
    }
}
