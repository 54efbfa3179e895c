package com.pelvatix.familybase.parent.parentalcontrol.viewModel;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Base of the view models that run their calls in their own scope: the job that those scopes are
 * built on is cancelled when the view model is cleared.
 */
public abstract class CoroutineViewModel extends ViewModel {
  private final CompletableJob cancellableJob = JobKt.Job((Job) null);

  protected Job getCancellableJob() {
    return cancellableJob;
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    cancellableJob.cancel(null);
  }
}
