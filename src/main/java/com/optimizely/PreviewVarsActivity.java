/*
 * Lets the user pick the variation to preview for one experiment. The experiment ID and the
 * current choice arrive as intent extras. The matching experiment's variations are copied into a
 * list, which VarAdapter shows. A tap ends the activity with RESULT_OK and returns the experiment
 * ID and the chosen variation ID, built from the row's numeric ID.
 */
package com.optimizely;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyVariation;
import com.optimizely.Preview.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PreviewVarsActivity extends OptlyActivity {

    @NonNull Optimizely optimizely = Optimizely.getInstance();

    @Nullable
    ListView listView;
    @Nullable
    ListAdapter adapter;
    @Nullable
    List<OptimizelyVariation> variations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_vars);

        listView = (ListView)findViewById(R.id.list);

        // These extras come from PreviewExpsActivity. previewVarId is null when no variation has
        // been chosen yet.
        final String expId = getIntent().getStringExtra("com.optimizely.EXTRA_EXP_ID");
        final String previewVarId = getIntent().getStringExtra("com.optimizely.EXTRA_VAR_ID");

        Map<String, OptimizelyExperiment> experiments = this.optimizely.data.experiments;
        OptimizelyExperiment exp = null;

        variations = new ArrayList<>();

        // A linear scan by key. If no key matches, exp stays null, variations stays empty and the
        // title is left as it was.
        for (Map.Entry<String, OptimizelyExperiment> expEntry : experiments.entrySet()) {
            if (expId.equals(expEntry.getKey())) {
                exp = expEntry.getValue();
                variations.addAll(exp.getVariations());
                setTitle(exp.getDescription());
                break;
            }
        }

        if (listView != null) {
            adapter = new VarAdapter(this, variations);
            listView.setAdapter(adapter);
            // A previewVarId that matches no variation leaves every row unchecked. A null one
            // checks row 0, which is the same default that ExpAdapter shows in its subtitle.
            if (previewVarId != null) {
                for (int i=0; i<variations.size(); i++) {
                    if (previewVarId.equals(variations.get(i).getVariationId())) {
                        listView.setItemChecked(i, true);
                        break;
                    }
                }
            } else {
                // check first
                listView.setItemChecked(0, true);
            }

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent returnData = new Intent();
                    returnData.putExtra("com.optimizely.EXTRA_EXP_ID", expId);
                    // id comes from VarAdapter.getItemId, so a variation ID of "123" becomes 123
                    // and is returned as "123".
                    returnData.putExtra("com.optimizely.EXTRA_VAR_ID", String.valueOf(id));
                    // The caller ignores any result other than RESULT_OK, so this code is what
                    // stores the choice.
                    setResult(PreviewVarsActivity.this.RESULT_OK, returnData);
                    finish();
                }
            });
        }
    }

    /**
     * Shows the variations in the order they came from the experiment. The adapter only reads the
     * list.
     */
    static class VarAdapter extends BaseAdapter {

        private PreviewVarsActivity activity;
        private List<OptimizelyVariation> variations;

        VarAdapter(PreviewVarsActivity activity, List<OptimizelyVariation> variations) {
            this.activity = activity;
            this.variations = variations;
        }

        @Override
        public int getCount() {
            return variations.size();
        }

        @Override
        public Object getItem(int position) {
            return getVariation(position);
        }

        private OptimizelyVariation getVariation(int position) {
            return variations.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The variation ID must parse as a long, or this throws NumberFormatException. The
            // number is also the value that is returned on a tap.
            return Long.parseLong(getVariation(position).getVariationId());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                // row_var must contain a TextView with the id android.R.id.text1 for the
                // description.
                convertView = inflater.inflate(R.layout.row_var, parent, false);
            }

            OptimizelyVariation variation = getVariation(position);
            TextView title = (TextView)convertView.findViewById(android.R.id.text1);
            title.setText(variation.getDescription());

            return convertView;
        }
    }
}
