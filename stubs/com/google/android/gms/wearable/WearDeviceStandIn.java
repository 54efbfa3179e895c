// Plain stand-in for a Wear device and the phone's Wear OS companion app (neither exists on this
// host): a NodeClient that knows the watches a run connects, and a receiver for the remote-intent
// broadcast that starts the activity on the target watch when that watch is connected and answers
// RESULT_OK, otherwise RESULT_FAILED. The activities a watch started are kept per watch.
package com.google.android.gms.wearable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.ResultReceiver;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WearDeviceStandIn extends NodeClient {
    private final Context context;
    private final Map<String, List<Intent>> connected = new HashMap<>();

    public WearDeviceStandIn(Context context) {
        super(context, new GoogleApi.Settings.Builder().build());
        this.context = context.getApplicationContext();
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String nodeId = intent.getStringExtra("com.google.android.wearable.intent.extra.NODE_ID");
                Intent target = intent.getParcelableExtra("com.google.android.wearable.intent.extra.INTENT");
                ResultReceiver result = intent.getParcelableExtra("com.google.android.wearable.intent.extra.RESULT_RECEIVER");
                List<Intent> started = connected.get(nodeId);
                if (started != null && target != null) {
                    started.add(target);
                }
                if (result != null) {
                    answer(result, started != null ? 0 : 1);
                }
            }
        }, new IntentFilter("com.google.android.wearable.intent.action.REMOTE_INTENT"));
    }

    /**
     * Answers through the binder the sender's receiver was parceled with, as the companion app in
     * another process would (the host's ResultReceiver.send stays within the unparceled copy).
     */
    private static void answer(ResultReceiver result, int code) {
        try {
            java.lang.reflect.Field binder = ResultReceiver.class.getDeclaredField("mReceiver");
            binder.setAccessible(true);
            Object receiver = binder.get(result);
            receiver.getClass().getMethod("send", int.class, android.os.Bundle.class).invoke(receiver, code, null);
        } catch (ReflectiveOperationException e) {
            result.send(code, null);
        }
    }

    /** A watch with this id connects to the phone. */
    public void connect(String nodeId) {
        connected.put(nodeId, new ArrayList<>());
    }

    /** The activities started on the watch [nodeId]. */
    public List<Intent> startedOn(String nodeId) {
        return connected.get(nodeId);
    }

    @Override
    public Task<Node> getLocalNode() {
        return Tasks.forResult(node("phone"));
    }

    @Override
    public Task<List<Node>> getConnectedNodes() {
        List<Node> nodes = new ArrayList<>();
        for (String id : connected.keySet()) {
            nodes.add(node(id));
        }
        return Tasks.forResult(nodes);
    }

    @Override
    public Task<String> getCompanionPackageForNode(String nodeId) {
        return Tasks.forResult(context.getPackageName());
    }

    private static Node node(String id) {
        return new Node() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getDisplayName() {
                return "Watch " + id;
            }

            @Override
            public boolean isNearby() {
                return true;
            }
        };
    }
}
