package com.fenlazo.finder.cni.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.ChildState;
import com.fenlazo.finder.cni.util.BaseScreen;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.sidenav.MenuItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen after sign in: the family's children, each still to be set up marked with the side
 * menu's item for it ("Activate", "Reinstall Needed"). A child given in
 * the intent (IntentFactory's ASSET_ID) comes first. Choosing a child opens its setup (activate,
 * or reinstall once tampered), or an activated child's activity. While it is shown the children are fetched on the periodic alarm
 * (BaseScreen), and the list is redrawn from each fetch.
 */
public class SetupActivity extends BaseScreen {

    protected final List<ChildProfile> children = new ArrayList<>();
    protected ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup_activity);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = (ListView) findViewById(R.id.listview);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChildProfile child = children.get(position);
                // as the navigator opens a child's menu screen: the screen updates the child states
                // and fills its side menu with the children before it resumes
                startActivity(IntentFactory.intentForMenuItem(SetupActivity.this, child.getAssetId(), setupItem(child))
                        .setAction("UPDATE_CHILD_STATES"));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showChildren();
    }

    @Override
    public void onFetchAllDone() {
        super.onFetchAllDone();
        showChildren();
    }

    @Override
    public void onChildFetched(long assetId) {
        super.onChildFetched(assetId);
        showChildren();
    }

    protected void showChildren() {
        long firstId = getIntent().getLongExtra("ASSET_ID", -1L);
        children.clear();
        adapter.clear();
        for (ChildProfile child : ChildStateController.getSortedChildProfiles()) {
            if (child.getAssetId() == firstId) {
                children.add(0, child);
            } else {
                children.add(child);
            }
        }
        for (ChildProfile child : children) {
            boolean toSetUp = ChildState.isAddedToPlan(child.getState()) && child.getState() != ChildState.STATE_ACTIVATED;
            adapter.add(child.getDisplayName(getString(R.string.your_kid))
                    + (toSetUp ? " \u2013 " + setupItem(child).getReadableString(this) : ""));
        }
        ((TextView) findViewById(R.id.empty_text)).setVisibility(children.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The menu item the child's row opens: an activated child's first side menu item (its activity), else the setup
     * screen's, as the app's other openers of that screen choose it.
     */
    private static MenuItemType.ITEM_TYPE setupItem(ChildProfile child) {
        if (child.getState() == ChildState.STATE_ACTIVATED) return MenuItemType.ITEM_TYPE.ACTIVITY;
        return child.isTampered() ? MenuItemType.ITEM_TYPE.REINSTALL : MenuItemType.ITEM_TYPE.ACTIVATE;
    }
}
