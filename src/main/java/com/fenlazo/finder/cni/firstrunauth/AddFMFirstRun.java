/*
 * Drives the family sign-up: the adapter holds the chosen children and the optional second parent,
 * requestAccount turns them into a SignupRequestInfo and starts the sign-up task, and
 * signUpCallback routes the answer. A reported activation conflict opens the conflict screen with
 * request code 200; when it returns result 200, onActivityResult continues the same stored
 * request. The second-parent choice travels out to the ADD_PARENTS screen and back as an asset id
 * extra, returned under result code 100.
 */
package com.fenlazo.finder.cni.firstrunauth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.fenlazo.finder.android.common.model.AuthResultInfo;
import com.fenlazo.finder.android.common.model.SignupRequestInfo;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.SignUpManager;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.routing.RouteDetails;
import com.fenlazo.finder.cni.routing.Router;
import com.fenlazo.finder.cni.routing.routers.AddFMFirstRunRouter;
import com.fenlazo.finder.cni.util.Dialogs;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

import java.util.ArrayList;
import java.util.List;

/**
 * First run of a new account: the parent chooses which lines of the family are children (and
 * which one is a second parent), then the account is requested. A line conflict goes to the
 * conflict screen; otherwise the welcome tour follows.
 */
public class AddFMFirstRun extends Dialogs {

    protected AddFMFirstRunAdapter adapter;
    /** The request sent; after the conflicts are resolved the same sign-up is waited for. */
    protected SignupRequestInfo request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_fm_first_run);
        adapter = new AddFMFirstRunAdapter(this);
        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);
        // row 3 is the additional parent: its screen returns the choice with result code 100
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on any other row do nothing here.
                if (position == 3) {
                    RouteDetails details = AddFMFirstRunRouter.getInstance().routes.get("ADD_PARENTS").route(AddFMFirstRun.this, "DEFAULT");
                    if (adapter.getAdditionalParent() != null) {
                        // Passes the current choice so that screen can start from it; with no
                        // choice the extra is left out.
                        details.intent.putExtra("EXTRA_ADDITIONAL_ID", adapter.getAdditionalParent().getAssetId());
                    }
                    // Launched for a result, so onActivityResult receives the choice.
                    details.requestCode = 100;
                    Router.showDialog(AddFMFirstRun.this, details);
                }
            }
        });
        ((Button) findViewById(R.id.next_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAccount();
            }
        });
    }

    /** The result of the additional parent screen: the line chosen as second parent, if any. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code, not the request code, tells the two returning screens apart; result 100
        // without the extra leaves id null and so clears the second parent.
        if (resultCode == 100 && data != null) {
            Long id = data.hasExtra("EXTRA_ADDITIONAL_ID") ? data.getLongExtra("EXTRA_ADDITIONAL_ID", -1L) : null;
            adapter.setAdditionalParent(id != null ? ChildStateController.getChildProfile(this, id) : null);
            adapter.notifyDataSetChanged();
        } else if (resultCode == 200 && request != null) {
            // the conflicts screen resolved the conflicts: the sign-up goes on
            showProgress(getString(R.string.progress_creating_account), null);
            // Reuses the stored request, so the continued sign-up carries the same lines; if no
            // request has been sent yet, result 200 is ignored.
            new SignUpManager().newContinueSignUpTask(signUpCallback, request).execute2();
        }
    }

    protected void requestAccount() {
        // Each selected child contributes its line number; with no child selected the list is
        // empty.
        List<String> children = new ArrayList<>();
        for (ChildProfile child : adapter.getSelectedChildren()) {
            children.add(child.getMdn());
        }
        List<String> parents = new ArrayList<>();
        // At most one extra parent is sent.
        if (adapter.getAdditionalParent() != null) {
            parents.add(adapter.getAdditionalParent().getMdn());
        }
        showProgress(getString(R.string.progress_creating_account), null);
        // Stored before the task starts so a conflict answer can be continued later; the account's
        // own line comes from dataStore.
        request = SignUpManager.buildSignupRequest(dataStore.getPhoneNumber(), children, parents);
        new SignUpManager().newSignUpTask(signUpCallback, request).execute2();
    }

    protected final Callback<ApiTaskResponse<AuthResultInfo>> signUpCallback = new Callback<ApiTaskResponse<AuthResultInfo>>() {
        @Override
        public void onSuccess(ApiTaskResponse<AuthResultInfo> response) {
            dismissProgress();
            AuthResultInfo result = response.result;
            // A conflict description is checked before the result code, so a conflict goes to its
            // screen whatever the code.
            if (result != null && result.getActivationConflictDescription() != null) {
                RouteDetails details = AddFMFirstRunRouter.getInstance().routes.get("FEATURE_CONFLICT")
                        .route(AddFMFirstRun.this, "DEFAULT");
                details.intent.putExtra("ACTIVATION_CONFLICT_DESC", result.getActivationConflictDescription());
                details.requestCode = 200;
                Router.showDialog(AddFMFirstRun.this, details);
            } else if (response.resultCode == ResultCode.RESULT_OK) {
                // Sign-up is recorded as done before the welcome tour opens.
                dataStore.setSignupSuccessful(true);
                Router.showDialog(AddFMFirstRun.this,
                        AddFMFirstRunRouter.getInstance().routes.get("WELCOME_TOUR").route(AddFMFirstRun.this, "DEFAULT"));
            } else {
                // Any code other than RESULT_OK without a conflict shows that code's error; the
                // progress dialog is already dismissed on every path.
                showResultCodeError(response.resultCode);
            }
        }

        @Override
        public void onError(Exception error) {
            // Progress closes on failure too, so the screen is not left blocked behind it.
            dismissProgress();
            showExceptionError(error);
        }
    };
}
