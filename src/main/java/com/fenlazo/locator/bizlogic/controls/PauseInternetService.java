package com.fenlazo.locator.bizlogic.controls;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * Pauses and resumes the internet of a profile's (folder's) devices.
 */
public interface PauseInternetService {

    Completable pauseInternet(String folderId);

    Completable resumeInternet(String folderId);

    Flowable<Boolean> observeInternetEnabled(String folderId);
}
