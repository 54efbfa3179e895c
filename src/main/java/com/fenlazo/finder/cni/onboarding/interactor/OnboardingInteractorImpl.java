/*
 * Holds the managers and weak task references that the onboarding request callbacks share. The
 * callbacks subclass the inner InteractorCallback, clear limitsTask and windowTask through
 * clearTask, and on success write the returned changes into ChildStateController's child profiles.
 * applyActivityWindows is the shared step for activity windows.
 */
package com.fenlazo.finder.cni.onboarding.interactor;

import com.fenlazo.finder.android.common.model.ActivityWindowBase;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.api.ActivityWindowManager;
import com.fenlazo.finder.cni.api.LimitsManager;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;

public class OnboardingInteractorImpl implements OnboardingInteractor {

  private final LimitsManager limitsManager = new LimitsManager();
  final ActivityWindowManager windowManager = new ActivityWindowManager();

  /**
   * Weak, so holding the reference does not keep a task alive; clear drops only the reference and
   * leaves the task itself untouched.
   */
  WeakReference<ApiTask> limitsTask;
  WeakReference<ApiTask> windowTask;

  boolean pending;

  public OnboardingInteractorImpl() {
    pending = false;
  }

  // Clears the task reference; the interactor stays pending when there is no reference.
  static void clearTask(OnboardingInteractorImpl interactor, WeakReference reference) {
    interactor.pending = true;
    if (reference != null) {
      reference.clear();
      interactor.pending = false;
    }
  }

  /**
   * Each entry's value must be an ActivityWindowBase; an empty map changes nothing.
   */
  static void applyActivityWindows(Map changes) {
    for (Map.Entry entry : (Set<Map.Entry>) changes.entrySet()) {
      ((ChildProfile) ChildStateController.getChildProfiles().get(entry.getKey()))
          .setActivityWindow((ActivityWindowBase) entry.getValue());
    }
  }

  /**
   * An inner rather than static class, so each callback is tied to an interactor, and subclasses
   * construct it through interactor.super().
   */
  abstract class InteractorCallback<T> implements Callback<ApiTaskResponse<T>> {
    @Override
    public void onError(Exception err) {
      ResultConverter.getErrorId(ResultConverter.fromException(err));
    }
  }



}
