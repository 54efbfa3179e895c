/*
 * Runs the editor and preview side of the SDK for one shared Optimizely object. initialize builds
 * the preview manager, and a screenshot helper when a ViewModule is set. setupEditMode replaces
 * the socket, registers listeners keyed by editor message name, and opens a websocket to the
 * editor host. The send and batch methods share that socket field. Any IllegalStateException from
 * the socket switches the SDK back to NORMAL mode and stops it. Preview mode blocks on a class
 * loader task, then adopts the view module that task produced. replayPreviewSettings turns the
 * stored preview settings into forced variations.
 */
package com.optimizely;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.JsonObject;
import com.optimizely.Core.OptimizelyUtils;
import com.optimizely.Network.OptimizelyScreenshot;
import com.optimizely.Network.OptimizelySocket;
import com.optimizely.Network.Socket.Listeners.AssetListener;
import com.optimizely.Network.Socket.Listeners.ChangeVariationListener;
import com.optimizely.Network.Socket.Listeners.CodeBlockListener;
import com.optimizely.Network.Socket.Listeners.DeviceInfoListener;
import com.optimizely.Network.Socket.Listeners.EditorClearChangesListener;
import com.optimizely.Network.Socket.Listeners.FontsListener;
import com.optimizely.Network.Socket.Listeners.NoOpListener;
import com.optimizely.Network.Socket.Listeners.RegisterCodeBlockListener;
import com.optimizely.Network.Socket.Listeners.RegisterVariableListener;
import com.optimizely.Network.Socket.Listeners.ScreenshotListener;
import com.optimizely.Network.Socket.Listeners.StartPreviewListener;
import com.optimizely.Network.Socket.Listeners.VariableListener;
import com.optimizely.Network.Socket.Listeners.ViewListener;
import com.optimizely.Network.Socket.Listeners.ViewPropertyListener;
import com.optimizely.Network.Socket.Listeners.ViewsHierarchyListener;
import com.optimizely.Network.websocket.WebSocket;
import com.optimizely.Network.websocket.WebSocketConnection;
import com.optimizely.Network.websocket.WebSocketException;
import com.optimizely.Network.websocket.WebSocketOptions;
import com.optimizely.Preview.OptimizelyPreview;
import com.optimizely.Preview.PreviewFloatingActionButton;
import com.optimizely.Preview.ShortLinkHandler;
import com.optimizely.View.EditGestureListener;
import com.optimizely.integration.OptimizelyClassLoaderTask;
import com.optimizely.utils.OptimizelyLogBuffer;
import com.optimizely.utils.OptimizelyThreadPoolExecutor;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/** Implementation of {@link EditorModule} **/
public class OptimizelyEditorModule implements EditorModule {

    /** shared EditorModule instance **/
    static OptimizelyEditorModule sharedInstance;

    /**
     * The SDK object this module logs through and reads code blocks, variables, running mode and
     * the events dispatcher from; setOptimizely replaces it.
     */
    @NonNull
    Optimizely optimizely;

    /** Editor socket connection **/
    OptimizelySocket socket;

    /** Preview manager **/
    OptimizelyPreview previewManager;

    /** Optional view module **/
    @Nullable private ViewModule viewModule;

    /** Used for Screenshot handling in Editor module **/
    OptimizelyScreenshot screenshot;


    /*********************** Shared Instance handling *****************************/

    OptimizelyEditorModule(@NonNull Optimizely optimizely) {
        this.optimizely = optimizely;
    }

    /**
     * Synchronized so concurrent first calls create one instance. Only the first caller's object
     * is stored in the constructor. A later call with object B points B.editorModule at the
     * existing module, but that module's optimizely field still refers to the first object until
     * setOptimizely is called.
     */
    @NonNull synchronized static OptimizelyEditorModule sharedInstance(@NonNull Optimizely optimizely) {
        if (sharedInstance == null) {
            sharedInstance = new OptimizelyEditorModule(optimizely);
        }

        optimizely.editorModule = sharedInstance;
        return sharedInstance;
    }



    /** Overrides the host the editor socket connects to. */
    private static void setSocketHost(@NonNull String host) {
        // The host is static, so it applies to every socket connection built afterwards;
        // setupEditMode reads it when forming the connect URI.
        OptimizelySocket.host = host;
    }



    /*************************** setters **************************************************/

    public void setOptimizely(@NonNull Optimizely optimizely) {
        this.optimizely = optimizely;
    }

    @Nullable
    public ViewModule getViewModule() {
        return viewModule;
    }

    /**
     * @hide
     */
    public void setViewModule(@Nullable ViewModule viewModule) {
        this.viewModule = viewModule;
    }


    /*************************** EditorModule methods **************************************************/

    public void initialize() {
        // With no application, previewManager and screenshot both stay null, so getPreviewManager
        // and sendScreenShotToEditor depend on this branch having run.
        if (optimizely.application != null) {

            // only initializing screenshots if a ViewModule is available.
            if (viewModule != null) {
                // setViewModule has to be called before initialize for screenshots to exist.
                screenshot = new OptimizelyScreenshot(optimizely, this, viewModule);
            }

            previewManager = new OptimizelyPreview(optimizely, this);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void start() { }


    /**
     * @hide
     * @param map
     * @return true if successfully sent, false if failed to send
     */
    @Override
    public boolean sendMap(@NonNull Map<String, Object> map) {
        // Failures are reported through the boolean and a user-visible log rather than thrown, so
        // callers must check the result.
        if (socket == null) {
            optimizely.log(true, "Optimizely Logging", "Tried to send message when the socket is not ready. Check your network connection and try entering edit mode again.");
            return false;
        }

        try { socket.send(map); }
        catch (NullPointerException ex) {
            optimizely.log(true, "Optimizely Logging", "Tried to send message when the socket is not ready. Check your network connection and try entering edit mode again.");
            return false;
        }
        catch (IllegalStateException ex) {
            // The socket signals a closed connection with IllegalStateException; leaving edit mode
            // means resetting the running mode before stopping the SDK.
            optimizely.log(true, "Optimizely Logging", "Socket closed due to inactivity. Restart your app and" +
                    "re-enter edit mode when you're ready to continue editing.");
            optimizely.runningMode = Optimizely.OptimizelyRunningMode.NORMAL;
            optimizely.stop();
            return false;
        }

        return true;
    }

    /**
     * @hide
     * @param object
     * @return true if successfully sent, false if failed to send
     */
    public boolean sendObjectImmediate(@NonNull JsonObject object) {
        // Same three outcomes as sendMap (no socket, NullPointerException, closed socket), but for
        // an already built JsonObject.
        if (socket == null) {
            optimizely.log(true, "Optimizely Logging", "Tried to send message when the socket is not ready. Check your network connection and try entering edit mode again.");
            return false;
        }

        try {
            socket.send(object);
        }
        catch (NullPointerException ex) {
            optimizely.log(true, "Optimizely Logging", "Tried to send message when the socket is not ready. Check your network connection and try entering edit mode again.");
            return false;
        }
        catch (IllegalStateException ex) {
            optimizely.log(true, "Optimizely Logging", "Socket closed due to inactivity. Restart your app and" +
                    "re-enter edit mode when you're ready to continue editing.");
            optimizely.runningMode = Optimizely.OptimizelyRunningMode.NORMAL;
            optimizely.stop();
            return false;
        }

        return true;
    }

    /**
     * Unlike socketBatchEnd, this only guards against a missing socket and catches nothing from
     * startBatch.
     */
    @Override public void socketBatchBegin() {
        if (socket == null) { optimizely.log(true, "Optimizely Logging", "Tried to send message on null socket"); }
        else { socket.startBatch(); }
    }

    /**
     * An IOException while flushing the batch is only logged and leaves the mode unchanged; only
     * IllegalStateException ends edit mode.
     */
    @Override public void socketBatchEnd() {
        if (socket == null) {
            optimizely.log(true, "Optimizely Logging", "Tried to send message when the socket is not ready. Check your network connection and try entering edit mode again.");
            return;
        }

        try {
            socket.endBatch();
        }
        catch (IOException ex) {
            optimizely.log(true, "Optimizely Logging", "Error sending messages " + ex.getLocalizedMessage());
        }
        catch (NullPointerException ex) {
            optimizely.log(true, "Optimizely Logging", "Tried to send message when the socket is not ready. Check your network connection and try entering edit mode again.");
        }
        catch (IllegalStateException ex) {
            optimizely.log(true, "Optimizely Logging", "Socket closed due to inactivity. Restart your app and" +
                    "re-enter edit mode when you're ready to continue editing.");
            optimizely.runningMode = Optimizely.OptimizelyRunningMode.NORMAL;
            optimizely.stop();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setupEditMode() {

        // The floating button is attached before the socket exists, using whatever viewModule is
        // currently set.
        PreviewFloatingActionButton.attach(optimizely, viewModule, this);
        String deviceId = OptimizelyUtils.getDeviceId();
        // Disconnects any previous socket's connection before the field is overwritten, so
        // re-entering edit mode does not leave the old connection open.
        tearDownEditMode();
        socket = new OptimizelySocket(optimizely.appVersion, deviceId, optimizely);
        // Several listeners share the "getAll" key; each incoming message name selects the
        // listeners registered under it.
        socket.addListener("getAll", new DeviceInfoListener(optimizely, this));

        // View, screenshot, asset and font listeners are added only when sendEvents is set.
        // Variation, code block, variable and preview listeners below are registered in either
        // case.
        if (optimizely.sendEvents) {
            socket.addListener("getAll", new EditorClearChangesListener(optimizely, this, viewModule));
            socket.addListener("getAll", new ViewsHierarchyListener(optimizely, viewModule, this));
            if (screenshot != null) {
                socket.addListener("getAll", new ScreenshotListener(screenshot));
            }

            socket.addListener("getView", new ViewListener(optimizely, viewModule, this));
            socket.addListener("setViewProperty", new ViewPropertyListener(optimizely, viewModule));
            socket.addListener("getScreenshot", new ScreenshotListener(screenshot));
            socket.addListener("highlightView", new NoOpListener());

            socket.addListener("getAll", new AssetListener(this, viewModule));
            socket.addListener("getAll", new FontsListener(viewModule));
        }

        socket.addListener("clearChanges", new EditorClearChangesListener(optimizely, this, viewModule));
        socket.addListener("changeVariation", new ChangeVariationListener(optimizely, viewModule, optimizely.codeBlocks, optimizely.variables));
        socket.addListener("getAll", new CodeBlockListener(optimizely.codeBlocks));
        socket.addListener("getAll", new VariableListener(optimizely.variables));
        socket.addListener("setCodeTest", new RegisterCodeBlockListener(optimizely.codeBlocks, optimizely));
        socket.addListener("setVariable", new RegisterVariableListener(optimizely.variables, optimizely));
        socket.addListener("startPreview", new StartPreviewListener(optimizely, this));

        // Open the websocket connection unless one already exists
        if (socket.connection == null) {
            try {
                socket.connection = new WebSocketConnection(socket.optimizely);
                WebSocketOptions options = new WebSocketOptions();
                // Connection attempts give up after 5000 milliseconds.
                options.connectTimeout = 5000;
                WebSocket connection = socket.connection;
                String path = String.format("socket/device?token=%s&device_id=%s", socket.token, socket.deviceId);
                connection.connect(new URI(String.format("https://%s/%s", OptimizelySocket.host, path)), socket, options);
            } catch (WebSocketException e) {
                // Resetting connection to null on failure lets the connection check pass again on
                // the next setupEditMode call.
                socket.optimizely.logInfo("OptimizelySocket", "Failed to connect to socket server with error %1$s",
                        e.getLocalizedMessage());
                socket.connection = null;
            } catch (URISyntaxException e) {
                socket.optimizely.logInfo("OptimizelySocket", "Invalid URI format: %1$s", e.getLocalizedMessage());
                socket.connection = null;
            }
        } else {
            socket.optimizely.logInfo("OptimizelySocket", "Socket is already connected");
        }


        // run the class loader task and wait for it to finish
        OptimizelyClassLoaderTask classLoaderTask = new OptimizelyClassLoaderTask(optimizely);
        classLoaderTask.liveVariablesEnabled = true;
        classLoaderTask.pluginsEnabled = true;
        // Runs with live variables and plugins enabled. The get call blocks the calling thread
        // until the task finishes. An interrupt or task failure is only logged, and setup
        // continues to dispatch events.
        AsyncTask task = classLoaderTask.executeOnExecutor(OptimizelyThreadPoolExecutor.getExecutor());
        try {
            task.get();
        } catch(InterruptedException | ExecutionException e) {
            optimizely.logError(false, OptimizelyClassLoaderTask.class.getSimpleName(),
                                e.getClass().getSimpleName(),
                                "Unable to finish class loader task when starting edit mode");
        }

        // Queued events are dispatched only after the socket and class loading steps above.
        optimizely.eventsDispatcher.sendEvents();
    }


    /**
     * Only the connection is closed; the socket object and its listeners stay in the field until
     * setupEditMode replaces them.
     */
    public void tearDownEditMode() {
        if (socket != null && socket.connection != null) {
            socket.connection.disconnect();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setupPreviewMode() {
        // Each preview setup starts with a fresh log buffer.
        optimizely.logBuffer = new OptimizelyLogBuffer();
        OptimizelyClassLoaderTask classLoaderTask = new OptimizelyClassLoaderTask(optimizely);
        classLoaderTask.pluginsEnabled = true;
        classLoaderTask.liveVariablesEnabled = true;
        // Unlike edit mode, preview also asks the task to enable the view module, which is read
        // back after the wait.
        classLoaderTask.viewModuleEnabled = true;
        AsyncTask task = classLoaderTask.executeOnExecutor(OptimizelyThreadPoolExecutor.getExecutor());

        // Attached while the class loader task runs in the background, before the blocking wait
        // below.
        PreviewFloatingActionButton.attach(optimizely, viewModule, this);   // optional Floating Action Button

        try {
            task.get();
        } catch(InterruptedException | ExecutionException e) {
            optimizely.logError(false, OptimizelyClassLoaderTask.class.getSimpleName(),
                                e.getClass().getSimpleName(),
                                "Unable to finish class loader task when starting preview");
        }
        // The view module the task made applies the previewed variations' view changes.
        if (optimizely.viewModule instanceof OptimizelyViewModule) {
            // Only an OptimizelyViewModule is wired back to this module and initialized with the
            // shared HTTP client. Otherwise the existing viewModule field is kept.
            OptimizelyViewModule module = (OptimizelyViewModule) optimizely.viewModule;
            module.setEditorModule(this);
            module.initialize(optimizely.httpClient);
            viewModule = module;
        }
    }


    @Override public void sendScreenShotToEditor() {
        // screenshot is set only by initialize when a view module was present at that time.
        screenshot.send();
    }


    @Override public void enableGesture(View view) {
        // No gesture listener is attached while no view module is set.
        if (viewModule != null) {
            EditGestureListener.attach(view, optimizely, this, viewModule);
        }
    }


    public void onActivityCreated(Activity activity) { }

    @Override public void onActivityResumed(Activity activity) {
        // Every resume passes the activity's current intent to ShortLinkHandler, so a short link
        // opened into a resumed activity is handled there.
        PreviewFloatingActionButton.onActivityResumed(activity);
        ShortLinkHandler.handleIntent(activity.getIntent(), optimizely, this);
    }

    @Override public void onActivityPaused(Activity activity) {
        PreviewFloatingActionButton.onActivityPaused(activity);
    }

    /*********************************** OptimizelyEditorModule specific methods ****************************************************/

    /** Instance accessor of {@link OptimizelyPreview} of {@link EditorModule} **/
    @NonNull public OptimizelyPreview getPreviewManager() {
        return previewManager;
    }

    /** Instance accessor of {@link OptimizelySocket} of {@link EditorModule} **/
    @Nullable public OptimizelySocket getSocket() {
        return socket;
    }

    @Nullable public OptimizelyScreenshot getScreenshot() {
        return screenshot;
    }

    /** Parses the preview settings stored in preferences with {@link OptimizelyPreview#parseSettings(String)} **/
    public Map<String, String> getPreviewSettings() {
        // Needs previewManager from initialize; when no settings are stored, "{}" is parsed.
        return OptimizelyPreview.parseSettings(getPreviewManager().storage.getString("com.optimizely.PREVIEW_SETTINGS", "{}"));
    }

    @Override public void replayPreviewSettings() {
        // Cleared first so variations no longer present in the stored settings stop being forced.
        optimizely.data.bucketing.forcedVariations.clear();
        Map<String, String> experiments = getPreviewSettings();
        for (Map.Entry<String, String> e : experiments.entrySet()) {
            // Arguments go in value-then-key order: a stored entry "e1" → "v1" becomes
            // setForcedVariation("v1", "e1").
            Optimizely.setForcedVariation(e.getValue(), e.getKey());
        }
    }

}
