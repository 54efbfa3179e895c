package com.optimizely;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.optimizely.Core.OptimizelyStorage;
import com.optimizely.Core.OptimizelyStorageFactory;
import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyVariation;
import com.optimizely.Preview.R;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Lists each running experiment with the variation it previews. Tapping a row opens
 * PreviewVarsActivity under request code 100, and the chosen variation comes back in
 * onActivityResult.
 */
public class PreviewExpsActivity extends OptlyActivity {

    @Nullable ListView expList;
    @Nullable ExpAdapter expAdapter;
    @Nullable Button resetButton;
    @Nullable Button doneButton;

    @NonNull
    Optimizely optimizely = Optimizely.getInstance();
    @NonNull
    Map<String, OptimizelyExperiment> experiments = new HashMap<>();
    @NonNull
    Map<String, String> previewSettings = new HashMap<>();
    @Nullable
    OptimizelyEditorModule editorModule;
    @Nullable
    OptimizelyStorage storage;

    @Override
    @TargetApi(11)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.act_exp_title);
        }

        // finish() does not return, so when Optimizely has not started, the views below are still
        // set up over the empty experiment and settings maps.
        if (this.optimizely.isStarted()) {
            experiments = this.optimizely.data.experiments;
            storage = OptimizelyStorageFactory.create(this);
            editorModule = (OptimizelyEditorModule) optimizely.editorModule;

            if (editorModule != null) {
                // previewSettings maps experiment ID to chosen variation ID. The adapter reads it
                // to label each row.
                previewSettings = editorModule.getPreviewSettings();
            }
        } else {
            finish();
        }

        expList = ((ListView)findViewById(R.id.expList));
        resetButton = ((Button)findViewById(R.id.reset));
        doneButton = ((Button)findViewById(R.id.done));

        expAdapter = new ExpAdapter(PreviewExpsActivity.this, experiments);
        if (expList != null) {
            expList.setAdapter(expAdapter);
        }

        expList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PreviewExpsActivity.this, PreviewVarsActivity.class);
                // The item comes from ExpAdapter.getItem, which orders rows by description. varId
                // is null when no variation was chosen, and PreviewVarsActivity then checks the
                // first row.
                OptimizelyExperiment exp = (OptimizelyExperiment) parent.getItemAtPosition(position);
                intent.putExtra("com.optimizely.EXTRA_EXP_ID", exp.getExperimentId());
                String varId = previewSettings.get(exp.getExperimentId());
                intent.putExtra("com.optimizely.EXTRA_VAR_ID", varId);
                // This request code must match the case in onActivityResult.
                PreviewExpsActivity.this.startActivityForResult(intent, 100);
            }
        });

        if (resetButton != null) {
            resetButton.setOnClickListener(resetListener);
        }
        if (doneButton != null) {
            doneButton.setOnClickListener(doneListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled or backed-out pick leaves previewSettings unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 100:
                String expId = data.getStringExtra("com.optimizely.EXTRA_EXP_ID");
                String varId = data.getStringExtra("com.optimizely.EXTRA_VAR_ID");
                // Notifying the adapter redraws the rows so the subtitle shows the new variation.
                PreviewExpsActivity.this.previewSettings.put(expId, varId);
                if (PreviewExpsActivity.this.expAdapter != null) {
                    PreviewExpsActivity.this.expAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_preview_exps, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.activity_log) {
            startActivity(new Intent(this, PreviewLogActivity.class));
        } else if (item.getItemId() == R.id.quit) {
            if (editorModule != null) {
                editorModule.getPreviewManager().stopPreview();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    View.OnClickListener doneListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    View.OnClickListener resetListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reset clears the in-memory choices first. The persisted key is removed and the
            // preview refreshed only when the adapter, storage and editorModule all exist.
            PreviewExpsActivity.this.previewSettings.clear();
            if (PreviewExpsActivity.this.expAdapter != null) {
                PreviewExpsActivity.this.expAdapter.notifyDataSetChanged();

                // clear persisted preview settings
                if (PreviewExpsActivity.this.storage != null && editorModule != null) {
                    PreviewExpsActivity.this.editorModule.getPreviewManager().storage.remove("com.optimizely.PREVIEW_SETTINGS");
                    editorModule.getPreviewManager().refreshPreview();
                }
            }
        }
    };

    /**
     * Rows are ordered by experiment description, because idsByDescription is a TreeMap keyed by
     * description followed by experiment ID.
     */
    static class ExpAdapter extends BaseAdapter {
        @NonNull
        private PreviewExpsActivity activity;
        @NonNull private Map<String, OptimizelyExperiment> experiments;
        @NonNull Map<String,String> idsByDescription = new TreeMap<>();


        ExpAdapter(@NonNull PreviewExpsActivity activity,
                   @NonNull Map<String, OptimizelyExperiment> experiments) {

            this.activity = activity;
            this.experiments = experiments;

            for (Map.Entry<String, OptimizelyExperiment> e : experiments.entrySet()) {
                idsByDescription.put(e.getValue().getDescription() + "\u0000" + e.getKey(), e.getKey());
            }
        }


        @Override
        public int getCount() {
            return experiments.size();
        }

        @Override
        public Object getItem(int position) {
            return getExperiment(position);
        }

        private OptimizelyExperiment getExperiment(int position) {
            // The position indexes the experiment IDs in description order. For example, {"B"→"7",
            // "A"→"3"} gives position 0 → "3". The array is rebuilt on every call.
            String expKey = idsByDescription.values().toArray(new String[idsByDescription.size()])[position];
            return experiments.get(expKey);
        }

        @Override
        public long getItemId(int position) {
            // Experiment IDs must parse as long, or this throws NumberFormatException.
            return Long.parseLong(idsByDescription.values().toArray(new String[idsByDescription.size()])[position]);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                // In simple_list_item_2, text1 holds the experiment description and text2 the
                // variation.
                convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
            }

            OptimizelyExperiment experiment = getExperiment(position);
            TextView title = (TextView)convertView.findViewById(android.R.id.text1);
            title.setText(experiment.getDescription());
            TextView subtext = (TextView)convertView.findViewById(android.R.id.text2);

            // If the chosen ID matches no variation, the subtitle keeps the original label. If
            // nothing was chosen, it shows the first variation, or the original label when there
            // are none.
            String varTitle = activity.previewSettings.get(experiment.getExperimentId());
            String originalText = activity.getString(R.string.original_var_label);
            String varDesc = originalText;
            if (varTitle != null) {
                for (int i=0; i<experiment.getVariations().size(); i++) {
                    OptimizelyVariation var = experiment.getVariations().get(i);
                    if (varTitle.equals(var.getVariationId())) {
                        varDesc = var.getDescription();
                        break;
                    }
                }
            } else {
                // grab first var desc as default
                varDesc = experiment.getVariations().size() > 0 ? experiment.getVariations().get(0).getDescription() : originalText;
            }

            subtext.setText(varDesc);
            return convertView;
        }
    }

}
