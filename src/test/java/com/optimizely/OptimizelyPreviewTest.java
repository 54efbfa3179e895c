/*
 * Exercises the bundled experiment library under Robolectric: its preview screens, I/O service,
 * audience evaluators, lifecycle callbacks and revenue events. Most tests set Optimizely.instance
 * to null so getInstance builds a fresh singleton, then set fields such as context, start state
 * and running mode directly. Experiments go straight into opt.data.experiments keyed by id. The
 * preview test walks the screens the way a user does: the preview button opens the experiment
 * list, a row opens its variations, choosing one returns a result, and the menu opens the log.
 */
package com.optimizely;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.optimizely.Audiences.DimensionsEvaluatorFactory;
import com.optimizely.Audiences.NotDimensionsEvaluator;
import com.optimizely.Audiences.OrDimensionsEvaluator;
import com.optimizely.Audiences.ThirdPartyEvaluator;
import com.optimizely.Core.OptimizelyLifecycleCallbacks;
import com.optimizely.JSON.OptimizelyDataFile;
import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyVariation;
import com.optimizely.JSON.OptimizelyView;
import com.optimizely.LogAndEvent.Data.OptimizelyRevenueEvent;
import com.optimizely.LogAndEvent.OptimizelyDataStore;
import com.optimizely.LogAndEvent.OptimizelyEventsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;

@RunWith(RobolectricTestRunner.class)
public class OptimizelyPreviewTest {
    /**
     * The Robolectric application context, used wherever the library needs a context.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Asks the adapter for a fresh row, with no view to recycle, so it works even when the list
     * was never laid out; the view with textId must be a TextView.
     */
    private static String rowText(ListView list, int position, int textId) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    @Test
    public void previewButtonLeadsToExperimentsVariationsAndLog() {
        // Drops the previous test's singleton so getInstance builds a new one.
        Optimizely.instance = null;
        Optimizely opt = Optimizely.getInstance();
        opt.context = app;
        opt.application = app;
        // Marked as started and in preview mode before the editor module is set up.
        opt.startState = Optimizely.OptimizelyStartState.STARTED;
        opt.runningMode = Optimizely.OptimizelyRunningMode.PREVIEW;
        // The original variation carries one view change: the view named text1 gets the text "Pair
        // your devices", as the check after the host is built confirms.
        OptimizelyVariation original = new OptimizelyVariation("21", "Original");
        original.getViews().add(new OptimizelyView("text1", "text", "Pair your devices"));
        OptimizelyExperiment experiment = new OptimizelyExperiment("11", "Pairing flow",
                Arrays.asList(original, new OptimizelyVariation("22", "Pair all")));
        // The active variation is what the experiment row shows as its second line.
        experiment.setActiveVariation(original);
        opt.data.experiments.put("11", experiment);
        OptimizelyEditorModule editor = OptimizelyEditorModule.sharedInstance(opt);
        editor.initialize();
        editor.setupPreviewMode();
        // Written before any screen opens; the log screen later shows it with %s filled in.
        opt.logGoal("Optimizely Logging", "Tap goal %s", "pair_button");

        // The host's content is one TextView with id android.R.id.text1, the view the variation
        // changes.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TextView title = new TextView(host);
        title.setId(android.R.id.text1);
        host.setContentView(title);
        // as the lifecycle callbacks do on resume: the view module applies the variation's view changes
        opt.viewModule.updateCurrentRootView(host);
        assertEquals("Pair your devices", title.getText().toString());
        // After resume the host has the preview button, which the next line clicks.
        editor.onActivityResumed(host);
        host.findViewById(com.optimizely.Preview.R.id.optimizely_preview_button).performClick();
        // The click only records the started intent; the experiments activity is built from it by
        // hand.
        Intent openExps = shadowOf(host).getNextStartedActivity();
        ActivityController<PreviewExpsActivity> exps = Robolectric.buildActivity(PreviewExpsActivity.class, openExps).setup();
        ListView expList = exps.get().findViewById(com.optimizely.Preview.R.id.expList);
        assertEquals("Pairing flow", rowText(expList, 0, android.R.id.text1));
        assertEquals("Original", rowText(expList, 0, android.R.id.text2));

        // Tapping the first experiment starts the variation list for a result.
        shadowOf(expList).performItemClick(0);
        ShadowActivity.IntentForResult openVars = shadowOf(exps.get()).getNextStartedActivityForResult();
        PreviewVarsActivity vars = Robolectric.buildActivity(PreviewVarsActivity.class, openVars.intent).setup().get();
        ListView varList = vars.findViewById(com.optimizely.Preview.R.id.list);
        // Row 1 is the second variation, "Pair all".
        assertEquals("Pair all", rowText(varList, 1, android.R.id.text1));
        shadowOf(varList).performItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(vars).getResultCode());
        // Separately built activities do not pass results to each other, so the variation screen's
        // result is delivered by hand.
        shadowOf(exps.get()).receiveResult(openVars.intent, Activity.RESULT_OK, shadowOf(vars).getResultIntent());
        // Once the result arrives, the experiment row shows the chosen variation.
        assertEquals("Pair all", rowText(expList, 0, android.R.id.text2));

        // The activity-log menu item opens the log screen.
        shadowOf(exps.get()).clickMenuItem(com.optimizely.Preview.R.id.activity_log);
        PreviewLogActivity log = Robolectric.buildActivity(PreviewLogActivity.class,
                shadowOf(exps.get()).getNextStartedActivity()).setup().get();
        ListView logList = log.findViewById(com.optimizely.Preview.R.id.list);
        assertEquals("[Optimizely Logging] Tap goal pair_button", rowText(logList, 0, com.optimizely.Preview.R.id.desc));
    }

    @Test
    public void experimentsSharingADescriptionEachGetARow() {
        Optimizely.instance = null;
        Optimizely opt = Optimizely.getInstance();
        opt.startState = Optimizely.OptimizelyStartState.STARTED;
        opt.data.experiments.put("11", new OptimizelyExperiment("11", "Pairing flow",
                Arrays.asList(new OptimizelyVariation("21", "Original"))));
        opt.data.experiments.put("12", new OptimizelyExperiment("12", "Pairing flow",
                Arrays.asList(new OptimizelyVariation("31", "Pair all"))));

        ListView expList = Robolectric.buildActivity(PreviewExpsActivity.class).setup().get()
                .findViewById(com.optimizely.Preview.R.id.expList);
        assertEquals("Original", rowText(expList, 0, android.R.id.text2));
        assertEquals("Pair all", rowText(expList, 1, android.R.id.text2));
    }

    @Test
    public void ioServiceStoresEventsAndSchedulesFlushes() {
        Optimizely.instance = null;
        Optimizely.getInstance().context = app;
        // Starts the flush-events service first and the flush-logs service second; the two
        // assertions check that order.
        Optimizely.startServices();
        assertEquals(OptlyIoService.ACTION_FLUSH_TS_EVENTS, shadowOf(app).getNextStartedService().getAction());
        assertEquals(OptlyIoService.ACTION_FLUSH_LOGS, shadowOf(app).getNextStartedService().getAction());

        // onHandleIntent is called directly, so each intent is handled synchronously on the test
        // thread.
        OptlyIoService service = Robolectric.buildService(OptlyIoService.class).create().get();
        service.onHandleIntent(OptlyIoService.createStoreEventIntent(app, "{\"n\":\"visitor-event\"}"));
        // The stored entry's second element is the JSON exactly as it was passed in.
        assertEquals("{\"n\":\"visitor-event\"}",
                OptimizelyIo.getInstance(app).dataStore.getEntries("optimizely_events").get(0).second);

        service.onHandleIntent(OptlyIoService.createScheduleIntent(app));
        // The schedule intent leaves three alarms, and the next one has a PendingIntent to fire.
        assertEquals(3, shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation);
    }

    @Test
    public void anOrOfANotConditionIsEvaluated() {
        DimensionsEvaluatorFactory factory = new DimensionsEvaluatorFactory();
        // Evaluators are registered by key, and a condition list's first element names its
        // operator.
        factory.register("or", new OrDimensionsEvaluator(factory));
        factory.register("not", new NotDimensionsEvaluator(factory));
        // Only "paired" matches, so a plain "unpaired" fails and the or can be true only through
        // the negated entry.
        factory.register("attribute", condition -> "paired".equals(condition));
        assertTrue(new OrDimensionsEvaluator(factory)
                .evaluate(Arrays.asList("or", "unpaired", Arrays.asList("not", "unpaired"))));
    }

    @Test
    public void aThirdPartyConditionWithNoSuchPluginDoesNotMatch() throws Exception {
        Optimizely.instance = null;
        // No plugin named localytics is present, so the condition does not match.
        assertFalse(new ThirdPartyEvaluator(Optimizely.getInstance())
                .evaluate(new JSONObject("{\"plugin_name\":\"localytics\"}")));
    }

    @Test
    public void pausingAnActivityResetsBucketing() {
        Optimizely.instance = null;
        Optimizely opt = Optimizely.getInstance();
        opt.context = app;
        opt.startState = Optimizely.OptimizelyStartState.STARTED;
        // The events manager and an empty data file are set before the callbacks run; one bucketed
        // variation is stored so the reset can be seen.
        opt.eventsManager = new OptimizelyEventsManager(opt, new OptimizelyDataStore(opt));
        opt.data.dataFile = new OptimizelyDataFile(null);
        opt.data.bucketing.bucketedVariations.put("11", "21");
        OptimizelyLifecycleCallbacks callbacks = new OptimizelyLifecycleCallbacks(opt, null, null);
        // Built but not set up; the callbacks are called directly instead of through the activity
        // lifecycle.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        callbacks.onActivityResumed(activity);
        callbacks.onActivityPaused(activity);
        // Pausing the activity emptied the bucketed variations.
        assertTrue(opt.data.bucketing.bucketedVariations.isEmpty());
    }

    @Test
    public void aRevenueEventSendsItsRevenue() throws Exception {
        Optimizely.instance = null;
        Optimizely opt = Optimizely.getInstance();
        opt.context = app;
        OptimizelyExperiment experiment = new OptimizelyExperiment("11", "Pairing flow",
                Arrays.asList(new OptimizelyVariation("21", "Original")));
        // The experiment is active on its only variation and visited once.
        experiment.setActiveVariation(experiment.getVariations().get(0));
        experiment.setVisitedCount(1);
        opt.data.experiments.put("11", experiment);
        // Event id "7" is mapped to experiment 11.
        opt.data.eventExperimentIds.put("7", Collections.singleton("11"));
        OptimizelyRevenueEvent event = new OptimizelyRevenueEvent(opt, "7", "Purchase", 499);
        // The "v" field carries the revenue exactly as given to the constructor.
        assertEquals(499, new JSONObject(event.toJsonString()).getInt("v"));
    }
}
