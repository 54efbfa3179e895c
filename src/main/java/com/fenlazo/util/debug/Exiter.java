/*
 * This activity builds a form in code for making the application exit repeatedly, for crash
 * testing. The form has three number fields (wait in seconds, loop count, period in seconds) and
 * Start and Stop buttons. Start reads the fields, turns seconds into milliseconds and hands the
 * values to ExiterReceiver.scheduleExit. Stop, or an incoming STOP_IT intent, calls
 * ExiterReceiver.cancelExit. The fields are found again by the view ids 1, 2 and 3 that
 * createInputRow assigns, so the ids used here and in start must stay in step.
 */
package com.fenlazo.util.debug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenlazo.util.ui.ReflectiveOnClickListener;
import com.fenlazo.util.ui.UIUtil;

public class Exiter extends Activity {
    @Override
    
    public void onCreate(Bundle b) {
        super.onCreate(b);
        ScrollView s = new ScrollView(this);
        LinearLayout l = new LinearLayout(this);
        l.setOrientation(LinearLayout.VERTICAL);
        TextView t = new TextView(this);
        t.setText("Exiter.  Will make this application repeatedly exit, for testing crashing.");
        l.addView(t);
        // The second argument becomes the EditText's view id, which start() later passes to
        // findViewById. The last argument is only a units label.
        l.addView(createInputRow("Wait: ", 1, "sec"));
        l.addView(createInputRow("Loop: ", 2, "x"));
        l.addView(createInputRow("Period: ", 3, "sec"));
        Button bt = new Button(this);
        bt.setText("Start Exiter");
        // Each button is wired by passing this activity together with a method name string,
        // "start" or "stop".
        bt.setOnClickListener(new ReflectiveOnClickListener(this,"start"));
        l.addView(bt);
        bt=new Button(this);
        bt.setText("Stop Exiter");
        bt.setOnClickListener(new ReflectiveOnClickListener(this,"stop"));
        l.addView(bt);
        s.addView(l);
        setContentView(s);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The stop intent is checked here as well as in onNewIntent. The scheduled stop alarm then
        // works both when it launches a new instance and when it reaches one that is already
        // running.
        handleStopIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleStopIntent(intent);
    }

    private void handleStopIntent(Intent intent) {
        // This action string must match the one ExiterReceiver.scheduleExit puts on its one-shot
        // stop alarm.
        if ("com.fenlazo.debug.STOP_IT".equals(intent.getAction())) {
            ExiterReceiver.cancelExit(this);
            // The repeating exit alarm is cancelled before the activity closes itself.
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public void onStop() {
        super.onStop();
    }
    
    @Override
    public void onRestart() {
        super.onRestart();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private LinearLayout createInputRow(String label,int w,String units) {
        LinearLayout r=new LinearLayout(this);
        r.setOrientation(LinearLayout.HORIZONTAL);
        TextView t=new TextView(this);
        t.setText(label);
        r.addView(t);
        EditText e=new EditText(this);
        e.setId(w);
        // A weight of 1 makes the EditText take the width left between the label and the units
        // text.
        r.addView(e,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,1));
        t = new TextView(this);
        t.setText(units);
        r.addView(t);
        return r;
    }
    
    public void start(View v) {
        EditText f=(EditText)findViewById(1);
        // Both factors are cast to long before multiplying, so large second counts cannot overflow
        // int. For example, 10 seconds becomes 10000 ms.
        long w=(long)UIUtil.parseIntOrDefault(f,10)*(long)1000;
        EditText e=(EditText)findViewById(2);
        // The loop count only decides when the stop alarm fires, not how often exits happen.
        int inf=UIUtil.parseIntOrDefault(e,1);
        f=(EditText)findViewById(3);
        long r=(long)UIUtil.parseIntOrDefault(f,10)*(long)1000;
        ExiterReceiver.scheduleExit(this,w,inf,r);
    }
    
    public void stop(View v) {
        ExiterReceiver.cancelExit(this);
    }
}
