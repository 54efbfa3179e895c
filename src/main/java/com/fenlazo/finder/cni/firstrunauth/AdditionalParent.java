/*
 * Lets the user pick one additional parent from the profiles whose line may be a secondary parent,
 * or pick no parent. onCreate builds the sorted candidate list and preselects the id passed in
 * EXTRA_ADDITIONAL_ID. It then wires a single-choice list in which row 0 is "no parent" and row i
 * shows childProfiles[i - 1]. Taps update selectedId, and Save returns it with result code 100.
 * Leaving by back or the title bar goes through a discard check that compares selectedId with
 * originalId.
 */
package com.fenlazo.finder.cni.firstrunauth;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenlazo.finder.android.common.model.PotentialChildInfo;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.comparators.ChildNumberComparator;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.Dialogs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AdditionalParent extends Dialogs {
    /**
     * The id selected on entry, or null; used only to tell whether the choice has changed.
     */
    protected Long originalId = null;
    protected AdditionalParentAdapter parentAdapter;
    protected Button saveButton;
    /**
     * The current choice as an asset id; null stands for the "no parent" row.
     */
    protected Long selectedId = null;
    protected TitleBar titleBar;
    protected ListView listView = null;
    protected List<ChildProfile> childProfiles = new ArrayList();

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Local copy that stays null when the intent has no extras, so the lookup below is
        // skipped.
        Long selectedId = null;
        setContentView(R.layout.additional_parent);
        Map<Long, ChildProfile> lineIdToChildProfileMap = ChildStateController.getChildProfiles();
        for (Long lineId : lineIdToChildProfileMap.keySet()) {
            ChildProfile childProfile = lineIdToChildProfileMap.get(lineId);
            if (childProfile.getPossibleTypesForLine().contains(PotentialChildInfo.Type.SECONDARY_PARENT)) {
                this.childProfiles.add(childProfile);
            }
        }
        Collections.sort(this.childProfiles, new ChildNumberComparator());
        int selectedIndex = 0;
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // Bundle.getLong yields 0 when the key is absent, so extras without this key give id
            // 0, which is reset to null below if no candidate has it.
            Long selectedId2 = Long.valueOf(intent.getExtras().getLong("EXTRA_ADDITIONAL_ID"));
            selectedId = selectedId2;
            this.selectedId = selectedId2;
            this.originalId = selectedId2;
        }
        // Row 0 is "no parent", so profile rows are shifted by one
        if (selectedId != null) {
            int i = 0;
            while (true) {
                if (i >= this.childProfiles.size()) {
                    break;
                } else if (this.childProfiles.get(i).getAssetId() != selectedId.longValue()) {
                    i++;
                } else {
                    // For instance, a match at childProfiles index 2 gives selectedIndex 3, and
                    // that row starts checked.
                    selectedIndex = i + 1;
                    break;
                }
            }
        }
        // An id that matches no candidate leaves selectedIndex at 0, so both the current and the
        // original choice fall back to none.
        if (selectedIndex == 0) {
            this.selectedId = null;
            this.originalId = null;
        }
        this.listView = (ListView) findViewById(R.id.listview);
        this.parentAdapter = new AdditionalParentAdapter();
        this.listView.setAdapter(this.parentAdapter);
        this.listView.setOnItemClickListener(new AdditionalParentClickListener());
        this.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        this.listView.setItemChecked(selectedIndex, true);
        this.saveButton = (Button) findViewById(R.id.save_button);
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                Intent resultIntent = new Intent();
                // When "no parent" is chosen, the result carries no id extra.
                if (AdditionalParent.this.selectedId != null) {
                    resultIntent.putExtra("EXTRA_ADDITIONAL_ID", AdditionalParent.this.selectedId);
                }
                AdditionalParent.this.setResult(100, resultIntent);
                AdditionalParent.this.finish();
            }
        });
        this.titleBar = (TitleBar) findViewById(R.id.title_bar_id);
        this.titleBar.setLeftImageVerifyCancel(this.verifyCancelListener);
    }

    private TitleBar.OnVerifyCancelListener verifyCancelListener = new TitleBar.OnVerifyCancelListener() {
        @Override // com.fenlazo.finder.cni.ui.TitleBar.OnVerifyCancelListener
        public final boolean onVerifyCancel() {
            AdditionalParent additionalParent = AdditionalParent.this;
            // True only when the selection differs from originalId, including a switch to "no
            // parent".
            return additionalParent.selectedId == null ? AdditionalParent.this.originalId != null : !AdditionalParent.this.selectedId.equals(AdditionalParent.this.originalId);
        }
    };

    @Override // android.app.Activity
    public void onBackPressed() {
        // A back press is first handed to the title bar's discard handling; the system back runs
        // only once the title bar's backPressed flag is set.
        if (!this.titleBar.backPressed) {
            this.titleBar.triggerDiscard();
        } else {
            super.onBackPressed();
        }
    }

    public class AdditionalParentAdapter extends BaseAdapter {
        LayoutInflater inflater;

        AdditionalParentAdapter() {
            this.inflater = LayoutInflater.from(AdditionalParent.this);
        }

        @Override // android.widget.Adapter
        public int getCount() {
            // One extra row for the "no parent" entry at position 0.
            return AdditionalParent.this.childProfiles.size() + 1;
        }

        @Override // android.widget.Adapter
        public Object getItem(int position) {
            // Row 0 has no profile behind it and returns null.
            if (position > 0) {
                return AdditionalParent.this.childProfiles.get(position - 1);
            }
            return null;
        }

        @Override // android.widget.Adapter
        public long getItemId(int position) {
            return position;
        }

        @Override // android.widget.Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder listViewHolder;
            View convertView2 = null;
            if (convertView == null) {
                convertView2 = this.inflater.inflate(R.layout.additional_parent_list_item, parent, false);
                listViewHolder = new ViewHolder();
                listViewHolder.label = (TextView) convertView2.findViewById(R.id.text);
                listViewHolder.radioButton = (RadioButton) convertView2.findViewById(R.id.radio_button);
                convertView2.setTag(listViewHolder);
            } else {
                convertView2 = convertView;
                listViewHolder = (ViewHolder) convertView.getTag();
            }
            if (position == 0) {
                listViewHolder.label.setText(AdditionalParent.this.getString(R.string.additional_parent_no_parent));
            } else {
                ChildProfile profile = AdditionalParent.this.childProfiles.get(position - 1);
                listViewHolder.label.setText(profile.getFormattedPhoneNumber());
            }
            return convertView2;
        }
    }

    private class ViewHolder {
        TextView label;
        RadioButton radioButton;

        private ViewHolder() {
        }
    }

    private class AdditionalParentClickListener implements AdapterView.OnItemClickListener {
        private AdditionalParentClickListener() {
        }

        @Override // android.widget.AdapterView.OnItemClickListener
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows after 0 map to childProfiles[position - 1]; row 0 clears the choice.
            if (position != 0) {
                ChildProfile child = AdditionalParent.this.childProfiles.get(position - 1);
                AdditionalParent.this.selectedId = Long.valueOf(child.getAssetId());
                return;
            }
            AdditionalParent.this.selectedId = null;
        }
    }
}
