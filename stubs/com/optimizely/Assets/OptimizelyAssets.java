// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): image assets the editor sets on views, downloaded into the app's files.
package com.optimizely.Assets;

import android.os.AsyncTask;

import com.optimizely.EditorModule;
import com.optimizely.Optimizely;
import com.optimizely.OptimizelyViewModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OptimizelyAssets {
    public final Optimizely optimizely;
    public final OptimizelyViewModule viewModule;
    private final OkHttpClient client;
    /** Asset file name per Optimizely view id. */
    public final Map<String, String> assetNames = new HashMap<>();
    /** Names of the files already downloaded. */
    public final Set<String> cachedFiles = Collections.synchronizedSet(new HashSet<String>());

    public OptimizelyAssets(Optimizely optimizely, OptimizelyViewModule viewModule, EditorModule editorModule,
                            OkHttpClient client) {
        this.optimizely = optimizely;
        this.viewModule = viewModule;
        this.client = client != null ? client : new OkHttpClient();
    }

    public void sendToEditor(EditorModule editorModule) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", "assets");
        map.put("assets", new ArrayList<>(cachedFiles));
        editorModule.sendMap(map);
    }

    /** Downloads {url, filename} into the app's files and marks the file cached. */
    public class DownloadAssetTask extends AsyncTask<String, Void, Boolean> {
        private final Runnable onDone;

        public DownloadAssetTask(Runnable onDone) {
            this.onDone = onDone;
        }

        @Override
        protected Boolean doInBackground(String... args) {
            try (Response response = client.newCall(new Request.Builder().url(args[0]).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return false;
                }
                try (OutputStream out = new FileOutputStream(new File(optimizely.context.getFilesDir(), args[1]))) {
                    out.write(response.body().bytes());
                }
                cachedFiles.add(args[1]);
                return true;
            } catch (IOException e) {
                optimizely.log(true, "OptimizelyAssets", "failed to download %1$s: %2$s", args[0], e.getLocalizedMessage());
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean done) {
            if (onDone != null) {
                onDone.run();
            }
        }
    }
}
