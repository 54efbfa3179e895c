/*
 * Debug screen where a tester picks a ResultCode, either from a full list or from an auto-complete
 * field. Both routes store that code's error id under the "FORCE_SIGN_IN_EXCEPTION" key with
 * Conf.set and show a toast. switchListMode swaps which of the two views is visible, and
 * clearException sets the key to null. Each view gets its own adapter over the same code list, so
 * filtering the auto-complete adapter leaves the list view's items unchanged.
 */
package com.fenlazo.finder.cni.debug;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Toast;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.model.ResultCodePropertyMap;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.java.Conf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SignInExceptionsTester extends Activity {

    ListView listView;
    AutoCompleteTextView autoCompleteView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in_exceptions_activity);
        // Copies the enum values into a mutable list; each adapter then makes its own filtered
        // copy of it.
        List<ResultCode> codes = new ArrayList<ResultCode>(Arrays.asList(ResultCode.values()));
        SignInExceptionsAutoCompleteAdapter adapter = new SignInExceptionsAutoCompleteAdapter(this, codes);
        SignInExceptionsAutoCompleteAdapter autoCompleteAdapter = new SignInExceptionsAutoCompleteAdapter(this, codes);

        listView = (ListView) findViewById(R.id.sign_in_exceptions_list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looking up through the adapter means position indexes that adapter's current
                // filtered list.
                ResultCode code = (ResultCode) listView.getAdapter().getItem(position);
                // The stored id comes from ResultCodePropertyMap.getErrorId, not from the E-number
                // shown in the row.
                int errorId = ResultCodePropertyMap.getErrorId(code);
                Conf.set("FORCE_SIGN_IN_EXCEPTION", String.valueOf(errorId));
                Toast.makeText(SignInExceptionsTester.this,
                               "Set sign in exception to errorId: " + errorId,
                               Toast.LENGTH_SHORT).show();
            }
        });

        autoCompleteView = (AutoCompleteTextView) findViewById(R.id.auto_complete_text_view);
        autoCompleteView.setAdapter(autoCompleteAdapter);
        autoCompleteView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position refers to the suggestion list, since this adapter's getItem reads its
                // filteredCodes.
                ResultCode code = (ResultCode) autoCompleteView.getAdapter().getItem(position);
                int errorId = ResultCodePropertyMap.getErrorId(code);
                Conf.set("FORCE_SIGN_IN_EXCEPTION", String.valueOf(errorId));
                Toast.makeText(SignInExceptionsTester.this,
                               "Set sign in exception to errorId: " + errorId,
                               Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Any listView state other than VISIBLE, including INVISIBLE, leads to showing the list and
     * hiding the field.
     */
    public void switchListMode(View view) {
        // toggle between the auto complete edit text and the list view
        if (listView.getVisibility() == View.VISIBLE) {
            listView.setVisibility(View.GONE);
            autoCompleteView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            autoCompleteView.setVisibility(View.GONE);
        }
    }

    public void clearException(View view) {
        // The cast selects the Conf.set overload that takes a String for the null value.
        Conf.set("FORCE_SIGN_IN_EXCEPTION", (String) null);
        Toast.makeText(this,
                       "Cleared exception data",
                       Toast.LENGTH_SHORT).show();
    }
}
