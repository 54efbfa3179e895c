/*
 * A broadcast receiver that lets an external QA tools package control this app, but only after
 * register finds that package installed with a signature matching the expected string. On a match,
 * register announces the app's tag, package and version through a local broadcast. It then listens
 * for QRPC actions that only senders holding QRPC_PERMISSION can deliver. These actions reload
 * properties, exit, throw, hang, fail a check, describe the configuration, or list and call
 * methods looked up by name in peekMethods and pokeMethods. Replies travel back through a
 * PendingIntent the sender puts in the "cb" extra. register sets the shared static packageName,
 * enabled and properties, so it must run before requests are handled and flags are read.
 */
package com.fenlazo.util.debug;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.annotation.RequiresPermission;
import android.support.v4.content.LocalBroadcastManager;

import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.java.Conf;
import com.fenlazo.util.java.LLProperties;

import java.io.FileInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Encapsulates the QA tool code, with some infrastructure for remote-prodding.
 */
public class QATool extends BroadcastReceiver implements Runnable {
    private static final String LL_INFO = "com.fenlazo.action.LL_INFO";
    private static final String EXTRA_TAG = "com.fenlazo.extra.TAG";
    private static final String EXTRA_PACKAGE = "com.fenlazo.extra.PKG";

    private static final String QRPC_CHANGE = "com.fenlazo.qrpc.Ch";
    private static final String QRPC_EXITNOW = "com.fenlazo.qrpc.XN";
    private static final String QRPC_EXITSOON = "com.fenlazo.qrpc.XS";
    private static final String QRPC_THROW = "com.fenlazo.qrpc.Th";
    private static final String QRPC_CRAPTHROW = "com.fenlazo.qrpc.ThP";
    private static final String QRPC_CRAPOUT = "com.fenlazo.qrpc.ANR";
    private static final String QRPC_AVOUCH = "com.fenlazo.qrpc.Av";
    private static final String QRPC_PROD = "com.fenlazo.qrpc.Pr";
    private static final String QRPC_LISTQM = "com.fenlazo.qrpc.ls";
    private static final String QRPC_POKE = "com.fenlazo.qrpc.Po";
    private static final String QRPC_PEEK = "com.fenlazo.qrpc.Pe";
    private static final String QRPC_PERMISSION = "com.fenlazo.qrpc.T2A";
    /**
     * Extra naming the package that should act. When it is absent, every app that receives the
     * broadcast acts on it.
     */
    private static final String QRPC_TARGET_PACKAGE = "TRGTPKG";

    // Properties, loaded from a file.
    public static LLProperties properties = new LLProperties();
    public static String packageName = "";
    public static boolean enabled = false;

    private static void logQrpc(String x) {
        Log.d("QRPC " + x); 
    }

    /**
     * Enables the receiver if the QA tools package is installed with the expected signature.
     */
    public static void register(Context context) {
        // Compared as a string with each signer's toCharsString() form. Only an exact match
        // enables the tool.
        final String qa_sig
            = "30820332308202f002044add0598300b06072a8648ce3804030500307f310b3009060355040613025553310b3009060355040813024341311330110603550407130a456d65727976696c6c6531193017060355040a1310576176654d61726b65742c20496e632e31143012060355040b130b456e67696e656572696e67311d301b06035504031314576176654d61726b657420446576656c6f706572301e170d3039313032303030333433325a170d3337303330373030333433325a307f310b3009060355040613025553310b3009060355040813024341311330110603550407130a456d65727976696c6c6531193017060355040a1310576176654d61726b65742c20496e632e31143012060355040b130b456e67696e656572696e67311d301b06035504031314576176654d61726b657420446576656c6f706572308201b73082012c06072a8648ce3804013082011f02818100fd7f53811d75122952df4a9c2eece4e7f611b7523cef4400c31e3f80b6512669455d402251fb593d8d58fabfc5f5ba30f6cb9b556cd7813b801d346ff26660b76b9950a5a49f9fe8047b1022c24fbba9d7feb7c61bf83b57e7c6a8a6150f04fb83f6d3c51ec3023554135a169132f675f3ae2b61d72aeff22203199dd14801c70215009760508f15230bccb292b982a2eb840bf0581cf502818100f7e1a085d69b3ddecbbcab5c36b857b97994afbbfa3aea82f9574c0b3d0782675159578ebad4594fe67107108180b449167123e84c281613b7cf09328cc8a6e13c167a8b547c8d28e0a3ae1e2bb3a675916ea37f0bfa213562f1fb627a01243bcca4f1bea8519089a883dfe15ae59f06928b665e807b552564014c3bfecf492a0381840002818054f4a73789a90c58544631ce5222c695cad5985d7e5b47ed10854cc85e85e9c64804102f969af75d988c72b14afd0d1b0f5c9da2334f659dec13ae93c99bdabb5869cf7b0881e66d28435df864fb775642a334eabecedba69fec7442d25780f516be3fedb05cf626058f2d19d273324d00d3e6b7f72d40da17ce8c660e507b77300b06072a8648ce3804030500032f00302c02141ab9cee0428c6d7b15373e53d0e74782a02263d90214682731cca23b54ce282d19b3a9277e6be7a6b186";
        boolean goodSig = false;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo("com.fenlazo.qatools",
                                PackageManager.GET_SIGNATURES);
            // One matching signer is enough.
            for (Signature sig : pi.signatures) {
                if (qa_sig.equals(sig.toCharsString())) {
                    goodSig = true;
                    break;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            /* empty */
        }
        if (!goodSig) return;

        enabled = true;
        // Passing the signature check also turns general logging on.
        Log.enabled = true;
        String tag = Log.getTag();
        packageName = context.getPackageName();
        String version = FenlaZoApplication.getVersion();
        // LocalBroadcastManager delivers only to receivers registered inside this process.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        Intent launch = new Intent(LL_INFO);
        // Null values are left out, so those extras are absent rather than null.
        if (tag != null) {
            launch.putExtra(EXTRA_TAG, tag);
        }
        if (packageName != null) {
            launch.putExtra(EXTRA_PACKAGE, packageName);
        }
        if (version != null) {
            launch.putExtra("VER", version);
        }
        launch.putExtra("Plog", 1);
        manager.sendBroadcast(launch);

        IntentFilter filter = new IntentFilter();
        filter.addAction(QRPC_CHANGE);  // Reread properties.
        filter.addAction(QRPC_EXITNOW); // Exit now.
        filter.addAction(QRPC_EXITSOON);// Exit immediately (ish).
        filter.addAction(QRPC_THROW);   // Throw an exception now.

        filter.addAction(QRPC_CRAPTHROW);
        filter.addAction(QRPC_CRAPOUT); // Block forever.
        filter.addAction(QRPC_AVOUCH);

        filter.addAction(QRPC_PROD);    // Prod on back.
        filter.addAction(QRPC_LISTQM);  // What can be reflected over?
        filter.addAction(QRPC_POKE);    // Magic access.
        filter.addAction(QRPC_PEEK);    // Magic access.

        // With a broadcast permission, only senders that hold QRPC_PERMISSION reach this new
        // receiver. A null scheduler runs onReceive on the main thread.
        context.registerReceiver(new QATool(),
            filter,
            QRPC_PERMISSION, /* broadcast permission */
            null /* scheduler */ );

        // Loaded last, so flags are read with packageName already set.
        loadProperties();
    }

    /**
     * Run code based on a QRPC broadcast.
     * @param context receiving context
     * @param intent to act on
     */
    @Override
    @RequiresPermission
    public void onReceive(Context context, Intent intent) {
        // The requested exception is created inside the try and thrown after it, so the catch-all
        // below cannot swallow it.
        RuntimeException thrown = null;
        try {
            String action = intent.getAction();
            String dst = intent.getStringExtra(QRPC_TARGET_PACKAGE);
            // A request targeting "com.a" is ignored by an app whose packageName is "com.b".
            boolean speakToMe = ((dst == null) || dst.equals(packageName));
            if (!speakToMe) return;
            if (QRPC_CHANGE.equals(action)) {
                logQrpc("Chg!");
                loadProperties();
            } else if (QRPC_EXITNOW.equals(action)) {
                logQrpc("Exit!");
                System.exit(-1);
            } else if (QRPC_EXITSOON.equals(action)) {
                logQrpc("Exit~");
                // run() sleeps about 3 s on this new thread before exiting, so onReceive returns
                // first.
                Thread soonExiter = new Thread(this);
                soonExiter.start();
            } else if (QRPC_THROW.equals(action)) {
                logQrpc("Throw");
                thrown = new RuntimeException("QRPC Throw");
            } else if (QRPC_CRAPOUT.equals(action)) {
                // Loops forever on the main thread, so the app stops responding to input.
                while (true) {
                    try {
                        Thread.sleep(5000);
                        logQrpc("ANR");
                    } catch (InterruptedException dontCare) { /*empty*/ }
                }
            } else if (QRPC_AVOUCH.equals(action)) {
                logQrpc("Avouch");
                Test.fail("QRPC");
            } else if (QRPC_PROD.equals(action)) {
                logQrpc("Pr");
                String qaProd = Conf.describe();
                Intent response = new Intent();
                response.putExtra("re", qaProd);
                // The description is sent back in the "re" extra.
                replyViaCallback(context, intent, response);
            } else if (QRPC_LISTQM.equals(action)) {
                logQrpc("LS");
                Intent response = new Intent();
                // "pe" and "pearg" (and "po" and "poarg") hold index-aligned arrays of slot names
                // and parameter-type lists.
                putMethodList(response, peekMethods, "pe", "pearg");
                putMethodList(response, pokeMethods, "po", "poarg");
                replyViaCallback(context, intent, response);
            } else if (QRPC_POKE.equals(action)) {
                logQrpc("POKE");
                Intent response = invokeMethod(pokeMethods, intent);
                replyViaCallback(context, intent, response);
            } else if (QRPC_PEEK.equals(action)) {
                logQrpc("Peek");
                Intent response = invokeMethod(peekMethods, intent);
                replyViaCallback(context, intent, response);
            } else {
                // QRPC_CRAPTHROW is in the filter but has no branch above, so it also ends up
                // here.
                logQrpc("?? " + action);
            }
        } catch (Exception e) {
            // Other failures are ignored
        }
        // Thrown out of onReceive, so the exception propagates on the main thread.
        if (thrown != null) {
            throw thrown;
        }
    }

    /**
     * Reply stuff, if any, extracted from an extra from the intent.
     * @param context (where we are)
     * @param goad (what we interacted with).
     * @param statement (what to say)
     */
    private static void replyViaCallback(Context context, Intent goad, Intent statement) {
        // Without a "cb" PendingIntent the reply is dropped.
        PendingIntent pi = goad.getParcelableExtra("cb");
        if (pi != null) {
            // "cb4" tells the caller which action this reply answers.
            statement.putExtra("cb4", goad.getAction());
            try {
                // The statement is sent as fill-in data for the caller's PendingIntent. A
                // cancelled PendingIntent is ignored.
                pi.send(context, 0, statement);
            } catch (PendingIntent.CanceledException e) {
                /* empty */
            }
        }
    }

    /**
     * Keyed by the slot name that requests send in their "slot" extra.
     */
    private static HashMap<String, Method> peekMethods = new HashMap<String, Method>();
    private static HashMap<String, Method> pokeMethods = new HashMap<String, Method>();

    /**
     * Manipulate some extras to list the reflectable methods in the system.
     * @param to intent to extend.
     */
    private static void putMethodList(Intent to, HashMap<String, Method> methods, String aname, String bname) {
        if (methods == null) {
            methods = new HashMap<String, Method>();
        }
        synchronized (methods) {
            ArrayList<String> names = new ArrayList<String>(methods.size());
            ArrayList<String> types = new ArrayList<String>(methods.size());
            for (Map.Entry<String, Method> pair : methods.entrySet()) {
                String aName = pair.getKey();
                Method m = pair.getValue();
                names.add(aName);
                StringBuilder arglist = new StringBuilder();
                boolean sep = false;
                // A method taking (int, String) yields "int,java.lang.String".
                for (Class<?> anArg : m.getParameterTypes()) {
                    if (sep) {
                        arglist.append(',');
                    }
                    sep = true;
                    arglist.append(anArg.getName());
                }
                types.add(arglist.toString());
            }
            to.putExtra(aname, names.toArray());
            to.putExtra(bname, types.toArray());
        }
    }

    /**
     * Invoke the method matching the request in "slot".
     */
    private static Intent invokeMethod(HashMap<String, Method> methods, Intent request) {
        // An unknown or absent slot leaves the response at "!m".
        String slot = request.getStringExtra("slot");
        request.getStringArrayExtra("args");
        Method m = methods.get(slot);
        String response = "!m"; // Bad method.
        Intent qaResponse = new Intent();
        qaResponse.putExtra("slot", slot);
        if (m != null) try {
            // Called with no receiver and no arguments, so only static methods without parameters
            // succeed. Others end in the "!c:" branch. A null result sends a null "re".
            Object o = m.invoke(null);
            response = (o != null) ? String.valueOf(o) : null;
        } catch (InvocationTargetException itex) {
            // A cause of IllegalStateException("x") gives "!class
            // java.lang.IllegalStateException:x", because Class.toString adds "class ".
            response = "!" + itex.getCause().getClass() + ":" + itex.getCause().getMessage();
        } catch (Throwable t) {
            response = "!c:" + t.getClass() + ":" + t.getMessage();
        }
        qaResponse.putExtra("re", response);
        return qaResponse;
    }

    /**
     * Runnable method. Sleeps briefly, then exits the process.
     */
    @Override
    public void run() {
        try {
            // An interrupt only shortens the wait. The exit still follows.
            Thread.sleep(3000);
        } catch (InterruptedException u) {
        }
        Log.d("QRPC Exit Soon Now");
        System.exit(-1);
    }

    /**
     * Loads the QA properties file and applies its debug flags.
     */
    private static void loadProperties() {
        FileInputStream is = null;
        try {
            LLProperties p = new LLProperties();
            is = new FileInputStream("/data/data/com.fenlazo.qatools/files/QAP");
            p.load(is);
            is.close();
            properties = p;
            // Debug flags are updated only after the new properties are in place, so getFlag reads
            // the new values.
            DebugTone.enabled = getFlag("dbgton");
            Speech.enabled = getFlag("dbgspk");
        } catch (Exception e) {
            // Missing or unreadable file: keep the current properties
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                    /* empty */
                }
            }
        }
    }

    /**
     * Get a boolean from the properties.
     */
    private static boolean getFlag(String base) {
        // For package "com.a" and base "dbgton", the key "pkg.com.a.dbgton" wins when it is
        // present. Otherwise "def.dbgton" is read.
        String fn = "pkg." + packageName + "." + base;
        if (QATool.properties.containsKey(fn)) {
            return QATool.properties.getBoolean(fn);
        }
        fn = "def." + base;
        return QATool.properties.getBoolean(fn);
    }
}
