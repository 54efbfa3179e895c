/*
 * Loads optional pieces by reflection on an AsyncTask background thread, using the application's
 * class loader. It starts the editor and view modules through their static sharedInstance method,
 * creates and registers each listed plugin, and reads static live-variable and code-block fields
 * so they register. Each step runs only if its public flag was set before execution, and a class
 * missing from the app is skipped. With live variables enabled, both registries are finished last.
 */
package com.optimizely.integration;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.CodeBlocks.OptimizelyCodeBlock;
import com.optimizely.Optimizely;
import com.optimizely.Variable.LiveVariable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Class loader order
 *
 * All of these checks will be done on a background thread load
 *     EDITOR_MODULE
 *     VIEW_MODULE
 *     PLUGINS
 *     Code blocks and Live Variables
 */
public class OptimizelyClassLoaderTask extends AsyncTask {
    /**
     * Fully qualified plugin class names, tried in this order. A name whose class is not in the
     * app is logged and skipped, so an integration listed here does not have to be bundled.
     */
    private static final String[] pluginClassNames = new String[] {
        "com.optimizely.integrations.amplitude.OptimizelyAmplitudeIntegration",
        "com.optimizely.integrations.localytics.OptimizelyLocalyticsIntegration",
        "com.optimizely.integrations.mixpanel.OptimizelyMixpanelIntegration",
        "com.optimizely.integrations.universalanalytics.OptimizelyUniversalAnalyticsIntegration"
    };

    /**
     * These switches are read on the background thread in doInBackground and all default to false.
     * The caller must set the wanted ones before executing the task, and with none set it loads
     * nothing.
     */
    public boolean pluginsEnabled = false;
    public boolean editorModuleEnabled = false;
    public boolean viewModuleEnabled = false;
    public boolean liveVariablesEnabled = false;
    /**
     * Static, so every task instance shares one list. Each class in it has its static LiveVariable
     * and OptimizelyCodeBlock fields read when live variables are enabled.
     */
    private static final List<Class> liveVariableClasses = new ArrayList<>();
    /**
     * The client whose context supplies the class loader, and whose log, plugin registry and
     * code-block and variable registries this task uses.
     */
    private final Optimizely optimizely;

    @Override
    @Nullable
    protected Object doInBackground(Object[] params) {
        // If the application context or its class loader is null, every reflective step below is
        // skipped.
        Context context = this.optimizely.context.getApplicationContext();
        if (context != null) {
            ClassLoader classLoader = context.getClassLoader();
            if (classLoader != null) {
                // Editor Module
                if (this.editorModuleEnabled) {
                    try {
                        // Passing false to forName loads the class without running its static
                        // initializers. getDeclaredMethod finds sharedInstance(Optimizely) even
                        // when it is not public, and setAccessible then lets it be called.
                        Method sharedInstance = Class.forName("com.optimizely.OptimizelyEditorModule", false, classLoader)
                                .getDeclaredMethod("sharedInstance", Optimizely.class);
                        sharedInstance.setAccessible(true);
                        // A null receiver works only for a static method, so sharedInstance must
                        // be static; the client is its single argument.
                        sharedInstance.invoke(null, this.optimizely);
                    } catch (ClassNotFoundException e) {
                        // Editor module is not bundled with the app
                    } catch (NoSuchMethodException e) {
                        optimizely.log(true, "OptimizelyEditorModule", "No sharedInstance method available on editor module");
                    } catch (InvocationTargetException e) {
                        optimizely.log(true, "OptimizelyEditorModule", "Unable to run sharedInstance method on editor module");
                    } catch (IllegalAccessException e) {
                        optimizely.log(true, "OptimizelyEditorModule", "Permission denied while trying to start editor module");
                    }
                }

                if (this.viewModuleEnabled) {
                    // Start up and register the view module
                    try {
                        Method sharedInstance = Class.forName("com.optimizely.OptimizelyViewModule", false, classLoader)
                                .getDeclaredMethod("sharedInstance", Optimizely.class);
                        sharedInstance.setAccessible(true);
                        sharedInstance.invoke(null, this.optimizely);
                    } catch (ClassNotFoundException e) {
                        // View module is not bundled with the app
                    } catch (InvocationTargetException e) {
                        optimizely.log(true, "OptimizelyViewModule", "Unable to run sharedInstance method on view module");
                    } catch (NoSuchMethodException e) {
                        optimizely.log(true, "OptimizelyViewModule", "No shared method available on view module");
                    } catch (IllegalAccessException e) {
                        optimizely.log(true, "OptimizelyViewModule", "Permission denied while trying to start view module");
                    }
                }

                // Load up each plugin and register it
                if (pluginsEnabled) {
                    for (String pluginClassName : pluginClassNames) {
                        try {
                            // The cast assumes each listed class implements OptimizelyPlugin.
                            // newInstance needs an accessible no-argument constructor, and when
                            // that is missing one of the exceptions caught below is thrown.
                            OptimizelyPlugin plugin = (OptimizelyPlugin) Class.forName(pluginClassName, false, classLoader).newInstance();
                            // The second argument is true whenever the start state is anything but
                            // STARTED. It is read separately for each plugin, at the moment that
                            // plugin registers.
                            this.optimizely.pluginRegistry.registerPlugin(plugin, Optimizely.getStartState() != Optimizely.OptimizelyStartState.STARTED);
                        } catch (ClassNotFoundException e) {
                            optimizely.log(false, OptimizelyClassLoaderTask.class.getSimpleName(), String.format("Unable to find class for plugin %s", pluginClassName));
                        } catch (IllegalAccessException iae) {
                            optimizely.log(false, OptimizelyClassLoaderTask.class.getSimpleName(), String.format("Unable to access plugin %s", pluginClassName));
                        } catch (java.lang.InstantiationException ie) {
                            optimizely.log(false, OptimizelyClassLoaderTask.class.getSimpleName(), String.format("Unable to instantiate plugin %s", pluginClassName));
                        }
                    }
                }

                // Build out all CodeBlocks and Variables lists
                if (liveVariablesEnabled) {
                    // Loop through all of the classes and get static fields that are LiveVariables and OptimizelyCodeBlock Fields
                    for (Class clazz : liveVariableClasses) {
                        // Get all static variables
                        Field[] fields = clazz.getDeclaredFields();

                        if (fields == null) {
                            break;
                        }

                        for (Field f : fields) {
                            // Field types are compared with equals, so only fields declared
                            // exactly as LiveVariable or OptimizelyCodeBlock are read. A field
                            // typed as a subclass is skipped.
                            if (Modifier.isStatic(f.getModifiers())
                                && (LiveVariable.class.equals(f.getType()) || OptimizelyCodeBlock.class.equals(f.getType()))) {
                                // setAccessible lets private static fields be read. Reading a
                                // static field also initializes its class, which runs the static
                                // initializers that create the objects.
                                f.setAccessible(true);
                                try {
                                    // Nothing to do here. Just getting them to register themselves
                                    f.get(null);
                                } catch (IllegalAccessException iae) {
                                    optimizely.log(false, OptimizelyClassLoaderTask.class.getSimpleName(), String.format("Unable to access optly fields for %s", clazz.getSimpleName()));
                                }
                            }
                        }
                    }
                }
            }
        }

        // Finish loading the registered code blocks and variables
        if (liveVariablesEnabled) {
            // This runs whenever live variables are enabled, even if the context or class loader
            // was null and no fields were read, so on that path both registries are always
            // finished.
            this.optimizely.codeBlocks.finishLoading();
            this.optimizely.variables.finishLoading();
        }

        // The CodeBlocks and variables have been added to their registries
        // so no need to return anything. Done with thread.
        return null;
    }

    /**
     * The constructor only stores the client; nothing loads until the task is executed with its
     * flags set.
     */
    public OptimizelyClassLoaderTask(@NonNull Optimizely optimizely) {
        this.optimizely = optimizely;
    }
}
