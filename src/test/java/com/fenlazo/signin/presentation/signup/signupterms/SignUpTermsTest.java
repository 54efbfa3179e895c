package com.fenlazo.signin.presentation.signup.signupterms;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fenlazo.locator.analytics.SignUpEvents;
import com.fenlazo.locator.bizlogic.auth.SignInHandler;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.locator.bizlogic.tos.impl.TosServiceImpl;
import com.fenlazo.locator.bizlogic.user.UserService;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.MeDataManager;
import com.fenlazo.locator.data.manager.impl.TosDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.rest.impl.TosNetworkingImpl;
import com.fenlazo.locator.presentation.dashboard.NewFeatureService;
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService;
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.base.ActivityProvider;
import com.fenlazo.ring.commons.base.analytics.AttributionUtils;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.gateway.api.SignupApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gateway.api.TosApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.signin.data.signup.SignupDataManagerImpl;
import com.fenlazo.signin.data.signup.SignupNetworkingImpl;
import com.fenlazo.signin.data.signup.SignupServiceImpl;
import com.fenlazo.signin.presentation.signup.conflicts.list.ConflictListContract;
import com.fenlazo.signin.presentation.signup.conflicts.list.ConflictListPresenter;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The sign-up terms screen's presenter against the gateway stand-in: a user with nothing to sign
 * up for gets the error. (Accepting the terms and resolving conflicts: SignUpInTheAppTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTermsTest {
    /** Held here: the presenter keeps its view weakly. */
    private SignUpTermsContract.View view;
    /**
     * Started for each test; its state holds the accounts and issues their tokens.
     */
    private GatewayStandIn gateway;
    /**
     * Takes the place of the computation scheduler; a TestScheduler runs work only when advanced,
     * and this test never advances it.
     */
    private final TestScheduler time = new TestScheduler();
    /**
     * Every recorded call in order: view method names (with their arguments, if any) plus the
     * method names passed to record.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Slot 0 holds the access token and slot 1 the refresh token; the in-memory token store reads
     * and writes these slots.
     */
    private final String[] tokens = new String[2];
    private SignupServiceImpl signup;
    /**
     * Appends the called method's name to calls and answers with a completed Completable, so a
     * recorded service call never fails.
     */
    private RecordingNavigator.Answer record;

    @Before
    public void setUp() throws Exception {
        // Started before presenter() reads Environments.getCurrent().gatewayUrl for the Retrofit
        // base URL.
        gateway = new GatewayStandIn().start().useForApp();
        // Every request for the computation scheduler gets the test scheduler, so delays and
        // timers on it never fire in real time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
    }

    @After
    public void tearDown() {
        // Removes the scheduler hook so it cannot leak into other tests in the same JVM.
        RxJavaPlugins.reset();
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Test
    public void aUserWithNothingToSignUpForGetsTheError() {
        GatewayState.Account account = gateway.state.addAccount("5551230001", "Secret-123");
        // Only the access token is stored; the refresh slot stays null.
        tokens[0] = gateway.state.issueTokens(account)[0];
        SignUpTermsPresenter presenter = presenter();

        presenter.fetchCoppaTerms(true); // no terms pending: it signs up at once
        // Runs everything posted to the main thread, so the presenter's result reaches the view
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // A single entry with no bracketed suffix means showError was called with no arguments and
        // nothing else was recorded, neither by the view nor by record.
        assertEquals(Arrays.asList("showError"), calls);
        // The failed sign-up leaves the account with no accepted terms.
        assertTrue(account.acceptedTos.isEmpty());
    }

    private SignUpTermsPresenter presenter() {
        // Uses the app's OkHttp client and Gson, and the RxJava2 call adapter so the API
        // interfaces can return Rx types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // getAccessToken uses fromCallable, so slot 0 is read at each subscription, while
        // getRefreshToken uses just, which reads slot 1 when the method is called; clearTokens
        // leaves the array as it is.
        TokensStore store = new TokensStore() {
            @Override public Observable<Optional<String>> getAccessToken() { return Observable.fromCallable(() -> Optional.ofNullable(tokens[0])); }
            @Override public Observable<Optional<String>> getRefreshToken() { return Observable.just(Optional.ofNullable(tokens[1])); }
            @Override public void setTokens(String accessToken, String refreshToken) { tokens[0] = accessToken; tokens[1] = refreshToken; }
            @Override public void storeTokens(String accessToken, String refreshToken) { setTokens(accessToken, refreshToken); }
            @Override public Observable<Boolean> clearTokens() { return Observable.just(true); }
        };
        record = (name, args) -> {
            calls.add(name);
            return Completable.complete();
        };
        // The sign-up service gets the real data path over SignupApi, and stubs for the experiment
        // service (answering null), the user service (completing) and the sign-in handler
        // (recorded).
        signup = new SignupServiceImpl(service(ABExperimentService.class, (n, a) -> null),
                new SignupDataManagerImpl(new SignupNetworkingImpl(retrofit.create(SignupApi.class), store)),
                service(UserService.class, (n, a) -> Completable.complete()), service(SignInHandler.class, record));
        signup.getSignupInfo().blockingGet(); // the sign-up screens before this one load it
        // The same stub is shared by the terms data manager and the terms service.
        MeDataManager me = service(MeDataManager.class, (n, a) -> null);
        // Terms requests go through the access-token validator over the in-memory store and
        // TokensApi, then TosApi.
        TosServiceImpl tos = new TosServiceImpl(new TosDataManagerImpl(new TosNetworkingImpl(
                new AccessTokenValidatorImpl(store, retrofit.create(TokensApi.class)), retrofit.create(TosApi.class)), me), me);
        // FirstTermsService is recorded like the sign-in handler; the version publisher completes
        // and the other stubs answer null.
        SignUpTermsPresenter presenter = new SignUpTermsPresenter(service(NewFeatureService.class, (n, a) -> null),
                new SignUpEvents(), signup, tos, service(FirstTermsService.class, record),
                service(AppVersionPublisherService.class, (n, a) -> Completable.complete()),
                service(AttributionUtils.class, (n, a) -> null), service(FeedbackService.class, (n, a) -> null));
        // A real, set-up activity for the presenter to reach through getActivity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The proxy implements both the view contract and ActivityProvider; assigning it to the
        // view field keeps a strong reference for the whole test.
        presenter.attachView(view = (SignUpTermsContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SignUpTermsContract.View.class, ActivityProvider.class}, (p, method, args) -> {
                    // Only ActivityProvider's getActivity gets a real answer.
                    if (method.getName().equals("getActivity")) {
                        return activity;
                    }
                    // Only view-contract methods are recorded, so getActivity and Object methods
                    // such as toString stay out of calls; a call with arguments a and b is
                    // recorded as name[a, b].
                    if (method.getDeclaringClass() == SignUpTermsContract.View.class) {
                        calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    }
                    // Methods returning a primitive boolean must get false, because a null would
                    // throw when it is unboxed; every other method gets null.
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        return presenter;
    }
}
