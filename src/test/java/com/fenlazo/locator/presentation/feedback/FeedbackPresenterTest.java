/*
 * Builds the feedback presenter through the generated injector with a stubbed SdkProvisions whose
 * only live provision is a feedback service. That service answers every call with the given
 * Single. A proxy view is attached and the main looper is drained, then the test checks which
 * single view call the presenter made. The proxy returns a real Robolectric activity for
 * getActivity and records every other call.
 */
package com.fenlazo.locator.presentation.feedback;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.common.AppType;
import com.fenlazo.ring.commons.base.ActivityProvider;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import io.reactivex.Single;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The feedback screen's presenter, built by its injector: a shown message centre leaves the screen
 * on the next return to the app; a failed request leaves it at once.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackPresenterTest {
    /**
     * Each view call other than getActivity. The tests compare this to a one-element list, so any
     * extra view call makes them fail.
     */
    private final List<String> calls = new ArrayList<>();
    /** Held here: the presenter keeps its view weakly. */
    private Object view;

    private void open(Single<Boolean> request) {
        AppType.Companion.set(AppType.PARENT);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only getFeedbackService yields a service, and every other provision comes back null.
        // Every method of that feedback service returns the same request Single.
        SdkProvisions provisions = service(SdkProvisions.class, (name, args) ->
                "getFeedbackService".equals(name) ? service(FeedbackService.class, (n, a) -> request) : null);
        FeedbackPresenter presenter = DaggerFeedbackInjector.builder().setSdkProvisions(provisions)
                .setModule(new FeedbackInjector.Module(true)).build().createPresenter();
        FeedbackContract.View v = (FeedbackContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{FeedbackContract.View.class, ActivityProvider.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getActivity")) {
                        return activity;
                    }
                    // Arrays.toString of a single Boolean argument gives "[true]", so the entry
                    // reads "setDismissOnResume[true]". A method with no parameters has null args
                    // and records its bare name, such as "closeScreen".
                    calls.add(args == null ? method.getName() : method.getName() + Arrays.toString(args));
                    return null;
                });
        view = v;
        presenter.attachView(v);
        presenter.onViewAttached();
        // Runs the work posted to the main thread, so the request's outcome has reached the view
        // before the assertions read calls.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aShownMessageCentreLeavesOnReturn() {
        open(Single.just(true));
        assertEquals(Collections.singletonList("setDismissOnResume[true]"), calls);
    }

    @Test
    public void aFailedRequestLeavesAtOnce() {
        open(Single.error(new IllegalStateException("no message centre")));
        assertEquals(Collections.singletonList("closeScreen"), calls);
    }
}
