/*
 * Base activity that plugs a Mosby ActivityMvpDelegate into the activity lifecycle, with the
 * activity itself acting as the delegate's callback and as a BaseView. The delegate is built
 * lazily on first access and reused after that. onCreate and onDestroy pass the event to it after
 * the superclass has run, and the retained non-configuration instance also comes from it.
 */
package com.fenlazo.finder.cni.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpDelegateImpl;
import com.fenlazo.finder.cni.util.Dialogs;

public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends Dialogs implements ActivityMvpDelegateCallback<V, P>, BaseView {
  /**
   * Holds the delegate once it is created; read it through getMvpDelegate, because it stays null
   * until first use.
   */
  protected ActivityMvpDelegate mvpDelegate;

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.getMvpDelegate().onCreate(savedInstanceState);
  }

  protected void onDestroy() {
    super.onDestroy();
    this.getMvpDelegate().onDestroy();
  }

  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    this.getMvpDelegate();
  }

  protected void onPause() {
    super.onPause();
    this.getMvpDelegate();
  }

  protected void onResume() {
    super.onResume();
    this.getMvpDelegate();
  }

  protected void onStart() {
    super.onStart();
    this.getMvpDelegate();
  }

  protected void onStop() {
    super.onStop();
    this.getMvpDelegate();
  }

  protected void onRestart() {
    super.onRestart();
    this.getMvpDelegate();
  }

  public void onContentChanged() {
    super.onContentChanged();
    this.getMvpDelegate();
  }

  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    this.getMvpDelegate();
  }

  /**
   * Whichever lifecycle call comes first builds the delegate, so this method never returns null.
   */
  @NonNull
  private ActivityMvpDelegate<V, P> getMvpDelegate() {
    if(this.mvpDelegate == null) {
      this.mvpDelegate = new ActivityMvpDelegateImpl(this);
    }
    return this.mvpDelegate;
  }

  /**
   * Final, so subclasses cannot replace the object the delegate retains across configuration
   * changes.
   */
  public final Object onRetainCustomNonConfigurationInstance() {
    return this.getMvpDelegate().onRetainCustomNonConfigurationInstance();
  }
}
